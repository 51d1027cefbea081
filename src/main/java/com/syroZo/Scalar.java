/*
 * Holds one value in the field chosen by the constructor used, and consume hands out the object
 * value a single time.
 */
package com.syroZo;

class Scalar {

	boolean consumed = false;
	int intValue;
	boolean boolValue;
	float floatValue;
	long longValue;
	double doubleValue;
	String stringValue;
	Object objectValue;

	Scalar() {
	}

	Scalar(int value) {
		intValue = value;
	}

	Scalar(boolean value) {
		boolValue = value;
	}

	Scalar(float value) {
		floatValue = value;
	}

	Scalar(long value) {
		longValue = value;
	}

	Scalar(double value) {
		doubleValue = value;
	}

	Scalar(String value) {
		stringValue = value;
	}

	Scalar(Object value) {
		objectValue = value;
	}

	/**
	 * The first call returns objectValue and later calls return null, even if it was never set.
	 */
	Object consume() {
		if (consumed == false) {
			consumed = true;
			return objectValue;
		} else {
			return null;
		}
	}

	public String toString() {

		// Fields are tried in the order string, int, float, double, long, object, boolean, and
		// zero or false counts as unset, so Scalar(0) and Scalar(false) both print "0".
		String toReturn = "0";

		if (stringValue != null) {
			toReturn = stringValue;
		} else {
			if (intValue != 0) {
				toReturn = String.valueOf(intValue);
			} else if (floatValue != 0) {
				toReturn = String.valueOf(floatValue);
			} else if (doubleValue != 0) {
				toReturn = String.valueOf(doubleValue);
			} else if (longValue != 0) {
				toReturn = String.valueOf(longValue);
			} else if (objectValue != null) {
				toReturn = String.valueOf(objectValue);
			} else if (boolValue) {
				toReturn = String.valueOf(boolValue);
			}
		}
		return toReturn;
	}

}
