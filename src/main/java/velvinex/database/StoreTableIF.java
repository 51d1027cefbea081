package velvinex.database;

/**
 * A table kept in a store, such as a file.
 */
public interface StoreTableIF {

  StoreTableReaderIF getReader() throws StoreException;

  /**
   * A writer of a new table with the given fields, or one that appends to the
   * existing table when fields is null.
   */
  StoreTableWriterIF getWriter(StoreFieldIF[] fields) throws StoreException;
}
