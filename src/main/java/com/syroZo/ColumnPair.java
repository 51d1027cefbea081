/*
 * Holds two columns meant to match across a pair of tables. Together, checkPresent and
 * checkNotDuplicated require each column to be in exactly one of the tables and the two columns to
 * be in different tables. After that check, findColumn picks whichever side belongs to a given
 * table, and toString renders both full names for the error messages.
 */
package com.syroZo;

class ColumnPair {

	Column left = null;
	Column right = null;

	private static String[] messages;

	static {
		messages = new String[4];
		messages[0] = decode("");
		messages[1] = decode("");
		messages[2] = decode("");
		messages[3] = decode("");
	}

	/**
	 * Construct a column pair
	 */
	ColumnPair(Column left, Column right) {
		this.left = left;
		this.right = right;
	}

	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(left.getFullName()).append("").append(
				right.getFullName());
		return result.toString();
	}

	void checkPresent(SQLTable left_table, SQLTable right_table)
			throws Exception {
		// Left is checked before right, so when neither column is found only the left one is
		// reported.
		if (left_table.getColumns().get(left) == null
				&& right_table.getColumns().get(left) == null) {
			throw new SQLEngineException(messages[3] + left.getFullName()
					+ messages[2] + toString());
		} else if (left_table.getColumns().get(right) == null
				&& right_table.getColumns().get(right) == null) {
			throw new SQLEngineException(messages[3] + right.getFullName()
					+ messages[2] + toString());
		}
	}

	void checkNotDuplicated(SQLTable left_table, SQLTable right_table)
			throws Exception {
		// The first two branches reject a column found in both tables; the last two reject both
		// columns sitting in the same table, for example both only in the left table.
		if (left_table.getColumns().get(left) != null
				&& right_table.getColumns().get(left) != null) {
			throw new SQLEngineException(messages[1] + left.getFullName()
					+ messages[2] + toString());
		} else if (left_table.getColumns().get(right) != null
				&& right_table.getColumns().get(right) != null) {
			throw new SQLEngineException(messages[1] + right.getFullName()
					+ messages[2] + toString());
		} else if (left_table.getColumns().get(left) != null
				&& left_table.getColumns().get(right) != null) {
			throw new SQLEngineException(messages[0] + toString());
		} else if (right_table.getColumns().get(left) != null
				&& right_table.getColumns().get(right) != null) {
			throw new SQLEngineException(messages[0] + toString());
		}
	}

	Column findColumn(SQLTable t) throws Exception {
		Columns cols = t.getColumns();
		Column l = cols.get(left);
		Column r = cols.get(right);

		// Left wins when both are present; if neither is in t, the result is null.
		if (l != null) {
			return l;
		} else {
			return r;
		}
	}

	/** XOR-decodes an obfuscated string literal. */
	private static String decode(String src) {
		char[] chars = src.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 104;
				break;
			case 1:
				key = 37;
				break;
			case 2:
				key = 84;
				break;
			case 3:
				key = 25;
				break;
			default:
				key = 124;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
