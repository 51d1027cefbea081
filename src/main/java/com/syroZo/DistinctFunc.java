/*
 * Passes through the first occurrence of each inner value and replaces repeats with a null value
 * of the same type. Seen values are tracked by their toString2 text until reset.
 */
package com.syroZo;

import java.util.Hashtable;
import java.util.Vector;

class DistinctFunc extends Expression {

	String name = defaultName;
	String alias = defaultName;
	Hashtable seen = null;

	private static String defaultName;

	static {
		defaultName = decode("");
	}

	public DistinctFunc(Expression e) throws Exception {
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
		seen = null;
		super.reset();
	}

	Vector collect(int type) {
		// Collection goes straight to the inner expression; exec likewise never uses outside or
		// op.
		return inside.collect(type);
	}

	public Value exec(SQLTable t, Record r) throws Exception {
		Value value = inside.exec(t, r);
		Value toReturn = value;
		if (seen == null) {
			seen = new Hashtable();
			seen.put(value.toString2(), "");
		} else {
			// Keys are the toString2 text, so two values with the same text count as duplicates
			// even if their types differ.
			if (!seen.containsKey(value.toString2())) {
				seen.put(value.toString2(), "");
			} else {
				toReturn = Value.createNullValue(value.getType());
			}
		}
		return toReturn;
	}

	/** XOR-decodes an obfuscated string literal. */
	private static String decode(String src) {
		char[] chars = src.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 21;
				break;
			case 1:
				key = 67;
				break;
			case 2:
				key = 123;
				break;
			case 3:
				key = 49;
				break;
			default:
				key = 87;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
