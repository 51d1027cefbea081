/*
 * Holds a result table as a Columns description plus a DataIF row store, which is swap-backed when
 * Catalog is in swap mode and a MemoryData otherwise, and runs the engine's row operations on it.
 * Rows come from a JDBC ResultSet or query, from insert calls, or from other tables. select,
 * selectWhere, join, crossJoin and distinct build new SQLTable objects, while deleteWhere,
 * updateWhere and sort change this one. Most operations walk rows with beforeFirst, hasNext and
 * next, which share the cursor field and the store's own iteration position, so each walk starts
 * with beforeFirst. A maxRows limit, fixed or as a percentage, caps both getRowCount and that
 * walk, and registered listeners hear inserted, updated and deleted records.
 */
package com.syroZo;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import velvinex.database.DefaultSQLTableAdapter;
import velvinex.database.StoreFieldIF;
import velvinex.utils.DateFormatter;
import velvinex.utils.OtherUtils;
import velvinex.utils.swap.SwapData;
import velvinex.utils.swap.SwapList;

/**
 * A <code>SQLTable</code> holds a set of columns and rows, with a record cursor
 * and listeners that are told about inserted, updated and deleted records.
 */
public class SQLTable implements Serializable{
  private Columns columns; //the descriptions for each columns
  private DataIF data; //the table's data
  /**
   * -1 means before the first row and getRowCount() means after the last; isBeforeFirst and
   * isAfterLast test exactly these values.
   */
  private int cursor; //current position of record pointer
  private String tableName = null;
  private DateFormatter formatter = new DateFormatter();
  /**
   * 0 means no limit; otherwise it is a row count or a percentage, as maxRowsType says.
   */
  private int maxRows = 0;
  /**
   * Compared only with SQL.MAX_ROWS_BY_PERCENT; any other value makes maxRows a fixed row count.
   */
  private int maxRowsType = 0;
  private Catalog tableSpace = null;
  /**
   * Held untyped and cast to SQLTableListener when an event is fired.
   */
  private Vector listeners = new Vector();
  /**
   * Texts for exceptions and toString, read by fixed index, so the order of entries matters to
   * every reader.
   */
  private static String[] messages;

  static {
    // Filled once when the class loads, before any table can use the texts.
    String[] table = new String[18];
    table[0] = decode("");
    table[1] = decode("");
    table[2] = decode("");
    table[3] = decode("");
    table[4] = decode("");
    table[5] = decode("");
    table[6] = decode("");
    table[7] = decode("");
    table[8] = decode("");
    table[9] = decode("");
    table[10] = decode("");
    table[11] = decode("");
    table[12] = decode("");
    table[13] = decode("");
    table[14] = decode("");
    table[15] = decode("");
    table[16] = decode("");
    table[17] = decode("");
    messages = table;
  }

  // message texts are stored XOR-ed with a rolling five-value key
  private static String decode(String encoded){
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++){
      int key;
      switch (i % 5){
        case 0:
          key = 7;
          break;
        case 1:
          key = 46;
          break;
        case 2:
          key = 28;
          break;
        case 3:
          key = 25;
          break;
        default:
          key = 15;
          break;
      }
      chars[i] = (char)(chars[i] ^ key);
    }
    // XOR is its own inverse, so applying the same keys again restores the input; the result is
    // interned.
    return new String(chars).intern();
  }

  /**
   * Uses the given Columns and store objects as they are, so the caller and this table share them.
   */
  public SQLTable(Columns cs, DataIF ds){
    // The empty Columns and null store are set first and replaced right below.
    this.columns = new Columns();
    this.data = null;
    this.cursor = -1;
    setColumns(cs);
    setData(ds);
  }

  /**
   * Reads every row of rs at once; rs is not closed here and is left after its last row.
   */
  public SQLTable(ResultSet rs) throws Exception{
    this.columns = new Columns();
    this.data = null;
    this.cursor = -1;
    getDataFromDB(rs);
  }

  /**
   * Runs query on a new statement of conn, which is closed even when reading fails.
   */
  public SQLTable(Connection conn, String query)throws Exception{
    this.columns = new Columns();
    this.data = null;
    this.cursor = -1;
    getDataFromDB(conn, query);
  }

  /**
   * setColumns must come before createData, because in swap mode the store's fields are built from
   * the columns.
   */
  public SQLTable(Columns cs) {
    this.columns = new Columns();
    this.data = null;
    this.cursor = -1;
    setColumns(cs);
    data = createData();
  }

  /**
   * size only reaches the swap store as a row count; the in-memory store is made without it.
   */
  public SQLTable(Columns cs, int size){
    this.columns = new Columns();
    this.data = null;
    this.cursor = -1;
    setColumns(cs);
    data = createData(size);
  }

  public void addSQLTableListener(SQLTableListener listener){
    listeners.add(listener);
  }

  public void removeSQLTableListener(SQLTableListener listener){
    listeners.remove(listener);
  }

  /**
   * Listeners run one after another in registration order; an exception from one skips the rest
   * and propagates out of the operation that fired it.
   */
  private void fireRecordChanged(RecordEvent ev) throws Exception{
    for (int i = 0; i < listeners.size(); i++)
      ((SQLTableListener)listeners.get(i)).recordChanged(ev);
  }

  private void clearListeners(){
    listeners.clear();
  }

  /**
   * Wraps this table in a JDBC ResultSet view that uses this table's formatter.
   */
  public ResultSet getResultSet(){
      return new SQLTableResultSet(this, this.formatter);
  }

  public ResultSet getResultSet(Statement stmt){
    return new SQLTableResultSet(this, this.formatter, stmt);
  }

  public void flushData(){
    getData().flush();
  }

  /**
   * With 250 stored rows and maxRows 30 by percent this gives 250*30/100 = 75, with integer
   * division rounding down; with a fixed limit of 30 it gives min(250, 30) = 30.
   */
  public int getRowCount(){
    if (maxRows <= 0)
      return getData().size();
    else{
      if (maxRowsType == SQL.MAX_ROWS_BY_PERCENT){
        return getData().size()*maxRows/100;
      }else //fixed rows
        return Math.min(getData().size(), maxRows);
    }
  }

  public boolean isTableInMemoryOnly(){
    return getData().isMemoryOnly();
  }

  /**
   * Only column counts are compared; names and kinds are not looked at.
   */
  public boolean isTableCompatible(SQLTable table){
    Columns cols1 = this.getColumns(), cols2 = table.getColumns();
    if (cols1.size() != cols2.size())
      return false;
    return true;
  }

  public boolean isTableEmpty(){
    return (getData().size() == 0);
  }

  /**
   * Nested ArrayLists are copied recursively; every other element is the same object in both
   * lists.
   */
  static ArrayList deepCopy(ArrayList src){
    ArrayList copy = new ArrayList();
    for (int i = 0; i < src.size(); i++){
      if (src.get(i) instanceof ArrayList){
        copy.add(deepCopy((ArrayList)src.get(i)));
      }else
        copy.add(src.get(i));
    }
    return copy;
  }


  public Columns getColumns(){
    return columns;
  }

  void setColumns(Columns cs){
    this.columns = cs;
  }

  DataIF getData(){
    return data;
  }

  void setData(DataIF ds){
    this.data = ds;
  }

  /**
   * Reads this table's columns in swap mode, so the columns must be set before it is called.
   */
  private DataIF createData(){
    if (Catalog.isSwapMode()){
      StoreFieldIF[] fields = DefaultSQLTableAdapter.convertColumns2Fields(this.getColumns());
      return new SwapData(new SwapList(fields));
    }
    else
      return new MemoryData();
  }

  /**
   * rows is passed to the swap list only; the memory branch ignores it.
   */
  private DataIF createData(int rows){
    if (Catalog.isSwapMode()){
      StoreFieldIF[] fields = DefaultSQLTableAdapter.convertColumns2Fields(this.getColumns());
      return new SwapData(new SwapList(fields, rows));
    }
    else
      return new MemoryData();
  }

  Record createRecord(ArrayList data){
    return new Record(getColumns(), data);
  }

  void setRecord(int index, Record rec){
    getData().set(index, rec.getArrayListRow());
  }

  /**
   * pack runs after each single removal, so the store is compacted on every call.
   */
  void deleteRecord(int index){
    getData().remove(index);
    getData().pack();
  }

  /**
   * Walks only the superclass chain, so an interface given as superClass matches only when clazz
   * is that same interface.
   */
  private static boolean isSubclassOf(Class clazz, Class superClass){
    if (clazz == superClass)
      return true;

    Class superclass = clazz.getSuperclass();
    while (superclass != null){
      if (superclass == superClass)
        return true;
      superclass = superclass.getSuperclass();
    }

    return false;
  }

  /**
   * Resets both the cursor and the store's iterator so that the following hasNext and next calls
   * stay in step.
   */
  public void beforeFirst(){
    cursor = -1;
    getData().beforeFirst();
  }

  /**
   * For a fixed limit of 10, after ten rows the cursor is 9 and 9 + 1 >= 10 ends the walk; for a
   * percent limit the bound is getRowCount() instead.
   */
  public boolean hasNext(){
    if(this.maxRows > 0 && cursor + 1 >= (maxRowsType == SQL.MAX_ROWS_BY_PERCENT ? getRowCount() : this.maxRows))
      return false;
    else
      return getData().hasNext();
  }

  /**
   * Reads from the store's iterator rather than by index; the cursor is advanced only to keep
   * count for hasNext.
   */
  public Record next(){
    cursor++;
    return createRecord(getData().next());
  }

  /**
   * Moves the cursor only; no record is read until getRecord or a nextRecord or prevRecord call.
   */
  public void firstRecord(){
    cursor = 0;
  }

  public void lastRecord(){
    cursor = this.getRowCount() - 1;
  }

  /**
   * Reads by index through getRecord, which returns null once the cursor passes either end; the
   * cursor still moves in that case.
   */
  public Record nextRecord(){
    cursor++;
    return getRecord(cursor);
  }

  public Record nextRecord(int shift){
    cursor += shift;
    return getRecord(cursor);
  }

  public Record prevRecord(){
    cursor--;
    return getRecord(cursor);
  }

  public Record prevRecord(int shift){
    cursor -= shift;
    return getRecord(cursor);
  }

  public Record getFirstRecord(){
    return getRecord(0);
  }

  public Record getLastRecord(){
    return getRecord(getRowCount() - 1);
  }

  public int getCursorPos(){
    return this.cursor;
  }

  public void setCursorPos(int cursor){
    this.cursor = cursor;
  }

  /**
   * Bounds come from getRowCount, so stored rows beyond a maxRows limit read as null.
   */
  public Record getRecord(int index){
    if (index >= this.getRowCount() || index < 0)
      return null;
    else
      return createRecord(getData().get(index));
  }

  public void afterLastRecord(){
    this.cursor = this.getRowCount();
  }

  public boolean isFirst(){
    return this.getCursorPos() == 0;
  }

  public boolean isBeforeFirst(){
    return this.getCursorPos() == -1;
  }

  /**
   * On an empty table getRowCount() - 1 is -1, so a cursor at the before-first position also
   * counts as last.
   */
  public boolean isLast(){
    return this.cursor == this.getRowCount() - 1;
  }

  public boolean isAfterLast(){
    return this.getCursorPos() == this.getRowCount();
  }

  /**
   * Builds a header line of tab-separated column names, then one line per row up to getRowCount().
   */
  public String toString(){
    StringBuffer buff = new StringBuffer("\n");
    ArrayList headers = getColumns().getColumnList();
    final int col_count = headers.size();

    for (int i = 0; i < col_count; i++){
      Column cd = (Column)headers.get(i);
      buff = buff.append(cd.getName() + "\t");
    }

    int row_count = 0;
    DataIF data = getData();

    // An empty store returns the header followed by a fixed message and no row count.
    if (data.size() == 0)
      return buff.append(messages[8]).toString();


    for (row_count = 0; row_count < getRowCount(); row_count++){
      buff = buff.append("\n");
      ArrayList row = data.get(row_count);
      for (int j = 0; j < col_count; j++){
        Object value = row.get(j);
        // A null cell prints messages[9] in place of the value and its tab.
        buff = buff.append(value == null ? messages[9] : (value.toString()  + "\t"));
      }
    }

    // row_count ends equal to getRowCount(), so the footer reports the rows printed, not the rows
    // stored.
    buff = buff.append(messages[7] + row_count + messages[10]);
    return buff.toString();
  }

  /**
   * Empties the Columns and store objects in place, so a table sharing this store, such as one
   * from cloneTableByColumns, loses its rows too; listeners are dropped as well.
   */
  public void clear(){
    this.columns.clear();
    this.data.clear();
    this.clearListeners();
  }

  /**
   * build a <code>SQLTable</code> by iterating a ResultSet and convert the ResultSet to a standard
   * @param rs ResultSet the resultset which will be retrieve
   * @throws Exception connection problem or resultset is not valid
   */
  public void getDataFromDB(ResultSet rs) throws Exception{
    DataIF extra_data = createData();
    ArrayList cols = new ArrayList();
    // Column names are stored upper-cased, and each column's kind comes from its JDBC type.
    ResultSetMetaData meta = rs.getMetaData();
    int col_count = meta.getColumnCount();
    for (int i = 1; i <= col_count; i++){
      cols.add(new Column(meta.getColumnName(i).toUpperCase(), Column.getKindFromSQLType(meta.getColumnType(i))));
    }

    int row_index = 0;
    while(rs.next()){
      extra_data.add(new ArrayList());
      for (int i = 1; i <= col_count; i++){
        Column col = (Column)cols.get(i - 1);
        Object obj_value = null;

        // The kind picks the getter: 0 string, 1 float, 2 int, 3 timestamp kept as java.util.Date,
        // 4 long, 5 double; any other kind is read as a string.
        switch (col.getKind()){
          case 0:
            obj_value = rs.getString(i);
            break;
          case 1:
            float flt_value = rs.getFloat(i);
            // The wasNull checks are needed because JDBC primitive getters return 0 for SQL NULL.
            if (!rs.wasNull())
              obj_value = new Float(flt_value);
            break;
          case 2:
            int int_value = rs.getInt(i);
            if (!rs.wasNull())
              obj_value = new Integer(int_value);
            break;
          case 3:
            Timestamp ts = rs.getTimestamp(i);
            if (!rs.wasNull())
              obj_value = new Date(ts.getTime());
            break;
          case 4:
            long long_value = rs.getLong(i);
            if (!rs.wasNull())
              obj_value = new Long(long_value);
            break;
          case 5:
            double db_value = rs.getDouble(i);
            if (!rs.wasNull())
              obj_value = new Double(db_value);
            break;
          default:
            obj_value = rs.getString(i);
        }

        // SQL NULL is stored as the NullValue marker here rather than as Java null.
        if (obj_value == null)
          obj_value = NullValue.getNullValue();
        // get(row_index) fetches the row just added, so row_index has to stay equal to the number
        // of rows added so far.
        extra_data.get(row_index).add(obj_value);
      }
      row_index++;
    }
    // Columns and data are replaced only after the whole result set is read, so a failure midway
    // leaves both unchanged.
    setColumns(new Columns(cols));
    setData(extra_data);
  }

  /**
   * build a <code>SQLTable</code> by getting a result query
   * @param conn Connection
   * @param query String the sql query
   * @throws Exception exection will occure when connection is lose or error sql
   */
  public void getDataFromDB(Connection conn, String query) throws Exception{
    Statement stmt = conn.createStatement();
    try {
      // rs is closed only on success; closing the statement in finally also closes its result set
      // under JDBC rules.
      ResultSet rs = stmt.executeQuery(query);
      getDataFromDB(rs);
      rs.close();
    } finally {
      stmt.close();
    }
  }

  /**
   * Writes each record of this table into the database table of this table's
   * name through <code>conn</code>: one INSERT over the columns that this table
   * shares with the given result set, its values as parameters of a prepared
   * statement. A column that only one side has is left out.
   *
   * @param conn Connection
   * @param rs ResultSet a result set over the database table to write to
   * @param condition String query SQL condition expression
   * @param isCustomized boolean
   * @throws Exception if reading the result set or writing fails
   */
  public void saveDataToDB(Connection conn, ResultSet rs, String condition, boolean isCustomized)
      throws Exception{
    Columns cs = new Columns();
    ResultSetMetaData meta = rs.getMetaData();
    int col_count = meta.getColumnCount();
    for (int i = 1; i <= col_count; i++)
      cs.add(new Column(meta.getColumnName(i).toUpperCase(), Column.getKindFromSQLType(meta.getColumnType(i))));
    String sql = messages[15] + condition;

    while (rs.next()){
    }

    // Pairs each shared column name with its index in this table, so values are read by this
    // table's positions and bound in the order of the INSERT list.
    Vector names = new Vector();
    Vector positions = new Vector();
    for (int i = 0; i < getColumns().size(); i++){
      String name = getColumns().get(i).getName();
      if (cs.getColumnPos(name) != -1){
        names.add(name);
        positions.add(new Integer(i));
      }
    }
    // With no shared columns nothing is written.
    if (names.size() == 0)
      return;
    // For shared columns A and B of table T this builds INSERT INTO T (A, B) VALUES (?, ?).
    StringBuffer insert = new StringBuffer("INSERT INTO " + getTableName() + " (");
    StringBuffer marks = new StringBuffer();
    for (int i = 0; i < names.size(); i++){
      insert.append(i == 0 ? "" : ", ").append(names.get(i));
      marks.append(i == 0 ? "?" : ", ?");
    }
    insert.append(") VALUES (").append(marks).append(")");
    java.sql.PreparedStatement ps = conn.prepareStatement(insert.toString());
    try{
      for (beforeFirst(); hasNext();){
        Record rec = next();
        for (int i = 0; i < names.size(); i++){
          int pos = ((Integer)positions.get(i)).intValue();
          Object value = rec.getObject(pos);
          // A null value is bound through setNull with this table's SQL type for the column; a
          // Date is bound as a Timestamp so its time part is kept.
          if (value == null)
            ps.setNull(i + 1, getColumns().get(pos).getSQLType());
          else
            ps.setObject(i + 1, value instanceof Date ? new Timestamp(((Date)value).getTime()) : value);
        }
        // One executeUpdate per record; hasNext applies this table's maxRows, so only those rows
        // are written.
        ps.executeUpdate();
      }
    }finally{
      ps.close();
    }
  }

  GroupTable2 groupBy(Columns cs) throws Exception{
    return new GroupTable2(this, cs);
  }

  /**
   * Returns TRUE for an empty table or an empty or null list. Otherwise only the first condition
   * is evaluated, on every row in turn, and the value from the last row is returned.
   */
  Boolean applyAggregate(Vector aggregates) throws Exception{
    if (this.isTableEmpty())
      return Boolean.TRUE;
    if (aggregates == null)
      return Boolean.TRUE;
    if(aggregates.size() == 0)
      return Boolean.TRUE;

    BinaryCondition aggregate = ((BinaryCondition)aggregates.get(0));
    Boolean aggregateCheck = new Boolean(false);
    runSubqueries(aggregates);
    this.beforeFirst();
    while(this.hasNext()){
      Record temp = this.next();
      aggregateCheck = aggregate.evaluate(this,temp);
    }
    // reset clears the state the condition kept across rows so that it can be evaluated again.
    aggregate.reset();
    return aggregateCheck;
  }

  // The scalar subqueries of the conditions, assignments or expressions run before this table is walked,
  // since they may walk its data
  private void runSubqueries(Vector items) throws Exception{
    Vector funcs = SQL.collectSubqueries(items);
    for (int k = 0; k < funcs.size(); k++)
      ((SubqueryFunc)funcs.get(k)).exec(this, null);
  }

  /**
   * A row matches when every condition returns TRUE, checked in order and stopping at the first
   * FALSE or null; an empty or null list matches every row.
   */
  int deleteWhere(Vector whereConditions) throws Exception{
    if (whereConditions == null)
      whereConditions = new Vector();

    int deleted_rows = 0;
    int i = 0;
    runSubqueries(whereConditions);
    beforeFirst();
    while (hasNext()) {
      Record temp = next();
      Boolean conditionCheck = Boolean.TRUE;

      for (int k = 0; k < whereConditions.size(); k++) {
        conditionCheck = ((BinaryCondition) whereConditions.get(k)).evaluate(this,temp);
        if (conditionCheck == null || conditionCheck.booleanValue() == false)
          break;
      }

      if (conditionCheck != null && conditionCheck.booleanValue() == true) {
        this.getData().remove(i);
        deleted_rows++;
        // Listeners get the row index and the record as it was read.
        fireRecordChanged(new RecordEvent(i, temp, RecordEvent.DELETED));
      }
      i++;
    }

    // Conditions are reset only when Catalog.initialized is set.
    if (Catalog.initialized) {
      for (int index = 0; index < whereConditions.size(); index++) {
        BinaryCondition wc = (BinaryCondition) whereConditions.get(index);
        wc.reset();
      }
    }

    getData().pack();
    return deleted_rows;
  }

  /**
   * Uses the same matching rule as deleteWhere: all conditions TRUE, stopping at the first FALSE
   * or null.
   */
  int updateWhere(Vector updates, Vector whereConditions) throws Exception{
    if(whereConditions == null)
      whereConditions = new Vector();

    int updated_rows = 0;
    int i = 0;
    runSubqueries(whereConditions);
    runSubqueries(updates);
    beforeFirst();
    while(this.hasNext()){
      Record temp = next();
      // A value copy taken before the bindings run, so the event can carry both the before and the
      // after state.
      Record old = temp.cloneByValues();
      Boolean conditionCheck = Boolean.TRUE;

      for (int k = 0; k < whereConditions.size(); k++){
        conditionCheck = ((BinaryCondition)whereConditions.get(k)).evaluate(this, temp);
        if (conditionCheck == null || conditionCheck.booleanValue() == false)
          break;
      }

      if (conditionCheck != null && conditionCheck.booleanValue() == true){
        for (int k = 0; k < updates.size(); k++)
        {
            ColumnBinding update = (ColumnBinding) updates.get(k);
            // Bindings write into temp in list order, so a later binding sees values set by an
            // earlier one in the same row.
            temp.setValue(update.getColumn(), update.getExpression().exec(this, temp));
        }

        // The changed row list is written back at position i, which counts rows visited by the
        // walk.
        getData().set(i, temp.getArrayListRow());
        updated_rows++;
        fireRecordChanged(new RecordEvent(i, old, temp.cloneByValues(), RecordEvent.UPDATED));
      }
      i++;
    }

    if (Catalog.initialized){
      for (int index = 0; index < whereConditions.size(); index++)
      {
        BinaryCondition wc = (BinaryCondition)whereConditions.get(index);
        wc.reset();
      }
      // The update expressions are reset too, since they may keep state across rows.
      for (int index = 0; index < updates.size(); index++)
        ((ColumnBinding)updates.get(index)).getExpression().reset();
    }
    return updated_rows;
  }

  /**
   * The result shares this table's Columns object and gets its own new store; a record is added
   * when all conditions return TRUE.
   */
  SQLTable selectWhere(Vector whereConditions)throws Exception{
    SQLTable table = new SQLTable(this.getColumns(), createData());
    runSubqueries(whereConditions);
    beforeFirst();
    while (hasNext()){
      Record tuple = next();
      Boolean conditionCheck = Boolean.TRUE;

      for (int k = 0; k < whereConditions.size(); k++){
        conditionCheck = ((BinaryCondition)whereConditions.get(k)).evaluate(this, tuple);
        if (conditionCheck == null || conditionCheck.booleanValue() == false)
          break;
      }

      if (conditionCheck != null && conditionCheck.booleanValue() == true)
        table.addRecord(tuple);
    }

    if (Catalog.initialized){
      for (int index = 0; index < whereConditions.size(); index++){
        BinaryCondition wc = (BinaryCondition)whereConditions.get(index);
        wc.reset();
      }
    }
    // flush finishes writing the new store before the result is returned.
    table.getData().flush();
    return table;
  }

  /**
   * Pairs every row of this table with every row of table2, so 3 rows by 4 rows give 12; columns
   * are this table's followed by table2's.
   */
  SQLTable crossJoin(SQLTable table2) throws Exception{
    Columns newcols = (Columns)this.getColumns().clone();
    newcols.add(table2.getColumns());
    SQLTable table3 = new SQLTable(newcols);
    this.beforeFirst();
    while (this.hasNext()){
      Record rec = this.next();
      ArrayList row1 = rec.getArrayListRow();
      // table2 is rewound for each outer row, which moves its cursor as a side effect.
      table2.beforeFirst();
      while (table2.hasNext()){
        Record rec2 = table2.next();
        ArrayList row2 = rec2.getArrayListRow();
        table3.getData().add(OtherUtils.createCommonList(row1, row2));
      }
    }
    table3.getData().flush();
    return table3;
  }

  /**
   * Joins by grouping both sides on key columns that pair up by position and must have equal
   * kinds. Each group of this table is cross-joined with the group of table_2 that has the same
   * key, and outer joins add padded rows for keys that have no match.
   */
  SQLTable join(SQLTable table_2, Columns group_columns_1,
      Columns group_columns_2, int joinType) throws Exception{
    for (int i = 0; i < group_columns_1.size(); i++){
      Column col1 = group_columns_1.get(i);
      Column col2 = group_columns_2.get(i);
      if (col1.getKind() != col2.getKind())
        throw new SQLEngineException(messages[4] + col1.getFullName() +
            messages[3] + group_columns_2.get(i).getFullName() +
            messages[5]);
    }

    GroupTable2 group_table_1 = this.groupBy(group_columns_1);
    GroupTable2 group_table_2 = table_2.groupBy(group_columns_2);
    Columns newcols = (Columns) this.getColumns().clone();
    newcols.add(table_2.getColumns());
    SQLTable table3 = new SQLTable(newcols);
    for (int k = 0; k < group_table_1.getGroupCount(); k++) {
      Vector group1 = group_table_1.getGroupKey(k);

      // A key with any null or NullValue part is treated as having no match.
      boolean isNull = false;
      for (int i = 0; i < group1.size(); i++){
        if (group1.get(i) == null || group1.get(i) instanceof NullValue){
          isNull = true;
          break;
        }
      }

      SQLTable sampleRows = null;
      if (isNull || !group_table_2.containsGroup(group1)){
        // Inner and right joins drop unmatched left groups; left and full joins pair them with one
        // row of NullValue cells.
        if (joinType == JoinCriteria.INNER_JOIN ||
            joinType == JoinCriteria.RIGHT_OUTER_JOIN)
          continue;

        ArrayList nullrow = new ArrayList();
        for(int i = 0; i < table_2.getColumns().size(); i++)
          nullrow.add(NullValue.getNullValue());
        sampleRows = new SQLTable(table_2.getColumns());
        sampleRows.getData().add(nullrow);
      }else
        sampleRows = group_table_2.getGroupTable(group1);

      table3.mergeRows(group_table_1.getGroupTable(group1).crossJoin(sampleRows));
    }

    // For right and full joins a second pass adds every table_2 group with no match, padded on the
    // left with NullValue cells.
    if (joinType == JoinCriteria.RIGHT_OUTER_JOIN ||
        joinType == JoinCriteria.FULL_OUTER_JOIN){
      for (int k = 0; k < group_table_2.getGroupCount(); k++) {
        Vector group2 = group_table_2.getGroupKey(k);

        boolean isNull = false;
        for (int i = 0; i < group2.size(); i++){
          if (group2.get(i) == null || group2.get(i) instanceof NullValue){
            isNull = true;
            break;
          }
        }

        if (isNull || !group_table_1.containsGroup(group2)){
          ArrayList nullrow = new ArrayList();
          for(int i = 0; i < this.getColumns().size(); i++)
            nullrow.add(NullValue.getNullValue());
          SQLTable sampleRows_2 = new SQLTable(this.getColumns());
          sampleRows_2.getData().add(nullrow);
          table3.mergeRows(sampleRows_2.crossJoin(group_table_2.getGroupTable(group2)));
        }
      }
    }
    return table3;
  }

  /**
   * A list that mixes aggregates with plain column references is rejected. The message names the
   * first reference of the last expression that had any.
   */
  SQLTable select(Vector exprs) throws Exception{
    final int size = exprs.size();
    boolean containsAggregate = false;
    Vector foundColumnRefs = null;
    boolean containsColumn = false;

    for (int exprIndex = 0; exprIndex < size; exprIndex++){
      Expression expr = (Expression)exprs.get(exprIndex);
      if (expr.collect(Expression.COLLECT_AGGREGATE).size() > 0)
        containsAggregate = true;
      Vector columnRefs = expr.collect(Expression.COLLECT_COLUMN);
      if (columnRefs.size() > 0){
        foundColumnRefs = columnRefs;
        containsColumn = true;
      }
    }

    if (containsAggregate && containsColumn){
      String name = ((ColumnRef) foundColumnRefs.get(0)).column.getName();
      throw new SQLEngineException(messages[1] + name + messages[0]);
    }
    SQLTable table;
    // Aggregate lists give one summary row; other lists give one result row per source row.
    if (containsAggregate)
      table = this.selectAggregates(exprs);
    else
      table = this.selectRows(exprs);

    return table;
  }

  /**
   * The Hashtable compares whole row lists by their equals and hashCode, so rows with all cells
   * equal are duplicates. The first occurrence of each row is kept, in walk order.
   */
  SQLTable distinct() throws Exception{
    Hashtable checker = new Hashtable();
    Vector temp = new Vector();
    DataIF old_data = getData();
    beforeFirst();
    while (hasNext()){
      Record rec = next();
      if (!checker.containsKey(rec.getArrayListRow())){
        checker.put(rec.getArrayListRow(), "");
        temp.add(rec.getArrayListRow());
      }
    }

    DataIF newdata = createData();
    for (int i = 0; i < temp.size(); i++)
      newdata.add((ArrayList)temp.get(i));

    // The old store is cleared, so this table has no rows after the call and only the returned
    // table holds them.
    old_data.clear();
    newdata.flush();
    return new SQLTable(this.getColumns(), newdata);
  }

  private void addRow(ArrayList newrow) throws Exception{
    getData().add(newrow);
  }

  void addRecord(Record record) throws Exception{
    addRow(record.getArrayListRow());
  }

  /**
   * Adds the values as a row with no column check, type conversion, listener event or flush.
   */
  public void insertWithoutChecks(Object[] values) throws Exception{
    ArrayList row = new ArrayList();
    for (int i = 0; i < values.length; i++){
      row.add(values[i]);
    }
    addRow(row);
  }

  public int insert(Record rec) throws Exception{
    return insert(rec.getRecordObjects());
  }

  /**
   * Only expressions with no column references are allowed, because they are evaluated with no
   * table and an empty record.
   */
  int insertExpressions(Columns cols, Vector exprs) throws Exception{
    for (int j = 0; j < exprs.size(); j++){
      Expression expr = (Expression) exprs.get(j);
      if (expr.collect(Expression.COLLECT_COLUMN).size() > 0){
        throw new SQLEngineException(messages[17]);
      }
    }
    return insert(cols, evaluateValues(exprs));
  }

  static Object[] evaluateValues(Vector exprs) throws Exception
  {
    Object[] result = new Object[exprs.size()];
    for (int i = 0; i < result.length; i++) {
      Expression expr = (Expression) exprs.get(i);
      Value valueExpr = expr.exec(null,new Record());

      // A null result becomes Java null, which insert then stores as NullValue.
      if (valueExpr.isNull()) {
        result[i] = null;
      } else {
        result[i] = valueExpr.getObject();
      }
    }

    return result;
  }

/**
 * Runs each expression once on an empty record against an empty table in the given catalog to
 * learn its result type and class. A ColumnPattern adds every column it matched instead of one
 * column.
 */
static Columns buildResultColumns(Columns columns, Vector exprs, Catalog space)
    throws Exception {
  Columns finalColumns = new Columns();
  Value value;

  Record dummyRecord = new Record(columns);
  Expression expr;
  for (int i = 0; i < exprs.size(); i++) {
    Column resultColumn;
    expr = (Expression) exprs.get(i);
    SQLTable temp = new SQLTable(columns);
    temp.setTableSpace(space);

    value = expr.exec(temp, dummyRecord);
    if(expr instanceof ColumnPattern){
      Vector temp_v = ((ColumnPattern)expr).matchedValues;
      Vector temp_col = ((ColumnPattern)expr).matchedColumns;
      for (int l = 0; l < temp_v.size(); l++){
        finalColumns.add((Column)temp_col.get(l));
      }
    }
    else{
    resultColumn = new Column(expr.getAlias(), value.getType());
    resultColumn.setColumnClass(value.getValueClass());
    if (expr instanceof ColumnRef) {
      resultColumn.setTableName(((ColumnRef) expr).column.getTableName());
    }

    finalColumns.add(resultColumn);
    }
  }//end for

  // Clears the state those trial runs left in the expressions' functions before real rows are
  // processed.
  Expression.resetAllFunc(exprs);
  return finalColumns;
}

/**
 * Every named column must exist in this table, and columns of this table that are not named get
 * NullValue. A value of another kind is converted to the column's kind, while an object-type
 * column needs a value whose class is the column class or a subclass of it.
 */
public int insert(Columns columns, Object[] values) throws Exception{
  ArrayList newRow = new ArrayList();
  Column column;
  Value temp;
  Object obj_value;
  Columns new_columns = getColumns();

  if (columns.size() != values.length)
    throw new SQLEngineException(messages[12]);

  for (int i = 0; i < columns.size(); i++) {
    column = columns.get(i);
    if (new_columns.get(column) == null)
      throw new SQLEngineException(messages[1] + column.getFullName() + messages[11]);
  }

  for (int i = 0; i < new_columns.size(); i++) {
    column = new_columns.get(i);
    obj_value = NullValue.getNullValue();
    int loc = columns.getColumnPos(column);
    // With columns (B, A) and values (1, 2), this table's column A takes values[1] = 2; a null or
    // NullValue value leaves the NullValue default.
    if (loc != -1 && values[loc] != null && !(values[loc] instanceof NullValue)){
      obj_value = values[loc];
      temp = new Value(obj_value);
      int old_type = temp.getType();
      if (column.isObjectType()){
        if (!isSubclassOf(temp.getValueClass(), column.getColumnClass()))
          throw new SQLEngineException(messages[14] + temp.getValueClass() + messages[13] +
              column.getColumnClass());
      }else if (column.getKind() != old_type){
        temp.convertType(column.getKind(), this.formatter);
      }
      obj_value = temp.getObject();
    }
    newRow.add(obj_value);
  }

  // Listeners get a copy of the new row with index -1 before it is stored, so a listener that
  // throws stops the insert before the row is added.
  this.fireRecordChanged(new RecordEvent(-1, new Record(new_columns, (ArrayList)newRow.clone()), RecordEvent.INSERTED));
  this.getData().add(newRow);
  this.getData().flush();

  return 1;
}

  int insertTable(SQLTable table) throws Exception{
    return insertFromTable(this.getColumns(), table);
  }

public int insert(Object[] values) throws Exception{
  return insert(this.getColumns(), values);
}

/**
 * Each source row goes through insert, with its checks, conversion and event. The count returned
 * is table.getRowCount(), which covers the same rows the maxRows-limited walk visits.
 */
int insertFromTable(Columns cols, SQLTable table) throws Exception{
  table.beforeFirst();
  while (table.hasNext()){
    Object[] row = table.next().getRecordObjects();
    this.insert(cols, row);
  }
  return table.getRowCount();
}

  /**
   * Result columns are built before the walk; a ColumnPattern then contributes one cell per
   * matched value, so each row's length matches those columns.
   */
  SQLTable selectRows(Vector exprs) throws Exception{
    Columns cols = buildResultColumns(this.getColumns(), exprs, getTableSpace());
    SQLTable table = new SQLTable(cols);
    Value value;
    Expression expr;

    runSubqueries(exprs);
    this.beforeFirst();
    while (this.hasNext()) {
      ArrayList newRow = new ArrayList();
      Record old = this.next();

      for (int l = 0; l < exprs.size(); l++){
        expr = (Expression) exprs.get(l);
        value = expr.exec(this, old);

        if (expr instanceof ColumnPattern){
          Vector temp = ((ColumnPattern)expr).matchedValues;
          for (int k = 0; k < temp.size(); k++){
            newRow.add(((Value)temp.get(k)).getObject());
          }
        }else
          newRow.add(value.getObject());
      }

      table.addRecord(new Record(cols, newRow));
    }

    if (Catalog.initialized) {
      Expression.resetAllFunc(exprs);
    }
    table.getData().flush();
    return table;
  }

  /**
   * Runs each expression once against an empty probe table to learn result types and classes, then
   * resets the expressions so that trial run does not count in the result.
   */
  SQLTable selectAggregates(Vector exprs)throws Exception{
    Expression expr;
    Columns cols = new Columns();
    Object[] values = new Object[exprs.size()];

    Record old = new Record(this.getColumns());
    SQLTable probe = new SQLTable(this.getColumns());
    probe.setTableSpace(getTableSpace());

    for (int j = 0; j < exprs.size(); j++)
    {
      expr = (Expression) exprs.get(j);
      Value value = expr.exec(probe, old);
      values[j] = value.getObject();
      Column resultColumn = new Column(expr.getAlias(), value.getType());
      resultColumn.setColumnClass(value.getValueClass());

      if (expr instanceof ColumnRef) {
        resultColumn.setTableName(((ColumnRef) expr).column.getTableName());
      }
      cols.add(resultColumn);
    }
    SQLTable table = new SQLTable(cols);

    Expression.resetAllFunc(exprs);
    runSubqueries(exprs);
    this.beforeFirst(); //iterate whole table record
    // Every expression sees every row; values keeps only the results from the last row, which for
    // an aggregate hold what it has gathered over the whole walk.
    while (this.hasNext()) {
      Record temp = next();
      for (int j = 0; j < exprs.size(); j++) {
        values[j] = ((Expression) exprs.get(j)).exec(this, temp)
            .getObject();
      }
    }
    Expression.resetAllFunc(exprs);
    table.addRecord(new Record(this.columns, values));
    table.getData().flush();
    return table;
  }

  /**
   * Copies the column list but shares the row store, so row changes made through either table show
   * in both.
   */
  public SQLTable cloneTableByColumns(){
    Columns cols = (Columns)this.getColumns().clone();
    SQLTable table = new SQLTable(cols);
    table.setData(this.getData());
    table.tableName = this.tableName;
    table.tableSpace = this.tableSpace;
    return table;
  }

  /**
   * Builds the copy from a cloned column list and the store's cloneData. Table name, catalog,
   * formatter, maxRows settings and listeners are not carried over.
   */
  public Object clone(){
    return new SQLTable((Columns)getColumns().clone(), getData().cloneData());
  }

  /**
   * Appends through insert, so every row gets column checks, type conversion and an insert event.
   */
  void appendTable(SQLTable table) throws Exception{
    if (!isTableCompatible(table))
      throw new SQLEngineException(messages[16]);
    insertTable(table);
  }

  /**
   * Adds table2's row lists straight to this store with no conversion and no events; only the
   * column counts are checked, and table2's maxRows is not applied.
   */
  void mergeRows(SQLTable table2) throws Exception{
    if (!isTableCompatible(table2))
      throw new SQLEngineException(messages[6]);
    DataIF old_data = getData();
    DataIF new_data2 = table2.getData();

    new_data2.beforeFirst(); //iterate table2
    while (new_data2.hasNext()){
      old_data.add(new_data2.next());
    }
    old_data.flush();
  }

  /**
   * The store returns a sorted store that replaces data. Comparator errors are recorded during the
   * sort and reported only after data has been replaced.
   */
  public void sort(SortItems items)throws Exception{
    if (items == null || items.size() == 0 || getData().size() == 0)
      return;
    DataIF old_data = this.getData();
    RecordComparator comparator = new RecordComparator(this, items);
    this.data = old_data.sort(comparator);
    if (comparator.errorMessage != null)
      throw new SQLEngineException(messages[2] + comparator.errorMessage);
  }

  public String getTableName(){
    return tableName;
  }

  /**
   * The name is pushed to the columns as well, so their table names follow this one.
   */
  void setTableName(String tableName){
    this.tableName = tableName;
    getColumns().setTableName(tableName);
  }

  public DateFormatter getFormatter(){
    return this.formatter;
  }

  public void setDateFormatter(DateFormatter df){
    this.formatter = df;
  }

  public void setMaxRowsType(int type){
    this.maxRowsType = type;
  }

  /**
   * Specify how much row we can fetch from this query table
   * @param maxRows max row limit
   */
  public void setMaxRows(int maxRows){
    if (maxRows < 0)
      this.maxRows = 0;
    else{
      if(maxRowsType == SQL.MAX_ROWS_BY_PERCENT && maxRows > 100){
        this.maxRows = 100;
      }else
        this.maxRows = maxRows;
    }
  }

  public Catalog getTableSpace(){
    return this.tableSpace;
  }

  public void setTableSpace(Catalog space){
    this.tableSpace = space;
  }
}
