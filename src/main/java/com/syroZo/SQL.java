package com.syroZo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class SQL {
  public final static int MAX_ROWS_BY_NUMBER = 0;
  public final static int MAX_ROWS_BY_PERCENT = 1;

  private IntPair maxRowsLimitation = new IntPair(); 

  private boolean distinct = false;
  private String tableName = null;
  private Vector columns = null;
  private Vector projections = null;
  private Vector fromItems = null;
  private Vector whereConditions = null;
  private SortItems orderBy = null;

  private ArrayList groupBy = null;
  private static String[] messages;

  static {
    String[] encoded = {"", "", "", "", "", "", ""};
    messages = new String[encoded.length];
    for(int n=0; n<encoded.length; n++) {
      messages[n] = decode(encoded[n]);
    }
  }

  // Reverses the XOR masking of the message strings
  private static String decode(String s) {
    char[] chars = s.toCharArray();
    for(int i=0; i<chars.length; i++) {
      int mask;
      switch(i % 5) {
        case 0:
          mask = 15;
          break;
        case 1:
          mask = 94;
          break;
        case 2:
          mask = 34;
          break;
        case 3:
          mask = 109;
          break;
        default:
          mask = 98;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  SQL() {}

  // SELECT query members setters

  void setColumns(Vector v) {
    columns = v;
  }

  void setProjections(Vector v) {
    projections = v;
  }

  void setWhereConditions(Vector v) {
    whereConditions = v;
  }

  void setOrderBy(SortItems v) {
    orderBy = v;
  }

  void setGroupBy(ArrayList a) {
    groupBy = a;
  }

  void setDistinct(boolean b) {
    distinct = b;
  }

  // SELECT query members getters

  Vector getColumns() {
    return columns;
  }

  Vector getProjections() {
    return projections;
  }

  Vector getWhereConditions() {
    return whereConditions;
  }

  SortItems getOrderBy() {
    return orderBy;
  }

  ArrayList getGroupBy() {
    return groupBy;
  }

  boolean isDistinct() {
    return distinct;
  }

  void setTableName(String tableName) {
    this.tableName = tableName;
  }

  public String getTableName() {
    return tableName;
  }

  // Execution of SELECT query

  SQLTable executeSelect(Catalog c) throws Exception {
    if(fromItems == null || fromItems.size() == 0) {
      throw new Exception(messages[2]);
    }
    SQLTable joinedTable = loadTables(c, fromItems);
    joinedTable.setTableSpace(c);  // the scalar subqueries run against it

    // Collect ORDER BY columns which is not included in SELECT columns
    SortItems oc = getOrderBy();  // ORDER columns
    SortItems newOC = new SortItems(); // ORDER columns not included in select columns

    Vector resultColumns = getColumns();
    Vector tableColumns = getProjections();
    Vector whereConds = getWhereConditions();

    ArrayList groupedColumns = getGroupBy();

    if(resultColumns == null) {
      throw new SQLEngineException(messages[1]);
    }
    if(tableColumns != null) {
      joinedTable = joinedTable.selectWhere(tableColumns);
    }
    if(whereConds != null && groupedColumns == null) {
      Boolean filter = joinedTable.applyAggregate(whereConds);
      if(filter == null) {
        return new SQLTable(joinedTable.getColumns());
      }
      if(!filter.booleanValue()) {
        return new SQLTable(joinedTable.getColumns());
      }
    }
    Catalog.instance.executeUpdate(messages[0]); 

    DataIF sortedData = null;  // data of the table sorted before the selection

    // When an ORDER BY column is not among the selected columns,
    // the source table is sorted before the selection by every ORDER BY column it holds,
    // the remaining ones are sorted on the output table.

    if((oc != null) && !oc.isFlagged()) {
      // Select only columns which is absent in selected columns
      newOC = 
        oc.subtract(SQLTable.buildResultColumns(joinedTable.getColumns(), resultColumns, c).intersect(oc));
      if(newOC.size() > 0) {
        // Sort by every ORDER BY column that the table holds.
        newOC = joinedTable.getColumns().intersect(oc);
        // Clone all table columns.
        if(joinedTable.isTableInMemoryOnly()) {
          joinedTable = (SQLTable) joinedTable.clone();
        } else {
          joinedTable = joinedTable.cloneTableByColumns();
        }
        joinedTable.sort(newOC);
        sortedData = joinedTable.getData();  // keep data to be released after the output table is built
      }
    }

    // Select statement
    joinedTable.setTableSpace(c);
    SQLTable outTable;
    if(groupedColumns != null) {
      GroupTable2 gt = joinedTable.groupBy(new Columns(groupedColumns));
      if(whereConds != null) {
        gt.applyConditions(whereConds);
      }
      outTable = gt.select(resultColumns);
    } else {
      outTable = joinedTable.select(resultColumns);
    }
    if(isDistinct()) {
      outTable = outTable.distinct();
    }
    if(oc != null) {
      if(!oc.isFlagged()) {
        SortItems finalOC = oc.subtract(newOC);
        if(finalOC.size() > 0) {
          outTable.sort(finalOC);
        }
      } else {
        outTable.sort(oc);
      }
    }
    // Restore the original names of aliased tables
    applyTableSettings(c, fromItems);
    c.setRowProcessedCount(-1);
    outTable.setTableSpace(c); 
    // Apply 'max rows' settings
    outTable.setMaxRowsType(maxRowsLimitation.second);
    outTable.setMaxRows(maxRowsLimitation.first);
    if(sortedData != null) {
      // The pre-sorted table data is not required, since we generated an output table.
      sortedData.clear();
    }
    return outTable;
  }

  private SQLTable loadTables(Catalog catalog, Vector fromTables) throws Exception {
    SQLTable joinedTable = null;
    for(int i=0; i<fromTables.size(); i++) {
      SourceRef itemRef = (SourceRef) fromTables.elementAt(i);
      SQLTable t;
      if(itemRef.hasSubquery()) {
        t = itemRef.getSubquery().getSubquerySQL().executeSelect(catalog);
      } else if(itemRef.hasArgs()) {
        Object[] keys = SQLTable.evaluateValues(itemRef.getArgs());
        HashIndex h = catalog.getHashIndex(itemRef.name);
        if(h == null) {
          throw new SQLEngineException(messages[4] + itemRef.name + messages[6]);
        }
        t = h.findRows(Arrays.asList(keys));
      } else {
        t = catalog.getTable(itemRef.name);
      }
      if(t == null) {
        throw new SQLEngineException(messages[5] + itemRef.name + messages[3]);
      }
      if(itemRef.alias != null) {
        itemRef.setTypeName(t.getTableName());
        t = t.cloneTableByColumns();
        t.setTableName(itemRef.alias);
      }
      if(itemRef.join != null) {
        itemRef.join.checkForUnknownNames(joinedTable, t);
        itemRef.join.checkForAmbiguousNames(joinedTable, t);
        joinedTable = joinedTable.join(t, 
            itemRef.join.getOwnedCols(joinedTable), 
            itemRef.join.getOwnedCols(t), 
            itemRef.join.getJoinType());
      } else {
        joinedTable = t;
      }
    }
    return joinedTable;
  }

  private void applyTableSettings(Catalog c, Vector fromItems) {
    for(int i=0; i<fromItems.size(); i++) {
      SourceRef sr = (SourceRef) fromItems.elementAt(i);
      // In a case of sub-query we do not change table name
      if(!sr.hasSubquery()) {
        SQLTable fromTable = c.getTable(sr.name);
        if(fromTable != null && sr.typeName != null) {
          fromTable.setTableName(sr.typeName);
        }
      }
    }
  }

  // The sub-query functions of the conditions, assignments or expressions
  static Vector collectSubqueries(Vector items) {
    Vector funcs = new Vector();
    for(int j=0; items != null && j<items.size(); j++) {
      Object item = items.elementAt(j);
      if(item instanceof ColumnBinding) {
        item = ((ColumnBinding) item).getExpression();
      }
      funcs.addAll(item instanceof Expression ? ((Expression) item).collect(Expression.COLLECT_FUNCTION) : ((BinaryCondition) item).collect(Expression.COLLECT_FUNCTION));
    }
    return funcs;
  }

  // The tables of the sub-queries in the conditions, assignments or expressions
  static Set collectFunctionTableNames(Vector items) {
    HashSet set = new HashSet();
    Vector funcs = collectSubqueries(items);
    for(int i=0; i<funcs.size(); i++) {
      SubqueryFunc func = (SubqueryFunc) funcs.elementAt(i);
      set.addAll(func.getSubquerySQL().getUsedTableNames());
    }
    return set;
  }

  public Set getUsedTableNames() {
    HashSet set = new HashSet();
    for(int i=0; i<fromItems.size(); i++) {
      SourceRef sr = (SourceRef) fromItems.elementAt(i);
      if(sr.isPlain()) {
        set.add(sr.name);
      } else if(sr.hasSubquery()) {
        Vector c = sr.getSubquery().collect(Expression.COLLECT_FUNCTION);
        for(int j=0; j<c.size(); j++) {
          SubqueryFunc func = (SubqueryFunc) c.elementAt(j);
          set.addAll(func.getSubquerySQL().getUsedTableNames());
        }
      }
    }
    set.addAll(collectFunctionTableNames(columns));
    set.addAll(collectFunctionTableNames(projections));
    set.addAll(collectFunctionTableNames(whereConditions));
    return set;
  }

  void setFromItems(Vector fromItems) {
    this.fromItems = fromItems;
  }

  Vector getFromItems() {
    return fromItems;
  }

  public void setMaxRowsLimitation(IntPair value) {
    this.maxRowsLimitation = value;
  }

  public IntPair getMaxRowsLimitation() {
    return this.maxRowsLimitation;
  }
}
