package com.syroZo;

import java.util.List;
import java.util.Vector;

/**
 * The rows of a table by the values of its key columns, as they are when the
 * index is built. Registered with <code>Catalog.registerHashIndex</code>, it
 * answers <code>FROM name(keys)</code>.
 */
public class HashIndex {
	private SQLTable table;
	private Columns keyColumns;
	private GroupTable2 groups;

	public HashIndex(SQLTable table, Columns keyColumns) throws Exception {
		this.table = table;
		this.keyColumns = keyColumns;
		groups = new GroupTable2(table, keyColumns);
	}

	/** Drops the indexed rows: no key finds any row afterwards. */
	public void clear() {
		groups = null;
	}

	/** The name of the indexed table. */
	public String getTableName() {
		return table.getTableName();
	}

	/**
	 * The rows whose key columns equal the keys (each converted to its column's
	 * kind; a NULL key finds none), as a table with the table's columns.
	 */
	public SQLTable findRows(List keys) throws Exception {
		if (keys.size() != keyColumns.size())
			throw new SQLEngineException(keyColumns.size() + " keys expected, not " + keys.size());
		Vector key = new Vector();
		for (int i = 0; i < keys.size(); i++) {
			Object k = keys.get(i);
			if (k == null || k instanceof NullValue || groups == null)
				return new SQLTable(table.getColumns());
			Column column = table.getColumns().get(keyColumns.get(i));
			Value v = new Value(k);
			if (!column.isObjectType())
				v.convertType(column.getKind());
			key.add(GroupTable2.keyOf(v.getObject()));
		}
		return groups.getGroupTable(key);
	}
}
