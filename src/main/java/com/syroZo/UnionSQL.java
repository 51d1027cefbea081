/*
 * Runs both queries and appends the right table's rows onto the left table. It returns that table
 * for UNION ALL, or its distinct() result for UNION DISTINCT. getUsedTableNames adds the right
 * side's names into the set returned by the left side.
 */
package com.syroZo;

import java.util.Set;

class UnionSQL extends SQL {
	static final int UNION_DISTINCT = 0;
	static final int UNION_ALL = 1;

	SQL left;
	SQL right;
	int operator;

	UnionSQL(SQL left, SQL right, int operator) {
		this.left = left;
		this.right = right;
		this.operator = operator;
	}

	SQLTable executeSelect(Catalog catlg) throws Exception {
		SQLTable tleft = left.executeSelect(catlg);
		SQLTable tright = right.executeSelect(catlg);
		SQLTable res = null;
		switch (operator) {
		case UNION_ALL:
			tleft.appendTable(tright);
			res = tleft;
			break;
		case UNION_DISTINCT:
			tleft.appendTable(tright);
			res = tleft.distinct();
			break;
		default:
			break;
		}
		return res;
	}

	public Set getUsedTableNames() {
		Set res = left.getUsedTableNames();
		res.addAll(right.getUsedTableNames());
		return res;
	}
}
