package velvinex.utils;

/**
 * SKELETON: to be written (issue 2).
 */
public class StringUtils {

  public static boolean isLike(String text, String pattern, char anyChars, char oneChar) {
    throw new UnsupportedOperationException();
  }

  public static String replaceSubString(String text, String from, String to) {
    throw new UnsupportedOperationException();
  }

  public static String getFileExtension(String fileName) {
    throw new UnsupportedOperationException();
  }

  public static String getFileNameWithoutExtension(String fileName) {
    throw new UnsupportedOperationException();
  }
}
