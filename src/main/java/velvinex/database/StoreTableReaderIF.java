package velvinex.database;

/**
 * Reads the records of a store table one by one.
 */
public interface StoreTableReaderIF {

  StoreFieldIF[] getFields() throws StoreException;

  /** The next record, or null after the last one. */
  StoreRecordIF nextRecord() throws StoreException;

  int getRecordCount() throws StoreException;

  void close() throws StoreException;
}
