/*
 * Binds parameter values by index, then passes this statement's SQL text and the current parameter
 * table to the execution methods inherited from CsvStatement on every run. Each supported setter
 * goes through one private set method, which calls checkOpen, copies dates and records the value
 * under its index. Bound values stay in place across runs until they are replaced or cleared.
 * Setters for streams, large objects and other types, along with batching and metadata, throw
 * SQLFeatureNotSupportedException.
 */
package velvinex.jdbc.csv;

import com.syroZo.NullValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Hashtable;

/**
 * A prepared statement of a CsvConnection: its <code>?</code> marks, numbered
 * from 1, take the values set here (a NullValue for NULL) each time it runs.
 */
public class CsvPreparedStatement extends CsvStatement implements java.sql.PreparedStatement {

  /**
   * The SQL text given at creation is passed unchanged to every execution and is never reassigned.
   */
  private String sql;
  /**
   * Bound values are keyed by their Integer parameter index. No index is checked against the marks
   * in sql, and setting an index again replaces its value. Hashtable refuses null values, so NULL
   * is kept as the NullValue instance.
   */
  private Hashtable parms = new Hashtable();

  /**
   * The constructor is package-private, so only code in this package creates prepared statements.
   * The owning connection is handed to CsvStatement.
   */
  CsvPreparedStatement(CsvConnection connection, String sql) {
    super(connection);
    this.sql = sql;
  }

  /**
   * Each execute method passes the same sql and the parms table itself, so values bound earlier
   * apply to every later run.
   */
  public ResultSet executeQuery() throws SQLException {
    return runQuery(sql, parms);
  }

  public int executeUpdate() throws SQLException {
    return runUpdate(sql, parms);
  }

  public boolean execute() throws SQLException {
    return run(sql, parms);
  }

  /**
   * Every supported setter comes through here. If checkOpen rejects the statement, it throws
   * before parms is touched.
   */
  private void set(int index, Object value) throws SQLException {
    checkOpen();
    // A java.util.Date, including the java.sql.Date and Timestamp subclasses, is replaced by a new
    // plain java.util.Date with the same milliseconds. Later changes to the caller's object
    // therefore do not alter the bound value. The stored value loses its subclass type, and a
    // Timestamp keeps only whole milliseconds.
    if (value instanceof java.util.Date)
      value = new java.util.Date(((java.util.Date) value).getTime());
    // The index is boxed as an Integer so it can serve as the Hashtable key. For example,
    // setString(2, null) stores NullValue under key 2.
    parms.put(new Integer(index), value == null ? NullValue.getNullValue() : value);
  }

  /**
   * Removes every binding, so a run after this passes an empty table.
   */
  public void clearParameters() throws SQLException {
    checkOpen();
    parms.clear();
  }

  /**
   * sqlType is ignored, so NULL is stored the same way for every type.
   */
  public void setNull(int index, int sqlType) throws SQLException {
    set(index, null);
  }

  public void setString(int index, String x) throws SQLException {
    set(index, x);
  }

  /**
   * Primitive setters box their argument so it can be stored in parms, and each keeps its own
   * wrapper class. For example, setInt(1, 5) stores Integer 5, while setLong(1, 5) stores Long 5.
   */
  public void setInt(int index, int x) throws SQLException {
    set(index, new Integer(x));
  }

  public void setLong(int index, long x) throws SQLException {
    set(index, new Long(x));
  }

  public void setFloat(int index, float x) throws SQLException {
    set(index, new Float(x));
  }

  public void setDouble(int index, double x) throws SQLException {
    set(index, new Double(x));
  }

  public void setDate(int index, java.sql.Date x) throws SQLException {
    set(index, x);
  }

  public void setTimestamp(int index, java.sql.Timestamp x) throws SQLException {
    set(index, x);
  }

  /**
   * Accepts any object without checking its type. A null becomes NullValue, just as in setNull.
   */
  public void setObject(int index, Object x) throws SQLException {
    set(index, x);
  }

  /**
   * Batching, metadata and every setter below throw SQLFeatureNotSupportedException without first
   * checking whether the statement is open.
   */
  public void addBatch() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.ResultSetMetaData getMetaData() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.ParameterMetaData getParameterMetaData() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setArray(int parameterIndex, java.sql.Array x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setAsciiStream(int parameterIndex, java.io.InputStream x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setAsciiStream(int parameterIndex, java.io.InputStream x, int length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setAsciiStream(int parameterIndex, java.io.InputStream x, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBigDecimal(int parameterIndex, java.math.BigDecimal x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBinaryStream(int parameterIndex, java.io.InputStream x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBinaryStream(int parameterIndex, java.io.InputStream x, int length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBinaryStream(int parameterIndex, java.io.InputStream x, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBlob(int parameterIndex, java.io.InputStream inputStream) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBlob(int parameterIndex, java.io.InputStream inputStream, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBlob(int parameterIndex, java.sql.Blob x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBoolean(int parameterIndex, boolean x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setByte(int parameterIndex, byte x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBytes(int parameterIndex, byte[] x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setCharacterStream(int parameterIndex, java.io.Reader reader) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setCharacterStream(int parameterIndex, java.io.Reader reader, int length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setCharacterStream(int parameterIndex, java.io.Reader reader, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setClob(int parameterIndex, java.io.Reader reader) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setClob(int parameterIndex, java.io.Reader reader, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setClob(int parameterIndex, java.sql.Clob x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  /**
   * The Calendar forms are not supported even though the plain setDate and setTimestamp are. The
   * Calendar is never consulted.
   */
  public void setDate(int parameterIndex, java.sql.Date x, java.util.Calendar cal) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNCharacterStream(int parameterIndex, java.io.Reader value) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNCharacterStream(int parameterIndex, java.io.Reader value, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNClob(int parameterIndex, java.io.Reader reader) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNClob(int parameterIndex, java.io.Reader reader, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNClob(int parameterIndex, java.sql.NClob value) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNString(int parameterIndex, String value) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  /**
   * Only the two-argument setNull is supported.
   */
  public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  /**
   * Only the two-argument setObject is supported, so no target type is accepted.
   */
  public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setRef(int parameterIndex, java.sql.Ref x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setRowId(int parameterIndex, java.sql.RowId x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setSQLXML(int parameterIndex, java.sql.SQLXML xmlObject) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  /**
   * setShort is not supported, like setBoolean and setByte, although setInt and setLong are.
   * Callers must widen a short to int.
   */
  public void setShort(int parameterIndex, short x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  /**
   * Time values have no supported setter.
   */
  public void setTime(int parameterIndex, java.sql.Time x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setTime(int parameterIndex, java.sql.Time x, java.util.Calendar cal) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setTimestamp(int parameterIndex, java.sql.Timestamp x, java.util.Calendar cal) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setURL(int parameterIndex, java.net.URL x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setUnicodeStream(int parameterIndex, java.io.InputStream x, int length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }
}
