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
		if (conditions != null) {
			for (int i = 0; i < conditions.size(); i++) {
				Vector funcs = ((BinaryCondition) conditions.get(i)).collect(Expression.COLLECT_FUNCTION);
				for (int j = 0; j < funcs.size(); j++)
					names.addAll(((SubqueryFunc) funcs.get(j)).getSubquerySQL().getUsedTableNames());
			}
		}
		return names;
	}
}
