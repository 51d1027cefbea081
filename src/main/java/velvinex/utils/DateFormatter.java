package velvinex.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Parses and formats dates with one pattern (a SimpleDateFormat pattern),
 * DEFAULT_FORMAT_STRING unless another is given. Parsing is strict: the whole
 * text must match the pattern.
 */
public class DateFormatter {

  public static final String DEFAULT_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss";

  private SimpleDateFormat format;

  public DateFormatter() {
    this(DEFAULT_FORMAT_STRING);
  }

  public DateFormatter(String pattern) {
    format = new SimpleDateFormat(pattern);
    format.setLenient(false);
  }

  public Date parse(String text) throws ParseException {
    ParsePosition pos = new ParsePosition(0);
    Date date = format.parse(text, pos);
    if (date == null || pos.getIndex() != text.length())
      throw new ParseException("Unparseable date: " + text,
          pos.getErrorIndex() >= 0 ? pos.getErrorIndex() : pos.getIndex());
    return date;
  }

  public String format(Date date) {
    return format.format(date);
  }
}
