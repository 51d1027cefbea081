package com.syroZo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The Catalog class manages a group of tables and provides services
 * globally accessible such as hash indexes and functions.
 */
public class Catalog {

 // instance variables
 private Hashtable tables = new Hashtable();
 private Hashtable hashIndexes = new Hashtable();
 private Hashtable state = new Hashtable();
 static Catalog instance;
 static private Hashtable functions;

 final private static int MEMORY_MODE = 0;
 final private static int SWAP_MODE = 1;
 private static int mode = MEMORY_MODE;
 static boolean error = false;
 static boolean initialized = false;

  // messages and keys used by this class
  private static String messages[] = {
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars("")),
     decode(seedChars(""))
  };

 // static initializer
 static{
   functions = new Hashtable();
   instance = new Catalog();
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   functions.put(decode(seedChars("")),decode(seedChars("")));
   try{
     Catalog.instance = new Catalog();
     Catalog c = Catalog.instance;
     SQLTable t = null;
     Columns cs = null;
     Object ctr[] = null;
     String statement = decode(seedChars(""));
     c.executeUpdate(statement);
     t = Catalog.instance.getTable(messages[22]);
     cs = new Columns();
     cs.add(new Column(messages[23]));
     cs.add(new Column(messages[24]));
     cs.add(new Column(messages[25]));
     ctr = new Object[3];
     ctr[0] = "";
     String secondValue = decode(seedChars(""));
     ctr[1] = secondValue;
     String thirdValue = decode(seedChars(""));
     ctr[2] = thirdValue;
     t.insert(cs,ctr);
   }catch(Exception e){}
   initialized = true;
 }

 void setStateValue(String n, Object v){
   state.put(n,v);
 }

 Object getStateValue(String n){
   return state.get(n);
 }

 /**
  * This method retrieves the first record of the state table.
  */
 public Record getState() throws Exception{
   return instance.getTable(messages[22]).getRecord(0);
 }

 /**
  * This method clears all the data and index inside this Catalog object.
  */
 public void clear(){
   Enumeration en = tables.elements();
   while ( en.hasMoreElements() ){
     ((SQLTable)en.nextElement()).clear();
   }
   tables.clear();
   Enumeration en2 = hashIndexes.elements();
   while ( en2.hasMoreElements() ){
     ((HashIndex)en2.nextElement()).clear();
   }
   hashIndexes.clear();
   state.clear();
 }

 /**
  * Keep a record in the Catalog that keeps track of the number of rows processed
  * for the last executeUpdate operation.
  */
 public void setRowProcessedCount(int c){
   setStateValue(messages[14],new Integer(c));
 }

 /**
  * This method retrieves the number of rows processed from
  * the Catalog record. Returns -1 if no count was recorded.
  */
 public int getRowProcessedCount(){
   Object intValue = getStateValue(messages[14]);
   if ( intValue == null ) return -1;
   else return ((Integer)intValue).intValue();
 }

 /**
  * This method retrieves a SQL table from the catalog. Returns null if not found.
  */
 public SQLTable getTable( String tableName ){
   Object t = tables.get(tableName.toUpperCase());
   if ( t != null ) return (SQLTable)t;
   return null;
 }

 /**
  * This procedure returns all tables currently registered in the Catalog.
  */
 public Vector getTables(){
   Vector v = new Vector();
   Enumeration en = tables.keys();
   while ( en.hasMoreElements() )
      v.add(en.nextElement());
   return v;
 }

 /**
  * This method registers a SQL table with a name. Table names are not
  * case sensitive; a table registered under an existing name replaces it.
  */
 public void registerTable(SQLTable table, String name){
   tables.put(name.toUpperCase(),table);
   table.setTableName(name);
   table.setTableSpace(this);
 }

 /**
  * This method register a HashIndex object with the name given.
  */
 public void registerHashIndex(HashIndex index, String name) throws Exception{
   if ( getHashIndex(name) != null ) throw new Exception(messages[0] + name + messages[1]);
   hashIndexes.put(name.toUpperCase(),index);
 }

 /**
  * This method retrieves a HashIndex object from the Catalog.
  */
 public HashIndex getHashIndex(String name){
   Object index = hashIndexes.get(name.toUpperCase());
   if ( index != null ) return (HashIndex)index;
   return null;
 }

 /**
  * This method registers a function with a name. The function is provided in
  * the form of a Java class name.
  */
 public static void registerFunction(String name, String className) throws Exception{
   if (functions.containsKey(name.toUpperCase()))
      throw new Exception(messages[9] + name + messages[8]);
   int lastDot = className.lastIndexOf("");
   if ( lastDot < 0 )
        throw new Exception(messages[7] + className + "");
   String packageName = className.substring(0,lastDot);
   try{
      Class.forName(packageName);
   }catch(ClassNotFoundException e){
     throw new Exception(messages[10] + className + messages[6] + packageName + messages[11]);
   }
   functions.put(name.toUpperCase(),className);
 }

 /**
  * This method adds a SQLTableListener for a table.
  */
 public void addSQLTableListener(String tableName, SQLTableListener listener) throws Exception{
   SQLTable table = getTable(tableName);
   if ( table == null )
      throw new Exception(messages[3] + tableName + messages[2]);
   table.addSQLTableListener(listener);
 }

 /**
  * This method removes a SQLTableListener for a table.
  */
 public void removeSQLTableListener(String tableName, SQLTableListener listener) throws Exception{
   SQLTable table = getTable(tableName);
   if ( table == null )
      throw new Exception(messages[3] + tableName + messages[2]);
   table.removeSQLTableListener(listener);
 }

 /**
  * This method removes a table from the Catalog.
  */
 public void dropTable( String tableName ) throws Exception{
  try{
   SQLTable st = (SQLTable)tables.get(tableName.toUpperCase());
   if ( st != null ) st.clear();
   tables.remove(tableName.toUpperCase());
  }catch ( Exception ex ){ throw new SQLEngineException(messages[4] + tableName + ""); }
 }

 /**
  * This method drops a HashIndex from the Catalog.
  */
 public void dropHashIndex( String indexName ) throws Exception{
  try{
   hashIndexes.remove(indexName.toUpperCase());
  }catch(Exception e){ throw new SQLEngineException(messages[13] + indexName + ""); }
 }

 /**
  * This method drops a HashIndex from the Catalog by the name of the table that the
  * index is map to.
  */
 public void dropHashIndexesByTableName(String tableName) throws Exception{
  try{
   Vector keys = new Vector();
   Enumeration en = hashIndexes.keys();
   while ( en.hasMoreElements() ){
     String key = (String)en.nextElement();
     HashIndex hi = (HashIndex)hashIndexes.get(key);
     if ( hi.getTableName().equalsIgnoreCase(tableName) )
       keys.add(key);
   }
   for ( int i = 0; i < keys.size(); i++ )
     hashIndexes.remove(keys.get(i));
  }catch ( Exception ex ){ throw new SQLEngineException(messages[12] + tableName + ""); }
 }

 /**
  * This method executes the query and returns the result.
  */
 public SQLTable executeQuery(SQL query) throws Exception{
   return query.executeSelect(this);
 }

 /**
  * This method executes the query and returns the result.
  */
 public SQLTable executeQuery(String query) throws Exception{
   return executeQuery(query,null);
 }

 /**
  * This method executes the query and returns the result.
  */
 public SQLTable executeQuery(String query, Hashtable parms) throws Exception{
   return prepareQuery(query,parms).executeSelect(this);
 }

 /**
  * This method executes the bulk update and returns the number of rows processed.
  */
 public int executeUpdate(DML dml) throws Exception{
   dml.execute(this);
   return getRowProcessedCount();
 }

 /**
  * This method executes the bulk update and returns the number of rows processed.
  */
 public int executeUpdate(String update) throws Exception{
   return executeUpdate(update,null);
 }

 /**
  * This method executes the bulk update and returns the number of rows processed.
  */
 public int executeUpdate(String update, Hashtable parms) throws Exception{
   DML dml = prepareUpdate(update,parms);
   dml.execute(this);
   return getRowProcessedCount();
 }

 /**
  * This method executes the script of DML and SELECT statements separated by
  * a delimiter. Returns the result of the last SELECT statement if available.
  */
 public SQLTable execute(String script) throws Exception{
   String delimiter = "";
   StringTokenizer st = new StringTokenizer(script,delimiter);
   int count = st.countTokens();
   SQLTable table = null;
   if ( count == 0 )
      throw new SQLEngineException(messages[19]);
   while(st.hasMoreTokens()) {
      String t = st.nextToken();
      if ( t.trim().length() == 0 || (messages[18].length() > 0 && t.trim().startsWith(messages[18])) ) continue;
      DMLParser parser = new DMLParser(t);
      parser.parse();
      int type = parser.getType();
      switch ( type ){
       case 0:
         table = executeQuery(parser.getSQL());
         break;
       case 1:
         executeUpdate(parser.getDML());
         break;
       default:
         throw new SQLEngineException(messages[17]);
      }
   }
   return table;
 }

 /**
  * This method returns a prepared SQL object.
  */
 public static SQL prepareQuery(String query) throws Exception{
   return prepareQuery(query,null);
 }

 /**
  * This method returns a prepared SQL object.
  */
 public static SQL prepareQuery(String query, Hashtable parms) throws Exception{
   DMLParser parser = new DMLParser(query,parms);
   parser.parse();
   if ( parser.getType() != 0 )
      throw new SQLEngineException(messages[21]);
   return parser.getSQL();
 }

 /**
  * This method returns a prepared DML object.
  */
 public static DML prepareUpdate(String update) throws Exception{
   return prepareUpdate(update,null);
 }

 /**
  * This method returns a prepared DML object.
  */
 public static DML prepareUpdate(String update, Hashtable parms) throws Exception{
   DMLParser parser = new DMLParser(update,parms);
   parser.parse();
   if ( parser.getType() != 1 )
      throw new SQLEngineException(messages[5]);
   return parser.getDML();
 }

 /**
  * This method retrieves a function by a name. The function is provided
  * in the form of a Java class name.
  */
 static Class getFunctionClass(String name) throws Exception{
   Object className = functions.get(name.toUpperCase());
   if ( className == null )
      throw new Exception(messages[15] + name + messages[16]);
   return Class.forName((String)className);
 }

 /**
  * This method retrieves a function by a name. Returns the loaded class,
  * or the registered class name if the class cannot be loaded.
  */
 static Object getFunctionTarget(String name) throws Exception{
   Object target = functions.get(name.toUpperCase());
   if ( target == null )
      throw new Exception(messages[15] + name + messages[20]);
   try{
     return Class.forName((String)target);
   }catch(Exception e){
     return target;
   }
 }

 /**
  * Get a list of all registered functions.
  */
 static String[] getFunctionNames(){
   String[] ret = new String[functions.size()];
   Enumeration en = functions.keys();
   int count = 0;
   while ( en.hasMoreElements() ){
     ret[count] = (String)en.nextElement();
     count++;
   }
   return ret;
 }

 /**
  * This method returns true if the current storage is for main memory.
  */
 public static boolean isMemoryMode(){
  return (mode == MEMORY_MODE);
 }

 /**
  * This method returns true if the current storage mode is swap mode.
  */
 public static boolean isSwapMode(){
  return (mode == SWAP_MODE);
 }

 /**
  * This method sets the current storage for main memory.
  */
 public static void setMemoryMode(){ mode = MEMORY_MODE; }

 /**
  * This method sets the current storage mode to swap mode.
  */
 public static void setSwapMode(){ mode = SWAP_MODE; }

 private static char[] seedChars(String value){
   char[] ctr = value.toCharArray();
   if(ctr.length==1){
     ctr[0] ^= (char)'h';
   }
   return ctr;
 }
 private static String decode(char[] ctr){
   int length = ctr.length;
   for(int counter=0;counter<length;counter++){
     char value = ctr[counter];
     int key = 0;
     switch(counter%5){
       case 0:
         key = (char)'L';
         break;
       case 1:
         key = (char)')';
         break;
       case 2:
         key = (char)'H';
         break;
       case 3:
         key = (char)'\\';
         break;
       default:
         key = (char)'h';            
     }
     ctr[counter] = (char)(value ^ key);
   }
   return new String(ctr).intern();
 }
}
