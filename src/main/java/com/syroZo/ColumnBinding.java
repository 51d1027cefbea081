/*
 * Pairs a column with the expression bound to it; both are mutable references set by the
 * constructor or the setters.
 */
package com.syroZo;

class ColumnBinding {
	private Column column;
	private Expression expression;

	public ColumnBinding(Column column, Expression expression) {
		this.column = column;
		this.expression = expression;
	}

	// GETTER
	Column getColumn() {
		return column;
	}

	Expression getExpression() {
		return expression;
	}

	// SETTER
	void setColumn(Column column) {
		this.column = column;
	}

	void setExpression(Expression expression) {
		this.expression = expression;
	}
}
