package com.syroZo;

import java.util.HashSet;
import java.util.Set;

/**
 * A statement that changes the tables of a Catalog.
 */
public abstract class DML {

	abstract void execute(Catalog catalog) throws Exception;

	public abstract String getPrimaryTableName();

	/**
	 * The names of the tables that the statement needs.
	 */
	public Set getUsedTableNames() {
		Set names = new HashSet();
		if (getPrimaryTableName() != null)
			names.add(getPrimaryTableName());
		return names;
	}
}
