/*
 * Tests INSERT, UPDATE, DELETE and CREATE TABLE AS against the shared SqlQueryTest catalog, which
 * is rebuilt before each test. The u helper binds its varargs as 1-based parameters and returns
 * the affected row count. q reads state back through a SELECT. The tests also cover re-running a
 * prepared DML, table listeners and error messages.
 */
package com.syroZo;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class SqlUpdateTest {
	Catalog c;

	@Before
	public void setUp() throws Exception {
		c = SqlQueryTest.catalog();
	}

	String q(String sql) throws Exception {
		return SqlQueryTest.rows(c.executeQuery(sql));
	}

	int u(String sql, Object... parms) throws Exception {
		return c.executeUpdate(sql, SqlQueryTest.parms(parms));
	}

	@Test
	public void insertValues() throws Exception {
		assertEquals(1, u("INSERT INTO emp VALUES (5, 'Eve', 'C', 120 + 5, NULL)"));
		// Columns may be listed in any order, and the table name matches regardless of case. The
		// unlisted columns dept, sal and boss stay null.
		assertEquals(1, u("insert into EMP (name, id) values (?, ?)", "Fay", 6));
		assertEquals("5,Eve,C,125,null;6,Fay,null,null,null", q("SELECT * FROM emp WHERE id > 4 ORDER BY id"));
	}

	@Test
	public void insertSelectAndCreateTableAs() throws Exception {
		// The column list maps name to title and dept to code, so Cid's row becomes (B, Cid).
		assertEquals(1, u("INSERT INTO dept (title, code) SELECT name, dept FROM emp WHERE id = 3"));
		// Without a column list the selected values fill dept's columns by position.
		assertEquals(2, u("INSERT INTO dept SELECT dept, name FROM emp WHERE id < 3"));
		assertEquals("A,Alpha;A,Ann;A,Bob;B,Beta;B,Cid;C,Gamma", q("SELECT * FROM dept ORDER BY code, title"));
		// The count is the number of rows copied. The new table keeps the name as written, "Rich",
		// though it is looked up as RICH.
		assertEquals(2, u("CREATE TABLE Rich AS SELECT name, sal FROM emp WHERE sal >= 200"));
		assertEquals("Rich", c.getTable("RICH").getTableName());
		assertEquals("Bob,200;Cid,300", q("SELECT * FROM rich ORDER BY name"));
	}

	@Test
	public void updateAndDelete() throws Exception {
		// The boss = 1 rows are Bob and Cid; both get sal + 10 and dept Z.
		assertEquals(2, u("UPDATE emp SET sal = sal + 10, dept = 'Z' WHERE boss = ?", 1));
		assertEquals("1,A,100;2,Z,210;3,Z,310;4,null,150", q("SELECT id, dept, sal FROM emp ORDER BY id"));
		assertEquals(4, u("UPDATE emp SET boss = 9"));
		assertEquals("4", q("SELECT COUNT(*) AS n FROM emp WHERE boss = 9"));
		// Ann (100) and Dan (150) fall under 200.
		assertEquals(2, u("DELETE FROM emp WHERE sal < 200"));
		assertEquals("2;3", q("SELECT id FROM emp ORDER BY id"));
		assertEquals(2, u("DELETE FROM emp"));
		assertEquals("0", q("SELECT COUNT(*) AS n FROM emp"));
	}

	@Test
	public void scalarSubqueryOverTheWalkedTable() throws Exception {
		assertEquals("Bob;Cid", q("SELECT name FROM emp WHERE sal > (SELECT AVG(sal) FROM emp)"));
		// The first average is 187.5, so Ann and Dan are set to 0. The new average is
		// (0+200+300+0)/4 = 125, which deletes the same two rows.
		assertEquals(2, u("UPDATE emp SET sal = 0 WHERE sal < (SELECT AVG(sal) FROM emp)"));
		assertEquals(2, u("DELETE FROM emp WHERE sal < (SELECT AVG(sal) FROM emp)"));
		assertEquals("2,200;3,300", q("SELECT id, sal FROM emp ORDER BY id"));
	}

	@Test
	public void preparedUpdateRunAgainRecomputesItsSetSubquery() throws Exception {
		c.registerTable(SqlQueryTest.table("name:0,team:0,pts:2", "zoe", "red", 30, "abe", "blue", 10,
				"kim", "red", 5), "players");
		c.registerTable(SqlQueryTest.table("team:0,city:0", "red", "Oslo", "blue", "Riga", "green", "Lima"), "teams");
		// The first run counts 3 teams; after one insert the same DML yields 4, so its SET
		// subquery is evaluated on each run.
		DML d = Catalog.prepareUpdate("UPDATE players SET pts = (SELECT COUNT(*) FROM teams) WHERE name = 'abe'");
		assertEquals(1, c.executeUpdate(d));
		assertEquals("3", q("SELECT pts FROM players WHERE name = 'abe'"));
		u("INSERT INTO teams (team, city) VALUES ('gold', 'Kiev')");
		assertEquals(1, c.executeUpdate(d));
		assertEquals("4", q("SELECT pts FROM players WHERE name = 'abe'"));
	}

	@Test
	public void listenerAndEmptyStatement() throws Exception {
		final StringBuilder ops = new StringBuilder();
		c.addSQLTableListener("emp", new SQLTableListener() {
			public void recordChanged(RecordEvent e) {
				ops.append(e.getOperation());
			}
		});
		u("INSERT INTO emp (id) VALUES (7)");
		u("UPDATE emp SET sal = 0 WHERE id > 2");
		u("DELETE FROM emp WHERE id = 7");
		// The insert reports 0. The update touches ids 3, 4 and 7, each reporting 1, and the
		// delete reports 2.
		assertEquals("01112", ops.toString());
		assertEquals(0, c.executeUpdate(""));
	}

	@Test
	public void errors() throws Exception {
		SqlQueryTest.fails(c, "UPDATE nosuch SET a = 1", null, "nosuch");
		SqlQueryTest.fails(c, "INSERT INTO nosuch VALUES (1)", null, "nosuch");
		SqlQueryTest.fails(c, "UPDATE emp SET nocol = 1", null, "nocol");
		// Two columns but one value: the message must name the target table.
		SqlQueryTest.fails(c, "INSERT INTO emp (id, name) VALUES (1)", null, "emp");
		SqlQueryTest.fails(c, "DELETE emp", null, "emp");
	}
}
