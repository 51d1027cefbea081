/*
 * Exposes the rows of one SQLTable through JDBC's ResultSet interface, for reading only. Each move
 * is handed to the table's own cursor, whose positions run from -1 (before the first row) to the
 * row count (after the last). After a move, the record under the cursor is cached in current, and
 * the typed getters read from that cache. Those getters go through column(), which checks the open
 * state, the current row and the 1-based index, and records wasNull before the value is read. The
 * label getters turn names into indexes with findColumn, and every feature the class lacks throws
 * SQLFeatureNotSupportedException.
 */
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

  /**
   * The table owns the cursor this result set moves, so any other code moving the same table's
   * cursor also moves this result set's position, and the constructor rewinds it.
   */
  private SQLTable table;
  private DateFormatter formatter;
  /**
   * Returned by getStatement; stays null when the two-argument constructor is used.
   */
  private java.sql.Statement statement = null;
  /**
   * Record read at the last move; null before the first row, after the last and after close, which
   * is what makes column() report no current row.
   */
  private Record current = null;
  /**
   * Set by column() for the last column read, so wasNull answers for the most recent getter; false
   * until any column is read.
   */
  private boolean wasNull = false;
  /**
   * Once true, every method that calls checkOpen throws; nothing sets it back.
   */
  private boolean closed = false;

  /**
   * The formatter is kept for getString and the date getters; the table reference is stored as
   * given.
   */
  public SQLTableResultSet(SQLTable table, DateFormatter formatter) {
    this.table = table;
    this.formatter = formatter;
    // Rewinds the shared table cursor to before the first row, so getRow returns 0 and the first
    // next lands on row 1.
    table.beforeFirst();
  }

  public SQLTableResultSet(SQLTable table, DateFormatter formatter, java.sql.Statement statement) {
    // Chains to the other constructor so the cursor is rewound the same way, then keeps the
    // statement for getStatement.
    this(table, formatter);
    this.statement = statement;
  }

  /**
   * Called first by the public methods that read or move, so a closed result set fails before the
   * table's cursor or the cached record is used.
   */
  private void checkOpen() throws SQLException {
    if (closed)
      throw new SQLException("result set closed");
  }

  /** Reads the record at the cursor; false when the cursor is on none. */
  private boolean fetch() {
    // Refreshes the cache from the position the caller just set; used by the moves that place the
    // cursor directly instead of stepping it.
    current = table.getRecord(table.getCursorPos());
    return current != null;
  }

  public boolean next() throws SQLException {
    checkOpen();
    // At the after-last slot, whose position equals the row count, there is nothing further, so
    // the cursor is left there instead of being stepped past it.
    if (table.getCursorPos() >= table.getRowCount())
      return false;
    // Whatever nextRecord returns becomes current; null ends the walk and makes later getters fail
    // with no current row.
    current = table.nextRecord();
    return current != null;
  }

  public boolean previous() throws SQLException {
    checkOpen();
    // A cursor already before the first row (-1) cannot move back, so false is returned without
    // calling prevRecord.
    if (table.getCursorPos() < 0)
      return false;
    // Mirrors next: whatever prevRecord returns becomes current, and null means the walk has left
    // the rows.
    current = table.prevRecord();
    return current != null;
  }

  public boolean first() throws SQLException {
    checkOpen();
    // The return of firstRecord is not used; fetch reads the record at the new position, so the
    // answer is false when the table has no rows.
    table.firstRecord();
    return fetch();
  }

  public boolean last() throws SQLException {
    checkOpen();
    // Same pattern as first: lastRecord places the cursor and fetch decides the result.
    table.lastRecord();
    return fetch();
  }

  public boolean absolute(int row) throws SQLException {
    checkOpen();
    int count = table.getRowCount();
    // Maps JDBC's 1-based row to the 0-based cursor and clamps to the after-last or before-first
    // slot. With 5 rows: absolute(3) gives 2; absolute(9) gives min(8, 5) = 5, after the last row,
    // so fetch returns false; absolute(-1) gives 4, the last row; absolute(-7) gives max(-2, -1) =
    // -1, before the first.
    table.setCursorPos(row > 0 ? Math.min(row - 1, count) : Math.max(count + row, -1));
    return fetch();
  }

  public boolean relative(int rows) throws SQLException {
    checkOpen();
    // Counted from the cursor, not from current, so it also works from before-first or after-last.
    // From position 2 with 5 rows, relative(-5) gives -3, clamped to -1, before the first row, and
    // returns false; relative(2) gives 4, the last row.
    int pos = table.getCursorPos() + rows;
    table.setCursorPos(Math.max(-1, Math.min(pos, table.getRowCount())));
    return fetch();
  }

  public void beforeFirst() throws SQLException {
    checkOpen();
    table.beforeFirst();
    // The cache is cleared rather than fetched, so getRow returns 0 and the column getters report
    // no current row until the next move.
    current = null;
  }

  public void afterLast() throws SQLException {
    checkOpen();
    table.afterLastRecord();
    // Same as beforeFirst but at the after-last slot, from which previous may call prevRecord
    // since the cursor is not below 0.
    current = null;
  }

  public boolean isFirst() throws SQLException {
    checkOpen();
    // Requires a cached row, so after beforeFirst or afterLast, or once next has run off the end,
    // the answer is false whatever table.isFirst would say.
    return current != null && table.isFirst();
  }

  public boolean isLast() throws SQLException {
    checkOpen();
    // Same rule as isFirst: without a cached row the answer is false.
    return current != null && table.isLast();
  }

  public boolean isBeforeFirst() throws SQLException {
    checkOpen();
    // An empty table answers false whatever the cursor says, so a caller can tell no rows from a
    // cursor waiting before row 1.
    return table.getRowCount() > 0 && table.isBeforeFirst();
  }

  public boolean isAfterLast() throws SQLException {
    checkOpen();
    // Likewise false on an empty table, so only a table with rows can report the after-last slot.
    return table.getRowCount() > 0 && table.isAfterLast();
  }

  public int getRow() throws SQLException {
    checkOpen();
    // JDBC rows are 1-based, so cursor 0 is row 1; with no cached row (before the first, after the
    // last, after beforeFirst or afterLast) the answer is 0.
    return current == null ? 0 : table.getCursorPos() + 1;
  }

  public int findColumn(String label) throws SQLException {
    checkOpen();
    // getColumnPos answers -1 for an unknown label; a known one is 0-based and becomes 1-based by
    // adding 1, so the third column gives 3.
    int pos = table.getColumns().getColumnPos(label);
    if (pos == -1)
      throw new SQLException("no column " + label);
    return pos + 1;
  }

  /** The record at the cursor, and the 0-based position of the column; sets wasNull. */
  private int column(int index) throws SQLException {
    checkOpen();
    // Checked after the open state, so a closed result set, whose current is also null, reports
    // closed rather than no current row.
    if (current == null)
      throw new SQLException("no current row");
    // index is JDBC's 1-based number, bounded by the values the current record holds; 0 and
    // anything past the last value are rejected.
    if (index < 1 || index > current.getValueCount())
      throw new SQLException("no column " + index);
    try {
      // Recorded here, before the caller reads the value, so every getter that goes through column
      // updates it, whatever type it reads.
      wasNull = current.isNull(index - 1);
    } catch (SQLEngineException ex) {
      // Engine errors are rethrown as SQLException with the original as cause, since the ResultSet
      // methods declare only SQLException.
      throw new SQLException(ex.getMessage(), ex);
    }
    // The 0-based position that the Record getters take.
    return index - 1;
  }

  public boolean wasNull() throws SQLException {
    checkOpen();
    return wasNull;
  }

  public Object getObject(int index) throws SQLException {
    try {
      // current is read before column() runs, but column() runs before the call, so with no row
      // its SQLException is thrown first rather than a NullPointerException.
      return current.getObject(column(index));
    } catch (SQLEngineException ex) {
      throw new SQLException(ex.getMessage(), ex);
    }
  }

  public String getString(int index) throws SQLException {
    Object o = getObject(index);
    // Dates become text through the formatter given to the constructor; other values use toString,
    // and NULL stays null.
    if (o instanceof Date)
      return formatter.format((Date) o);
    return o == null ? null : o.toString();
  }

  public int getInt(int index) throws SQLException {
    try {
      // Any conversion to int happens in Record.getInt; its failures arrive as SQLEngineException
      // and are wrapped the same way as in column().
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
    // The narrowing cast keeps the low 16 bits, so a stored 70000 comes back as 4464 instead of
    // failing.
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
    // Goes through the trimmed text form, so an Integer 42 gives 42 and the text " 12.50 " gives
    // 12.50; NULL gives null, and a Date turns into formatter text, which does not parse.
    String s = getString(index);
    try {
      return s == null ? null : new java.math.BigDecimal(s.trim());
    } catch (NumberFormatException ex) {
      // The unparsable text becomes the message and the parse error the cause.
      throw new SQLException(s, ex);
    }
  }

  public boolean getBoolean(int index) throws SQLException {
    Object o = getObject(index);
    // Checked from most specific to loosest: the engine's BooleanValue, then Boolean, then any
    // Number, where anything but zero is true (0.5 gives true), then text, where only "true" in
    // any case or "1" after trimming is true. NULL gives false, and wasNull tells it apart from a
    // stored false.
    if (o instanceof BooleanValue)
      return ((BooleanValue) o).getBoolean().booleanValue();
    if (o instanceof Boolean)
      return ((Boolean) o).booleanValue();
    if (o instanceof Number)
      return ((Number) o).doubleValue() != 0;
    return o != null && (o.toString().trim().equalsIgnoreCase("true") || o.toString().trim().equals("1"));
  }

  /**
   * The three java.sql getters below share this read and differ only in the wrapper they build
   * from its milliseconds.
   */
  private Date getJavaDate(int index) throws SQLException {
    try {
      return current.getDate(column(index), formatter);
    } catch (SQLEngineException ex) {
      throw new SQLException(ex.getMessage(), ex);
    }
  }

  public java.sql.Date getDate(int index) throws SQLException {
    Date d = getJavaDate(index);
    // NULL stays null; otherwise the milliseconds are put into a new java.sql.Date, leaving the
    // record's Date object as it was.
    return d == null ? null : new java.sql.Date(d.getTime());
  }

  public java.sql.Time getTime(int index) throws SQLException {
    Date d = getJavaDate(index);
    // java.sql.Time is built from the whole millisecond value, date part included; nothing is cut
    // off here.
    return d == null ? null : new java.sql.Time(d.getTime());
  }

  public java.sql.Timestamp getTimestamp(int index) throws SQLException {
    Date d = getJavaDate(index);
    // The Timestamp holds the same millisecond value as the Date; no finer fraction is added.
    return d == null ? null : new java.sql.Timestamp(d.getTime());
  }

  public Object getObject(String label) throws SQLException {
    // The label variants all resolve the name with findColumn first, so an unknown label fails
    // there, and a closed result set fails in its checkOpen before any column is read.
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
    // Resolves to the index, then narrows through getShort(int), with the same 16-bit wrap.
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
    // A new metadata object on each call, built over the same table.
    return new SQLTableMetaData(table);
  }

  public java.sql.Statement getStatement() throws SQLException {
    checkOpen();
    // null when the result set was made without a statement.
    return statement;
  }

  public void close() throws SQLException {
    // Only marks this result set; the table and its cursor are left as they are, and a second
    // close has no further effect.
    closed = true;
    current = null;
  }

  public int getType() throws SQLException {
    checkOpen();
    // Matches the scrolling methods above, which move in both directions and jump to any row.
    return TYPE_SCROLL_INSENSITIVE;
  }

  public int getConcurrency() throws SQLException {
    checkOpen();
    // Read-only, matching the update methods below, which all throw.
    return CONCUR_READ_ONLY;
  }

  /**
   * From here to the end each method throws SQLFeatureNotSupportedException without touching the
   * table, the cursor or the open state, so even a closed result set answers these with that
   * exception rather than "result set closed".
   */
  public void cancelRowUpdates() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void clearWarnings() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void deleteRow() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Array getArray(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Array getArray(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.InputStream getAsciiStream(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.InputStream getAsciiStream(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.math.BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.math.BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.InputStream getBinaryStream(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.InputStream getBinaryStream(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Blob getBlob(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Blob getBlob(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public byte getByte(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public byte getByte(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public byte[] getBytes(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public byte[] getBytes(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.Reader getCharacterStream(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.Reader getCharacterStream(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Clob getClob(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Clob getClob(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getCursorName() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  /**
   * Calendar-based date reads are not offered; dates are read only through getJavaDate and the
   * constructor's formatter.
   */
  public java.sql.Date getDate(String columnLabel, java.util.Calendar cal) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Date getDate(int columnIndex, java.util.Calendar cal) throws SQLException {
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

  public java.io.Reader getNCharacterStream(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.Reader getNCharacterStream(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.NClob getNClob(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.NClob getNClob(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getNString(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getNString(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  /**
   * Typed and mapped getObject calls are not offered; the plain getObject returns the record's own
   * object instead.
   */
  public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public Object getObject(String columnLabel, java.util.Map<String, Class<?>> map) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public Object getObject(int columnIndex, java.util.Map<String, Class<?>> map) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Ref getRef(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Ref getRef(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.RowId getRowId(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.RowId getRowId(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.SQLXML getSQLXML(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.SQLXML getSQLXML(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Time getTime(String columnLabel, java.util.Calendar cal) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Time getTime(int columnIndex, java.util.Calendar cal) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Timestamp getTimestamp(String columnLabel, java.util.Calendar cal) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Timestamp getTimestamp(int columnIndex, java.util.Calendar cal) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.net.URL getURL(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.net.URL getURL(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.InputStream getUnicodeStream(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.InputStream getUnicodeStream(int columnIndex) throws SQLException {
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

  /**
   * isWrapperFor and unwrap both throw, so the SQLTable behind this result set cannot be reached
   * through them.
   */
  public boolean isWrapperFor(Class<?> iface) throws SQLException {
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

  public void setFetchDirection(int direction) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setFetchSize(int rows) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public <T> T unwrap(Class<T> iface) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  /**
   * Every update method throws, so no value in the table can be changed through this result set.
   */
  public void updateArray(String columnLabel, java.sql.Array x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateArray(int columnIndex, java.sql.Array x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateAsciiStream(String columnLabel, java.io.InputStream x, int length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateAsciiStream(String columnLabel, java.io.InputStream x, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateAsciiStream(String columnLabel, java.io.InputStream x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateAsciiStream(int columnIndex, java.io.InputStream x, int length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateAsciiStream(int columnIndex, java.io.InputStream x, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateAsciiStream(int columnIndex, java.io.InputStream x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBigDecimal(String columnLabel, java.math.BigDecimal x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBigDecimal(int columnIndex, java.math.BigDecimal x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBinaryStream(String columnLabel, java.io.InputStream x, int length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBinaryStream(String columnLabel, java.io.InputStream x, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBinaryStream(String columnLabel, java.io.InputStream x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBinaryStream(int columnIndex, java.io.InputStream x, int length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBinaryStream(int columnIndex, java.io.InputStream x, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBinaryStream(int columnIndex, java.io.InputStream x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBlob(String columnLabel, java.io.InputStream inputStream, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBlob(String columnLabel, java.io.InputStream inputStream) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBlob(String columnLabel, java.sql.Blob x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBlob(int columnIndex, java.io.InputStream inputStream, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBlob(int columnIndex, java.io.InputStream inputStream) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBlob(int columnIndex, java.sql.Blob x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBoolean(String columnLabel, boolean x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBoolean(int columnIndex, boolean x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateByte(String columnLabel, byte x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateByte(int columnIndex, byte x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBytes(String columnLabel, byte[] x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateBytes(int columnIndex, byte[] x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateCharacterStream(String columnLabel, java.io.Reader reader, int length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateCharacterStream(String columnLabel, java.io.Reader reader, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateCharacterStream(String columnLabel, java.io.Reader reader) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateCharacterStream(int columnIndex, java.io.Reader x, int length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateCharacterStream(int columnIndex, java.io.Reader x, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateCharacterStream(int columnIndex, java.io.Reader x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateClob(String columnLabel, java.io.Reader reader, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateClob(String columnLabel, java.io.Reader reader) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateClob(String columnLabel, java.sql.Clob x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateClob(int columnIndex, java.io.Reader reader, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateClob(int columnIndex, java.io.Reader reader) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateClob(int columnIndex, java.sql.Clob x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateDate(String columnLabel, java.sql.Date x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateDate(int columnIndex, java.sql.Date x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateDouble(String columnLabel, double x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateDouble(int columnIndex, double x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateFloat(String columnLabel, float x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateFloat(int columnIndex, float x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateInt(String columnLabel, int x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateInt(int columnIndex, int x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateLong(String columnLabel, long x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateLong(int columnIndex, long x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNCharacterStream(String columnLabel, java.io.Reader reader, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNCharacterStream(String columnLabel, java.io.Reader reader) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNCharacterStream(int columnIndex, java.io.Reader x, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNCharacterStream(int columnIndex, java.io.Reader x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNClob(String columnLabel, java.io.Reader reader, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNClob(String columnLabel, java.io.Reader reader) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNClob(String columnLabel, java.sql.NClob nClob) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNClob(int columnIndex, java.io.Reader reader, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNClob(int columnIndex, java.io.Reader reader) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNClob(int columnIndex, java.sql.NClob nClob) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNString(String columnLabel, String nString) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNString(int columnIndex, String nString) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNull(String columnLabel) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateNull(int columnIndex) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateObject(String columnLabel, Object x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateObject(int columnIndex, Object x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateRef(String columnLabel, java.sql.Ref x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateRef(int columnIndex, java.sql.Ref x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  /**
   * updateRow, insertRow and deleteRow throw as well, so moving the table's cursor is the only
   * effect a caller can have on the table.
   */
  public void updateRow() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateRowId(String columnLabel, java.sql.RowId x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateRowId(int columnIndex, java.sql.RowId x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateSQLXML(String columnLabel, java.sql.SQLXML xmlObject) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateSQLXML(int columnIndex, java.sql.SQLXML xmlObject) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateShort(String columnLabel, short x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateShort(int columnIndex, short x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateString(String columnLabel, String x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateString(int columnIndex, String x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateTime(String columnLabel, java.sql.Time x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateTime(int columnIndex, java.sql.Time x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void updateTimestamp(String columnLabel, java.sql.Timestamp x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  /**
   * The last of the update family; like the rest, it never reads its arguments.
   */
  public void updateTimestamp(int columnIndex, java.sql.Timestamp x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }
}
