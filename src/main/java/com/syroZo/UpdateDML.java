/*
 * Carries an UPDATE statement's assignments, conditions and target table name. execute looks up
 * the table in the catalog, applies the assignments to the matching rows through updateWhere, and
 * stores the returned count on the catalog.
 */
package com.syroZo;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

//============================================================
//  class UpdateDML
//============================================================
public class UpdateDML extends DML{
	Vector assignments = null;
	Vector conditions = null;
	String tableName = null;

	UpdateDML(Vector e, Vector c, String t){
		assignments = e;
		conditions = c;
		tableName = t;
	}

	void execute(Catalog cat) throws Exception{
		SQLTable tab = cat.getTable(tableName);
		// A missing table aborts before any row is touched, with the table name as the exception
		// text.
		if (tab == null) throw new SQLEngineException(tableName);
		int cnt = tab.updateWhere(assignments, conditions);
		cat.setRowProcessedCount(cnt);
	}

	public String getPrimaryTableName(){
		return tableName;
	}

	public Set getUsedTableNames(){
		Set ret = new HashSet();
		// A Set, so a table named both as the target and in a subquery appears once.
		ret.add(getPrimaryTableName());

		// add the tables used by the subqueries in the conditions and the assignments
		ret.addAll(SQL.collectFunctionTableNames(conditions));
		ret.addAll(SQL.collectFunctionTableNames(assignments));

		return ret;
	}
}
