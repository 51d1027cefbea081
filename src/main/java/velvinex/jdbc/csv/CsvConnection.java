/*
 * Gives JDBC access to the CSV files of one folder through the engine's Catalog. The constructor
 * reads each driver setting once from the Properties, and createCSVTable copies those settings
 * onto every CSVTable it builds. executeQuery and executeUpdate both prepare the statement, load
 * the tables it uses through loadTables and run it on the connection's catalog. Queries without
 * caching drop the tables they loaded once they finish. Updates always load tables in memory and
 * record their row events in a TableChanges kept in updatedTables, which commit writes back to the
 * files and rollback discards by dropping the tables.
 */
package velvinex.jdbc.csv;

import com.syroZo.Catalog;
import com.syroZo.DML;
import com.syroZo.RecordEvent;
import com.syroZo.SQL;
import com.syroZo.SQLTable;

import java.io.File;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import velvinex.database.DefaultSQLTableAdapter;
import velvinex.database.DefaultStoreData;
import velvinex.database.StoreTableReaderIF;
import velvinex.jdbc.common.UpdatedTables;
import velvinex.jdbc.csv.store.CSVStorage;
import velvinex.jdbc.csv.store.CSVTable;
import velvinex.utils.DateFormatter;
import velvinex.utils.swap.SwapManager;

/**
 * A connection to the CSV files of one folder. Each table that a statement
 * names is read from the file <code>name + extension</code> of the folder into
 * the connection's own Catalog; the tables an update changes are written back
 * to their files on commit (after each update while auto-commit is on).
 */
public class CsvConnection implements java.sql.Connection {

  /**
   * Holds the tables read from files for this connection only, registered under the ids that
   * tableId gives.
   */
  Catalog catalog = new Catalog();
  /**
   * Tables changed since the last commit, each keyed by id with the TableChanges that
   * executeUpdate gathered; commit and rollback empty it.
   */
  private UpdatedTables updatedTables = new UpdatedTables();
  /**
   * Maps an upper-cased table name to the spelling first used, so that names differing only in
   * case reach the same file and catalog entry.
   */
  private Hashtable tableIds = new Hashtable();
  /**
   * While true, executeUpdate commits after every update, so each change reaches its file at once.
   */
  private boolean autoCommit = true;
  private boolean closed = false;

  private CSVStorage storage;
  private String extension;
  private char separator;
  private boolean suppressHeaders;
  private boolean caching;
  private String charset;
  private String commentLine;
  private String dateFormat;
  private String rowDelimiter;
  private String nullString;
  private boolean trimBlanks;
  private boolean emptyStringAsNull;
  private boolean multiLine;
  private String tempPath;
  private int maxSwapStringSize;
  /**
   * A table loaded in memory with more records than this is read in swap mode instead.
   */
  private int maxRecordsInMemory;

  public CsvConnection(String path, Properties properties) throws Exception {
    // Files are resolved against the absolute form of the folder, so a relative path is fixed
    // against the working directory at connect time.
    storage = new CSVStorage(new File(path).getAbsolutePath());
    extension = setting(properties, CsvDriver.FILE_EXTENSION, CsvDriver.DEFAULT_EXTENSION);
    String sep = setting(properties, CsvDriver.SEPARATOR, null);
    // Only the first character of the setting counts: a setting of ";;" gives ';'.
    separator = sep == null ? CsvDriver.DEFAULT_SEPARATOR : sep.charAt(0);
    suppressHeaders = flag(properties, CsvDriver.SUPPRESS_HEADERS, CsvDriver.DEFAULT_SUPPRESS);
    caching = flag(properties, CsvDriver.CACHING, CsvDriver.DEFAULT_CACHING);
    charset = setting(properties, CsvDriver.CHARSET, CsvDriver.DEFAULT_CHARSET);
    commentLine = setting(properties, CsvDriver.COMMENT_LINE, CsvDriver.DEFAULT_COMMENT_LINE);
    dateFormat = setting(properties, CsvDriver.DATE_FORMAT, CsvDriver.DEFAULT_DATE_FORMAT);
    rowDelimiter = setting(properties, CsvDriver.ROW_DELIMITER, CsvDriver.DEFAULT_ROW_DELIMITER);
    nullString = setting(properties, CsvDriver.NULL_STRING, CsvDriver.DEFAULT_NULL_STRING);
    trimBlanks = flag(properties, CsvDriver.TRIM_BLANKS, CsvDriver.DEFAULT_TRIM_BLANKS);
    emptyStringAsNull = flag(properties, CsvDriver.EMPTY_STRING_AS_NULL, CsvDriver.DEFAULT_EMPTY_STRING_AS_NULL);
    multiLine = flag(properties, CsvDriver.ESCAPE_EOL_IN_QUOTES, CsvDriver.DEFAULT_ESCAPE_EOL_IN_QUOTES);
    tempPath = setting(properties, CsvDriver.TEMP_PATH, CsvDriver.DEFAULT_TEMP_PATH);
    String size = setting(properties, CsvDriver.MAX_SWAP_STRING_SIZE, null);
    // Blanks around the number are allowed, as in " 200 "; text that is not an integer throws
    // NumberFormatException out of the constructor.
    maxSwapStringSize = size == null ? CsvDriver.DEFAULT_MAX_SWAP_STRING_SIZE : Integer.parseInt(size.trim());
    String recs = setting(properties, CsvDriver.MAX_RECORDS_IN_MEMORY, null);
    maxRecordsInMemory = recs == null ? CsvDriver.DEFAULT_MAX_RECORDS_IN_MEMORY : Integer.parseInt(recs.trim());
  }

  /** The setting of that name, or the default when it is absent or empty. */
  private static String setting(Properties props, String name, String def) {
    String value = props == null ? null : props.getProperty(name);
    // A property set to the empty string counts as missing, so it still yields the default.
    return value == null || value.length() == 0 ? def : value;
  }

  private static boolean flag(Properties props, String name, boolean def) {
    String value = setting(props, name, null);
    // Boolean.valueOf is true only for "true" in any case, so a present "yes" or "1" gives false
    // rather than the default.
    return value == null ? def : Boolean.valueOf(value.trim()).booleanValue();
  }

  CSVTable createCSVTable(String fileName) {
    // A new table object per call, with its own DateFormatter built from dateFormat.
    CSVTable t = new CSVTable(storage, fileName);
    t.separator = separator;
    t.suppressHeaders = suppressHeaders;
    t.charset = charset;
    t.commentPrefix = commentLine;
    t.rowDelimiter = rowDelimiter;
    t.nullString = nullString;
    t.trimValues = trimBlanks;
    t.blankAsNull = emptyStringAsNull;
    t.multiLine = multiLine;
    t.dateFormatter = new DateFormatter(dateFormat);
    return t;
  }

  /** The name under which a table was first read or created (its file name without extension). */
  private String tableId(String name) {
    // Example: tableId("Orders") first stores ORDERS to "Orders"; a later tableId("ORDERS")
    // answers "Orders", so the file read stays "Orders" plus the extension.
    String id = (String) tableIds.get(name.toUpperCase());
    if (id == null) {
      tableIds.put(name.toUpperCase(), name);
      id = name;
    }
    return id;
  }

  /**
   * Reads each named table that the Catalog does not hold from its file;
   * skip names a table that may have no file (the one an update creates).
   * In memory the tables are kept; else they are read record by record.
   * Answers the names read.
   */
  private Vector loadTables(Set names, boolean inMemory, String skip) throws Exception {
    Vector loaded = new Vector();
    for (Iterator it = names.iterator(); it.hasNext();) {
      String name = (String) it.next();
      // A table already held, cached or changed but not committed, is not read again, so
      // uncommitted changes stay visible to later statements.
      if (catalog.getTable(name) != null)
        continue;
      String id = tableId(name);
      CSVTable csv = createCSVTable(id + extension);
      // Only the skipped name with no file is passed over; any other name goes on to getReader
      // even when its file is absent.
      if (skip != null && skip.equalsIgnoreCase(name) && !storage.exists(csv.fileName))
        continue;
      SQLTable table;
      StoreTableReaderIF reader = csv.getReader();
      try {
        if (!inMemory) {
          // Not in memory: the reader supplies only the fields, and the rows are fetched later
          // through DefaultStoreData over the same CSVTable.
          table = new SQLTable(DefaultSQLTableAdapter.convertFields2Columns(reader.getFields()), new DefaultStoreData(csv));
        } else {
          int count = reader.getRecordCount();
          // SwapManager's settings and the Catalog mode are static, shared with every connection
          // in the JVM; the finally restores memory mode even when loading fails.
          if (count > maxRecordsInMemory) {
            SwapManager.tempPath = tempPath;
            SwapManager.maxStringSize = maxSwapStringSize;
            Catalog.setSwapMode();
            try {
              table = DefaultSQLTableAdapter.getSQLTable(csv, count);
            } finally {
              Catalog.setMemoryMode();
            }
          } else
            table = DefaultSQLTableAdapter.getSQLTable(csv);
        }
      } finally {
        // The reader is closed in every case, including after a failed load.
        reader.close();
      }
      // The id is returned in loaded, so the caller can drop exactly the tables this call added
      // and no others.
      catalog.registerTable(table, id);
      loaded.add(id);
    }
    return loaded;
  }

  /**
   * Loads with inMemory equal to caching: without caching the tables are streamed, and the finally
   * drops only the ones this query loaded, so the next query reads their files again.
   */
  SQLTable executeQuery(String sql, Hashtable parms) throws Exception {
    checkOpen();
    SQL query = Catalog.prepareQuery(sql, parms);
    Vector loaded = loadTables(query.getUsedTableNames(), caching, null);
    try {
      return catalog.executeQuery(query);
    } finally {
      if (!caching) {
        for (int i = 0; i < loaded.size(); i++)
          catalog.dropTable((String) loaded.get(i));
      }
    }
  }

  int executeUpdate(String sql, Hashtable parms) throws Exception {
    checkOpen();
    // Updates load every used table in memory and pass the primary table as the name that may lack
    // a file.
    DML dml = Catalog.prepareUpdate(sql, parms);
    String name = dml.getPrimaryTableName();
    loadTables(dml.getUsedTableNames(), true, name);
    // The primary table as held before the update; null when there is no primary name or it had no
    // file.
    SQLTable before = name == null ? null : catalog.getTable(name);
    UpdatedTables.TableChanges changes = updatedTables.new TableChanges();
    if (before != null)
      catalog.addSQLTableListener(name, changes);
    int count;
    try {
      count = catalog.executeUpdate(dml);
    } finally {
      if (before != null)
        before.removeSQLTableListener(changes);
    }
    // Example: an insert of 3 rows yields 3 inserted events, so inserted is true and
    // rowInsertedCount is 3, which commit uses to append just those records.
    for (int i = 0; i < changes.operations.size(); i++) {
      RecordEvent ev = (RecordEvent) changes.operations.get(i);
      if (ev.isInserted()) {
        changes.inserted = true;
        changes.rowInsertedCount++;
      } else if (ev.isUpdated())
        changes.updated = true;
      else if (ev.isDeleted())
        changes.deleted = true;
    }
    SQLTable after = name == null ? null : catalog.getTable(name);
    // A different table object after the update, one created, replaced or dropped, is marked
    // updated so commit rewrites the whole file or, when none is left, only clears the entry.
    if (after != before)
      changes.updated = true; // a created table is written whole
    // Tables without any change are not recorded, so commit never touches their files.
    if (changes.inserted || changes.updated || changes.deleted)
      updatedTables.addChangedTable(tableId(name), changes);
    // With auto-commit off the changes wait in updatedTables until commit or rollback.
    if (autoCommit)
      commit();
    return count;
  }

  private void checkOpen() throws SQLException {
    if (closed)
      throw new SQLException("connection closed");
  }

  /**
   * Keeps an SQLException as it is; any other exception is wrapped with its message and as the
   * cause.
   */
  static SQLException sqlException(Exception ex) {
    if (ex instanceof SQLException)
      return (SQLException) ex;
    return new SQLException(ex.getMessage(), ex);
  }

  public java.sql.Statement createStatement() throws SQLException {
    checkOpen();
    return new CsvStatement(this);
  }

  public java.sql.PreparedStatement prepareStatement(String sql) throws SQLException {
    checkOpen();
    return new CsvPreparedStatement(this, sql);
  }

  public void setAutoCommit(boolean autoCommit) throws SQLException {
    checkOpen();
    // Turning auto-commit on while it was off commits the pending changes first, as JDBC requires
    // of setAutoCommit.
    if (autoCommit && !this.autoCommit)
      commit();
    this.autoCommit = autoCommit;
  }

  public boolean getAutoCommit() throws SQLException {
    checkOpen();
    return autoCommit;
  }

  /** Writes each changed table: inserts alone are appended, else the file is rewritten. */
  public void commit() throws SQLException {
    checkOpen();
    Vector ids = updatedTables.getAllTables();
    try {
      for (int i = 0; i < ids.size(); i++) {
        String id = (String) ids.get(i);
        UpdatedTables.TableChanges changes = updatedTables.getTableChanges(id);
        SQLTable table = catalog.getTable(id);
        // Example: an update plus inserts sets updated, so the file is rewritten; inserts of 2
        // rows alone append the last 2 rows; a table no longer in the catalog is not written at
        // all.
        if (table != null && (changes.updated || changes.deleted))
          DefaultSQLTableAdapter.saveSQLTable(table, createCSVTable(id + extension));
        else if (table != null && changes.rowInsertedCount > 0)
          DefaultSQLTableAdapter.appendStoreTable(table, createCSVTable(id + extension), changes.rowInsertedCount);
        // Each entry is removed right after its table is written, so if a later table fails, the
        // earlier ones stay committed and the rest remain pending.
        updatedTables.removeChangedTable(id);
      }
    } catch (Exception ex) {
      throw sqlException(ex);
    }
  }

  /** Drops the changed tables, so that they are read again from their files. */
  public void rollback() throws SQLException {
    checkOpen();
    Vector ids = updatedTables.getAllTables();
    try {
      // Only changed tables are dropped; unchanged cached tables stay loaded.
      for (int i = 0; i < ids.size(); i++)
        catalog.dropTable((String) ids.get(i));
    } catch (Exception ex) {
      throw sqlException(ex);
    }
    // Cleared only after every drop succeeded; if a drop throws, the changes stay recorded.
    updatedTables.clearChanges();
  }

  public void close() throws SQLException {
    if (closed)
      return;
    // Clearing the catalog discards uncommitted changes without writing them; a second close
    // returns early above.
    catalog.clear();
    updatedTables.clearChanges();
    closed = true;
  }

  public boolean isClosed() throws SQLException {
    return closed;
  }

  public java.sql.SQLWarning getWarnings() throws SQLException {
    checkOpen();
    // No warnings are ever recorded, so there is never one to answer.
    return null;
  }

  public void clearWarnings() throws SQLException {
    checkOpen();
  }

  public <T> T unwrap(Class<T> iface) throws SQLException {
    // Unwraps only to a type this object is, such as java.sql.Connection; any other throws with
    // the interface name as message.
    if (iface.isInstance(this))
      return iface.cast(this);
    throw new SQLException(iface.getName());
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    return iface.isInstance(this);
  }

  public void abort(java.util.concurrent.Executor executor) throws SQLException {
    // This method and each one below reject their feature with an exception, without checking
    // whether the connection is open.
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Array createArrayOf(String typeName, Object[] elements) throws SQLException {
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

  public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Struct createStruct(String typeName, Object[] attributes) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getCatalog() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.util.Properties getClientInfo() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getClientInfo(String name) throws SQLException {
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

  public boolean isReadOnly() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean isValid(int timeout) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String nativeSQL(String sql) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.CallableStatement prepareCall(String sql) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void releaseSavepoint(java.sql.Savepoint savepoint) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void rollback(java.sql.Savepoint savepoint) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setCatalog(String catalog) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setClientInfo(String name, String value) throws java.sql.SQLClientInfoException {
    // This signature allows only SQLClientInfoException, so that is thrown instead of
    // SQLFeatureNotSupportedException.
    throw new java.sql.SQLClientInfoException();
  }

  public void setClientInfo(java.util.Properties properties) throws java.sql.SQLClientInfoException {
    throw new java.sql.SQLClientInfoException();
  }

  public void setHoldability(int holdability) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setReadOnly(boolean readOnly) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Savepoint setSavepoint() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Savepoint setSavepoint(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setSchema(String schema) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setTransactionIsolation(int level) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setTypeMap(java.util.Map<String, Class<?>> map) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }
}
