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
		SQLTable tab = null;
		tab = cat.getTable(tableName);
		if (tab == null) throw new SQLEngineException(tableName);
		int cnt = tab.updateWhere(assignments, conditions);
		cat.setRowProcessedCount(cnt);
	}

	public String getPrimaryTableName(){
		return tableName;
	}

	public Set getUsedTableNames(){
		Set ret = new HashSet();
		ret.add(getPrimaryTableName());

		if (conditions != null){
			for (int i = 0; i < conditions.size(); i++){
				BinaryCondition cond = (BinaryCondition)conditions.get(i);
				// add the tables used by the subqueries in the condition
				Vector sfuncs = cond.collect(14);
				for (int j = 0; j < sfuncs.size(); j++){
					SubqueryFunc sfunc = (SubqueryFunc)sfuncs.get(j);
					SQL sql = sfunc.getSubquerySQL();
					ret.addAll(sql.getUsedTableNames());
				}
			}
		}

		// and those of the subqueries in the assignments
		for (int i = 0; i < assignments.size(); i++){
			Vector sfuncs = ((ColumnBinding)assignments.get(i)).getExpression().collect(14);
			for (int j = 0; j < sfuncs.size(); j++)
				ret.addAll(((SubqueryFunc)sfuncs.get(j)).getSubquerySQL().getUsedTableNames());
		}

		return ret;
	}
}
