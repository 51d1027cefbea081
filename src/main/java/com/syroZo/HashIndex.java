package com.syroZo;

import java.util.List;

/**
 * SKELETON: to be written (issue 3).
 */
public class HashIndex {

	public HashIndex(SQLTable table, Columns keyColumns) throws Exception {
	}

	public void clear() {
	}

	public String getTableName() {
		return null;
	}

	public SQLTable findRows(List keys) throws Exception {
		return null;
	}
}
