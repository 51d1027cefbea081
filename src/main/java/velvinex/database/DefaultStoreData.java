/*
 * Exposes a store table as a forward-only DataIF by walking it with a store reader. beforeFirst
 * opens a fresh reader, closing any earlier one, and captures the field list once. Each hasNext
 * call advances the reader and holds the record, and next converts that held record to a row list
 * through DefaultSQLTableAdapter, so hasNext must come before each next. When the records run out,
 * the reader is closed and dropped. Positional access, updates, packing and cloning throw
 * UnsupportedOperationException, and sort hands the walk to an external merge sort.
 */
package velvinex.database;

import com.syroZo.DataIF;

import java.util.ArrayList;
import java.util.Comparator;

import velvinex.utils.sorting.BalancedMergeSort;
import velvinex.utils.swap.SwapManager;

/**
 * A class implementing record-at-a-time access to StoreTableIF.
 */
public class DefaultStoreData implements DataIF {

  protected StoreTableIF storeTable = null;
  protected StoreTableReaderIF reader = null;
  /**
   * Record fetched by the latest hasNext; next reads it but does not advance.
   */
  private StoreRecordIF currentRecord = null;
  /**
   * Field list captured on the first beforeFirst and kept for later passes.
   */
  private StoreFieldIF[] fields = null;

  public DefaultStoreData(StoreTableIF storeTable) {
    this.storeTable = storeTable;
  }

  /**
   * Store failures are rethrown as UnknownError, an unchecked Error, because this method declares
   * no checked exception.
   */
  public void beforeFirst() {
    try {
      if (reader != null)
        reader.close();
      reader = storeTable.getReader();
      if (fields == null)
        fields = reader.getFields();
    } catch (StoreException ex) {
      throw new UnknownError(messages[5] + ex.getMessage());
    }
  }

  /**
   * @return java.util.ArrayList
   */
  public ArrayList next() {
    try {
      // Converts without advancing, so calling next twice returns the same row.
      return ((DefaultSQLTableAdapter.getSQLTableRecord(currentRecord)).getArrayListRow());
    } catch (Exception ex) {
      throw new UnknownError(messages[0] + ex.getMessage());
    }
  }

  public boolean hasNext() {
    try {
      // With no reader, whether before any beforeFirst or after the end, the walk reports no rows.
      if (reader == null)
        return false;
      currentRecord = reader.nextRecord();
      if (currentRecord != null)
        return true;
      else {
        // Closing at the end frees the reader at once, so a new pass needs beforeFirst again.
        reader.close();
        reader = null;
        return false;
      }
    } catch (StoreException ex) {
      throw new UnknownError(messages[3] + ex.getMessage());
    }
  }

  /**
   * @param index int
   * @return java.util.ArrayList
   */
  public ArrayList get(int index) {
    throw new UnsupportedOperationException(messages[4]);
  }

  public void add(ArrayList row) {
  }

  /**
   * @param index int
   * @param row java.util.ArrayList
   */
  public void set(int index, ArrayList row) {
    throw new UnsupportedOperationException(messages[2]);
  }

  /**
   * @param index int
   */
  public void remove(int index) {
    throw new UnsupportedOperationException(messages[6]);
  }

  /**
   * @return boolean
   */
  public boolean supportsUpdates() {
    return false;
  }

  /**
   * @return boolean
   */
  public boolean supportsPositioningReading() {
    return false;
  }

  /**
   * Returns the cached fields, or calls beforeFirst to fetch them, which also starts a fresh walk.
   */
  protected StoreFieldIF[] loadFields() throws StoreException {
    if (fields != null)
      return fields;
    if (reader == null)
      beforeFirst();

    return fields;
  }

  public DataIF sort(Comparator cp) throws Exception {
    // Buffer size and file count for the merge come from SwapManager's shared settings.
    return BalancedMergeSort.execute(this,
        loadFields(),
        SwapManager.sortRecordsBuffer,
        SwapManager.sortNumberOfFiles,
        cp);
  }

  public void pack() {
    throw new UnsupportedOperationException(messages[1]);
  }

  public int size() {
    try {
      StoreTableReaderIF counter = storeTable.getReader();  // its own reader: the walk's cursor stays
      try {
        return counter.getRecordCount();
      } finally {
        counter.close();
      }
    } catch (StoreException ex) {
      throw new UnknownError(messages[3] + ex.getMessage());
    }
  }

  public DataIF cloneData() {
    throw new UnsupportedOperationException(messages[7]);
  }

  public void flush() {
  }

  /**
   * Closes a reader that is still open when the object is collected, such as one left by a walk
   * abandoned before hasNext returned false.
   */
  protected void finalize() throws Throwable {
    try {
      if (reader != null)
        reader.close();
    } finally {
      super.finalize();
    }
  }

  public boolean isMemoryOnly() {
    return false;
  }

  public void clear() {
  }

  // Decodes an obfuscated string literal
  private static String decode(String s) {
    char[] cs = s.toCharArray();
    for (int i = 0; i < cs.length; i++) {
      int key;
      // Each character is XORed with one of five keys, chosen by its position modulo 5, and the
      // result is interned.
      switch (i % 5) {
        case 0:
          key = 35;
          break;
        case 1:
          key = 109;
          break;
        case 2:
          key = 87;
          break;
        case 3:
          key = 80;
          break;
        default:
          key = 2;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }

  /**
   * Message prefixes for the thrown errors, looked up by the index shown beside each entry.
   */
  private static String[] messages = {
      decode(""), // 0
      decode(""), // 1
      decode(""), // 2
      decode(""), // 3
      decode(""), // 4
      decode(""), // 5
      decode(""), // 6
      decode(""), // 7
  };
}
