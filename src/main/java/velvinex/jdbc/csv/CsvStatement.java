package velvinex.jdbc.csv;

import com.syroZo.SQLTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Hashtable;

/**
 * A statement of a CsvConnection: runs a query or an update through the
 * connection's Catalog.
 */
public class CsvStatement implements java.sql.Statement {

  CsvConnection connection;
  private ResultSet resultSet = null;
  private int updateCount = -1;
  private int maxRows = 0;
  private boolean closed = false;

  CsvStatement(CsvConnection connection) {
    this.connection = connection;
  }

  void checkOpen() throws SQLException {
    if (closed)
      throw new SQLException("statement closed");
  }

  /** True for a statement whose first word, after any opening parentheses, is SELECT. */
  static boolean isQuery(String sql) {
    String s = sql.trim();
    while (s.startsWith("("))
      s = s.substring(1).trim();
    return s.regionMatches(true, 0, "SELECT", 0, 6);
  }

  ResultSet runQuery(String sql, Hashtable parms) throws SQLException {
    checkOpen();
    resultSet = null;
    updateCount = -1;
    try {
      SQLTable table = connection.executeQuery(sql, parms);
      if (maxRows > 0)
        table.setMaxRows(maxRows);
      resultSet = table.getResultSet(this);
      return resultSet;
    } catch (Exception ex) {
      throw CsvConnection.sqlException(ex);
    }
  }

  int runUpdate(String sql, Hashtable parms) throws SQLException {
    checkOpen();
    resultSet = null;
    updateCount = -1;
    try {
      updateCount = connection.executeUpdate(sql, parms);
      return updateCount;
    } catch (Exception ex) {
      throw CsvConnection.sqlException(ex);
    }
  }

  boolean run(String sql, Hashtable parms) throws SQLException {
    if (isQuery(sql)) {
      runQuery(sql, parms);
      return true;
    }
    runUpdate(sql, parms);
    return false;
  }

  public ResultSet executeQuery(String sql) throws SQLException {
    return runQuery(sql, null);
  }

  public int executeUpdate(String sql) throws SQLException {
    return runUpdate(sql, null);
  }

  public boolean execute(String sql) throws SQLException {
    return run(sql, null);
  }

  public ResultSet getResultSet() throws SQLException {
    checkOpen();
    return resultSet;
  }

  public int getUpdateCount() throws SQLException {
    checkOpen();
    return updateCount;
  }

  public void setMaxRows(int max) throws SQLException {
    checkOpen();
    if (max < 0)
      throw new SQLException("max rows " + max);
    maxRows = max;
  }

  public int getMaxRows() throws SQLException {
    checkOpen();
    return maxRows;
  }

  public java.sql.Connection getConnection() throws SQLException {
    checkOpen();
    return connection;
  }

  public void close() throws SQLException {
    if (resultSet != null)
      resultSet.close();
    resultSet = null;
    closed = true;
  }

  public void addBatch(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void cancel() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void clearBatch() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void clearWarnings() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void closeOnCompletion() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean execute(String p0, String[] p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean execute(String p0, int p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean execute(String p0, int[] p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int[] executeBatch() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int executeUpdate(String p0, String[] p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int executeUpdate(String p0, int p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int executeUpdate(String p0, int[] p1) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getFetchDirection() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getFetchSize() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.ResultSet getGeneratedKeys() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getMaxFieldSize() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean getMoreResults() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean getMoreResults(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getQueryTimeout() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getResultSetConcurrency() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getResultSetHoldability() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getResultSetType() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.SQLWarning getWarnings() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean isCloseOnCompletion() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean isClosed() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean isPoolable() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean isWrapperFor(Class<?> p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setCursorName(String p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setEscapeProcessing(boolean p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setFetchDirection(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setFetchSize(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setMaxFieldSize(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setPoolable(boolean p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setQueryTimeout(int p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public <T> T unwrap(Class<T> p0) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }
}
