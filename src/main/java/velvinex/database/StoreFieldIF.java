package velvinex.database;

/**
 * A field of a store table: its name, java.sql.Types type, length and decimal count.
 */
public interface StoreFieldIF {

  String getName();

  int getSQLType();

  int getLength();

  int getDecimalCount();
}
