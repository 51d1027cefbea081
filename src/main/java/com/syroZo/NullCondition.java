package com.syroZo;

import java.util.Vector;

class NullCondition extends BinaryCondition {
	Expression operand;
	boolean expectNull;

	NullCondition(Expression operand, boolean expectNull) {
		this.operand = operand;
		this.expectNull = expectNull;
	}

	void reset() {
	}

	// collect from the operand for the given type
	Vector collect(int type) {
		return operand.collect(type);
	}

	// evaluate as "boolean according to SQL rule"
	Boolean evaluate(SQLTable table, Record rec) throws Exception {
		boolean res = operand.exec(table, rec).isNull();
		if (expectNull && res == true || !expectNull && res == false)
			return true;
		else
			return false;
	}
}
