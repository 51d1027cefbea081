package velvinex.jdbc.csv;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;

/**
 * SKELETON: to be written (issue 6).
 */
public class CsvConnection implements java.sql.Connection {

  public CsvConnection(String path, Properties properties) throws Exception {
  }

  public void abort(java.util.concurrent.Executor p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void clearWarnings() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void close() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void commit() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Array createArrayOf(String p0, Object[] p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Blob createBlob() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Clob createClob() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.NClob createNClob() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.SQLXML createSQLXML() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Statement createStatement() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Statement createStatement(int p0, int p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Statement createStatement(int p0, int p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Struct createStruct(String p0, Object[] p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean getAutoCommit() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getCatalog() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.util.Properties getClientInfo() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getClientInfo(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getHoldability() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.DatabaseMetaData getMetaData() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getNetworkTimeout() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getSchema() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getTransactionIsolation() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.util.Map<String, Class<?>> getTypeMap() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.SQLWarning getWarnings() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean isClosed() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean isReadOnly() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean isValid(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean isWrapperFor(Class<?> p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String nativeSQL(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.CallableStatement prepareCall(String p0, int p1, int p2, int p3) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.CallableStatement prepareCall(String p0, int p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.CallableStatement prepareCall(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String p0, int[] p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String p0, String[] p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String p0, int p1, int p2, int p3) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String p0, int p1, int p2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String p0, int p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void releaseSavepoint(java.sql.Savepoint p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void rollback() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void rollback(java.sql.Savepoint p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setAutoCommit(boolean p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setCatalog(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setClientInfo(String p0, String p1) throws java.sql.SQLClientInfoException {
    throw new java.sql.SQLClientInfoException();
  }

  public void setClientInfo(java.util.Properties p0) throws java.sql.SQLClientInfoException {
    throw new java.sql.SQLClientInfoException();
  }

  public void setHoldability(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNetworkTimeout(java.util.concurrent.Executor p0, int p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setReadOnly(boolean p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Savepoint setSavepoint() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Savepoint setSavepoint(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setSchema(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setTransactionIsolation(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setTypeMap(java.util.Map<String, Class<?>> p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public <T> T unwrap(Class<T> p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

}
