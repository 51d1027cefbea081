/*
 * End-to-end tests of SQL text run through Catalog.executeQuery, execute and executeUpdate. Each
 * test starts from a fresh catalog built by setUp from three small tables. Results are flattened
 * by rows into strings such as "a,b;c,d", with null cells printed as "null". SqlUpdateTest reuses
 * the catalog, table, rows, parms and fails helpers. parms numbers its values from 1 so that they
 * bind to ? placeholders in order. The tests cover projection, WHERE logic, ordering, grouping,
 * joins, subqueries, unions, hash-index tables, prepared statements, registered functions and
 * error messages.
 */
package com.syroZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Test;

public class SqlQueryTest {
	Catalog c;

	/** A function for the registration test. */
	public static String h4twice(String s) {
		// Registered below as a SQL function by class name. A null argument gives null; otherwise
		// the string is repeated twice.
		return s == null ? null : s + s;
	}

	/**
	 * Each column spec is "name:kind", and the flat values are cut into rows of that many columns.
	 * A short tail is padded with nulls by Arrays.copyOfRange.
	 */
	static SQLTable table(String cols, Object... v) throws Exception {
		Columns cs = new Columns();
		String[] parts = cols.split(",");
		for (String p : parts)
			cs.add(new Column(p.split(":")[0], Integer.parseInt(p.split(":")[1])));
		SQLTable t = new SQLTable(cs);
		for (int i = 0; i < v.length; i += parts.length)
			t.insert(Arrays.copyOfRange(v, i, i + parts.length));
		return t;
	}

	/**
	 * In emp, Ann has no boss and Dan has no dept, which drives the NULL cases throughout the
	 * tests. No emp row has dept C, so Gamma is unmatched in joins.
	 */
	static Catalog catalog() throws Exception {
		Catalog c = new Catalog();
		c.registerTable(table("id:2,name:0,dept:0,sal:2,boss:2", 1, "Ann", "A", 100, null,
				2, "Bob", "A", 200, 1, 3, "Cid", "B", 300, 1, 4, "Dan", null, 150, 2), "emp");
		c.registerTable(table("code:0,title:0", "A", "Alpha", "B", "Beta", "C", "Gamma"), "dept");
		c.registerTable(table("dept:0,boss:2,task:0", "A", 1, "x", "B", 1, "y", "A", 2, "z"), "job");
		return c;
	}

	static String rows(SQLTable t) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < t.getRowCount(); i++) {
			Record r = t.getRecord(i);
			sb.append(i > 0 ? ";" : "");
			for (int j = 0; j < r.getValueCount(); j++)
				sb.append(j > 0 ? "," : "").append(r.getObject(j));
		}
		return sb.toString();
	}

	/**
	 * Keys are Integer positions starting at 1, matching the order of ? placeholders.
	 */
	static Hashtable parms(Object... v) {
		Hashtable h = new Hashtable();
		for (int i = 0; i < v.length; i++)
			h.put(i + 1, v[i]);
		return h;
	}

	/**
	 * Rebuilt before every test, so updates in one test never leak into another.
	 */
	@Before
	public void setUp() throws Exception {
		c = catalog();
	}

	String q(String sql) throws Exception {
		return rows(c.executeQuery(sql));
	}

	String ids(String where) throws Exception {
		return q("SELECT id FROM emp WHERE " + where + " ORDER BY id");
	}

	@Test
	public void projection() throws Exception {
		SQLTable t = c.executeQuery("select name, sal * 2 + 1 AS x, sal - 100 - 50 y, sal / 10 / 2 AS z,"
				+ " (sal - 100) * 2 AS w, -sal AS m, 1 + 2 * 3 AS k FROM emp WHERE id = 2");
		// For Bob, sal 200: 200*2+1=401, 200-100-50=50 (left to right), 200/10/2=10.0 (division
		// yields a double), (200-100)*2=200, and 1+2*3=7 (multiplication first).
		assertEquals("Bob,401,50,10.0,200,-200,7", rows(t));
		assertEquals(1, t.getColumns().getColumnPos("x"));
		assertEquals("B,Beta", q("SELECT * FROM dept WHERE code = 'B'"));
		assertEquals("B,Beta,Cid", q("SELECT d.*, e.name FROM emp e JOIN dept d ON e.dept = d.code WHERE e.id = 3"));
		// A doubled quote inside a literal stands for one quote.
		assertEquals("it's", q("SELECT 'it''s' AS s FROM dept WHERE code = 'A'"));
	}

	@Test
	public void whereConditions() throws Exception {
		assertEquals("2;3", ids("sal > 150"));
		assertEquals("2;4", ids("sal >= 150 AND sal <= 200"));
		assertEquals("3", ids("dept <> 'A'"));
		assertEquals("3;4", ids("dept != 'A' OR dept IS NULL"));
		assertEquals("3", ids("NOT dept = 'A'"));
		// Rows 1 to 3 are excluded by the OR. For Dan, dept = 'A' is unknown and sal = 300 is
		// false, so the OR is unknown; NOT keeps it unknown, and the row is dropped too.
		assertEquals("", ids("NOT (dept = 'A' OR sal = 300)"));
		// Comparing with NULL using = is unknown for every row, so only IS NULL finds Ann.
		assertEquals("", ids("boss = NULL"));
		assertEquals("2;4", ids("sal BETWEEN 150 AND 200"));
		assertEquals("1;3", ids("sal NOT BETWEEN 150 AND 200"));
		assertEquals("1;3", ids("id IN (1, 3)"));
		assertEquals("2;4", ids("id NOT IN (1, 3)"));
		assertEquals("1", ids("boss IS NULL"));
		assertEquals("2;3;4", ids("boss IS NOT NULL"));
		assertEquals("2", ids("name LIKE 'B_b'"));
		// '-' is a literal character in LIKE, unlike '_', so no name matches.
		assertEquals("", ids("name LIKE 'B-b'"));
		assertEquals("2;3", ids("name NOT LIKE '%n'"));
		// AND binds tighter than OR: the A rows 1 and 2 match, plus row 3 through the B-and-sal
		// clause.
		assertEquals("1;2;3", ids("dept = 'A' OR dept = 'B' AND sal > 250"));
		assertEquals("2;3", ids("(dept = 'A' OR dept = 'B') AND sal > 150"));
		assertEquals("2", ids("(sal - 100) * 2 = 200"));
	}

	@Test
	public void distinctOrderTop() throws Exception {
		assertEquals("B;A", q("SELECT DISTINCT dept FROM emp WHERE dept IS NOT NULL ORDER BY dept DESC"));
		assertEquals("Cid;Bob;Dan;Ann", q("SELECT name FROM emp ORDER BY sal DESC"));
		// ORDER BY 2 refers to the second selected column, sal.
		assertEquals("Ann,100;Dan,150;Bob,200;Cid,300", q("SELECT name, sal FROM emp ORDER BY 2"));
		assertEquals("Dan;Cid;Bob;Ann", q("SELECT name FROM emp ORDER BY name DESC"));
		assertEquals("Ann;Dan", q("SELECT TOP 2 name FROM emp ORDER BY sal"));
		// 50 percent of the four emp rows keeps 2, which the cursor walk below confirms.
		SQLTable top = c.executeQuery("SELECT TOP 50 PERCENT name FROM emp ORDER BY id");
		assertEquals("Ann;Bob", rows(top));
		int walked = 0;
		for (top.beforeFirst(); top.hasNext(); top.next())
			walked++;
		assertEquals(2, walked);
		c.executeUpdate("INSERT INTO emp (id, name) VALUES (5, 'Eve')");
		// In descending order the null bosses of Ann and Eve come after the values. Ties on boss
		// are broken by name ascending.
		assertEquals("Dan,2;Bob,1;Cid,1;Ann,null;Eve,null", q("SELECT name, boss FROM emp ORDER BY boss DESC, name"));
	}

	@Test
	public void groupBy() throws Exception {
		// In group A, Ann's boss is null and Bob's is 1, so COUNT(DISTINCT boss) is 1: nulls are
		// not counted. The null dept group sorts last in ascending order.
		assertEquals("A,2,1,300,150.0;B,1,1,300,300.0;null,1,1,150,150.0",
				q("SELECT dept, COUNT(*) AS n, COUNT(DISTINCT boss) AS b, SUM(sal) AS s, AVG(sal) AS a"
						+ " FROM emp GROUP BY dept ORDER BY dept"));
		assertEquals("A,2", q("SELECT dept, COUNT(*) AS n FROM emp GROUP BY dept HAVING COUNT(*) > 1"));
		assertEquals("4,750,187.5", q("SELECT COUNT(*) AS n, SUM(sal) AS s, AVG(sal) AS a FROM emp"));
		// With no GROUP BY, an empty filtered input still yields one row of zero counts.
		assertEquals("0,0", q("SELECT COUNT(*) AS n, COUNT(boss) AS b FROM emp WHERE sal > 1000"));
		try {
			// AVG over a string column is rejected.
			q("SELECT AVG(name) AS a FROM emp");
			fail();
		} catch (SQLEngineException e) {
		}
	}

	@Test
	public void joins() throws Exception {
		String from = " FROM emp e %s dept d ON e.dept = d.code ORDER BY 1, 2";
		String sel = "SELECT e.name, d.title";
		assertEquals("Ann,Alpha;Bob,Alpha;Cid,Beta", q(sel + String.format(from, "INNER JOIN")));
		assertEquals("Ann,Alpha;Bob,Alpha;Cid,Beta;Dan,null", q(sel + String.format(from, "LEFT JOIN")));
		assertEquals("Ann,Alpha;Bob,Alpha;Cid,Beta;null,Gamma", q(sel + String.format(from, "RIGHT OUTER JOIN")));
		assertEquals("Ann,Alpha;Bob,Alpha;Cid,Beta;Dan,null;null,Gamma",
				q(sel + String.format(from, "FULL OUTER JOIN")));
		// Both ON conditions must hold: Bob matches job z? No, Bob (A, boss 1) matches task x
		// only, and Cid (B, boss 1) matches y.
		assertEquals("Bob,x;Cid,y",
				q("SELECT e.name, j.task FROM emp e JOIN job j ON e.dept = j.dept AND e.boss = j.boss ORDER BY 1"));
		assertEquals("Bob,Ann;Cid,Ann;Dan,Bob",
				q("SELECT e.name, m.name FROM emp e JOIN emp m ON e.boss = m.id ORDER BY 1"));
	}

	@Test
	public void subqueriesUnionsIndex() throws Exception {
		assertEquals("Bob;Cid", q("SELECT x.name FROM (SELECT name, sal FROM emp WHERE sal > 150) x ORDER BY x.name"));
		// The subquery counts 3 dept rows, so sal must equal 300, which is Cid.
		assertEquals("Cid", q("SELECT name FROM emp WHERE sal = (SELECT COUNT(*) FROM dept) * 100"));
		// UNION drops the duplicate A coming from Ann and Bob, whereas UNION ALL below keeps it.
		assertEquals("A;B;C", q("SELECT dept FROM emp WHERE id < 3 UNION SELECT code FROM dept ORDER BY 1"));
		assertEquals("A;A;B",
				q("SELECT dept FROM emp WHERE id < 3 UNION ALL SELECT code FROM dept WHERE code = 'B'"));
		Columns key = new Columns();
		key.add(new Column("dept"));
		// The hash index keyed on dept is registered under a name and is then queried like a table
		// function, taking the key as its argument.
		c.registerHashIndex(new HashIndex(c.getTable("emp"), key), "byDept");
		assertEquals("Ann;Bob", q("SELECT name FROM byDept('A') ORDER BY name"));
		assertEquals("Cid", q("SELECT i.name FROM byDept(?) i", parms("B")));
		// The prepared query reruns its subquery on each execution. Once Beta's code becomes A,
		// the same SQL returns the A employees.
		SQL sub = Catalog.prepareQuery("SELECT name FROM emp WHERE dept = (SELECT code FROM dept WHERE title = 'Beta')");
		assertEquals("Cid", rows(c.executeQuery(sub)));
		c.executeUpdate("UPDATE dept SET code = 'A' WHERE title = 'Beta'");
		assertEquals("Ann;Bob", rows(c.executeQuery(sub)));
	}

	@Test
	public void scalarSubqueryOverTableWithoutCatalog() throws Exception {
		// AVG(sal) is 750/4 = 187.5, so Bob (200) and Cid (300) pass.
		assertEquals("Bob;Cid", q("SELECT e.name FROM emp e JOIN dept d ON e.dept = d.code"
				+ " WHERE e.sal > (SELECT AVG(sal) FROM emp) ORDER BY 1"));
		assertEquals("Alpha,4;Beta,4;Gamma,4", q("SELECT title, (SELECT COUNT(*) FROM emp) AS n FROM dept"));
	}

	@Test
	public void scalarSubqueryInSelectListHavingAndSetOverTheWalkedTable() throws Exception {
		c.registerTable(table("item:0,cat:0,qty:2", "pen", "b", 12, "ink", "a", 3, "cup", "b", 7, "mug", "a", 20,
				"box", "c", 1), "stock");
		c.registerTable(table("cat:0,label:0", "a", "Alpha", "b", "Beta"), "cats");
		assertEquals("pen,5;ink,5;cup,5;mug,5;box,5", q("SELECT item, (SELECT COUNT(*) FROM stock) AS n FROM stock"));
		assertEquals("5,2", q("SELECT COUNT(*) AS k, (SELECT COUNT(*) FROM cats) AS m FROM stock"));
		assertEquals("a,2,2;b,2,2;c,1,2", q("SELECT cat, COUNT(*) AS k, (SELECT COUNT(*) FROM cats) AS m"
				+ " FROM stock GROUP BY cat ORDER BY cat"));
		// SUM(qty) over stock is 12+3+7+20+1 = 43.
		assertEquals("5,43", q("SELECT COUNT(*) AS k, (SELECT SUM(qty) FROM stock) AS m FROM stock"));
		// The subquery counts 2 rows in cat b, and 5 > 2 keeps the single aggregate row.
		assertEquals("5", q("SELECT COUNT(*) AS k FROM stock HAVING COUNT(*) >"
				+ " (SELECT COUNT(*) FROM stock WHERE cat = 'b')"));
		// Both b rows get 43, the sum taken before any row changed. Otherwise cup would see pen's
		// new 43 in the total.
		assertEquals(2, c.executeUpdate("UPDATE stock SET qty = (SELECT SUM(qty) FROM stock) WHERE cat = 'b'"));
		assertEquals("pen,43;ink,3;cup,43;mug,20;box,1", q("SELECT item, qty FROM stock"));
	}

	@Test
	public void orderByUnselectedColumnBeforeSelectedOne() throws Exception {
		// The sort key dept is not selected: B (Cid), then A (Ann, Bob by name), then Dan's null
		// last.
		assertEquals("Cid;Ann;Bob;Dan", q("SELECT name FROM emp ORDER BY dept DESC, name"));
	}

	@Test
	public void havingWithoutGroupByKeepsWhere() throws Exception {
		assertEquals("2", q("SELECT COUNT(*) AS k FROM emp WHERE dept = 'A' HAVING COUNT(*) > 0"));
	}

	String q(String sql, Hashtable p) throws Exception {
		return rows(c.executeQuery(sql, p));
	}

	@Test
	public void parametersFunctionsScript() throws Exception {
		String sql = "SELECT name FROM emp WHERE id IN (?, ?) AND sal > ? ORDER BY name";
		// Each prepared SQL keeps its own parameter set, so running s1 again after s2 still gives
		// s1's rows.
		SQL s1 = Catalog.prepareQuery(sql, parms(1, 3, 0));
		SQL s2 = Catalog.prepareQuery(sql, parms(2, 4, 160));
		assertEquals("Ann;Cid", rows(c.executeQuery(s1)));
		assertEquals("Bob", rows(c.executeQuery(s2)));
		assertEquals("Ann;Cid", rows(c.executeQuery(s1)));
		assertEquals("", q("SELECT id FROM emp WHERE boss = ?", parms(NullValue.getNullValue())));

		// Exceptions from function registration are ignored here; the queries below decide whether
		// the functions are usable.
		try {
			Catalog.registerFunction("h4twice", SqlQueryTest.class.getName());
		} catch (Exception e) {
		}
		try {
			Catalog.registerFunction("nvl", SimpleFuncs.class.getName());
		} catch (Exception e) {
		}
		try {
			Catalog.registerFunction("sub_string", SimpleFuncs.class.getName());
		} catch (Exception e) {
		}
		assertEquals("nn", q("SELECT SUB_STRING(name, 1, 2) AS s FROM emp WHERE id = 1"));
		// Function names match regardless of case. nvl turns Ann's null boss into 0, so 0+1 gives
		// 1.
		assertEquals("AnnAnn,1", q("SELECT H4TWICE(name) AS t, nvl(boss, 0) + 1 AS b FROM emp WHERE id = 1"));
		assertEquals("2", q("SELECT id FROM emp WHERE h4twice(name) = 'BobBob'"));

		// execute returns a table for a query and null for a DELETE.
		assertEquals("Dan", rows(c.execute("SELECT name FROM emp WHERE id = 4")));
		assertNull(c.execute("DELETE FROM emp WHERE id = 4"));
		assertEquals("3", q("SELECT COUNT(*) AS n FROM emp"));
	}

	/**
	 * Statements starting with SELECT go to executeQuery and others to executeUpdate. The test
	 * passes only if a SQLEngineException is thrown and its message contains word.
	 */
	static void fails(Catalog c, String sql, Hashtable p, String word) throws Exception {
		try {
			if (sql.startsWith("SELECT"))
				c.executeQuery(sql, p);
			else
				c.executeUpdate(sql, p);
			fail(sql);
		} catch (SQLEngineException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(word));
		}
	}

	@Test
	public void errors() throws Exception {
		fails(c, "SELECT name FROM emp GROUP dept", null, "dept");
		fails(c, "SELECT name FROM emp WHERE", null, "end");
		fails(c, "SELECT name FROM emp WHERE name = 'x", null, "'x");
		fails(c, "SELECT * FROM nosuch", null, "nosuch");
		fails(c, "DELETE FROM nosuch", null, "nosuch");
		fails(c, "SELECT nocol FROM emp", null, "nocol");
		fails(c, "SELECT nofunc(name) FROM emp", null, "nofunc");
		fails(c, "SELECT dept, COUNT(*) AS n FROM emp", null, "dept");
		// One parameter is bound for two placeholders, and the message must mention the missing
		// second one.
		fails(c, "SELECT name FROM emp WHERE id = ? OR id = ?", parms(1), "2");
	}
}
