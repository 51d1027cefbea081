/*
 * Wraps a constant Value and returns it on every exec, or combines it with a chained outside
 * expression using op, with the literal as the left operand. Each constructor sets the alias from
 * the constant's text, so the alias shows the value rather than the default name.
 */
package com.syroZo;

import java.util.Date;
import java.util.Vector;

class Literal extends Expression {

	String name = defaultName;
	String alias = defaultName;

	Value value = null;

	private static String defaultName = decode("");

	Literal(int i) {
		value = new Value(i);
		// Field initializers run before this body, so the alias set here replaces the default.
		setAlias("" + i);
	}

	Literal(float f) {
		value = new Value(f);
		setAlias("" + f);
	}

	Literal(long l) {
		value = new Value(l);
		setAlias("" + l);
	}
	
	Literal(double d) {
		value = new Value(d);
		setAlias("" + d);
	}
	
	Literal(Integer i) {
		value = new Value(i);
		setAlias("" + i);
	}

	Literal(Long l) {
		value = new Value(l);
		setAlias("" + l);
	}

	Literal(Float f) {
		value = new Value(f);
		setAlias("" + f);
	}

	Literal(Double d) {
		value = new Value(d);
		setAlias("" + d);
	}
	
	Literal(String s) {
		value = new Value(s);
		setAlias("" + s + "");
	}
	
	Literal(Date d) {
		value = new Value(d);
		// Date.toString formats in the JVM's default time zone, so the alias depends on it.
		setAlias(d.toString());
	}

	Literal(Value val) {
		value = val;
		setAlias("" + val.getObject() + "");
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String a) {
		alias = a;
	}

	Vector collect(int type) {
		Vector v;
		if (outside != null)
			v = outside.collect(type);
		else
			v = new Vector();

		switch (type) {
		// Only literal collection adds this object, after anything the outside chain contributed.
		case COLLECT_LITERAL:
			v.add(this);
			break;
		}

		return v;
	}

	public Value exec(SQLTable t, Record r) throws Exception {
		Value toReturn = value;
		if (outside != null) {
			Value outsideValue = outside.exec(t, r);
			// For example, literal 5 with OP_SUB and an outside value of 2 computes execInstr(5,
			// 2, OP_SUB).
			toReturn = Value.execInstr(value, outsideValue, op);
		}
		return toReturn;
	}

	/** XOR-decodes an obfuscated string literal. */
	private static String decode(String src) {
		char[] chars = src.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 33;
				break;
			case 1:
				key = 23;
				break;
			case 2:
				key = 114;
				break;
			case 3:
				key = 16;
				break;
			default:
				key = 2;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
