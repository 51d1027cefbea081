/*
 * Combines two conditions with three-valued logic, in which a null Boolean means unknown; when no
 * second condition is set, the result is just the first condition's.
 */
package com.syroZo;

import java.util.Vector;

class BinaryCondition2 extends BinaryCondition {

	BinaryCondition first;
	BinaryCondition second = null;

	int mode;

	BinaryCondition2(BinaryCondition b) {
		first = b;
	}

	void setOperands(BinaryCondition second, int mode) {
		this.second = second;
		this.mode = mode;
	}

	void reset() {
		first.reset();
		if (second != null) {
			second.reset();
		}
	}

	Vector collect(int mode) {
		Vector result = first.collect(mode);
		if (second != null) {
			Vector second_result = second.collect(mode);
			for (int i = 0; i < second_result.size(); ++i) {
				result.add(second_result.get(i));
			}
		}

		return result;
	}

	Boolean evaluate(SQLTable t, Record r) throws Exception {
		Boolean b1 = first.evaluate(t, r);

		if (second != null) {
			// Both operands are always evaluated, so any state they keep advances even when the
			// first result already decides the outcome.
			Boolean b2 = second.evaluate(t, r);

			// Any mode other than -2 or -1 leaves the first result unchanged.
			switch (mode) {
			case -2:
				// three-valued AND, null meaning unknown
				if (b1 != null && b1 && (b2 == null || !b2) || b1 == null && b2 != null && !b2) {
					b1 = b2;
				}
				break;
			case -1:
				// three-valued OR, null meaning unknown
				if (b1 != null && !b1 && (b2 == null || b2) || b1 == null && b2 != null && b2) {
					b1 = b2;
				}
				break;
			}
		}

		return b1;
	}
}
