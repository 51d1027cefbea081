package velvinex.database;

/**
 * SKELETON: to be written (issue 5).
 */
public class DefaultStoreField implements StoreFieldIF {

  public DefaultStoreField(String name, int sqlType) {
  }

  public String getName() {
    return null;
  }

  public int getSQLType() {
    return 0;
  }

  public int getLength() {
    return 0;
  }

  public int getDecimalCount() {
    return 0;
  }

  public void setLength(int length) {
  }

  public void setDecimalCount(int decimalCount) {
  }

  public void setSourceTypeName(String sourceTypeName) {
  }
}
