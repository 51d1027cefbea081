package velvinex.utils;

import java.util.Date;

/**
 * SKELETON: to be written (issue 2).
 */
public class DateFormatter {

  public static final String DEFAULT_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss";

  public DateFormatter() {
  }

  public DateFormatter(String pattern) {
  }

  public Date parse(String text) throws java.text.ParseException {
    throw new UnsupportedOperationException();
  }

  public String format(Date date) {
    throw new UnsupportedOperationException();
  }
}
