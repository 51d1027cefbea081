package velvinex.database;

/**
 * SKELETON: to be written (issue 5).
 */
public class DefaultStoreRecord implements StoreRecordIF {

  public DefaultStoreRecord(StoreFieldIF[] fields, Object[] objects) {
  }

  public StoreFieldIF[] getFields() {
    return null;
  }

  public Object[] getObjects() {
    return null;
  }

  public boolean isDeleted() {
    return false;
  }

  public void setDeleted(boolean deleted) {
  }

  public void setID(int id) {
  }
}
