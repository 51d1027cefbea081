package com.syroZo;

import java.sql.JDBCType;
import java.sql.Types;
import java.util.Date;

import velvinex.database.types.MemoType;

/**
 * A column of a table: its name, the name of its table, its kind (0 String,
 * 1 Float, 2 Integer, 3 Date, 4 Long, 5 Double, 11 an object of its column
 * class), the Java class of its values, and its length and decimal count.
 */
public class Column {
	private String name;
	private String tableName = null;
	private int kind = 0;
	private Class columnClass = String.class;
	private int length = 0;
	private int decimalCount = 0;

	public Column(String name) {
		this.name = name;
	}

	public Column(String name, int kind) {
		this.name = name;
		setKind(kind);
	}

	public String getName() {
		return name;
	}

	/** TABLE.NAME, or the name alone when the column has no table. */
	public String getFullName() {
		if (tableName == null || tableName.length() == 0)
			return name;
		return tableName + "." + name;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public int getKind() {
		return kind;
	}

	/** Sets the kind and the class of that kind (Object for kind 11). */
	public void setKind(int kind) {
		this.kind = kind;
		this.columnClass = getClassOfKind(kind);
	}

	public Class getColumnClass() {
		return columnClass;
	}

	public void setColumnClass(Class columnClass) {
		this.columnClass = columnClass == null ? getClassOfKind(kind) : columnClass;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getDecimalCount() {
		return decimalCount;
	}

	public void setDecimalCount(int decimalCount) {
		this.decimalCount = decimalCount;
	}

	public int getSQLType() {
		return getSQLTypeFromKind(kind, columnClass);
	}

	public String getSQLTypeName() {
		return JDBCType.valueOf(getSQLType()).getName();
	}

	public boolean isStringType() {
		return kind == 0;
	}

	public boolean isDateTimeType() {
		return kind == 3;
	}

	public boolean isObjectType() {
		return kind == 11;
	}

	/**
	 * True for every column when the template is null (<code>*</code>), and
	 * for the columns of the table that the template names otherwise
	 * (<code>t.*</code>), the prefix put before the table name.
	 */
	public boolean correspondsTemplate(String template, String prefix) {
		if (template == null)
			return true;
		if (tableName == null)
			return false;
		return template.equalsIgnoreCase((prefix == null ? "" : prefix) + tableName);
	}

	/** The Java class of a kind's values; Object for kind 11 and unknown kinds. */
	static Class getClassOfKind(int kind) {
		switch (kind) {
		case 0:
			return String.class;
		case 1:
			return Float.class;
		case 2:
			return Integer.class;
		case 3:
			return Date.class;
		case 4:
			return Long.class;
		case 5:
			return Double.class;
		default:
			return Object.class;
		}
	}

	public static int getKindFromSQLType(int sqlType) {
		switch (sqlType) {
		case Types.FLOAT:
		case Types.REAL:
			return 1;
		case Types.INTEGER:
		case Types.SMALLINT:
		case Types.TINYINT:
			return 2;
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			return 3;
		case Types.BIGINT:
			return 4;
		case Types.DOUBLE:
		case Types.NUMERIC:
		case Types.DECIMAL:
			return 5;
		case Types.BOOLEAN:
		case Types.LONGVARCHAR:
		case Types.JAVA_OBJECT:
			return 11;
		default:
			return 0;
		}
	}

	public static int getSQLTypeFromKind(int kind, Class columnClass) {
		switch (kind) {
		case 1:
			return Types.FLOAT;
		case 2:
			return Types.INTEGER;
		case 3:
			return Types.TIMESTAMP;
		case 4:
			return Types.BIGINT;
		case 5:
			return Types.DOUBLE;
		case 11:
			if (columnClass != null) {
				if (BooleanValue.class.isAssignableFrom(columnClass) || columnClass == Boolean.class)
					return Types.BOOLEAN;
				if (MemoType.class.isAssignableFrom(columnClass))
					return Types.LONGVARCHAR;
			}
			return Types.JAVA_OBJECT;
		default:
			return Types.VARCHAR;
		}
	}
}
