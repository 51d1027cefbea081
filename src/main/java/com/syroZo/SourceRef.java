/*
 * Describes a FROM entry built either from a name with optional arguments and alias, or from a
 * subquery with an optional alias. typeName and the join criteria are set afterwards through
 * setters. hasSubquery and hasArgs only test for null, so a source counts as plain when neither a
 * subquery nor an argument vector was given.
 */
package com.syroZo;

import java.util.Vector;

// reference to one source in FROM clause
class SourceRef {
	String name = null;
	String alias = null;
	JoinCriteria join = null;
	String typeName = null;

	private SubqueryFunc subquery = null; // exist when name directs to a subquery
	private Vector args = null;

	SourceRef(String name, String alias) {
		this.name = name;
		this.alias = alias;
	}

	SourceRef(String name) {
		this.name = name;
	}

	SourceRef(String name, Vector args) {
		this.name = name;
		this.args = args;
	}

	SourceRef(String name, Vector args, String alias) {
		this.name = name;
		this.alias = alias;
		this.args = args;
	}

	SourceRef(SubqueryFunc subquery, String alias) {
		this.subquery = subquery;
		this.alias = alias;
	}

	SourceRef(SubqueryFunc subquery) {
		this.subquery = subquery;
	}

	void setJoin(JoinCriteria join) {
		this.join = join;
	}

	SubqueryFunc getSubquery() {
		return subquery;
	}

	Vector getArgs() {
		return args;
	}

	String getTypeName() {
		return typeName;
	}

	void setTypeName(String tn) {
		typeName = tn;
	}

	boolean hasSubquery() {
		return subquery != null;
	}

	boolean hasArgs() {
		return args != null;
	}

	// not subquery nor parameterized table
	boolean isPlain() {
		return !hasSubquery() && !hasArgs();
	}
}
