package com.syroZo;

import java.util.Set;
import java.util.Vector;

/**
 * DELETE FROM table [WHERE condition].
 */
public class DeleteDML extends DML {
	private String tableName;
	private Vector conditions; // null: every row

	DeleteDML(String tableName, Vector conditions) {
		this.tableName = tableName;
		this.conditions = conditions;
	}

	void execute(Catalog catalog) throws Exception {
		SQLTable table = catalog.getTable(tableName);
		if (table == null)
			throw new SQLEngineException("unknown table " + tableName);
		catalog.setRowProcessedCount(table.deleteWhere(conditions));
	}

	public String getPrimaryTableName() {
		return tableName;
	}

	/**
	 * The table and the tables of the subqueries in the condition.
	 */
	public Set getUsedTableNames() {
		Set names = super.getUsedTableNames();
		names.addAll(SQL.collectFunctionTableNames(conditions));
		return names;
	}
}
