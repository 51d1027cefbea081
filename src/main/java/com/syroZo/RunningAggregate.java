/*
 * Keeps a running sum of the inner expression across calls to exec, so each call returns the total
 * for the rows seen since the last reset. collect reports it for COLLECT_AGGREGATE. reset must run
 * before a new pass, or the previous total carries over.
 */
package com.syroZo;

import java.util.Vector;

// running aggregate over all input values
class RunningAggregate extends Expression {
	String name = defaultName;
	String alias = defaultName;
	Value accumulator = null; // accumulate all input values

	public RunningAggregate(Expression e) throws Exception {
		addInsideFunc(e);
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String al) {
		alias = al;
	}

	public void reset() {
		accumulator = null;
		super.reset();
	}

	// collect from the outer expression and add this aggregate for COLLECT_AGGREGATE
	Vector collect(int type) {
		Vector names;
		if (outside != null)
			names = outside.collect(type);
		else
			names = new Vector();

		switch (type) {
		case COLLECT_AGGREGATE:
			names.add(this);
			break;
		default:
			break;
		}
		return names;
	}

	// returns the current accumulation
	public Value exec(SQLTable table, Record rec) throws Exception {
		Value v = inside.exec(table, rec);
		// Null inputs are skipped. The first value seeds the total even if it is null, a null
		// total is replaced by the next non-null value, and later values are added: inputs 3,
		// null, 4 give 3, 3, 7.
		if (accumulator == null)
			accumulator = v;
		else if (!v.isNull()) {
			if (accumulator.isNull())
				accumulator = v;
			else
				accumulator = Value.execInstr(accumulator, v, OP_ADD);
		}

		if (outside != null)
			return Value.execInstr(accumulator, outside.exec(table, rec), op);
		else
			return accumulator;
	}

	private static String defaultName;
	// decode the XOR-masked string constant
	static {
		int lastLength;
		int length;
		char chars[] = "".toCharArray();
		for (int i = 0; (length = chars.length) > i; ++i)
			chars[i] = (char) (chars[i] ^ "B\030*&d"
					.charAt(i % 5));
		defaultName = (new String(chars)).intern();
		lastLength = length;
	}
}
