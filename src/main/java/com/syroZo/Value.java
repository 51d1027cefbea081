package com.syroZo;

import java.util.Date;

import velvinex.utils.DateFormatter;

/**
 * SKELETON: to be written (issue 3).
 */
public class Value {

	public Value(Object value) {
	}

	public Value(Object value, int kind, Class valueClass) {
	}

	public Value(int value) {
	}

	public Value(long value) {
	}

	public Value(float value) {
	}

	public Value(double value) {
	}

	public Value(String value) {
	}

	public Value(Date value) {
	}

	static Value execInstr(Value a, Value b, int op) throws Exception {
		throw new UnsupportedOperationException();
	}

	static Boolean compareSupportNull(Value a, Value b, int operator) throws Exception {
		throw new UnsupportedOperationException();
	}

	static Value createNullValue(int kind) {
		throw new UnsupportedOperationException();
	}

	public int compareTo(Value other) throws SQLEngineException {
		throw new UnsupportedOperationException();
	}

	public Object getObject() {
		return null;
	}

	public boolean isNull() {
		return true;
	}

	public int getType() {
		return 0;
	}

	public String getString() {
		return null;
	}

	public Class getValueClass() {
		return null;
	}

	public String toString2() {
		return null;
	}

	public Object clone() {
		return this;
	}

	public void convertType(int kind) throws SQLEngineException {
	}

	public void convertType(int kind, DateFormatter formatter) throws SQLEngineException {
	}

	public void convertToIntValue() throws SQLEngineException {
	}

	public void convertToLongValue() throws SQLEngineException {
	}

	public void convertToFloatValue() throws SQLEngineException {
	}

	public void convertToDoubleValue() throws SQLEngineException {
	}

	public void convertToDateValue() throws SQLEngineException {
	}

	public void convertToDateValue(String format) throws SQLEngineException {
	}

	public void convertToDateValue(DateFormatter formatter) throws SQLEngineException {
	}
}
