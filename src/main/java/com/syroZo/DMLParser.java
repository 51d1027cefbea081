/*
 * Turns one statement into a parse tree in two stages: tokenize splits the whole text into the
 * parallel lists kinds and words, closed by an END token, and a recursive-descent parser then
 * walks those lists through the shared cursor pos. Queries go down parseQuery, parseQueryTerm and
 * parseSelect; conditions go down OR, AND, NOT and a single predicate; expressions go down sums,
 * products, unary signs and primaries. Parameter markers become literals as soon as they are read,
 * numbered in text order by parmIndex, so any step that backtracks must restore parmIndex along
 * with pos. parse has to run before getType, getSQL or getDML return anything but -1 or null.
 */
package com.syroZo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Parses one statement: a query (type 0, an {@link SQL}) or a statement that
 * changes tables (type 1, a {@link DML}); an empty statement is a DML that
 * changes nothing. The values of the <code>?</code> parameters, numbered from 1,
 * are taken from the Hashtable under Integer keys while parsing.
 */
class DMLParser {

	/**
	 * Token kinds kept in kinds. END is added once after the last real token, so looking one token
	 * ahead of a WORD or SYMBOL always finds an entry, and the parser stops there.
	 */
	private static final int END = 0;
	private static final int WORD = 1;
	private static final int NUMBER = 2;
	private static final int STRING = 3;
	private static final int SYMBOL = 4;

	/**
	 * Words that name() refuses as a table, column or alias, and that optionalAlias never takes as
	 * an alias without AS, in any case; for example WHERE after "FROM t" ends the source instead
	 * of naming it.
	 */
	private static final String[] RESERVED = { "ALL", "AND", "AS", "ASC",
			"BETWEEN", "BY", "CREATE", "DELETE", "DESC", "DISTINCT", "FROM",
			"FULL", "GROUP", "HAVING", "IN", "INNER", "INSERT", "INTO", "IS",
			"JOIN", "LEFT", "LIKE", "NOT", "NULL", "ON", "OR", "ORDER", "OUTER",
			"PERCENT", "RIGHT", "SELECT", "SET", "TABLE", "TOP", "UNION",
			"UPDATE", "VALUES", "WHERE" };

	private String text;
	private Hashtable parms;

	/**
	 * kinds holds each token's kind as an Integer and words holds its text at the same index; for
	 * STRING tokens that text has no quotes and each doubled quote already made single.
	 */
	private ArrayList kinds = new ArrayList();
	private ArrayList words = new ArrayList();
	private int pos = 0;
	/**
	 * Count of ? markers read so far; the next marker looks up key parmIndex + 1.
	 */
	private int parmIndex = 0;

	private int type = -1;
	private SQL sql = null;
	private DML dml = null;

	DMLParser(String text) {
		this(text, null);
	}

	DMLParser(String text, Hashtable parms) {
		this.text = text;
		this.parms = parms;
	}

	void parse() throws Exception {
		tokenize();
		// Null text, or text of only whitespace, yields just the END token and becomes the
		// statement that changes nothing.
		if (kind() == END) {
			type = 1;
			dml = new EmptyDML();
			return;
		}
		// A leading parenthesis starts a query too, as in "(SELECT a FROM t) UNION SELECT a FROM
		// u".
		if (isWord("SELECT") || isSymbol("(")) {
			sql = parseQuery();
			type = 0;
		} else if (acceptWord("INSERT")) {
			dml = parseInsert();
			type = 1;
		} else if (acceptWord("UPDATE")) {
			dml = parseUpdate();
			type = 1;
		} else if (acceptWord("DELETE")) {
			expectWord("FROM");
			String name = name();
			dml = new DeleteDML(name, parseWhere());
			type = 1;
		} else if (acceptWord("CREATE")) {
			expectWord("TABLE");
			String name = name();
			expectWord("AS");
			dml = new CreateTableAs(name, parseQuery());
			type = 1;
		} else {
			throw error();
		}
		// One trailing semicolon is allowed; any other token left, such as a second statement
		// after the semicolon, is a syntax error.
		acceptSymbol(";");
		if (kind() != END)
			throw error();
	}

	int getType() {
		return type;
	}

	SQL getSQL() {
		return sql;
	}

	DML getDML() {
		return dml;
	}

	// ---------------------------------------------------------------- tokens

	private void tokenize() throws SQLEngineException {
		int i = 0;
		int n = text == null ? 0 : text.length();
		while (i < n) {
			char c = text.charAt(i);
			int start = i;
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			// Keywords are not told apart here; a WORD becomes a keyword only where isWord,
			// acceptWord or isReserved match it.
			if (Character.isLetter(c) || c == '_') {
				while (i < n && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_'))
					i++;
				add(WORD, text.substring(start, i));
			} else if (Character.isDigit(c)
					|| (c == '.' && i + 1 < n && Character.isDigit(text.charAt(i + 1)))) {
				// A number takes at most one dot, so "1.2.3" gives NUMBER "1.2" then NUMBER ".3";
				// a dot starts a number only when a digit follows, so "t.x" stays WORD, SYMBOL,
				// WORD.
				boolean dot = false;
				while (i < n && (Character.isDigit(text.charAt(i)) || (!dot && text.charAt(i) == '.'))) {
					if (text.charAt(i) == '.')
						dot = true;
					i++;
				}
				add(NUMBER, text.substring(start, i));
			} else if (c == '\'') {
				StringBuffer sb = new StringBuffer();
				i++;
				// Inside quotes two quotes in a row stand for one, so 'it''s' gives it's; text
				// that ends before the closing quote raises an error.
				while (true) {
					if (i >= n)
						throw new SQLEngineException("unterminated text " + text.substring(start));
					if (text.charAt(i) == '\'') {
						if (i + 1 < n && text.charAt(i + 1) == '\'') {
							sb.append('\'');
							i += 2;
						} else {
							i++;
							break;
						}
					} else {
						sb.append(text.charAt(i++));
					}
				}
				add(STRING, sb.toString());
			} else {
				// Two-character operators are tried first so that "<=" is not split into "<" and
				// "="; a lone "!" matches neither list and is an error.
				String two = i + 1 < n ? text.substring(i, i + 2) : "";
				if (two.equals("<>") || two.equals("!=") || two.equals("<=") || two.equals(">=")) {
					add(SYMBOL, two);
					i += 2;
				} else if ("=<>+-*/(),.?;".indexOf(c) >= 0) {
					add(SYMBOL, String.valueOf(c));
					i++;
				} else {
					throw new SQLEngineException("syntax error at " + c);
				}
			}
		}
		add(END, "");
	}

	private void add(int kind, String word) {
		kinds.add(new Integer(kind));
		words.add(word);
	}

	private int kind() {
		return ((Integer) kinds.get(pos)).intValue();
	}

	private String word() {
		return (String) words.get(pos);
	}

	private boolean isWord(String w) {
		return kind() == WORD && word().equalsIgnoreCase(w);
	}

	private boolean isSymbol(String s) {
		return kind() == SYMBOL && word().equals(s);
	}

	private boolean acceptWord(String w) {
		if (!isWord(w))
			return false;
		pos++;
		return true;
	}

	private boolean acceptSymbol(String s) {
		if (!isSymbol(s))
			return false;
		pos++;
		return true;
	}

	private void expectWord(String w) throws SQLEngineException {
		if (!acceptWord(w))
			throw error();
	}

	private void expectSymbol(String s) throws SQLEngineException {
		if (!acceptSymbol(s))
			throw error();
	}

	/**
	 * The message names the token at pos, which every caller leaves on the token it could not use.
	 */
	private SQLEngineException error() {
		if (kind() == END)
			return new SQLEngineException("unexpected end of statement");
		return new SQLEngineException("syntax error at " + word());
	}

	private static boolean isReserved(String w) {
		for (int i = 0; i < RESERVED.length; i++)
			if (RESERVED[i].equalsIgnoreCase(w))
				return true;
		return false;
	}

	/** A name of a table, column or alias: a word that is no keyword. */
	private String name() throws SQLEngineException {
		if (kind() != WORD || isReserved(word()))
			throw error();
		return (String) words.get(pos++);
	}

	/**
	 * "t AS x" and "t x" both give x; after AS the name is required, while without AS a reserved
	 * word or a non-word ends the item with no alias.
	 */
	private String optionalAlias() throws SQLEngineException {
		if (acceptWord("AS"))
			return name();
		if (kind() == WORD && !isReserved(word()))
			return name();
		return null;
	}

	/**
	 * "a" gives a column with no table; "t.a" puts the first word in the table name.
	 */
	private Column columnName() throws SQLEngineException {
		String first = name();
		if (!acceptSymbol("."))
			return new Column(first);
		Column c = new Column(name());
		c.setTableName(first);
		return c;
	}

	// --------------------------------------------------------------- queries

	private SQL parseQuery() throws Exception {
		// UNION chains build to the left: "a UNION b UNION ALL c" is (a UNION b) UNION ALL c, and
		// an ORDER BY after the last term sorts the whole result.
		SQL q = parseQueryTerm();
		while (acceptWord("UNION")) {
			int op = acceptWord("ALL") ? UnionSQL.UNION_ALL : UnionSQL.UNION_DISTINCT;
			q = new UnionSQL(q, parseQueryTerm(), op);
		}
		if (acceptWord("ORDER")) {
			expectWord("BY");
			SortItems items = parseOrderBy();
			// Only a plain SELECT that has no order yet takes the items itself; a union or any
			// other SQL subclass, or a parenthesized query that already has an ORDER BY, is
			// wrapped in an OrderedSQL.
			if (q.getClass() == SQL.class && q.getOrderBy() == null)
				q.setOrderBy(items);
			else
				q = new OrderedSQL(q, items);
		}
		return q;
	}

	private SQL parseQueryTerm() throws Exception {
		if (acceptSymbol("(")) {
			SQL q = parseQuery();
			expectSymbol(")");
			return q;
		}
		return parseSelect();
	}

	private SQL parseSelect() throws Exception {
		expectWord("SELECT");
		SQL s = new SQL();
		if (acceptWord("DISTINCT"))
			s.setDistinct(true);
		// TOP n or TOP n PERCENT, where n must be a whole number of at most nine digits.
		if (acceptWord("TOP")) {
			int n = integer();
			int by = acceptWord("PERCENT") ? SQL.MAX_ROWS_BY_PERCENT : SQL.MAX_ROWS_BY_NUMBER;
			s.setMaxRowsLimitation(new IntPair(n, by));
		}
		Vector columns = new Vector();
		do {
			columns.add(parseSelectItem());
		} while (acceptSymbol(","));
		s.setColumns(columns);
		expectWord("FROM");
		s.setFromItems(parseFrom());
		// parseWhere gives null when there is no WHERE; the HAVING tree is likewise held as a
		// one-item Vector.
		s.setProjections(parseWhere());
		if (acceptWord("GROUP")) {
			expectWord("BY");
			ArrayList group = new ArrayList();
			do {
				group.add(columnName());
			} while (acceptSymbol(","));
			s.setGroupBy(group);
		}
		if (acceptWord("HAVING")) {
			Vector having = new Vector();
			having.add(parseOr());
			s.setWhereConditions(having);
		}
		return s;
	}

	private Expression parseSelectItem() throws Exception {
		if (acceptSymbol("*"))
			return new ColumnPattern();
		// "t.*" is found by looking two tokens ahead; name() consumes t and pos += 2 skips the dot
		// and the star.
		if (kind() == WORD && symbolAt(pos + 1, ".") && symbolAt(pos + 2, "*")) {
			String table = name();
			pos += 2;
			return new ColumnPattern(table);
		}
		Expression e = parseExpr();
		String alias = optionalAlias();
		if (alias != null)
			e.setAlias(alias);
		return e;
	}

	private boolean symbolAt(int i, String s) {
		return ((Integer) kinds.get(i)).intValue() == SYMBOL && words.get(i).equals(s);
	}

	private SortItems parseOrderBy() throws Exception {
		SortItems items = new SortItems();
		do {
			SortItem item;
			// A number in ORDER BY is kept as a position and anything else as a column; DESC
			// clears ascending, while ASC is accepted and changes nothing.
			if (kind() == NUMBER)
				item = new SortItem(integer());
			else
				item = new SortItem(columnName());
			if (acceptWord("DESC"))
				item.ascending = false;
			else
				acceptWord("ASC");
			items.add(item);
		} while (acceptSymbol(","));
		return items;
	}

	private Vector parseFrom() throws Exception {
		Vector items = new Vector();
		items.add(parseSource());
		while (true) {
			int joinType;
			// Every join must have an ON clause made only of "column = column" pairs joined by
			// AND; "a JOIN b ON a.x = b.x AND a.y = b.y" adds two pairs to the criteria set on
			// source b.
			if (acceptWord("JOIN")) {
				joinType = JoinCriteria.INNER_JOIN;
			} else if (acceptWord("INNER")) {
				joinType = JoinCriteria.INNER_JOIN;
				expectWord("JOIN");
			} else if (isWord("LEFT") || isWord("RIGHT") || isWord("FULL")) {
				String w = word().toUpperCase();
				pos++;
				joinType = w.equals("LEFT") ? JoinCriteria.LEFT_OUTER_JOIN
						: w.equals("RIGHT") ? JoinCriteria.RIGHT_OUTER_JOIN
						: JoinCriteria.FULL_OUTER_JOIN;
				acceptWord("OUTER");
				expectWord("JOIN");
			} else {
				break;
			}
			SourceRef source = parseSource();
			expectWord("ON");
			JoinCriteria criteria = new JoinCriteria(joinType);
			do {
				Column left = columnName();
				expectSymbol("=");
				criteria.add(left, columnName());
			} while (acceptWord("AND"));
			source.setJoin(criteria);
			items.add(source);
		}
		return items;
	}

	private SourceRef parseSource() throws Exception {
		// A source is "(query) alias", "name(arguments) alias" or "name alias", the alias being
		// optional in each case.
		if (acceptSymbol("(")) {
			SubqueryFunc subquery = new SubqueryFunc(parseQuery());
			expectSymbol(")");
			return new SourceRef(subquery, optionalAlias());
		}
		String name = name();
		if (acceptSymbol("(")) {
			Vector args = parseExprList();
			return new SourceRef(name, args, optionalAlias());
		}
		return new SourceRef(name, optionalAlias());
	}

	/** Expressions up to and with the closing parenthesis. */
	private Vector parseExprList() throws Exception {
		Vector v = new Vector();
		// "()" gives an empty Vector; otherwise the list must be closed by ")".
		if (acceptSymbol(")"))
			return v;
		do {
			v.add(parseExpr());
		} while (acceptSymbol(","));
		expectSymbol(")");
		return v;
	}

	private Vector parseWhere() throws Exception {
		if (!acceptWord("WHERE"))
			return null;
		Vector v = new Vector();
		v.add(parseOr());
		return v;
	}

	// ------------------------------------------------------------ statements

	private DML parseInsert() throws Exception {
		expectWord("INTO");
		String name = name();
		Columns columns = null;
		// The column list goes through Columns.add, which refuses a name given twice in any case,
		// so "INSERT INTO t (a, A)" fails.
		if (acceptSymbol("(")) {
			columns = new Columns();
			do {
				columns.add(new Column(name()));
			} while (acceptSymbol(","));
			expectSymbol(")");
		}
		if (acceptWord("VALUES")) {
			expectSymbol("(");
			Vector values = parseExprList();
			// The count of values is checked only when a column list was given; without one it is
			// left to InsertValuesDML.
			if (columns != null && columns.size() != values.size())
				throw new SQLEngineException(columns.size() + " columns and "
						+ values.size() + " values in INSERT INTO " + name);
			return new InsertValuesDML(name, columns, values);
		}
		// Without VALUES the rows come from a query, as in "INSERT INTO t SELECT a FROM u".
		SQL q = parseQuery();
		if (columns == null)
			return new InsertQueryDML(q, name);
		return new InsertQueryDML(columns, q, name);
	}

	private DML parseUpdate() throws Exception {
		String name = name();
		expectWord("SET");
		Vector bindings = new Vector();
		do {
			Column c = new Column(name());
			expectSymbol("=");
			bindings.add(new ColumnBinding(c, parseExpr()));
		} while (acceptSymbol(","));
		return new UpdateDML(bindings, parseWhere(), name);
	}

	// ------------------------------------------------------------ conditions

	private BinaryCondition parseOr() throws Exception {
		// AND binds tighter than OR because each OR operand is a whole AND chain: "a OR b AND c"
		// is a OR (b AND c); each step wraps the tree so far in a BinaryCondition2, passing -1 for
		// OR and -2 for AND.
		BinaryCondition c = parseAnd();
		while (acceptWord("OR")) {
			BinaryCondition2 c2 = new BinaryCondition2(c);
			c2.setOperands(parseAnd(), -1);
			c = c2;
		}
		return c;
	}

	private BinaryCondition parseAnd() throws Exception {
		BinaryCondition c = parseNot();
		while (acceptWord("AND")) {
			BinaryCondition2 c2 = new BinaryCondition2(c);
			c2.setOperands(parseNot(), -2);
			c = c2;
		}
		return c;
	}

	private BinaryCondition parseNot() throws Exception {
		// NOT applies to the next NOT or predicate only, so "NOT a = 1 AND b = 2" negates just "a
		// = 1".
		if (acceptWord("NOT"))
			return new NotCondition(parseNot());
		return parsePredicate();
	}

	private BinaryCondition parsePredicate() throws Exception {
		// A "(" may open a condition, as in "(a = 1 OR b = 2)", or an operand, as in "(a + b) >
		// 3"; the condition is tried first and, when it fails or an operator follows its ")",
		// parsing rewinds and reads an expression. "(SELECT" skips the attempt so a scalar
		// subquery goes straight to parseExpr.
		if (isSymbol("(") && !(((Integer) kinds.get(pos + 1)).intValue() == WORD
				&& ((String) words.get(pos + 1)).equalsIgnoreCase("SELECT"))) {
			// a condition in parentheses, unless the parentheses hold an operand
			int savedPos = pos;
			int savedParm = parmIndex;
			try {
				pos++;
				BinaryCondition c = parseOr();
				expectSymbol(")");
				if (!continuesOperand())
					return c;
			} catch (SQLEngineException e) {
			}
			// Restoring parmIndex keeps ? markers read during the failed attempt from being
			// counted twice, which would shift every later parameter to the wrong value.
			pos = savedPos;
			parmIndex = savedParm;
		}
		Expression e = parseExpr();
		// NullCondition receives true for IS NULL and false for IS NOT NULL.
		if (acceptWord("IS")) {
			boolean not = acceptWord("NOT");
			expectWord("NULL");
			return new NullCondition(e, !not);
		}
		// A NOT here belongs only to BETWEEN, IN or LIKE; "x NOT = 1" reaches the check below and
		// fails.
		boolean positive = !acceptWord("NOT");
		if (acceptWord("BETWEEN")) {
			Expression low = parseExpr();
			expectWord("AND");
			return new BetweenCondition(e, low, parseExpr(), positive);
		}
		if (acceptWord("IN")) {
			expectSymbol("(");
			BinaryCondition c = new InCondition(e, parseExprList());
			return positive ? c : new NotCondition(c);
		}
		if (acceptWord("LIKE")) {
			String pattern;
			// The pattern is fixed now, from a string literal or a ? whose value is read at parse
			// time; a NULL parameter is refused, the message giving its number.
			if (kind() == STRING) {
				pattern = word();
				pos++;
			} else if (acceptSymbol("?")) {
				Value v = parameter().value;
				if (v.isNull())
					throw new SQLEngineException("no pattern for LIKE in parameter " + parmIndex);
				pattern = v.getString();
			} else {
				throw error();
			}
			return new LikeCondition(e, pattern, positive);
		}
		if (!positive)
			throw error();
		// comparison leaves the operator in place, so pos++ consumes it before the right operand
		// is read.
		int op = comparison();
		if (op < 0)
			throw error();
		pos++;
		return new BinaryCondition(e, parseExpr(), op);
	}

	private int comparison() {
		if (kind() != SYMBOL)
			return -1;
		String s = word();
		if (s.equals("="))
			return BinaryCondition.OP_EQUAL;
		if (s.equals(">"))
			return BinaryCondition.OP_GREATER;
		if (s.equals("<"))
			return BinaryCondition.OP_LESS;
		if (s.equals(">="))
			return BinaryCondition.OP_GREATER_EQUAL;
		if (s.equals("<="))
			return BinaryCondition.OP_LESS_EQUAL;
		if (s.equals("<>") || s.equals("!="))
			return BinaryCondition.OP_NOT_EQUAL;
		return -1;
	}

	/** True where the token goes on with an operand, not with a condition. */
	private boolean continuesOperand() {
		// Checked after a parenthesized condition has been parsed: any of these tokens shows the
		// parentheses were part of a longer operand, so parsePredicate rewinds and reads them
		// again as an expression.
		if (comparison() >= 0 || isSymbol("+") || isSymbol("-") || isSymbol("*") || isSymbol("/"))
			return true;
		return isWord("IS") || isWord("NOT") || isWord("BETWEEN") || isWord("IN") || isWord("LIKE");
	}

	// ----------------------------------------------------------- expressions

	/**
	 * An expression evaluates as "this op outside", the outside nested to the
	 * right: an operand that already holds an operation is put in a
	 * NestedExpr so that it is done first (a - b - c is (a - b) - c).
	 */
	private static Expression combine(Expression left, int op, Expression right) throws Exception {
		// Precedence comes from the callers: in "a + b * c" parseTerm first builds b with "* c"
		// outside it, and combine then adds it to a, which has nothing outside yet, giving a + (b
		// * c).
		if (left.outside != null)
			left = new NestedExpr(left);
		left.addOutsideFunc(op, right);
		return left;
	}

	private Expression parseExpr() throws Exception {
		Expression e = parseTerm();
		while (isSymbol("+") || isSymbol("-")) {
			int op = isSymbol("+") ? Expression.OP_ADD : Expression.OP_SUB;
			pos++;
			e = combine(e, op, parseTerm());
		}
		return e;
	}

	private Expression parseTerm() throws Exception {
		Expression e = parseUnary();
		while (isSymbol("*") || isSymbol("/")) {
			int op = isSymbol("*") ? Expression.OP_MUL : Expression.OP_DIV;
			pos++;
			e = combine(e, op, parseUnary());
		}
		return e;
	}

	private Expression parseUnary() throws Exception {
		if (acceptSymbol("+"))
			return parseUnary();
		// Before a number the minus joins the literal, so "-2147483648" is read as one int; before
		// anything else it becomes 0 minus the operand. A unary plus is dropped.
		if (acceptSymbol("-")) {
			if (kind() == NUMBER)
				return number("-" + (String) words.get(pos++));
			return combine(new Literal(0), Expression.OP_SUB, parseUnary());
		}
		return parsePrimary();
	}

	private Expression parsePrimary() throws Exception {
		switch (kind()) {
		case NUMBER:
			return number((String) words.get(pos++));
		case STRING:
			return new Literal((String) words.get(pos++));
		case SYMBOL:
			if (acceptSymbol("?"))
				return parameter();
			if (acceptSymbol("(")) {
				Expression e;
				// "(SELECT ...)" inside an expression becomes a subquery value wrapped in a
				// NestedExpr; any other parenthesized expression is returned as it is.
				if (isWord("SELECT"))
					e = new NestedExpr(new SubqueryFunc(parseQuery()));
				else
					e = parseExpr();
				expectSymbol(")");
				return e;
			}
			throw error();
		case WORD:
			if (acceptWord("NULL"))
				return new Literal(Value.createNullValue(0));
			// A word followed by "(" is a function call; any other word is a column, optionally
			// with its table.
			if (symbolAt(pos + 1, "("))
				return parseCall();
			Column c = columnName();
			return new ColumnRef(c);
		default:
			throw error();
		}
	}

	private Expression parseCall() throws Exception {
		String name = name();
		// The parenthesis was already seen by symbolAt in parsePrimary and is only skipped here.
		pos++; // the opening parenthesis
		String upper = name.toUpperCase();
		// COUNT takes "*", "DISTINCT expr" or one expression, and SUM and AVG take one expression
		// each; any other name is looked up through Catalog.getFunctionTarget, which must give a
		// Class, and any failure of the lookup is reported as an unknown function.
		if (upper.equals("COUNT")) {
			Expression e;
			if (acceptSymbol("*"))
				e = new AnyRow();
			else if (acceptWord("DISTINCT"))
				e = new DistinctFunc(parseExpr());
			else
				e = parseExpr();
			expectSymbol(")");
			return new CountFunc(e);
		}
		if (upper.equals("SUM") || upper.equals("AVG")) {
			Expression e = parseExpr();
			expectSymbol(")");
			return upper.equals("SUM") ? new RunningAggregate(e) : new Average(e);
		}
		Object target;
		try {
			target = Catalog.getFunctionTarget(name);
		} catch (Exception e) {
			throw new SQLEngineException("unknown function " + name);
		}
		if (!(target instanceof Class))
			throw new SQLEngineException("function " + name + ": no class " + target);
		return new RegisteredFunc(name, (Class) target, parseExprList());
	}

	private int integer() throws SQLEngineException {
		// Nine digits at most keep parseInt from overflowing: 999999999 is below
		// Integer.MAX_VALUE, 2147483647.
		if (kind() != NUMBER || word().indexOf('.') >= 0 || word().length() > 9)
			throw error();
		return Integer.parseInt((String) words.get(pos++));
	}

	/**
	 * A number with a dot becomes a double; a whole number becomes an int when it fits and a long
	 * otherwise, so 3000000000 is a long, and one too large for a long is reported as a syntax
	 * error.
	 */
	private Literal number(String s) throws SQLEngineException {
		try {
			if (s.indexOf('.') >= 0)
				return new Literal(Double.parseDouble(s));
			long l = Long.parseLong(s);
			if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE)
				return new Literal((int) l);
			return new Literal(l);
		} catch (NumberFormatException e) {
			throw new SQLEngineException("syntax error at " + s);
		}
	}

	/**
	 * Keys start at 1 and follow text order. A missing key is an error, a Java null or a NullValue
	 * becomes a NULL literal, a Value is used as given, and any other object is wrapped in a new
	 * Value.
	 */
	private Literal parameter() throws SQLEngineException {
		parmIndex++;
		Integer key = new Integer(parmIndex);
		if (parms == null || !parms.containsKey(key))
			throw new SQLEngineException("no value for parameter " + parmIndex);
		Object o = parms.get(key);
		if (o == null || o instanceof NullValue)
			return new Literal(Value.createNullValue(0));
		if (o instanceof Value)
			return new Literal((Value) o);
		return new Literal(new Value(o));
	}

	/**
	 * The argument of COUNT(*): a value for every row, none where the table has
	 * no row (SQLTable.selectAggregates answers a table without rows with the
	 * values of the pass that builds the result columns).
	 */
	static class AnyRow extends Literal {
		AnyRow() {
			super(1);
			setAlias("*");
		}

		public Value exec(SQLTable t, Record r) throws Exception {
			if (t == null || t.isTableEmpty())
				return Value.createNullValue(2);
			return value;
		}
	}
}
