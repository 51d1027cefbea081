/*
 * Holds the column pairs of one join condition together with its join type, which defaults to
 * INNER_JOIN. Callers add ColumnPair entries and then use the check methods to validate each pair
 * against the left and right tables. getOwnedCols pulls out the side that belongs to one table,
 * and toString renders the pairs joined by a decoded separator.
 */
package com.syroZo;

import java.util.Vector;

class JoinCriteria {
	Vector pairs = new Vector();
	int joinType = INNER_JOIN;

	public static int INNER_JOIN = 0;
	public static int FULL_OUTER_JOIN = 1;
	public static int LEFT_OUTER_JOIN = 2;
	public static int RIGHT_OUTER_JOIN = 3;

	public JoinCriteria(int joinType) {
		this.joinType = joinType;
	}

	public JoinCriteria() {
	}

	public void add(Column col1, Column col2) {
		pairs.add(new ColumnPair(col1, col2));
	}

	public void add(ColumnPair colPair) {
		pairs.add(colPair);
	}

	ColumnPair getPair(int index) {
		return (ColumnPair) pairs.get(index);
	}

	int getJoinType() {
		return joinType;
	}

	void setJoinType(int type) {
		joinType = type;
	}

	public int size() {
		return pairs.size();
	}

	// get all columns owned by given table
	public Columns getOwnedCols(SQLTable table) throws Exception {
		Column tmp;
		Columns cols = new Columns();
		for (int i = 0; i < pairs.size(); i++) {
			// Each pair is asked for its column in the given table, keeping pair order. If
			// Columns.add throws, the error is rethrown as a SQLEngineException that names that
			// column's full name and the whole criteria text.
			tmp = ((ColumnPair) pairs.get(i)).findColumn(table);
			try {
				cols.add(tmp);
			} catch (Exception e) {
				throw new SQLEngineException(messages[2] + tmp.getFullName()
						+ messages[1] + toString());
			}
		}
		return cols;
	}

	// check every referred name must be present in left table and right
	// tables
	public void checkForUnknownNames(SQLTable left, SQLTable right)
			throws Exception {
		// Any exception from checkPresent ends the loop, so later pairs go unchecked.
		for (int i = 0; i < this.size(); i++)
			((ColumnPair) pairs.get(i)).checkPresent(left, right);
	}

	// check every referred name is unambiguous
	public void checkForAmbiguousNames(SQLTable left, SQLTable right)
			throws Exception {
		for (int i = 0; i < this.size(); i++)
			((ColumnPair) pairs.get(i)).checkNotDuplicated(left, right);
	}

	public String toString() {
		String cond = "";
		for (int i = 0; i < size(); i++) {
			cond += pairs.get(i);
			// The separator goes only between entries, so three pairs give p0 sep p1 sep p2 and an
			// empty criteria gives an empty string.
			if (i < size() - 1)
				cond += messages[0];
		}
		return cond;
	}

	public static void main(String[] args) {
		new JoinCriteria();
	}

	private static String[] messages;
	// decode the XOR-masked string constants
	static {
		String decoded[] = new String[3];
		char chars[] = "".toCharArray();
		int lastLength;
		int length;
		for (int i = 0; (length = chars.length) > i; ++i)
			chars[i] = (char) (chars[i] ^ "\034l!\032~"
					.charAt(i % 5));
		decoded[0] = (new String(chars)).intern();
		chars = "".toCharArray();
		for (int i = 0; (length = chars.length) > i; ++i)
			chars[i] = (char) (chars[i] ^ "\034l!\032~"
					.charAt(i % 5));
		decoded[1] = (new String(chars)).intern();
		chars = ""
				.toCharArray();
		for (int i = 0; (length = chars.length) > i; ++i)
			chars[i] = (char) (chars[i] ^ "\034l!\032~"
					.charAt(i % 5));
		decoded[2] = (new String(chars)).intern();
		messages = decoded;
		lastLength = length;
	}
}
