/*
 * Runs the source query, then sorts the resulting table in place when sort items were given; used
 * table names come straight from the source.
 */
package com.syroZo;

import java.util.Set;

class OrderedSQL extends SQL {
	SortItems sortItems = null;
	SQL source = null;

	OrderedSQL(SQL source, SortItems sortItems) {
		this.sortItems = sortItems;
		this.source = source;
	}

	SQLTable executeSelect(Catalog catlg) throws Exception {
		SQLTable entity = source.executeSelect(catlg);
		if (sortItems != null)
			entity.sort(sortItems);
		return entity;
	}

	public Set getUsedTableNames() {
		return source.getUsedTableNames();
	}
}
