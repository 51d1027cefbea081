package velvinex.database;

/**
 * A field of a store table: its name, java.sql.Types type, length, decimal
 * count and the type name given by its source.
 */
public class DefaultStoreField implements StoreFieldIF {

  private String name;
  private int sqlType;
  private int length = 0;
  private int decimalCount = 0;
  private String sourceTypeName = null;

  public DefaultStoreField(String name, int sqlType) {
    this.name = name;
    this.sqlType = sqlType;
  }

  public String getName() {
    return name;
  }

  public int getSQLType() {
    return sqlType;
  }

  public int getLength() {
    return length;
  }

  public int getDecimalCount() {
    return decimalCount;
  }

  public String getSourceTypeName() {
    return sourceTypeName;
  }

  public void setLength(int length) {
    this.length = length;
  }

  public void setDecimalCount(int decimalCount) {
    this.decimalCount = decimalCount;
  }

  public void setSourceTypeName(String sourceTypeName) {
    this.sourceTypeName = sourceTypeName;
  }
}
