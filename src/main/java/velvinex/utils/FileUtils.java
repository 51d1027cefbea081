package velvinex.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileUtils {

  /**
   * Copies the source file over the target file, through a buffer of the given
   * size.
   */
  public static void copyFile(File source, File target, int bufferSize) throws IOException {
    InputStream in = new FileInputStream(source);
    try {
      OutputStream out = new FileOutputStream(target);
      try {
        byte[] buffer = new byte[bufferSize > 0 ? bufferSize : 8192];
        int n;
        while ((n = in.read(buffer)) != -1)
          out.write(buffer, 0, n);
      } finally {
        out.close();
      }
    } finally {
      in.close();
    }
  }
}
