/*
 * Holds two ints; any value not passed to a constructor stays 0.
 */
package com.syroZo;

class IntPair {
	int first = 0;
	int second = 0;

	IntPair() {
	}

	IntPair(int a) {
		first = a;
	}

	IntPair(int a, int b) {
		first = a;
		second = b;
	}
}
