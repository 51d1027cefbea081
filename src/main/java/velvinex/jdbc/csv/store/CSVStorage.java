package velvinex.jdbc.csv.store;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SKELETON: to be written (issue 5).
 */
public class CSVStorage {

  public CSVStorage(String path) {
  }

  public boolean exists(String fileName) {
    return false;
  }

  public String getPath() {
    return null;
  }

  public FileManager getFileManager(String fileName) {
    return new FileManager();
  }

  public class FileManager {

    public InputStream getInputStream() throws IOException {
      throw new UnsupportedOperationException();
    }

    public OutputStream getOutputStream(boolean append) throws IOException {
      throw new UnsupportedOperationException();
    }
  }
}
