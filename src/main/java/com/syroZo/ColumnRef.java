/*
 * Evaluates a column reference by reading that column's value from the current record, then folds
 * in any chained outside expression with op.
 */
package com.syroZo;

import java.util.Vector;

class ColumnRef extends Expression {

	String name = messages[2];
	String alias = messages[2];
	Column column;

	private static String[] messages;

	static {
		messages = new String[3];
		messages[0] = decode("");
		messages[1] = decode("");
		messages[2] = decode("");
	}

	public ColumnRef(Column c) {
		column = c;
		// The alias starts as the column's own name, while name keeps the class-wide default.
		alias = c.getName();
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String a) {
		alias = a;
	}

	String getColumnName() {
		return column.getName();
	}

	Vector collect(int type) {
		Vector v;
		if (outside != null)
			v = outside.collect(type);
		else
			v = new Vector();

		// The reference adds itself for both column and literal collection, after whatever the
		// outside chain collected.
		switch (type) {
		case COLLECT_COLUMN:
			v.add(this);
			break;
		case COLLECT_LITERAL:
			v.add(this);
			break;
		}
		return v;
	}

	public Value exec(SQLTable t, Record r) throws Exception {
		Value value = r.getValue(column);
		// A record without this column fails with an exception that puts the column's full name
		// between the first two messages.
		if (value == null) {
			throw new SQLEngineException(messages[0] + column.getFullName()
					+ messages[1]);
		}
		if (outside != null)
			value = Value.execInstr(value, outside.exec(t, r), op);
		return value;
	}

	/** XOR-decodes an obfuscated string literal. */
	private static String decode(String src) {
		char[] chars = src.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 42;
				break;
			case 1:
				key = 87;
				break;
			case 2:
				key = 16;
				break;
			case 3:
				key = 34;
				break;
			default:
				key = 127;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
