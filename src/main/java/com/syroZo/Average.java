/*
 * Computes a running average of its inner expression over the rows it is executed on. The sum and
 * the non-null count persist between calls until reset clears them. Each exec returns the average
 * so far, combined with any chained outside expression through op, and collect reports this object
 * as an aggregate.
 */
package com.syroZo;

import java.util.Vector;

class Average extends Expression {

	String name = messages[1];
	String alias = messages[1];

	int count = 0;
	Value sum = null;

	private static String[] messages;

	static {
		messages = new String[2];
		messages[0] = decode("");
		messages[1] = decode("");
	}

	public Average(Expression e) throws Exception {
		addInsideFunc(e);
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

	public void reset() {
		sum = null;
		count = 0;
		super.reset();
	}

	Vector collect(int type) {
		Vector v;
		if (outside != null)
			v = outside.collect(type);
		else
			v = new Vector();

		switch (type) {
		case COLLECT_AGGREGATE:
			v.add(this);
			break;
		}

		return v;
	}

	public Value exec(SQLTable t, Record r) throws Exception {
		Value value = inside.exec(t, r);

		// Values of type 0 or 11 are rejected with the first message before the running state is
		// touched.
		if (value.getType() == 0 || value.getType() == 11) {
			throw new SQLEngineException(messages[0]);
		}

		// Trace for inputs 4, null, 8: sum 4 and count 1 give 4; the null leaves both unchanged,
		// so the result is still 4; then 8 makes sum 12 and count 2, giving 6.
		if (sum == null) {
			sum = value;
			if (!sum.isNull()) {
				count++;
			}
		} else {
			if (!value.isNull()) {
				++count;
				if (sum.isNull())
					sum = value;
				else
					sum = Value.execInstr(sum, value, OP_ADD);
			}
		}
		Value k = new Value(count);
		// The division goes through Value.execInstr with OP_DIV, so the result type follows that
		// method's rules.
		Value average = Value.execInstr(sum, k, OP_DIV);
		if (outside != null) {
			return Value.execInstr(average, outside.exec(t, r), op);
		} else
			return average;
	}

	/** XOR-decodes an obfuscated string literal. */
	private static String decode(String src) {
		char[] chars = src.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 37;
				break;
			case 1:
				key = 16;
				break;
			case 2:
				key = 75;
				break;
			case 3:
				key = 79;
				break;
			default:
				key = 50;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
