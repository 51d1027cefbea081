/*
 * Matches record columns against a template and remembers which ones matched. exec walks every
 * column of the given record and keeps those that pass correspondsTemplate for the template,
 * storing their values and columns in two parallel vectors that are rebuilt on each call. When
 * nothing matches, it throws a SQLEngineException that names the template. collect reports the
 * pattern itself for the literal and constant kinds.
 */
package com.syroZo;

import java.util.Vector;

class ColumnPattern extends Expression {
	String name = messages[1];
	String alias = messages[1];
	String template = null;
	Vector matchedValues = null;
	Vector matchedColumns = null;

	public ColumnPattern(String template) {
		super();
		this.template = template;
		// The alias is the template followed by a decoded suffix; the no-argument constructor
		// instead uses an empty alias and leaves template null.
		alias = template + messages[0];
	}

	public ColumnPattern() {
		super();
		alias = "";
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String al) {
		alias = al;
	}

	// collect from the outer expression and add this pattern for COLLECT_LITERAL and COLLECT_CONSTANT
	Vector collect(int type) {
		Vector names;
		if (outside != null)
			names = outside.collect(type);
		else
			names = new Vector();

		switch (type) {
		case COLLECT_LITERAL:
		case COLLECT_CONSTANT:
			names.add(this);
			break;
		default:
			break;
		}
		return names;
	}

	public Value exec(SQLTable table, Record rec) throws Exception {
		// Fresh vectors on each call keep matches from an earlier record out, and index k of
		// matchedValues always belongs to index k of matchedColumns.
		matchedValues = new Vector();
		matchedColumns = new Vector();

		for (int i = 0; i < rec.getRecordColumns().size(); i++) {
			Column column = rec.getColumn(i);
			if (column.correspondsTemplate(template, ""))
			{
				Value val = rec.getValue(i);
				matchedValues.add(val);
				matchedColumns.add(column);
			}
		}

		if (matchedColumns.size() == 0) {
			throw new SQLEngineException(messages[2]
					+ (template == null ? "" : (template + "")) + "");
		}

		return null;
	}

	private static String[] messages;
	// decode the XOR-masked string constants
	static {
		int lastLength;
		int length;
		String decoded[] = new String[3];
		char chars[] = "".toCharArray();
		for (int i = 0; (length = chars.length) > i; ++i)
			chars[i] = (char) (chars[i] ^ "\n[?\177\021"
					.charAt(i % 5));
		decoded[0] = (new String(chars)).intern();
		chars = "".toCharArray();
		for (int i = 0; (length = chars.length) > i; ++i)
			chars[i] = (char) (chars[i] ^ "\n[?\177\021"
					.charAt(i % 5));
		decoded[1] = (new String(chars)).intern();
		chars = ""
				.toCharArray();
		for (int i = 0; (length = chars.length) > i; ++i)
			chars[i] = (char) (chars[i] ^ "\n[?\177\021"
					.charAt(i % 5));
		decoded[2] = (new String(chars)).intern();
		messages = decoded;
		lastLength = length;
	}
}
