package velvinex.jdbc.csv.store;

import com.syroZo.BooleanValue;

import java.sql.Types;

import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;
import velvinex.database.StoreTableIF;
import velvinex.database.StoreTableReaderIF;
import velvinex.database.StoreTableWriterIF;
import velvinex.database.types.MemoType;
import velvinex.jdbc.csv.CsvDriver;
import velvinex.jdbc.csv.schema.CSVTableDescr;
import velvinex.utils.DateFormatter;

/**
 * A table kept in one CSV file of a folder (its storage). The public fields
 * hold how the file is read and written; they start at CsvDriver's defaults.
 * A CSVTableReader reads the file, a CSVTableWriter writes it anew or appends
 * to it.
 */
public class CSVTable implements StoreTableIF {

  public CSVStorage storage;
  public String fileName;
  public String charset = CsvDriver.DEFAULT_CHARSET;
  /** Lines starting with it are skipped; null or blank: none. */
  public String commentPrefix = CsvDriver.DEFAULT_COMMENT_LINE;
  /** True when the file has no header line of column names. */
  public boolean suppressHeaders = CsvDriver.DEFAULT_SUPPRESS;
  /** The columns described in code (names, kinds, positions), or null. */
  public CSVTableDescr tableDescr = null;
  /** True when the values stand at the begin and end positions of tableDescr. */
  public boolean fixedWidth = false;
  /** True when quoted values may hold line breaks. */
  public boolean multiLine = CsvDriver.DEFAULT_ESCAPE_EOL_IN_QUOTES;
  public String rowDelimiter = CsvDriver.DEFAULT_ROW_DELIMITER;
  public char separator = CsvDriver.DEFAULT_SEPARATOR;
  /** The text that stands for NULL. */
  public String nullString = CsvDriver.DEFAULT_NULL_STRING;
  public boolean trimValues = CsvDriver.DEFAULT_TRIM_BLANKS;
  /** True when a blank fixed-width value is NULL. */
  public boolean blankAsNull = CsvDriver.DEFAULT_EMPTY_STRING_AS_NULL;
  public DateFormatter dateFormatter = new DateFormatter();

  public CSVTable(CSVStorage storage, String fileName) {
    this.storage = storage;
    this.fileName = fileName;
  }

  public String getName() {
    return fileName;
  }

  /**
   * Turns a text read from the file into a value of the field's type: VARCHAR
   * (and other types) the text, INTEGER an Integer, BIGINT a Long, FLOAT a
   * Float, DOUBLE a Double, TIMESTAMP a Date parsed by the dateFormatter,
   * BOOLEAN a BooleanValue, LONGVARCHAR a MemoType. Null stays null.
   */
  public Object convertValue(StoreFieldIF field, String text) throws Exception {
    if (text == null)
      return null;
    switch (field.getSQLType()) {
      case Types.INTEGER:
        return Integer.valueOf(text.trim());
      case Types.BIGINT:
        return Long.valueOf(text.trim());
      case Types.FLOAT:
        return Float.valueOf(text.trim());
      case Types.DOUBLE:
        return Double.valueOf(text.trim());
      case Types.TIMESTAMP:
        return dateFormatter.parse(text.trim());
      case Types.BOOLEAN:
        return new BooleanValue(Boolean.valueOf(text.trim()));
      case Types.LONGVARCHAR:
        return new MemoType(text);
      default:
        return text;
    }
  }

  public StoreTableReaderIF getReader() throws StoreException {
    return new CSVTableReader(this);
  }

  /**
   * A writer of a new file with the given fields, or, when fields is null, one
   * that appends to the file. A fixed-width file is not written.
   */
  public StoreTableWriterIF getWriter(StoreFieldIF[] fields) throws StoreException {
    if (fixedWidth)
      throw new StoreException("a fixed-width file cannot be written: " + fileName);
    return new CSVTableWriter(this, fields);
  }
}
