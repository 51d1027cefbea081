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

  private String sql;
  private Hashtable parms = new Hashtable();

  CsvPreparedStatement(CsvConnection connection, String sql) {
    super(connection);
    this.sql = sql;
  }

  public ResultSet executeQuery() throws SQLException {
    return runQuery(sql, parms);
  }

  public int executeUpdate() throws SQLException {
    return runUpdate(sql, parms);
  }

  public boolean execute() throws SQLException {
    return run(sql, parms);
  }

  private void set(int index, Object value) throws SQLException {
    checkOpen();
    if (value instanceof java.util.Date)
      value = new java.util.Date(((java.util.Date) value).getTime());
    parms.put(new Integer(index), value == null ? NullValue.getNullValue() : value);
  }

  public void clearParameters() throws SQLException {
    checkOpen();
    parms.clear();
  }

  public void setNull(int index, int sqlType) throws SQLException {
    set(index, null);
  }

  public void setString(int index, String x) throws SQLException {
    set(index, x);
  }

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

  public void setObject(int index, Object x) throws SQLException {
    set(index, x);
  }

  public void addBatch() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.ResultSetMetaData getMetaData() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.ParameterMetaData getParameterMetaData() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setArray(int p0, java.sql.Array p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setAsciiStream(int p0, java.io.InputStream p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setAsciiStream(int p0, java.io.InputStream p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setAsciiStream(int p0, java.io.InputStream p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBigDecimal(int p0, java.math.BigDecimal p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBinaryStream(int p0, java.io.InputStream p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBinaryStream(int p0, java.io.InputStream p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBinaryStream(int p0, java.io.InputStream p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBlob(int p0, java.io.InputStream p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBlob(int p0, java.io.InputStream p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBlob(int p0, java.sql.Blob p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBoolean(int p0, boolean p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setByte(int p0, byte p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBytes(int p0, byte[] p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setCharacterStream(int p0, java.io.Reader p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setCharacterStream(int p0, java.io.Reader p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setCharacterStream(int p0, java.io.Reader p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setClob(int p0, java.io.Reader p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setClob(int p0, java.io.Reader p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setClob(int p0, java.sql.Clob p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setDate(int p0, java.sql.Date p1, java.util.Calendar p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNCharacterStream(int p0, java.io.Reader p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNCharacterStream(int p0, java.io.Reader p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNClob(int p0, java.io.Reader p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNClob(int p0, java.io.Reader p1, long p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNClob(int p0, java.sql.NClob p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNString(int p0, String p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNull(int p0, int p1, String p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setObject(int p0, Object p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setObject(int p0, Object p1, int p2, int p3) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setRef(int p0, java.sql.Ref p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setRowId(int p0, java.sql.RowId p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setSQLXML(int p0, java.sql.SQLXML p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setShort(int p0, short p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setTime(int p0, java.sql.Time p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setTime(int p0, java.sql.Time p1, java.util.Calendar p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setTimestamp(int p0, java.sql.Timestamp p1, java.util.Calendar p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setURL(int p0, java.net.URL p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setUnicodeStream(int p0, java.io.InputStream p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }
}
