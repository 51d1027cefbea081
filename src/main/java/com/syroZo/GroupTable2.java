package com.syroZo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import velvinex.database.types.MemoType;

/**
 * The rows of a table grouped by the values of some of its columns, the groups
 * in order of first appearance. A group's key is the Vector of its stored
 * values (NullValue for NULL; a BooleanValue as its Boolean, a MemoType as its
 * text and a Date subclass as a Date, so that equal values make equal keys).
 */
class GroupTable2 {
	private SQLTable table;
	private Vector keys = new Vector();
	private Hashtable groups = new Hashtable(); // key -> ArrayList of rows

	GroupTable2(SQLTable table, Columns columns) throws Exception {
		this.table = table;
		int[] pos = new int[columns.size()];
		for (int i = 0; i < pos.length; i++) {
			pos[i] = table.getColumns().getColumnPos(columns.get(i));
			if (pos[i] == -1)
				throw new SQLEngineException("unknown column " + columns.get(i).getFullName());
		}

		table.beforeFirst();
		while (table.hasNext()) {
			ArrayList row = table.next().getArrayListRow();
			Vector key = new Vector();
			for (int i = 0; i < pos.length; i++)
				key.add(keyOf(row.get(pos[i])));
			ArrayList rows = (ArrayList) groups.get(key);
			if (rows == null) {
				rows = new ArrayList();
				groups.put(key, rows);
				keys.add(key);
			}
			rows.add(row);
		}
	}

	/** The form of a stored value in a group key. */
	static Object keyOf(Object o) {
		if (o == null || o instanceof NullValue)
			return NullValue.getNullValue();
		if (o instanceof BooleanValue)
			return ((BooleanValue) o).getBoolean();
		if (o instanceof MemoType)
			return String.valueOf(((MemoType) o).getText());
		if (o instanceof Date && o.getClass() != Date.class)
			return new Date(((Date) o).getTime());
		return o;
	}

	int getGroupCount() {
		return keys.size();
	}

	Vector getGroupKey(int i) {
		return (Vector) keys.get(i);
	}

	boolean containsGroup(Vector key) {
		return groups.containsKey(key);
	}

	/** The rows of the group (none for an unknown key) as a table with the table's columns. */
	SQLTable getGroupTable(Vector key) throws Exception {
		ArrayList rows = (ArrayList) groups.get(key);
		SQLTable group = new SQLTable(table.getColumns(),
				new MemoryData(rows == null ? new ArrayList() : new ArrayList(rows)));
		group.setTableSpace(table.getTableSpace());
		return group;
	}

	/** Keeps the groups for which the HAVING conditions hold. */
	void applyConditions(Vector having) throws Exception {
		Vector kept = new Vector();
		for (int i = 0; i < keys.size(); i++) {
			Vector key = (Vector) keys.get(i);
			Boolean check = getGroupTable(key).applyAggregate(having);
			if (check != null && check.booleanValue())
				kept.add(key);
			else
				groups.remove(key);
		}
		keys = kept;
	}

	/** One row a group: the expressions computed over the group's rows. */
	SQLTable select(Vector exprs) throws Exception {
		SQLTable empty = new SQLTable(table.getColumns(), new MemoryData());
		empty.setTableSpace(table.getTableSpace());
		SQLTable result = new SQLTable(empty.selectAggregates(exprs).getColumns());
		for (int i = 0; i < keys.size(); i++)
			result.mergeRows(getGroupTable((Vector) keys.get(i)).selectAggregates(exprs));
		result.getData().flush();
		return result;
	}
}
