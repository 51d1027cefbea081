/*
 * Answers JDBC result-set metadata questions for one SQLTable by reading its column list on every
 * call, so later column changes show up at once. Indexes are 1-based, as JDBC requires, and are
 * shifted down by one before each lookup. Nullability, writability, auto-increment, case
 * sensitivity and the schema, table and catalog names are fixed answers that never look at the
 * column.
 */
package com.syroZo;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class SQLTableMetaData implements ResultSetMetaData {
  private SQLTable table = null;

  SQLTableMetaData(SQLTable table) {
    super();
    this.table = table;
  }
  public int getColumnCount() throws SQLException {
    return table.getColumns().size();
  }
  public boolean isAutoIncrement(int i) throws SQLException {
    return false;
  }
  public boolean isCaseSensitive(int i) throws SQLException {
    return false;
  }
  public boolean isSearchable(int i) throws SQLException {
    return true;
  }
  public boolean isCurrency(int i) throws SQLException {
    return false;
  }
  public int isNullable(int i) throws SQLException {
    return ResultSetMetaData.columnNullable;
  }
  public boolean isSigned(int i) throws SQLException {
    // Only object-typed columns report unsigned; string, date-time and all other types report
    // signed.
    Column column = table.getColumns().get(i-1);
    if(column.isStringType()) {
      return true;
    } else if(column.isDateTimeType()) {
      return true;
    } else if(column.isObjectType()) {
      return false;
    } else {
      return true;
    }
  }
  public int getColumnDisplaySize(int i) throws SQLException {
    // String columns get 25 and date-time or object columns 10; other types use their declared
    // length, so a length of 12 gives 12, and they fall back to 7 when the length is 0 or
    // negative.
    Column column = table.getColumns().get(i-1);
    if(column.isStringType()) {
      return 25;
    } else if(column.isDateTimeType()) {
      return 10;
    } else if(column.isObjectType()) {
      return 10;
    }
    int len = table.getColumns().get(i-1).getLength();
    if(len > 0) {
      return len;
    }
    return 7;
  }
  public String getColumnLabel(int i) throws SQLException {
    return getColumnName(i);
  }
  public String getColumnName(int i) throws SQLException {
    return table.getColumns().get(i-1).getName();
  }
  public String getSchemaName(int i) throws SQLException {
    return "";
  }
  public int getPrecision(int i) throws SQLException {
    // Precision and scale come straight from the column's length and decimal count, with no
    // defaults like those in getColumnDisplaySize.
    return table.getColumns().get(i-1).getLength();
  }
  public int getScale(int i) throws SQLException {
    return table.getColumns().get(i-1).getDecimalCount();
  }
  public String getTableName(int i) throws SQLException {
    return "";
  }
  public String getCatalogName(int i) throws SQLException {
    return "";
  }
  public int getColumnType(int i) throws SQLException {
    return table.getColumns().get(i-1).getSQLType();
  }
  public String getColumnTypeName(int i) throws SQLException {
    return table.getColumns().get(i-1).getSQLTypeName();
  }
  public boolean isReadOnly(int i) throws SQLException {
    return false;
  }
  public boolean isWritable(int i) throws SQLException {
    return true;
  }
  public boolean isDefinitelyWritable(int i) throws SQLException {
    return true;
  }
  public String getColumnClassName(int i) throws SQLException {
    return table.getColumns().get(i-1).getColumnClass().getName();
  }

  public <T> T unwrap(Class<T> iface) throws SQLException {
    // Only this object itself can be unwrapped; an interface it does not implement raises
    // SQLException carrying that interface's name.
    if(iface.isInstance(this)) {
      return iface.cast(this);
    }
    throw new SQLException(iface.getName());
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return iface.isInstance(this);
  }
}
