/*
 * Counts the rows on which its inner expression is not null and returns the count so far on every
 * call, until reset sets it back to zero.
 */
package com.syroZo;

import java.util.Vector;

class CountFunc extends Expression {

	String name = defaultName;
	String alias = defaultName;
	/**
	 * Running total kept across exec calls; only reset starts a new count.
	 */
	int count = 0;

	private static String defaultName;

	static {
		defaultName = decode("");
	}

	public CountFunc(Expression e) throws Exception {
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
		// Only aggregate collection adds this object; other types return just what the outside
		// chain collected.
		case COLLECT_AGGREGATE:
			v.add(this);
			break;
		}
		return v;
	}

	public Value exec(SQLTable t, Record r) throws Exception {
		// Example: inner values 3, null, 7 return counts 1, 1, 2.
		Value value = inside.exec(t, r);
		if (!value.isNull()) {
			count++;
		}
		if (outside != null) {
			return Value.execInstr(new Value(count), outside.exec(t, r), op);
		} else {
			return new Value(count);
		}
	}

	/**
	 * Returns zero without evaluating or counting the inner expression, still combined with any
	 * outside expression through op.
	 */
	Value execEmpty(SQLTable t, Record r) throws Exception {
		if (outside != null) {
			return Value.execInstr(new Value(0), outside.exec(t, r), op);
		} else {
			return new Value(0);
		}
	}

	/** XOR-decodes an obfuscated string literal. */
	private static String decode(String src) {
		char[] chars = src.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 97;
				break;
			case 1:
				key = 18;
				break;
			case 2:
				key = 27;
				break;
			case 3:
				key = 62;
				break;
			default:
				key = 25;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
