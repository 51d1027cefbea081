package velvinex.utils.swap;

import com.syroZo.BooleanValue;
import com.syroZo.NullValue;

import java.io.File;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import velvinex.database.StoreFieldIF;
import velvinex.database.StoreRecordIF;

/**
 * A list of rows (ArrayLists of the values of the given fields) kept in a
 * SwapFile instead of memory. The file is the given one, or else a temporary
 * file from SwapManager, made when the first row is added. A cursor
 * (beforeFirst, hasNext, next) reads the rows in turn; get and set reach a row
 * by its position. Rows removed stay in place until pack(), which drops them
 * from the file. clear() deletes the file. NULL values are read back as
 * NullValue; a BooleanValue is kept as the Boolean that SwapFile writes.
 */
public class SwapList extends AbstractList {

  private static final String tempPrefix = "swap", tempExtension = ".tmp";

  private StoreFieldIF[] fields;
  private String path = null;
  private boolean givenPath = false;
  private SwapFile swapFile = null;
  private boolean unflushed = false;
  /** Record read ahead by hasNext(). */
  private StoreRecordIF nextRecord = null;

  public SwapList(StoreFieldIF[] fields) {
    this.fields = fields;
  }

  public SwapList(StoreFieldIF[] fields, int initialSize) {
    this(fields);
  }

  public SwapList(String path, StoreFieldIF[] fields) throws IOException {
    this.fields = fields;
    this.path = path;
    this.givenPath = true;
    open();
  }

  private void open() throws IOException {
    if (path == null)
      path = SwapManager.getIncrementingTempFile(tempPrefix, tempExtension);
    try {
      swapFile = new SwapFile(path, fields, false);
    } catch (IOException e) {
      throw e;
    } catch (Exception e) {
      throw new IOException(e.toString());
    }
    if (SwapManager.charset != null)
      swapFile.setCharset(SwapManager.charset);
    new File(path).deleteOnExit();
  }

  private void flushOutput() throws Exception {
    if (unflushed) {
      swapFile.flush();
      unflushed = false;
    }
  }

  private void checkIndex(int index) {
    if (index < 0 || index >= size())
      throw new IndexOutOfBoundsException(String.valueOf(index));
  }

  private static ArrayList toRow(StoreRecordIF record) {
    Object[] values = record.getObjects();
    ArrayList row = new ArrayList(values.length);
    for (int i = 0; i < values.length; i++) {
      if (values[i] == null)
        row.add(NullValue.getNullValue());
      else
        row.add(values[i] instanceof Boolean ? new BooleanValue((Boolean) values[i]) : values[i]);
    }
    return row;
  }

  private static Object[] toValues(Object row) {
    Object[] values = ((List) row).toArray();
    for (int i = 0; i < values.length; i++)
      if (values[i] instanceof BooleanValue)
        values[i] = ((BooleanValue) values[i]).getBoolean();
    return values;
  }

  public int size() {
    return swapFile == null ? 0 : swapFile.getRecordCount();
  }

  public boolean add(Object row) {
    try {
      if (swapFile == null)
        open();
      swapFile.addRecord(toValues(row));
      unflushed = true;
      return true;
    } catch (Exception e) {
      throw new UnknownError(e.toString());
    }
  }

  public Object get(int index) {
    checkIndex(index);
    try {
      return toRow(swapFile.getRecord(index));
    } catch (Exception e) {
      throw new UnknownError(e.toString());
    }
  }

  /**
   * Writes the row over the one at the index; returns null rather than the
   * row replaced.
   */
  public Object set(int index, Object row) {
    checkIndex(index);
    try {
      swapFile.updateRecord(index, toValues(row));
      return null;
    } catch (Exception e) {
      throw new UnknownError(e.toString());
    }
  }

  /**
   * Marks the row at the index to be dropped by pack(); returns null.
   */
  public Object remove(int index) {
    checkIndex(index);
    try {
      swapFile.removeRecord(index);
      return null;
    } catch (Exception e) {
      throw new UnknownError(e.toString());
    }
  }

  /**
   * Drops the rows removed since the last pack, by copying the others to a new
   * file, so that a position is again a row's place in the file.
   */
  public void pack() {
    if (swapFile == null)
      return;
    try {
      flushOutput();
      if (swapFile.pack() == 0)
        return;
      SwapFile old = swapFile;
      old.reopenInput();
      path = null;
      givenPath = false;
      open();
      StoreRecordIF record;
      while ((record = old.nextRecord()) != null)
        swapFile.addRecord(record.getObjects());
      old.delete();
      unflushed = true;
      nextRecord = null;
    } catch (Exception e) {
      throw new UnknownError(e.toString());
    }
  }

  public void beforeFirst() {
    nextRecord = null;
    if (swapFile == null)
      return;
    try {
      flushOutput();
      swapFile.reopenInput();
    } catch (Exception e) {
      throw new UnknownError(e.toString());
    }
  }

  public boolean hasNext() {
    if (nextRecord == null && swapFile != null) {
      try {
        flushOutput();
        nextRecord = swapFile.nextRecord();
      } catch (Exception e) {
        throw new UnknownError(e.toString());
      }
    }
    return nextRecord != null;
  }

  public Object next() {
    if (!hasNext())
      throw new NoSuchElementException();
    StoreRecordIF record = nextRecord;
    nextRecord = null;
    return toRow(record);
  }

  public void flush() {
    if (swapFile == null)
      return;
    try {
      flushOutput();
    } catch (Exception e) {
      throw new UnknownError(e.toString());
    }
  }

  /**
   * Empties the list and deletes its file.
   */
  public void clear() {
    nextRecord = null;
    unflushed = false;
    try {
      if (swapFile != null)
        swapFile.delete();
      else if (path != null)
        new File(path).delete();
    } catch (Exception e) {
      throw new UnknownError(e.toString());
    }
    swapFile = null;
    if (!givenPath)
      path = null;
  }

  public StoreFieldIF[] getFields() {
    return fields;
  }

  /**
   * FIXED_SWAP_TYPE: the rows are records of one length, so that a row can be
   * read and written by its position.
   */
  public int getSwapType() {
    return SwapManager.FIXED_SWAP_TYPE;
  }
}
