/*
 * Evaluates a SQL BETWEEN or NOT BETWEEN test over three sub-expressions with three-valued logic,
 * giving true, false or null for unknown. collect gathers names from all three operands, and reset
 * has nothing to clear.
 */
package com.syroZo;

import java.util.Vector;

class BetweenCondition extends BinaryCondition {
	Expression testValue;
	Expression lowerBound;
	Expression upperBound;
	boolean positive;

	BetweenCondition(Expression testValue, Expression lowerBound,
			Expression upperBound, boolean positive) {
		this.testValue = testValue;
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
		this.positive = positive;
	}

	void reset() {
	}

	// collect from all operands for the given type
	Vector collect(int type) {
		// The lower-bound and upper-bound results are appended to the vector that
		// testValue.collect returned, so that vector is the one handed back.
		Vector names = testValue.collect(type);
		Vector tmp1 = lowerBound.collect(type);
		Vector tmp2 = upperBound.collect(type);
		for (int i = 0; i < tmp1.size(); i++)
			names.add(tmp1.get(i));
		for (int i = 0; i < tmp2.size(); i++)
			names.add(tmp2.get(i));
		return names;
	}

	// evaluate as "boolean according to SQL rule"
	Boolean evaluate(SQLTable table, Record rec) throws Exception {
		Boolean res = null;
		Value val = testValue.exec(table, rec);
		Value vl = lowerBound.exec(table, rec);
		Value vu = upperBound.exec(table, rec);

		// With any null operand the result is normally unknown. Only a missing bound that the
		// value already lies beyond settles it: val 9, lower null and upper 5 gives false for
		// BETWEEN and true for NOT BETWEEN, while val 3 with the same bounds leaves res null.
		if (vl.isNull() || vu.isNull() || val.isNull()) {
			if (val.isNull())
				res = null;
			else if ((vl.isNull() && val.compareTo(vu) > 0)
					|| (vu.isNull() && val.compareTo(vl) < 0)) {
				if (positive)
					res = false;
				else
					res = true;
			}
		} else {
			if (positive) {
				if (val.compareTo(vl) >= 0 && val.compareTo(vu) <= 0)
					res = true;
				else
					res = false;
			} else {
				if (val.compareTo(vl) < 0 || val.compareTo(vu) > 0)
					res = true;
				else
					res = false;
			}
		}
		return res;
	}
}
