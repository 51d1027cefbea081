package com.syroZo;

import java.util.Vector;

/**
 * SKELETON: to be written (issue 3).
 */
class GroupTable2 {

	GroupTable2(SQLTable table, Columns columns) throws Exception {
	}

	int getGroupCount() {
		return 0;
	}

	Vector getGroupKey(int i) {
		return null;
	}

	boolean containsGroup(Vector key) {
		return false;
	}

	SQLTable getGroupTable(Vector key) throws Exception {
		return null;
	}

	void applyConditions(Vector having) throws Exception {
	}

	SQLTable select(Vector exprs) throws Exception {
		return null;
	}
}
