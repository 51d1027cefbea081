/*
 * Converts between the store layer's fields, records and tables and the SQLTable library's
 * columns, records and tables, in both directions. Field/column metadata is mapped first, one item
 * or a whole array at a time, and then each row's values pass through convertObjects, which turns
 * Java null into the library's NullValue on the way into an SQLTable and back again on the way
 * out. getSQLTable and pumpSQLTable read store records into a table, while saveSQLTable and
 * appendStoreTable write table rows back through a store writer. Two column classes are loaded by
 * name on first use and cached in static fields.
 */
package velvinex.database;

import com.syroZo.Column;
import com.syroZo.Columns;
import com.syroZo.NullValue;
import com.syroZo.Record;
import com.syroZo.SQLTable;

import java.sql.Types;

/**
 * Adapter for converting between store tables and SQLTable objects.
 */
public class DefaultSQLTableAdapter implements SQLTableAdapterIF {

  /**
   * Cached Class objects for the boolean and long-varchar column kinds; they stay null until
   * convertField2Column first needs them and are reused after that.
   */
  static Class booleanColumnClass, longVarcharColumnClass;

  public static StoreFieldIF convertColumn2Field(Column col) {
    // The SQL type passes straight through, and length and decimal count are copied so the field
    // keeps the column's size.
    DefaultStoreField f = new DefaultStoreField(col.getName(), col.getSQLType());
    f.setLength(col.getLength());
    f.setDecimalCount(col.getDecimalCount());
    return f;
  }

  public static Column convertField2Column(StoreFieldIF f) {
    Column col = new Column(f.getName());

    // BOOLEAN and LONGVARCHAR skip getKindFromSQLType: both get kind 11 plus an explicit column
    // class, while every other SQL type takes its kind from the library's mapping.
    if (f.getSQLType() == Types.BOOLEAN) {
      col.setKind(11);
      col.setColumnClass(booleanColumnClass == null ? booleanColumnClass = loadClass(classNames[0]) : booleanColumnClass);
    } else if (f.getSQLType() == Types.LONGVARCHAR) {
      col.setKind(11);
      col.setColumnClass(longVarcharColumnClass == null ? longVarcharColumnClass = loadClass(classNames[1]) : longVarcharColumnClass);
    } else
      col.setKind(Column.getKindFromSQLType(f.getSQLType()));

    col.setLength(f.getLength());
    col.setDecimalCount(f.getDecimalCount());
    return col;
  }

  /**
   * Keeps column order, so field i describes column i; convertObjects relies on this when it pairs
   * values with fields.
   */
  public static StoreFieldIF[] convertColumns2Fields(Columns cs) {
    StoreFieldIF[] fields = new StoreFieldIF[cs.size()];
    for (int i = 0; i < cs.size(); i++)
      fields[i] = convertColumn2Field(cs.get(i));
    return fields;
  }

  public static Columns convertFields2Columns(StoreFieldIF[] fields) throws Exception {
    Columns cs = new Columns();
    for (int i = 0; i < fields.length; i++)
      cs.add(convertField2Column(fields[i]));
    return cs;
  }

  /**
   * Values and fields are paired by index, so fields needs at least objs.length entries. With
   * toSQLTableFormat true, null becomes NullValue; with false, NullValue becomes null.
   */
  public static Object[] convertObjects(Object[] objs, StoreFieldIF[] fields, boolean toSQLTableFormat) throws Exception {
    Object[] os = new Object[objs.length];
    for (int i = 0; i < objs.length; i++)
      os[i] = convertValue(objs[i], fields[i], toSQLTableFormat);
    return os;
  }

  /**
   * Columns are built from the reader's fields before any record is read. The reader is closed in
   * finally, even when a conversion or insert throws.
   */
  public static SQLTable getSQLTable(StoreTableIF data) throws Exception {
    StoreTableReaderIF reader = data.getReader();
    StoreFieldIF[] fields = reader.getFields();
    Columns cs = convertFields2Columns(fields);
    SQLTable table = new SQLTable(cs);
    StoreRecordIF r = null;
    try {
      while ((r = reader.nextRecord()) != null)
        table.insert(cs, convertObjects(r.getObjects(), fields, true));
    } finally {
      reader.close();
    }

    return table;
  }

  /**
   * Same as the one-argument form, except that initialSize goes to the SQLTable constructor.
   */
  public static SQLTable getSQLTable(StoreTableIF data, int initialSize) throws Exception {
    StoreTableReaderIF reader = data.getReader();
    StoreFieldIF[] fields = reader.getFields();
    Columns cs = convertFields2Columns(fields);
    SQLTable table = new SQLTable(cs, initialSize);
    StoreRecordIF r = null;
    try {
      while ((r = reader.nextRecord()) != null)
        table.insert(cs, convertObjects(r.getObjects(), fields, true));
    } finally {
      reader.close();
    }

    return table;
  }

  /**
   * Unlike getSQLTable, this inserts without a column list and leaves the reader open, so the
   * caller owns the reader and must pass fields in the table's column order.
   */
  public static void pumpSQLTable(SQLTable table, StoreTableReaderIF reader, StoreFieldIF[] fields) throws Exception {
    StoreRecordIF r = null;
    while ((r = reader.nextRecord()) != null)
      table.insert(convertObjects(r.getObjects(), fields, true));
  }

  public static void saveSQLTable(SQLTable table, StoreTableIF data) throws Exception {
    // The writer's fields come from the table's columns, so the store table takes the SQLTable's
    // layout. Each row is then written as a one-element batch with record ID -1.
    StoreTableWriterIF writer = data.getWriter(convertColumns2Fields(table.getColumns()));
    try {
      for (table.beforeFirst(); table.hasNext();) {
        Record rec = table.next();
        StoreRecordIF[] recs = {
            getStoreRecord(-1, rec),
        };
        writer.insertRecords(recs);
      }
    } finally {
      writer.close();
    }
  }

  /**
   * Writes only the last checkPointAmount rows in one batch. For example, 10 rows and
   * checkPointAmount 3 give pos 7, so rows 7, 8 and 9 fill recs[0..2].
   */
  public static void appendStoreTable(SQLTable table, StoreTableIF data, int checkPointAmount) throws Exception {
    StoreRecordIF[] recs = new StoreRecordIF[checkPointAmount];
    StoreTableWriterIF writer = data.getWriter(null);
    int recAmount = table.getRowCount(), pos = table.getRowCount() - checkPointAmount;
    try {
      for (int i = pos; i < recAmount; i++)
        recs[i - pos] = getStoreRecord(-1, table.getRecord(i));
      writer.insertRecords(recs);
    } finally {
      writer.close();
    }
  }

  /**
   * Fields are rebuilt from the record's own columns on every call, and values go out with
   * NullValue turned back into null.
   */
  public static StoreRecordIF getStoreRecord(int recID, Record rec) throws Exception {
    StoreFieldIF[] f = convertColumns2Fields(rec.getRecordColumns());
    DefaultStoreRecord sr = new DefaultStoreRecord(f, convertObjects(rec.getRecordObjects(), f, false));
    sr.setID(recID);
    return sr;
  }

  /**
   * Inverse of getStoreRecord: fields become columns and null values become NullValue.
   */
  public static Record getSQLTableRecord(StoreRecordIF record) throws Exception {
    Columns cs = convertFields2Columns(record.getFields());
    Object[] rs = convertObjects(record.getObjects(), record.getFields(), true);
    return new Record(cs, rs);
  }

  /**
   * Only null markers change: going into an SQL table, null becomes NullValue, and going into the
   * store, NullValue becomes null. Every other value is returned as is.
   */
  private static Object convertValue(Object val, StoreFieldIF f, boolean toSQLTableFormat) throws Exception {
    if (toSQLTableFormat && val == null)
      return NullValue.getNullValue();
    else
      return !toSQLTableFormat && val instanceof NullValue ? null : val;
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
          key = 92;
          break;
        case 1:
          key = 3;
          break;
        case 2:
          key = 123;
          break;
        case 3:
          key = 67;
          break;
        default:
          key = 82;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }

  /**
   * Class names for loadClass: index 0 is the boolean column class and index 1 the long-varchar
   * one.
   */
  private static String[] classNames = {
      decode(""),
      decode("")
  };

  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked Error, so callers need not
   * handle a checked exception.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
