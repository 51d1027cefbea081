/*
 * Base of the expression nodes: each node has an optional inner argument and an optional outside
 * expression joined by op, forming a chain that exec walks. addInsideFunc and addOutsideFunc set
 * these links and rebuild the alias to show the resulting text. reset recurses through both links.
 */
package com.syroZo;

import java.util.Vector;

abstract class Expression {

	static final int COLLECT_AGGREGATE = 10;

	static final int COLLECT_COLUMN = 11;
	static final int COLLECT_LITERAL = 12;
	static final int COLLECT_FUNCTION = 14;
	static final int COLLECT_CONSTANT = 15;

	static final int OP_NONE = 0;
	static final int OP_RESERVED = 1;
	static final int OP_ADD = 2;
	static final int OP_SUB = 3;
	static final int OP_MUL = 4;
	static final int OP_DIV = 5;

	String funcName;
	String funcAlias;

	Expression inside = null;

	Expression outside = null;
	int op = OP_NONE;

	int hasInside = 0;

	public abstract Value exec(SQLTable t, Record r) throws Exception;

	public abstract String getName();

	public abstract String getAlias();

	public void reset() {
		if (inside != null) {
			inside.reset();
		}
		if (outside != null) {
			outside.reset();
		}
	}

	public static void resetAllFunc(Vector v) {
		for (int i = 0; i < v.size(); i++) {
			((Expression) v.get(i)).reset();
		}
	}

	public abstract void setAlias(String a);

	public void addInsideFunc(Expression e) throws Exception {
		inside = e;
		hasInside = 1;
		// For example, an alias "x" with an inner alias "col" becomes "x(col)".
		setAlias(getAlias() + "(" + e.getAlias() + ")");
	}

	public void addOutsideFunc(int op, Expression e) throws Exception {
		outside = e;
		this.op = op;
		String sign = "";
		switch (op) {
		case OP_ADD:
			sign = "+";
			break;
		case OP_SUB:
			sign = "-";
			break;
		case OP_DIV:
			sign = "/";
			break;
		case OP_MUL:
			sign = "*";
			break;
		}
		// For example, alias "a" joined to alias "2" with OP_MUL gives "(a*2)"; OP_NONE or
		// OP_RESERVED add no sign, giving "(a2)".
		setAlias("(" + getAlias() + sign + e.getAlias() + ")");
	}

	abstract Vector collect(int type);
}
