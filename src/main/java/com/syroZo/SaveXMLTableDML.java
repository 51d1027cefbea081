/*
 * Holds three strings: a primary table name, a save path and a table spec name. One of two
 * constructors fills them, setters can replace them later, and getters expose them.
 */
package com.syroZo;

public class SaveXMLTableDML extends DML {
   private String primaryTableName = null;
   private String tableSpecName = null;
   private String savePath = null;

   SaveXMLTableDML(String primaryTableName) {
      super();
      this.primaryTableName = primaryTableName;
   }

   /**
    * Sets the path and spec name but leaves primaryTableName null, while the other constructor
    * sets only the table name.
    */
   protected SaveXMLTableDML(String savePath, String tableSpecName) {
      super();
      this.savePath = savePath;
      this.tableSpecName = tableSpecName;
   }

   public String getPrimaryTableName() {
      return primaryTableName;
   }

   public String getTableSpecName() {
      return tableSpecName;
   }

   public String getSavePath() {
      return savePath;
   }

   void execute(Catalog catalog) throws Exception {
   }

   public void setSavePath(String savePath) {
      this.savePath = savePath;
   }

   public void setTableName(String tableName) {
      this.primaryTableName = tableName;
   }

   public void setTableSpecName(String tableSpecName) {
      this.tableSpecName = tableSpecName;
   }
}
