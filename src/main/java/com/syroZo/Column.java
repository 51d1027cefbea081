package com.syroZo;

/**
 * SKELETON: to be written (issue 3).
 */
public class Column {

	public Column(String name) {
	}

	public Column(String name, int kind) {
	}

	public String getName() {
		return null;
	}

	public String getFullName() {
		return null;
	}

	public String getTableName() {
		return null;
	}

	public void setTableName(String tableName) {
	}

	public int getKind() {
		return 0;
	}

	public void setKind(int kind) {
	}

	public Class getColumnClass() {
		return null;
	}

	public void setColumnClass(Class columnClass) {
	}

	public int getLength() {
		return 0;
	}

	public void setLength(int length) {
	}

	public int getDecimalCount() {
		return 0;
	}

	public void setDecimalCount(int decimalCount) {
	}

	public int getSQLType() {
		return 0;
	}

	public String getSQLTypeName() {
		return null;
	}

	public boolean isStringType() {
		return false;
	}

	public boolean isDateTimeType() {
		return false;
	}

	public boolean isObjectType() {
		return false;
	}

	public boolean correspondsTemplate(String template, String prefix) {
		return false;
	}

	public static int getKindFromSQLType(int sqlType) {
		return 0;
	}

	public static int getSQLTypeFromKind(int kind, Class columnClass) {
		return 0;
	}
}
