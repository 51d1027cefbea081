package velvinex.utils;

import java.io.File;
import java.io.IOException;

/**
 * SKELETON: to be written (issue 5).
 */
public class FileUtils {

  public static void copyFile(File source, File target, int bufferSize) throws IOException {
    throw new UnsupportedOperationException();
  }
}
