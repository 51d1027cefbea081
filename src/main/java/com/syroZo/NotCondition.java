package com.syroZo;

import java.util.Vector;

class NotCondition extends BinaryCondition {
	BinaryCondition condition;

	NotCondition(BinaryCondition condition) {
		this.condition = condition;
	}

	void reset() {
		condition.reset();
	}

	// collect from the negated condition for the given type
	Vector collect(int type) {
		return condition.collect(type);
	}

	// evaluate as "boolean according to SQL rule"
	Boolean evaluate(SQLTable table, Record rec) throws Exception {
		Boolean val = condition.evaluate(table, rec);
		if (val == null)
			return null;
		else
			return !val.booleanValue();
	}
}
