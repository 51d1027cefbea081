/*
 * Runs an INSERT whose rows come from a query. execute looks up the target table in the catalog,
 * runs the query into an in-memory table, and copies its rows either into the named columns or as
 * whole rows. It then stores the affected count back on the catalog.
 */
package com.syroZo;

import java.util.Set;

public class InsertQueryDML extends DML {
	String tableName = null;
	Columns columns = null;
	SQL query = null;

	InsertQueryDML(Columns columns, SQL query, String tab) {
		this.query = query;
		this.columns = columns;
		this.tableName = tab;
	}

	/**
	 * Leaves columns null, so execute takes the insertTable branch with whole rows.
	 */
	InsertQueryDML(SQL query, String tab) {
		this.query = query;
		this.tableName = tab;
	}

	void execute(Catalog catalog) throws Exception {
		SQLTable table = catalog.getTable(tableName);
		// The lookup runs before the query, so a missing target table fails with its name before
		// any query work is done.
		if (table == null) throw new SQLEngineException(tableName);
		SQLTable resTable = catalog.executeQuery(query); // Select returns sql table, not resultset
		int affected = 0;
		if (columns != null)
			affected = table.insertFromTable(columns, resTable); //insert only spec. columns
		else
			affected = table.insertTable(resTable);
		catalog.setRowProcessedCount(affected); //how many inserts are done
	}

	public String getPrimaryTableName() {
		return tableName;
	}

	public Set getUsedTableNames() {
		Set tables = query.getUsedTableNames();
		tables.add(tableName);
		return tables;
	}
}
