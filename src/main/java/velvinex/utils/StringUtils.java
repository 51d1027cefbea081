package velvinex.utils;

/**
 * String helpers: SQL LIKE matching, substring replacement and file name parts.
 */
public class StringUtils {

  /**
   * SQL LIKE: anyChars matches any run of characters (also none), oneChar
   * matches exactly one character, every other character matches itself.
   */
  public static boolean isLike(String text, String pattern, char anyChars, char oneChar) {
    int t = 0, p = 0, starP = -1, starT = 0;
    while (t < text.length()) {
      if (p < pattern.length() && pattern.charAt(p) == anyChars) {
        starP = p++;
        starT = t;
      } else if (p < pattern.length()
          && (pattern.charAt(p) == oneChar || pattern.charAt(p) == text.charAt(t))) {
        p++;
        t++;
      } else if (starP >= 0) {
        p = starP + 1;
        t = ++starT;
      } else {
        return false;
      }
    }
    while (p < pattern.length() && pattern.charAt(p) == anyChars)
      p++;
    return p == pattern.length();
  }

  /** Replaces every occurrence of from in text by to (an empty from changes nothing). */
  public static String replaceSubString(String text, String from, String to) {
    if (from.length() == 0)
      return text;
    StringBuffer sb = new StringBuffer();
    int start = 0, pos;
    while ((pos = text.indexOf(from, start)) >= 0) {
      sb.append(text, start, pos).append(to);
      start = pos + from.length();
    }
    return sb.append(text.substring(start)).toString();
  }

  /** The text after the last dot of the name; empty when it has no dot. */
  public static String getFileExtension(String fileName) {
    int pos = fileName.lastIndexOf('.');
    return pos < 0 ? "" : fileName.substring(pos + 1);
  }

  /** The name up to its last dot; the whole name when it has no dot. */
  public static String getFileNameWithoutExtension(String fileName) {
    int pos = fileName.lastIndexOf('.');
    return pos < 0 ? fileName : fileName.substring(0, pos);
  }
}
