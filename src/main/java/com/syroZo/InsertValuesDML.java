/*
 * Runs one INSERT ... VALUES statement: execute finds the table in the catalog, hands it the
 * column list and the expressions, and stores the count it returns as the catalog's processed-row
 * count.
 */
package com.syroZo;

import java.util.Vector;

/**
 * INSERT INTO table [(columns)] VALUES (expressions).
 */
public class InsertValuesDML extends DML {
	private String tableName;
	private Columns columns; // null: all the columns of the table
	private Vector values;

	InsertValuesDML(String tableName, Columns columns, Vector values) {
		this.tableName = tableName;
		this.columns = columns;
		this.values = values;
	}

	void execute(Catalog catalog) throws Exception {
		SQLTable table = catalog.getTable(tableName);
		// An unknown name fails here, before any row changes.
		if (table == null)
			throw new SQLEngineException("unknown table " + tableName);
		int count = table.insertExpressions(columns == null ? table.getColumns() : columns, values);
		catalog.setRowProcessedCount(count);
	}

	public String getPrimaryTableName() {
		return tableName;
	}
}
