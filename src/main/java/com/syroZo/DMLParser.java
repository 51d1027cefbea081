package com.syroZo;

import java.util.Hashtable;

/**
 * SKELETON: to be written (issue 4).
 */
class DMLParser {

	DMLParser(String text) {
	}

	DMLParser(String text, Hashtable parms) {
	}

	void parse() throws Exception {
		throw new UnsupportedOperationException();
	}

	int getType() {
		return -1;
	}

	SQL getSQL() {
		return null;
	}

	DML getDML() {
		return null;
	}
}
