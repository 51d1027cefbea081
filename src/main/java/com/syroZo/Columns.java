package com.syroZo;

import java.util.ArrayList;

/**
 * SKELETON: to be written (issue 3).
 */
public class Columns {

	public Columns() {
	}

	public Columns(ArrayList columns) {
	}

	public void add(Column column) throws SQLEngineException {
	}

	public void add(Columns columns) throws SQLEngineException {
	}

	public Column get(int i) {
		return null;
	}

	public Column get(Column column) {
		return null;
	}

	public int getColumnPos(Column column) {
		return -1;
	}

	public int getColumnPos(String name) {
		return -1;
	}

	public int size() {
		return 0;
	}

	public void clear() {
	}

	public Object clone() {
		return new Columns();
	}

	public ArrayList getColumnList() {
		return new ArrayList();
	}

	public void setTableName(String tableName) {
	}

	SortItems intersect(SortItems items) throws Exception {
		return new SortItems();
	}
}
