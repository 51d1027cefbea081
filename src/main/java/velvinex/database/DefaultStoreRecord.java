package velvinex.database;

/**
 * A record of a store table: its fields, their values, an id and a deleted
 * flag.
 */
public class DefaultStoreRecord implements StoreRecordIF {

  private StoreFieldIF[] fields;
  private Object[] objects;
  private int id = -1;
  private boolean deleted = false;

  public DefaultStoreRecord(StoreFieldIF[] fields, Object[] objects) {
    this.fields = fields;
    this.objects = objects;
  }

  public StoreFieldIF[] getFields() {
    return fields;
  }

  public Object[] getObjects() {
    return objects;
  }

  public boolean isDeleted() {
    return deleted;
  }

  public void setDeleted(boolean deleted) {
    this.deleted = deleted;
  }

  public int getID() {
    return id;
  }

  public void setID(int id) {
    this.id = id;
  }
}
