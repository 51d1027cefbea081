package com.syroZo;

import java.text.ParseException;
import java.util.Date;

import velvinex.utils.DateFormatter;

/**
 * One value of the engine: an object as rows store it (String, Float, Integer,
 * Date, Long, Double, or an object of a column class) with its kind (0 String,
 * 1 Float, 2 Integer, 3 Date, 4 Long, 5 Double, 11 object) and class. A NULL
 * has a kind too; its object is <code>NullValue</code>. The conversions change
 * the value in place.
 */
public class Value {
	private Object value; // null for NULL
	private int kind;
	private Class valueClass;

	/** A value of the kind that the object's class gives; null or NullValue is a NULL String. */
	public Value(Object value) {
		if (value instanceof NullValue)
			value = null;
		this.value = value;
		if (value == null || value instanceof String)
			kind = 0;
		else if (value instanceof Float)
			kind = 1;
		else if (value instanceof Integer)
			kind = 2;
		else if (value instanceof Date)
			kind = 3;
		else if (value instanceof Long)
			kind = 4;
		else if (value instanceof Double)
			kind = 5;
		else
			kind = 11;
		valueClass = kind == 11 ? value.getClass() : Column.getClassOfKind(kind);
	}

	public Value(Object value, int kind, Class valueClass) {
		this.value = value instanceof NullValue ? null : value;
		this.kind = kind;
		this.valueClass = valueClass != null ? valueClass : Column.getClassOfKind(kind);
	}

	public Value(int value) {
		this(new Integer(value));
	}

	public Value(long value) {
		this(new Long(value));
	}

	public Value(float value) {
		this(new Float(value));
	}

	public Value(double value) {
		this(new Double(value));
	}

	public Value(String value) {
		this(value, 0, String.class);
	}

	public Value(Date value) {
		this(value, 3, Date.class);
	}

	/**
	 * a op b for Expression.OP_ADD, OP_SUB, OP_MUL, OP_DIV. Numbers promote
	 * Integer &lt; Long &lt; Float &lt; Double, and a division of two integral
	 * values gives a Double; a String meets a number by converting to its kind;
	 * String + String concatenates. A NULL operand gives a NULL of the kind the
	 * result would have.
	 */
	static Value execInstr(Value a, Value b, int op) throws Exception {
		if (op < Expression.OP_ADD || op > Expression.OP_DIV)
			throw new SQLEngineException("unknown operator " + op);
		int k = resultKind(a.kind, b.kind, op);
		if (a.isNull() || b.isNull())
			return createNullValue(k != -1 ? k : (a.kind == 0 ? b.kind : a.kind));
		if (k == -1)
			throw new SQLEngineException("cannot compute with " + a.getString() + " and " + b.getString());
		if (k == 0)
			return new Value(a.getString() + b.getString());

		Value x = (Value) a.clone();
		x.convertType(k);
		Value y = (Value) b.clone();
		y.convertType(k);
		Number n = (Number) x.value;
		Number m = (Number) y.value;
		if (op == Expression.OP_DIV && m.doubleValue() == 0)
			throw new SQLEngineException("division by zero");
		switch (k) {
		case 2: {
			int i = n.intValue(), j = m.intValue();
			return new Value(op == Expression.OP_ADD ? i + j : op == Expression.OP_SUB ? i - j : i * j);
		}
		case 4: {
			long i = n.longValue(), j = m.longValue();
			return new Value(op == Expression.OP_ADD ? i + j : op == Expression.OP_SUB ? i - j : i * j);
		}
		case 1: {
			float i = n.floatValue(), j = m.floatValue();
			return new Value(op == Expression.OP_ADD ? i + j : op == Expression.OP_SUB ? i - j
					: op == Expression.OP_MUL ? i * j : i / j);
		}
		default: {
			double i = n.doubleValue(), j = m.doubleValue();
			return new Value(op == Expression.OP_ADD ? i + j : op == Expression.OP_SUB ? i - j
					: op == Expression.OP_MUL ? i * j : i / j);
		}
		}
	}

	// the kind of a op b, -1 when the kinds do not compute
	private static int resultKind(int ka, int kb, int op) {
		if (ka == 0 && kb == 0)
			return op == Expression.OP_ADD ? 0 : -1;
		if (ka == 0)
			ka = kb;
		if (kb == 0)
			kb = ka;
		int ra = rank(ka), rb = rank(kb);
		if (ra < 0 || rb < 0)
			return -1;
		int k = ra > rb ? ka : kb;
		if (op == Expression.OP_DIV && (k == 2 || k == 4))
			return 5;
		return k;
	}

	private static int rank(int kind) {
		switch (kind) {
		case 2:
			return 0;
		case 4:
			return 1;
		case 1:
			return 2;
		case 5:
			return 3;
		default:
			return -1;
		}
	}

	/** a operator b with BinaryCondition's operators; null (unknown) when either is NULL. */
	static Boolean compareSupportNull(Value a, Value b, int operator) throws Exception {
		if (a == null || b == null || a.isNull() || b.isNull())
			return null;
		int c = a.compareTo(b);
		switch (operator) {
		case BinaryCondition.OP_EQUAL:
			return Boolean.valueOf(c == 0);
		case BinaryCondition.OP_GREATER:
			return Boolean.valueOf(c > 0);
		case BinaryCondition.OP_LESS:
			return Boolean.valueOf(c < 0);
		case BinaryCondition.OP_GREATER_EQUAL:
			return Boolean.valueOf(c >= 0);
		case BinaryCondition.OP_LESS_EQUAL:
			return Boolean.valueOf(c <= 0);
		case BinaryCondition.OP_NOT_EQUAL:
			return Boolean.valueOf(c != 0);
		default:
			throw new SQLEngineException("unknown operator " + operator);
		}
	}

	static Value createNullValue(int kind) {
		return new Value(null, kind, null);
	}

	/**
	 * Compares with another value; a NULL is less than any other value. Values
	 * of different kinds compare after converting: a String with a number as
	 * numbers, a String with a Date as a date of the default format (a String
	 * that does not convert raises SQLEngineException), a Date with a number by
	 * its milliseconds, objects of other classes by their text.
	 */
	public int compareTo(Value other) throws SQLEngineException {
		if (isNull())
			return other.isNull() ? 0 : -1;
		if (other.isNull())
			return 1;
		return compareObjects(value, other.value);
	}

	private static int compareObjects(Object a, Object b) throws SQLEngineException {
		if (a instanceof String && !(b instanceof String))
			return -compareObjects(b, a);
		if (b instanceof String && !(a instanceof String)) {
			if (a instanceof Number)
				return compareNumbers((Number) a, toNumber(b, 4));
			if (a instanceof Date)
				b = convert(b, 3, null);
			else
				return a.toString().compareTo((String) b);
		}
		if (a instanceof Date && (b instanceof Date || b instanceof Number))
			a = new Long(((Date) a).getTime());
		if (b instanceof Date && a instanceof Number)
			b = new Long(((Date) b).getTime());
		if (a instanceof Number && b instanceof Number)
			return compareNumbers((Number) a, (Number) b);
		if (a instanceof Comparable && a.getClass().isInstance(b))
			return ((Comparable) a).compareTo(b);
		return a.toString().compareTo(b.toString());
	}

	// integral against integral compares as longs; a Float against any other
	// number as floats (a Float column equals the literal it was given); else as doubles
	private static int compareNumbers(Number a, Number b) {
		if (isIntegral(a) && isIntegral(b)) {
			long x = a.longValue(), y = b.longValue();
			return x < y ? -1 : x > y ? 1 : 0;
		}
		if (a instanceof Float || b instanceof Float) {
			float x = a.floatValue(), y = b.floatValue();
			return x < y ? -1 : x > y ? 1 : 0;
		}
		double x = a.doubleValue(), y = b.doubleValue();
		return x < y ? -1 : x > y ? 1 : 0;
	}

	private static boolean isIntegral(Number n) {
		return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
	}

	/** The stored object; <code>NullValue</code> for NULL. */
	public Object getObject() {
		return value == null ? NullValue.getNullValue() : value;
	}

	public boolean isNull() {
		return value == null;
	}

	public int getType() {
		return kind;
	}

	/** The value as text (a Date in the default format); null for NULL. */
	public String getString() {
		if (value == null)
			return null;
		if (value instanceof Date)
			return new DateFormatter().format((Date) value);
		return value.toString();
	}

	public Class getValueClass() {
		return valueClass;
	}

	/** A text that tells apart the values of one kind, NULL included. */
	public String toString2() {
		if (value == null)
			return kind + "N";
		return kind + ":" + (value instanceof Date ? String.valueOf(((Date) value).getTime()) : value.toString());
	}

	public String toString() {
		return value == null ? NullValue.getNullValue().toString() : getString();
	}

	public Object clone() {
		return new Value(value, kind, valueClass);
	}

	public void convertType(int kind) throws SQLEngineException {
		convertType(kind, null);
	}

	/**
	 * Turns this value into the given kind: a String parsed as a number or,
	 * through the formatter (the default one when null), as a Date; numbers
	 * widened or narrowed; a Date as its milliseconds and back; anything to
	 * its text. A NULL takes the kind; to kind 11 the object stays as it is.
	 */
	public void convertType(int kind, DateFormatter formatter) throws SQLEngineException {
		if (kind == this.kind)
			return;
		if (value != null)
			value = convert(value, kind, formatter);
		this.kind = kind;
		valueClass = kind == 11 && value != null ? value.getClass() : Column.getClassOfKind(kind);
	}

	private static Object convert(Object v, int kind, DateFormatter formatter) throws SQLEngineException {
		switch (kind) {
		case 0:
			if (v instanceof Date)
				return (formatter == null ? new DateFormatter() : formatter).format((Date) v);
			return v.toString();
		case 1:
			return new Float(toNumber(v, kind).floatValue());
		case 2:
			return new Integer(toNumber(v, kind).intValue());
		case 4:
			return new Long(toNumber(v, kind).longValue());
		case 5:
			return new Double(toNumber(v, kind).doubleValue());
		case 3:
			if (v instanceof Date)
				return v;
			if (v instanceof Number)
				return new Date(((Number) v).longValue());
			try {
				return (formatter == null ? new DateFormatter() : formatter).parse(v.toString().trim());
			} catch (ParseException e) {
				throw new SQLEngineException("not a date: " + v);
			}
		case 11:
			return v;
		default:
			throw new SQLEngineException("unknown kind " + kind);
		}
	}

	private static Number toNumber(Object v, int kind) throws SQLEngineException {
		if (v instanceof Number)
			return (Number) v;
		if (v instanceof Date)
			return new Long(((Date) v).getTime());
		String s = v.toString().trim();
		try {
			if (kind == 2 || kind == 4)
				return new Long(Long.parseLong(s));
		} catch (NumberFormatException e) {
		}
		try {
			return new Double(Double.parseDouble(s));
		} catch (NumberFormatException e) {
			throw new SQLEngineException("not a number: " + v);
		}
	}

	public void convertToIntValue() throws SQLEngineException {
		convertType(2);
	}

	public void convertToLongValue() throws SQLEngineException {
		convertType(4);
	}

	public void convertToFloatValue() throws SQLEngineException {
		convertType(1);
	}

	public void convertToDoubleValue() throws SQLEngineException {
		convertType(5);
	}

	public void convertToDateValue() throws SQLEngineException {
		convertType(3);
	}

	public void convertToDateValue(String format) throws SQLEngineException {
		convertType(3, format == null ? null : new DateFormatter(format));
	}

	public void convertToDateValue(DateFormatter formatter) throws SQLEngineException {
		convertType(3, formatter);
	}
}
