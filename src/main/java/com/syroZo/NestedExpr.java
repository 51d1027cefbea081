package com.syroZo;

import java.util.Vector;

/**
 * An expression taken as one operand: what it holds is evaluated before the
 * operation that follows it, so that (a - b) - c subtracts c from a - b.
 */
class NestedExpr extends Expression {
	String alias;

	NestedExpr(Expression e) {
		inside = e;
		alias = e.getAlias();
	}

	public String getName() {
		return inside.getName();
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String a) {
		alias = a;
	}

	Vector collect(int type) {
		Vector v = inside.collect(type);
		if (outside != null)
			v.addAll(outside.collect(type));
		return v;
	}

	public Value exec(SQLTable t, Record r) throws Exception {
		Value value = inside.exec(t, r);
		if (outside != null)
			value = Value.execInstr(value, outside.exec(t, r), op);
		return value;
	}
}
