package com.syroZo;

import java.util.ArrayList;
import java.util.Comparator;

// ORDER BY support, dynamically sort input records
class RecordComparator implements Comparator {
	private Columns columns = null;
	private int positions[] = null;
	private boolean ascending[] = null;
	String errorMessage = null;

	// construct a comparator to compare two records by given attributes
	RecordComparator(SQLTable table, SortItems items) throws Exception {
		columns = table.getColumns();
		positions = new int[items.size()];
		ascending = new boolean[items.size()];

		for (int i = 0; i < positions.length; i++) {
			ascending[i] = items.get(i).ascending;

			if (items.isFlagged()) {
				positions[i] = items.get(i).position - 1; // [n] denotes (n-1)th column
				if (positions[i] < 0 || positions[i] >= columns.size())
					throw new SQLEngineException(messages[1]
							+ items.get(i).position + messages[0]);
			} else
				positions[i] = columns.getColumnPos(items.get(i).column);
		}
	}

	// return -1 if rec1 preceeds rec2, that is, rec1's record whose value
	// of positions[i] is smaller than rec2's
	public int compare(Object r1, Object r2) {
		int result = 0;

		Record rec1 = new Record(columns, (ArrayList) r1);
		Record rec2 = new Record(columns, (ArrayList) r2);
		for (int i = 0; i < positions.length; i++) {
			boolean asc = ascending[i];
			try {
				Value v1 = rec1.getValue(positions[i]);
				Value v2 = rec2.getValue(positions[i]);
				// null values at the end
				if (v1.isNull() && v2.isNull())
					result = 0;
				else if (v2.isNull())
					return -1;
				else if (v1.isNull())
					return 1;
				else
					result = v1.compareTo(v2);
			} catch (Exception e) {
				errorMessage = e.getMessage();
				return 0;
			}
			if (result != 0) {
				if (!asc)
					result = -result;
				return result;
			}
		}
		return result;
	}

	public boolean equals(Object r) {
		return super.equals(r);
	}

	private static String[] messages;
	// decode the XOR-masked string constants
	static {
		String decoded[] = new String[2];
		char chars[] = "".toCharArray();
		int lastLength;
		int length;
		for (int i = 0; (length = chars.length) > i; ++i)
			chars[i] = (char) (chars[i] ^ "oQFf&"
					.charAt(i % 5));
		decoded[0] = (new String(chars)).intern();
		chars = ""
				.toCharArray();
		for (int i = 0; (length = chars.length) > i; ++i)
			chars[i] = (char) (chars[i] ^ "oQFf&"
					.charAt(i % 5));
		decoded[1] = (new String(chars)).intern();
		messages = decoded;
		lastLength = length;
	}
}
