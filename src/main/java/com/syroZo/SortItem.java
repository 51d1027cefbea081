/*
 * One ORDER BY entry, given either as a column or as a 1-based position. byPosition marks the
 * latter, and position stays -1 otherwise.
 */
package com.syroZo;

class SortItem {
	Column column = null;
	int position = -1;
	boolean ascending = true;
	boolean byPosition = false;

	SortItem(Column column, boolean ascending) {
		this.column = column;
		this.ascending = ascending;
	}

	SortItem(Column column) {
		this.column = column;
	}

	SortItem(int p) {
		position = p;
		byPosition = true;
	}

	SortItem(int p, boolean asc) {
		position = p;
		ascending = asc;
		byPosition = true;
	}
}
