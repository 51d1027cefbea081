package velvinex.jdbc.csv.store;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Date;

import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;
import velvinex.database.StoreRecordIF;
import velvinex.database.StoreTableWriterIF;
import velvinex.database.types.MemoType;

/**
 * Writes the records of a CSVTable as lines of its file: a header line of the
 * field names unless headers are suppressed, then one line a record, its
 * values joined by the separator. Text is put in double quotes (inner ones
 * doubled), NULL is the null string, a date is formatted by the table's
 * DateFormatter; each line ends with the row delimiter. Appending adds lines
 * after the file's last line.
 */
public class CSVTableWriter implements StoreTableWriterIF {

  private CSVTable table;
  private Writer writer;

  /**
   * @param fields the fields of a new file, or null to append to the file
   */
  public CSVTableWriter(CSVTable table, StoreFieldIF[] fields) throws StoreException {
    this.table = table;
    try {
      CSVStorage.FileManager file = table.storage.getFileManager(table.fileName);
      boolean append = fields == null;
      boolean endLastLine = append && !endsWithRowDelimiter(file);
      OutputStream out = file.getOutputStream(append);
      writer = new BufferedWriter(table.charset != null ? new OutputStreamWriter(out, table.charset)
          : new OutputStreamWriter(out));
      if (endLastLine)
        writer.write(table.rowDelimiter);
      if (!append && !table.suppressHeaders) {
        for (int i = 0; i < fields.length; i++) {
          if (i > 0)
            writer.write(table.separator);
          writer.write(fields[i].getName());
        }
        writer.write(table.rowDelimiter);
      }
    } catch (IOException e) {
      throw new StoreException(e.toString());
    }
  }

  /** True for an empty file, or one whose last line is ended. */
  private boolean endsWithRowDelimiter(CSVStorage.FileManager file) throws IOException {
    byte[] end = table.charset != null ? table.rowDelimiter.getBytes(table.charset) : table.rowDelimiter.getBytes();
    long length = file.getLength();
    if (length == 0)
      return true;
    if (length < end.length)
      return false;
    byte[] last = new byte[end.length];
    InputStream in = file.getInputStream();
    try {
      long toSkip = length - end.length;
      long skipped;
      while (toSkip > 0 && (skipped = in.skip(toSkip)) > 0)
        toSkip -= skipped;
      int read = 0, n;
      while (read < last.length && (n = in.read(last, read, last.length - read)) != -1)
        read += n;
    } finally {
      in.close();
    }
    return Arrays.equals(last, end);
  }

  public void insertRecords(StoreRecordIF[] records) throws StoreException {
    try {
      for (int r = 0; r < records.length; r++) {
        Object[] values = records[r].getObjects();
        for (int i = 0; i < values.length; i++) {
          if (i > 0)
            writer.write(table.separator);
          writer.write(format(values[i]));
        }
        writer.write(table.rowDelimiter);
      }
    } catch (IOException e) {
      throw new StoreException(e.toString());
    }
  }

  private String format(Object value) {
    if (value == null)
      return table.nullString == null ? "" : table.nullString;
    if (value instanceof String || value instanceof MemoType)
      return '"' + value.toString().replace("\"", "\"\"") + '"';
    if (value instanceof Date)
      return table.dateFormatter.format((Date) value);
    return value.toString();
  }

  public void close() throws StoreException {
    try {
      writer.close();
    } catch (IOException e) {
      throw new StoreException(e.toString());
    }
  }
}
