package com.syroZo;

/**
 * The empty statement: an update that changes nothing.
 */
class EmptyDML extends DML {

	void execute(Catalog catalog) throws Exception {
		catalog.setRowProcessedCount(0);
	}

	public String getPrimaryTableName() {
		return null;
	}
}
