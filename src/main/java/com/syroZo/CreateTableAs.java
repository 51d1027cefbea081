/*
 * Runs a query and copies its result rows into a new table with the same columns, registered in
 * the catalog under the given name.
 */
package com.syroZo;

import java.util.Set;

class CreateTableAs extends DML {

	private String tableName;
	private SQL query = null;

	CreateTableAs(String tableName, SQL query) {
		this.query = query;
		this.tableName = tableName;
	}

	void execute(Catalog c) throws Exception {
		SQLTable result = c.executeQuery(query);
		Columns cols = result.getColumns();
		SQLTable temp = new SQLTable(cols);
		// The insert's return value becomes the catalog's processed row count.
		c.setRowProcessedCount(temp.insertFromTable(cols, result));

		c.registerTable(temp, tableName);
	}

	public String getPrimaryTableName() {
		return tableName;
	}

	/**
	 * The tables used by the query plus the created table.
	 */
	public Set getUsedTableNames() {
		Set s = query.getUsedTableNames();
		s.add(tableName);
		return s;
	}
}
