/*
 * Holds one comparison of two expressions under an operator code. evaluate executes the left side
 * and then the right side against the same table and record, and passes both values and the code
 * to Value.compareSupportNull; reset and collect are forwarded to both sides.
 */
package com.syroZo;

import java.util.Vector;

//============================================================
//class BinaryCondition
//============================================================
class BinaryCondition{
	// constants
	static final int OP_ILLEGAL = -2;
	static final int OP_UNKNOWN = -1;
	static final int OP_EQUAL = 0;
	static final int OP_GREATER = 1;
	static final int OP_LESS = 2;
	static final int OP_GREATER_EQUAL = 3;
	static final int OP_LESS_EQUAL = 4;
	static final int OP_NOT_EQUAL = 5;
	static final int OP_LIKE = 6;
	static final int OP_IN = 7;

	// data members
	Expression left = null;
	Expression right = null;
	/**
	 * Holds one of the OP_ codes above, stored by the constructor without a range check.
	 */
	int operator;

	void reset(){
		left.reset();
		right.reset();
	}
	
	Vector collect(int f){
		Vector ret = left.collect(f);
		Vector tmp = right.collect(f);
		for (int i = 0; i < tmp.size(); i++){
			ret.add(tmp.get(i));
		}

		return ret;
	}
	
	/**
	 * left and right stay null here, and reset, collect and evaluate each dereference both, so
	 * both must be set before any of those calls.
	 */
	BinaryCondition(){

	}

	BinaryCondition(Expression l, Expression r, int op){
		left = l;
		right = r;
		operator = op;
	}

	Boolean evaluate(SQLTable tab, Record rec) throws Exception{
		Value v1 = left.exec(tab, rec);
		Value v2 = right.exec(tab, rec);

		return Value.compareSupportNull(v1, v2, operator);
	}

	public static void main(String[] args){

		}
}
