package velvinex.database;

/**
 * Writes records to a store table.
 */
public interface StoreTableWriterIF {

  void insertRecords(StoreRecordIF[] records) throws StoreException;

  void close() throws StoreException;
}
