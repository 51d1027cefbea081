package com.syroZo;

import java.util.Vector;

import velvinex.utils.OtherUtils;

class InCondition extends BinaryCondition {
	private Expression operand = null; // come from left side
	private Vector candidates = null; // come from right side
	private Vector evaluated = null; // evaluated candidates

	InCondition(Expression operand, Vector candidates) {
		this.operand = operand;
		this.candidates = candidates;
	}

	void reset() {
		evaluated = null;
	}

	// collect from the operand and all candidates for the given type
	Vector collect(int type) {
		Vector mainList = operand.collect(type);
		for (int i = 0; i < candidates.size(); i++)
			OtherUtils.copyList(
					mainList,
					((Expression) candidates.get(i)).collect(type));
		return mainList;
	}

	// evaluate as "boolean according to SQL rule"
	Boolean evaluate(SQLTable table, Record rec) throws Exception {
		if (evaluated == null) {
			// first time for evaluation, evaluate every candidate
			evaluated = new Vector();
			for (int i = 0; i < candidates.size(); i++) {
				Expression candidate = (Expression) candidates.get(i);
				evaluated.add(candidate.exec(table, rec));
			}
		}

		Value val = operand.exec(table, rec);
		if (val.isNull()) // null IN ...
			return null;

		for (int i = 0; i < evaluated.size(); i++) {
			Boolean eq = Value.compareSupportNull(val, (Value) evaluated.get(i),
					OP_EQUAL);
			if (eq != null && eq.booleanValue() == true)
				return true;
		}

		return false;
	}
}
