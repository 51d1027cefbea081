/*
 * Evaluates SQL LIKE or NOT LIKE without regard to case. The pattern is upper-cased once in the
 * constructor, and each tested value is upper-cased before StringUtils.isLike matches it with %
 * and _ as wildcards.
 */
package com.syroZo;

import java.util.Vector;

import velvinex.utils.StringUtils;

class LikeCondition extends BinaryCondition {
	private Expression operand = null; // come from left side
	private String pattern = null; // a pattern, in upper case
	private boolean positive = false;

	LikeCondition(Expression operand, String pattern, boolean positive) {
		this.operand = operand;
		this.pattern = pattern.toUpperCase();
		this.positive = positive;
	}

	void reset() {
	}

	Vector collect(int type) {
		return operand.collect(type);
	}

	Boolean evaluate(SQLTable table, Record rec) throws Exception {
		Value val = operand.exec(table, rec);
		// A null operand yields null for both LIKE and NOT LIKE, and any value whose type code is
		// not 0 is rejected before getString is read.
		if (val.isNull())
			return null;
		if (val.getType() != 0)
			throw new SQLEngineException(typeError);

		boolean res = StringUtils.isLike(val.getString().toUpperCase(),
				pattern, '%', '_');
		if (positive)
			return res;
		else
			return !res;
	}

	private static String typeError;
	// decode the XOR-masked string constant
	static {
		int lastLength;
		int length;
		char chars[] = "".toCharArray();
		for (int i = 0; (length = chars.length) > i; ++i)
			chars[i] = (char) (chars[i] ^ "]46\035n"
					.charAt(i % 5));
		typeError = (new String(chars)).intern();
		lastLength = length;
	}
}
