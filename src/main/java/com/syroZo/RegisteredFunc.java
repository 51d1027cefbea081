package com.syroZo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.Vector;

/**
 * A call of a function registered in the Catalog: the public static method of
 * the function's class whose name is the function's name in any case and
 * whose parameters take the values of the arguments.
 */
class RegisteredFunc extends Expression {
	private Vector args;
	private Vector methods = new Vector(); // candidates with as many parameters as args

	RegisteredFunc(String name, Class target, Vector args) throws Exception {
		this.args = args;
		funcName = name;
		String alias = name + "(";
		for (int i = 0; i < args.size(); i++)
			alias += (i > 0 ? "," : "") + ((Expression) args.get(i)).getAlias();
		funcAlias = alias + ")";
		Method[] all = target.getMethods();
		for (int i = 0; i < all.length; i++) {
			if (Modifier.isStatic(all[i].getModifiers()) && all[i].getName().equalsIgnoreCase(name)
					&& all[i].getParameterTypes().length == args.size())
				methods.add(all[i]);
		}
		if (methods.size() == 0)
			throw new SQLEngineException("function " + name + " has no method for " + args.size() + " arguments");
	}

	public String getName() {
		return funcName;
	}

	public String getAlias() {
		return funcAlias;
	}

	public void setAlias(String a) {
		funcAlias = a;
	}

	public void reset() {
		for (int i = 0; i < args.size(); i++)
			((Expression) args.get(i)).reset();
		super.reset();
	}

	// what the arguments hold; the call itself is none of the collected kinds
	Vector collect(int type) {
		Vector v;
		if (outside != null)
			v = outside.collect(type);
		else
			v = new Vector();
		for (int i = 0; i < args.size(); i++)
			v.addAll(((Expression) args.get(i)).collect(type));
		return v;
	}

	public Value exec(SQLTable t, Record r) throws Exception {
		Object[] values = new Object[args.size()];
		Class[] classes = new Class[args.size()]; // for a NULL, the class of its kind
		for (int i = 0; i < values.length; i++) {
			Value v = ((Expression) args.get(i)).exec(t, r);
			if (v.isNull()) {
				classes[i] = v.getValueClass();
			} else {
				values[i] = v.getObject();
				classes[i] = values[i].getClass();
			}
		}
		Method m = findMethod(values, classes);
		Object result;
		try {
			result = m.invoke(null, values);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			throw e;
		}
		Value value;
		if (result == null)
			value = new Value(null, kindOf(m.getReturnType()), m.getReturnType());
		else
			value = new Value(result);
		if (outside != null)
			value = Value.execInstr(value, outside.exec(t, r), op);
		return value;
	}

	// the method whose parameters take the values and fit their classes best
	private Method findMethod(Object[] values, Class[] classes) throws SQLEngineException {
		Method best = null;
		int bestScore = -1;
		for (int k = 0; k < methods.size(); k++) {
			Method m = (Method) methods.get(k);
			Class[] types = m.getParameterTypes();
			int score = 0;
			for (int i = 0; i < types.length && score >= 0; i++) {
				if (values[i] != null && !types[i].isInstance(values[i]))
					score = -1;
				else if (classes[i] == types[i])
					score += 3;
				else if (classes[i] != null && types[i].isAssignableFrom(classes[i]))
					score += types[i] == Object.class ? 1 : 2;
				else if (types[i].isPrimitive())
					score = -1;
			}
			if (score > bestScore) {
				best = m;
				bestScore = score;
			}
		}
		if (best == null) {
			String names = "";
			for (int i = 0; i < classes.length; i++)
				names += (i > 0 ? ", " : "") + (classes[i] == null ? "null" : classes[i].getName());
			throw new SQLEngineException("function " + funcName + " takes no (" + names + ")");
		}
		return best;
	}

	// the kind of the values of a class, as SQLTable.getDataFromDB numbers them
	private static int kindOf(Class c) {
		if (c == String.class)
			return 0;
		if (c == Float.class)
			return 1;
		if (c == Integer.class)
			return 2;
		if (Date.class.isAssignableFrom(c))
			return 3;
		if (c == Long.class)
			return 4;
		if (c == Double.class)
			return 5;
		return 11;
	}
}
