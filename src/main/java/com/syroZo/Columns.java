package com.syroZo;

import java.util.ArrayList;

/**
 * The ordered columns of a table. A column is found by its name, in any case,
 * and by its table too when both the column looked for and the column held
 * name a table; a name such as <code>T.X</code> also finds the column of that
 * full name.
 */
public class Columns {
	private ArrayList columns;

	public Columns() {
		columns = new ArrayList();
	}

	/** The columns of the list, in its order (the list is copied). */
	public Columns(ArrayList columns) {
		this.columns = new ArrayList(columns);
	}

	/** Adds a column; a second column of the same full name is refused. */
	public void add(Column column) throws SQLEngineException {
		String fullName = column.getFullName();
		for (int i = 0; i < columns.size(); i++) {
			if (((Column) columns.get(i)).getFullName().equalsIgnoreCase(fullName))
				throw new SQLEngineException("duplicate column " + fullName);
		}
		columns.add(column);
	}

	public void add(Columns columns) throws SQLEngineException {
		for (int i = 0; i < columns.size(); i++)
			add(columns.get(i));
	}

	public Column get(int i) {
		return (Column) columns.get(i);
	}

	/** The column held here that the given column names, or null. */
	public Column get(Column column) {
		int pos = getColumnPos(column);
		return pos == -1 ? null : get(pos);
	}

	public int getColumnPos(Column column) {
		return find(column.getTableName(), column.getName());
	}

	public int getColumnPos(String name) {
		return find(null, name);
	}

	private int find(String table, String name) {
		boolean byTable = table != null && table.length() > 0;
		for (int i = 0; i < columns.size(); i++) {
			Column c = (Column) columns.get(i);
			if (byTable) {
				if (c.getName().equalsIgnoreCase(name) && (c.getTableName() == null
						|| c.getTableName().length() == 0 || c.getTableName().equalsIgnoreCase(table)))
					return i;
			} else if (c.getName().equalsIgnoreCase(name) || c.getFullName().equalsIgnoreCase(name))
				return i;
		}
		return -1;
	}

	public int size() {
		return columns.size();
	}

	public void clear() {
		columns.clear();
	}

	/** A copy of the list and of each column, so that neither changes the original. */
	public Object clone() {
		Columns copy = new Columns();
		for (int i = 0; i < columns.size(); i++) {
			Column c = (Column) columns.get(i);
			Column d = new Column(c.getName(), c.getKind());
			d.setColumnClass(c.getColumnClass());
			d.setTableName(c.getTableName());
			d.setLength(c.getLength());
			d.setDecimalCount(c.getDecimalCount());
			copy.columns.add(d);
		}
		return copy;
	}

	public ArrayList getColumnList() {
		return columns;
	}

	/** Makes every column a column of the named table. */
	public void setTableName(String tableName) {
		for (int i = 0; i < columns.size(); i++)
			((Column) columns.get(i)).setTableName(tableName);
	}

	/** The sort items (by column) whose column is among these columns. */
	SortItems intersect(SortItems items) throws Exception {
		SortItems ret = new SortItems();
		if (items == null)
			return ret;
		for (int i = 0; i < items.size(); i++) {
			SortItem si = items.get(i);
			if (!si.byPosition && get(si.column) != null)
				ret.add(si);
		}
		return ret;
	}
}
