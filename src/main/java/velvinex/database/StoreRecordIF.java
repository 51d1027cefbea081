package velvinex.database;

/**
 * A record of a store table: its fields and their values.
 */
public interface StoreRecordIF {

  StoreFieldIF[] getFields();

  Object[] getObjects();

  boolean isDeleted();

  void setDeleted(boolean deleted);
}
