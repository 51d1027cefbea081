package com.syroZo;

/**
 * <p class="definition">
 * The <code>ValueChecker</code> class is a placeholder for an object that
 * performs a check of a value.
 */

class ValueChecker {
	public ValueChecker() {
	}

	public void check(Value newValue) throws Exception {
	}
}
