/*
 * Adds an SQL query to the XML-save command and reports the tables that query reads by delegating
 * to SQL.getUsedTableNames, so the query must be non-null before that call.
 */
package com.syroZo;

import java.util.Set;

public class SaveXMLTableFromQueryDML extends SaveXMLTableDML {
  private SQL query = null;

  SaveXMLTableFromQueryDML(SQL query, String savePath, String tableSpecName) {
    super(savePath, tableSpecName);
    this.query = query;
  }

  void execute(Catalog catalog) throws Exception {
  }

  public Set getUsedTableNames() {
    return query.getUsedTableNames();
  }

  public SQL getSQL() {
    return query;
  }

  public void setSQL(SQL query) {
    this.query = query;
  }
}
