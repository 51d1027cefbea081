/*
 * Pairs an integer index with a name, both given to the constructor; main does nothing.
 */
package com.syroZo;

class NamedIndex {

	String name = null;
	int index;

	NamedIndex(int i, String name) {
		index = i;
		this.name = name;
	}

	String getName() {
		return name;
	}

	int getIndex() {
		return index;
	}

	public static void main(String args[]) {
	}
}
