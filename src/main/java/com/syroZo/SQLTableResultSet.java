package com.syroZo;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Date;

import velvinex.utils.DateFormatter;

/**
 * A read-only, scroll-insensitive result set over an SQLTable, moving with the
 * table's own record cursor. Dates are read and written as text through the
 * given DateFormatter.
 */
public class SQLTableResultSet implements java.sql.ResultSet {

  private SQLTable table;
  private DateFormatter formatter;
  private java.sql.Statement statement = null;
  private Record current = null;
  private boolean wasNull = false;
  private boolean closed = false;

  public SQLTableResultSet(SQLTable table, DateFormatter formatter) {
    this.table = table;
    this.formatter = formatter;
    table.beforeFirst();
  }

  public SQLTableResultSet(SQLTable table, DateFormatter formatter, java.sql.Statement statement) {
    this(table, formatter);
    this.statement = statement;
  }

  private void checkOpen() throws SQLException {
    if (closed)
      throw new SQLException("result set closed");
  }

  /** Reads the record at the cursor; false when the cursor is on none. */
  private boolean fetch() {
    current = table.getRecord(table.getCursorPos());
    return current != null;
  }

  public boolean next() throws SQLException {
    checkOpen();
    if (table.getCursorPos() >= table.getRowCount())
      return false;
    current = table.nextRecord();
    return current != null;
  }

  public boolean previous() throws SQLException {
    checkOpen();
    if (table.getCursorPos() < 0)
      return false;
    current = table.prevRecord();
    return current != null;
  }

  public boolean first() throws SQLException {
    checkOpen();
    table.firstRecord();
    return fetch();
  }

  public boolean last() throws SQLException {
    checkOpen();
    table.lastRecord();
    return fetch();
  }

  public boolean absolute(int row) throws SQLException {
    checkOpen();
    int count = table.getRowCount();
    table.setCursorPos(row > 0 ? Math.min(row - 1, count) : Math.max(count + row, -1));
    return fetch();
  }

  public boolean relative(int rows) throws SQLException {
    checkOpen();
    int pos = table.getCursorPos() + rows;
    table.setCursorPos(Math.max(-1, Math.min(pos, table.getRowCount())));
    return fetch();
  }

  public void beforeFirst() throws SQLException {
    checkOpen();
    table.beforeFirst();
    current = null;
  }

  public void afterLast() throws SQLException {
    checkOpen();
    table.afterLastRecord();
    current = null;
  }

  public boolean isFirst() throws SQLException {
    checkOpen();
    return current != null && table.isFirst();
  }

  public boolean isLast() throws SQLException {
    checkOpen();
    return current != null && table.isLast();
  }

  public boolean isBeforeFirst() throws SQLException {
    checkOpen();
    return table.getRowCount() > 0 && table.isBeforeFirst();
  }

  public boolean isAfterLast() throws SQLException {
    checkOpen();
    return table.getRowCount() > 0 && table.isAfterLast();
  }

  public int getRow() throws SQLException {
    checkOpen();
    return current == null ? 0 : table.getCursorPos() + 1;
  }

  public int findColumn(String label) throws SQLException {
    checkOpen();
    int pos = table.getColumns().getColumnPos(label);
    if (pos == -1)
      throw new SQLException("no column " + label);
    return pos + 1;
  }

  /** The record at the cursor, and the 0-based position of the column; sets wasNull. */
  private int column(int index) throws SQLException {
    checkOpen();
    if (current == null)
      throw new SQLException("no current row");
    if (index < 1 || index > current.getValueCount())
      throw new SQLException("no column " + index);
    try {
      wasNull = current.isNull(index - 1);
    } catch (SQLEngineException ex) {
      throw new SQLException(ex.getMessage(), ex);
    }
    return index - 1;
  }

  public boolean wasNull() throws SQLException {
    checkOpen();
    return wasNull;
  }

  public Object getObject(int index) throws SQLException {
    try {
      return current.getObject(column(index));
    } catch (SQLEngineException ex) {
      throw new SQLException(ex.getMessage(), ex);
    }
  }

  public String getString(int index) throws SQLException {
    Object o = getObject(index);
    if (o instanceof Date)
      return formatter.format((Date) o);
    return o == null ? null : o.toString();
  }

  public int getInt(int index) throws SQLException {
    try {
      return current.getInt(column(index));
    } catch (SQLEngineException ex) {
      throw new SQLException(ex.getMessage(), ex);
    }
  }

  public long getLong(int index) throws SQLException {
    try {
      return current.getLong(column(index));
    } catch (SQLEngineException ex) {
      throw new SQLException(ex.getMessage(), ex);
    }
  }

  public short getShort(int index) throws SQLException {
    return (short) getInt(index);
  }

  public float getFloat(int index) throws SQLException {
    try {
      return current.getFloat(column(index));
    } catch (SQLEngineException ex) {
      throw new SQLException(ex.getMessage(), ex);
    }
  }

  public double getDouble(int index) throws SQLException {
    try {
      return current.getDouble(column(index));
    } catch (SQLEngineException ex) {
      throw new SQLException(ex.getMessage(), ex);
    }
  }

  public java.math.BigDecimal getBigDecimal(int index) throws SQLException {
    String s = getString(index);
    try {
      return s == null ? null : new java.math.BigDecimal(s.trim());
    } catch (NumberFormatException ex) {
      throw new SQLException(s, ex);
    }
  }

  public boolean getBoolean(int index) throws SQLException {
    Object o = getObject(index);
    if (o instanceof BooleanValue)
      return ((BooleanValue) o).getBoolean().booleanValue();
    if (o instanceof Boolean)
      return ((Boolean) o).booleanValue();
    if (o instanceof Number)
      return ((Number) o).doubleValue() != 0;
    return o != null && (o.toString().trim().equalsIgnoreCase("true") || o.toString().trim().equals("1"));
  }

  private Date getJavaDate(int index) throws SQLException {
    try {
      return current.getDate(column(index), formatter);
    } catch (SQLEngineException ex) {
      throw new SQLException(ex.getMessage(), ex);
    }
  }

  public java.sql.Date getDate(int index) throws SQLException {
    Date d = getJavaDate(index);
    return d == null ? null : new java.sql.Date(d.getTime());
  }

  public java.sql.Time getTime(int index) throws SQLException {
    Date d = getJavaDate(index);
    return d == null ? null : new java.sql.Time(d.getTime());
  }

  public java.sql.Timestamp getTimestamp(int index) throws SQLException {
    Date d = getJavaDate(index);
    return d == null ? null : new java.sql.Timestamp(d.getTime());
  }

  public Object getObject(String label) throws SQLException {
    return getObject(findColumn(label));
  }

  public String getString(String label) throws SQLException {
    return getString(findColumn(label));
  }

  public int getInt(String label) throws SQLException {
    return getInt(findColumn(label));
  }

  public long getLong(String label) throws SQLException {
    return getLong(findColumn(label));
  }

  public short getShort(String label) throws SQLException {
    return getShort(findColumn(label));
  }

  public float getFloat(String label) throws SQLException {
    return getFloat(findColumn(label));
  }

  public double getDouble(String label) throws SQLException {
    return getDouble(findColumn(label));
  }

  public java.math.BigDecimal getBigDecimal(String label) throws SQLException {
    return getBigDecimal(findColumn(label));
  }

  public boolean getBoolean(String label) throws SQLException {
    return getBoolean(findColumn(label));
  }

  public java.sql.Date getDate(String label) throws SQLException {
    return getDate(findColumn(label));
  }

  public java.sql.Time getTime(String label) throws SQLException {
    return getTime(findColumn(label));
  }

  public java.sql.Timestamp getTimestamp(String label) throws SQLException {
    return getTimestamp(findColumn(label));
  }

  public java.sql.ResultSetMetaData getMetaData() throws SQLException {
    checkOpen();
    return new SQLTableMetaData(table);
  }

  public java.sql.Statement getStatement() throws SQLException {
    checkOpen();
    return statement;
  }

  public void close() throws SQLException {
    closed = true;
    current = null;
  }

  public int getType() throws SQLException {
    checkOpen();
    return TYPE_SCROLL_INSENSITIVE;
  }

  public int getConcurrency() throws SQLException {
    checkOpen();
    return CONCUR_READ_ONLY;
  }

  public void cancelRowUpdates() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void clearWarnings() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void deleteRow() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Array getArray(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Array getArray(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.InputStream getAsciiStream(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.InputStream getAsciiStream(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.math.BigDecimal getBigDecimal(String p0, int p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.math.BigDecimal getBigDecimal(int p0, int p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.InputStream getBinaryStream(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.InputStream getBinaryStream(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Blob getBlob(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Blob getBlob(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public byte getByte(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public byte getByte(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public byte[] getBytes(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public byte[] getBytes(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.Reader getCharacterStream(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.Reader getCharacterStream(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Clob getClob(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Clob getClob(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getCursorName() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Date getDate(String p0, java.util.Calendar p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Date getDate(int p0, java.util.Calendar p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getFetchDirection() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getFetchSize() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getHoldability() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.Reader getNCharacterStream(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.Reader getNCharacterStream(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.NClob getNClob(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.NClob getNClob(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getNString(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getNString(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public <T> T getObject(String p0, Class<T> p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public Object getObject(String p0, java.util.Map<String, Class<?>> p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public <T> T getObject(int p0, Class<T> p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public Object getObject(int p0, java.util.Map<String, Class<?>> p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Ref getRef(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Ref getRef(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.RowId getRowId(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.RowId getRowId(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.SQLXML getSQLXML(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.SQLXML getSQLXML(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Time getTime(String p0, java.util.Calendar p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Time getTime(int p0, java.util.Calendar p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Timestamp getTimestamp(String p0, java.util.Calendar p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Timestamp getTimestamp(int p0, java.util.Calendar p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.net.URL getURL(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.net.URL getURL(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.InputStream getUnicodeStream(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.InputStream getUnicodeStream(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.SQLWarning getWarnings() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void insertRow() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean isClosed() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean isWrapperFor(Class<?> p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void moveToCurrentRow() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void moveToInsertRow() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void refreshRow() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean rowDeleted() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean rowInserted() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean rowUpdated() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setFetchDirection(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setFetchSize(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public <T> T unwrap(Class<T> p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateArray(String p0, java.sql.Array p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateArray(int p0, java.sql.Array p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateAsciiStream(String p0, java.io.InputStream p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateAsciiStream(String p0, java.io.InputStream p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateAsciiStream(String p0, java.io.InputStream p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateAsciiStream(int p0, java.io.InputStream p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateAsciiStream(int p0, java.io.InputStream p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateAsciiStream(int p0, java.io.InputStream p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBigDecimal(String p0, java.math.BigDecimal p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBigDecimal(int p0, java.math.BigDecimal p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBinaryStream(String p0, java.io.InputStream p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBinaryStream(String p0, java.io.InputStream p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBinaryStream(String p0, java.io.InputStream p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBinaryStream(int p0, java.io.InputStream p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBinaryStream(int p0, java.io.InputStream p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBinaryStream(int p0, java.io.InputStream p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBlob(String p0, java.io.InputStream p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBlob(String p0, java.io.InputStream p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBlob(String p0, java.sql.Blob p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBlob(int p0, java.io.InputStream p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBlob(int p0, java.io.InputStream p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBlob(int p0, java.sql.Blob p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBoolean(String p0, boolean p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBoolean(int p0, boolean p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateByte(String p0, byte p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateByte(int p0, byte p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBytes(String p0, byte[] p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBytes(int p0, byte[] p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateCharacterStream(String p0, java.io.Reader p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateCharacterStream(String p0, java.io.Reader p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateCharacterStream(String p0, java.io.Reader p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateCharacterStream(int p0, java.io.Reader p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateCharacterStream(int p0, java.io.Reader p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateCharacterStream(int p0, java.io.Reader p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateClob(String p0, java.io.Reader p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateClob(String p0, java.io.Reader p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateClob(String p0, java.sql.Clob p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateClob(int p0, java.io.Reader p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateClob(int p0, java.io.Reader p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateClob(int p0, java.sql.Clob p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateDate(String p0, java.sql.Date p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateDate(int p0, java.sql.Date p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateDouble(String p0, double p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateDouble(int p0, double p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateFloat(String p0, float p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateFloat(int p0, float p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateInt(String p0, int p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateInt(int p0, int p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateLong(String p0, long p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateLong(int p0, long p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNCharacterStream(String p0, java.io.Reader p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNCharacterStream(String p0, java.io.Reader p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNCharacterStream(int p0, java.io.Reader p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNCharacterStream(int p0, java.io.Reader p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNClob(String p0, java.io.Reader p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNClob(String p0, java.io.Reader p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNClob(String p0, java.sql.NClob p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNClob(int p0, java.io.Reader p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNClob(int p0, java.io.Reader p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNClob(int p0, java.sql.NClob p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNString(String p0, String p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNString(int p0, String p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNull(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNull(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateObject(String p0, Object p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateObject(String p0, Object p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateObject(int p0, Object p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateObject(int p0, Object p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateRef(String p0, java.sql.Ref p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateRef(int p0, java.sql.Ref p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateRow() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateRowId(String p0, java.sql.RowId p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateRowId(int p0, java.sql.RowId p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateSQLXML(String p0, java.sql.SQLXML p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateSQLXML(int p0, java.sql.SQLXML p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateShort(String p0, short p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateShort(int p0, short p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateString(String p0, String p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateString(int p0, String p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateTime(String p0, java.sql.Time p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateTime(int p0, java.sql.Time p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateTimestamp(String p0, java.sql.Timestamp p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateTimestamp(int p0, java.sql.Timestamp p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }
}
