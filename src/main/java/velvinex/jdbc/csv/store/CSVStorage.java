package velvinex.jdbc.csv.store;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The folder that holds the CSV files of a connection. A blank path is the
 * working folder.
 */
public class CSVStorage {

  private File folder;

  public CSVStorage(String path) {
    folder = new File(path == null || path.length() == 0 ? "." : path);
  }

  public boolean exists(String fileName) {
    return new File(folder, fileName).isFile();
  }

  /**
   * The folder's path, ended by the file separator.
   */
  public String getPath() {
    return folder.getPath() + File.separator;
  }

  public FileManager getFileManager(String fileName) {
    return new FileManager(new File(folder, fileName));
  }

  /**
   * Reads and writes one file of the folder.
   */
  public class FileManager {

    private File file;

    FileManager(File file) {
      this.file = file;
    }

    public InputStream getInputStream() throws IOException {
      return new FileInputStream(file);
    }

    /**
     * A stream that writes the file anew, or appends to it.
     */
    public OutputStream getOutputStream(boolean append) throws IOException {
      return new FileOutputStream(file, append);
    }

    /**
     * The length of the file in bytes, 0 if there is none.
     */
    public long getLength() {
      return file.length();
    }
  }
}
