package velvinex.jdbc.csv.store;

import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;
import velvinex.database.StoreTableIF;
import velvinex.database.StoreTableReaderIF;
import velvinex.database.StoreTableWriterIF;
import velvinex.jdbc.csv.CsvDriver;
import velvinex.jdbc.csv.schema.CSVTableDescr;
import velvinex.utils.DateFormatter;

/**
 * SKELETON: to be written (issue 5).
 */
public class CSVTable implements StoreTableIF {

  public CSVStorage storage;
  public String fileName;
  public String charset = CsvDriver.DEFAULT_CHARSET;
  public String commentPrefix = CsvDriver.DEFAULT_COMMENT_LINE;
  public boolean suppressHeaders = CsvDriver.DEFAULT_SUPPRESS;
  public CSVTableDescr tableDescr = null;
  public boolean fixedWidth = false;
  public boolean multiLine = CsvDriver.DEFAULT_ESCAPE_EOL_IN_QUOTES;
  public String rowDelimiter = CsvDriver.DEFAULT_ROW_DELIMITER;
  public char separator = CsvDriver.DEFAULT_SEPARATOR;
  public String nullString = CsvDriver.DEFAULT_NULL_STRING;
  public boolean trimValues = CsvDriver.DEFAULT_TRIM_BLANKS;
  public boolean blankAsNull = CsvDriver.DEFAULT_EMPTY_STRING_AS_NULL;
  public DateFormatter dateFormatter = new DateFormatter();

  public CSVTable(CSVStorage storage, String fileName) {
    this.storage = storage;
    this.fileName = fileName;
  }

  public String getName() {
    return fileName;
  }

  public Object convertValue(StoreFieldIF field, String text) throws Exception {
    return text;
  }

  public StoreTableReaderIF getReader() throws StoreException {
    return new CSVTableReader(this);
  }

  public StoreTableWriterIF getWriter(StoreFieldIF[] fields) throws StoreException {
    throw new UnsupportedOperationException();
  }
}
