/*
 * Pairs an expression with a sort direction; the one-argument constructor keeps ascending true.
 */
package com.syroZo;

class OrderedExpr {
	Expression expression;
	boolean ascending = true;

	OrderedExpr(Expression expression, boolean asc) {
		this.expression = expression;
		ascending = asc;
	}

	OrderedExpr(Expression expression) {
		this.expression = expression;
	}
}
