/*
 * Tests the CSV JDBC driver through standard java.sql interfaces. Each test writes tab-separated
 * files with a header line into the working directory, and their names are collected so that
 * removeFiles deletes them after every test. Queries go through DriverManager connections, and
 * each result is flattened by rows into "a,b;c,d". The tests cover joins with parameters and
 * scrolling, writes back to files, manual commit and rollback, swap mode for large files, table
 * building from result sets, and error reporting.
 */
package velvinex.jdbc.csv;

import static org.junit.Assert.*;

import com.syroZo.Catalog;
import com.syroZo.Column;
import com.syroZo.Columns;
import com.syroZo.SQLTable;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import velvinex.utils.swap.SwapManager;

public class CsvDriverTest {

  /**
   * Names of every file a test creates, deleted after each test even when the test fails.
   */
  private List files = new ArrayList();

  private Connection conn() throws Exception {
    // Loads the driver class before DriverManager is asked for a connection.
    Class.forName("velvinex.jdbc.csv.CsvDriver");
    return DriverManager.getConnection("jd"); // two characters: no option set
  }

  private void write(String name, String... lines) throws Exception {
    StringBuilder b = new StringBuilder();
    for (String l : lines)
      b.append(l).append(System.lineSeparator());
    files.add(name);
    Files.write(new File(name).toPath(), b.toString().getBytes());
  }

  private List<String> lines(String name) throws Exception {
    return Files.readAllLines(new File(name).toPath());
  }

  @After
  public void removeFiles() {
    // Files that were never created make delete return false, which is ignored.
    for (int i = 0; i < files.size(); i++)
      new File((String) files.get(i)).delete();
  }

  /** The rows of a query run by a new connection, as "a,b;c,d". */
  private String query(String sql) throws Exception {
    Connection c = conn();
    try {
      return rows(c.createStatement().executeQuery(sql));
    } finally {
      c.close();
    }
  }

  private String rows(ResultSet rs) throws Exception {
    StringBuilder b = new StringBuilder();
    int n = rs.getMetaData().getColumnCount();
    while (rs.next()) {
      if (b.length() > 0)
        b.append(';');
      for (int i = 1; i <= n; i++)
        b.append(i > 1 ? "," : "").append(rs.getString(i));
    }
    return b.toString();
  }

  @Test
  public void selectJoinWithParameterAndScrolling() throws Exception {
    write("emp", "ID\tNAME\tDEPT", "1\tAnn\t10", "2\tBob\t20", "3\tCid\t10", "4\tDan\t30");
    // Department 20 has an empty DNAME, which is read back as SQL NULL below.
    write("dept", "DID\tDNAME", "10\tSales", "20\t", "30\tOps");
    Connection c = conn();
    PreparedStatement ps = c.prepareStatement(
        "SELECT e.NAME, d.DNAME FROM emp e JOIN dept d ON e.DEPT = d.DID WHERE e.ID > ? ORDER BY e.NAME");
    ps.setInt(1, 1);
    ResultSet rs = ps.executeQuery();
    assertSame(ps, rs.getStatement());
    ResultSetMetaData md = rs.getMetaData();
    assertEquals(2, md.getColumnCount());
    assertEquals("NAME", md.getColumnName(1));
    assertEquals("DNAME", md.getColumnName(2));
    assertEquals(Types.VARCHAR, md.getColumnType(2));
    assertTrue(rs.isBeforeFirst());
    assertTrue(rs.next());
    assertEquals("Bob", rs.getString("NAME"));
    assertNull(rs.getString(2));
    assertTrue(rs.wasNull());
    // Three rows match ID > 1 (Bob, Cid, Dan), so last lands on row 3.
    assertTrue(rs.last());
    assertEquals(3, rs.getRow());
    assertTrue(rs.isLast());
    assertEquals("Ops", rs.getString("DNAME"));
    assertFalse(rs.wasNull());
    assertTrue(rs.previous());
    assertEquals("Cid", rs.getString(1));
    assertTrue(rs.absolute(1));
    assertTrue(rs.isFirst());
    // Moving back from the first row leaves the cursor before the first row, from which
    // relative(3) reaches Dan.
    assertFalse(rs.previous());
    assertTrue(rs.isBeforeFirst());
    assertTrue(rs.relative(3));
    assertEquals("Dan", rs.getString(1));
    assertFalse(rs.next());
    assertTrue(rs.isAfterLast());
    ps.setInt(1, 2);
    assertEquals("Cid,Sales;Dan,Ops", rows(ps.executeQuery()));
    // Unlike Catalog.registerFunction, this call takes the class name first and the function name
    // second.
    CsvDriver.registerFunction("com.syroZo.SimpleFuncs", "LOWER");
    assertEquals("cid", rows(c.createStatement().executeQuery("SELECT LOWER(NAME) AS L FROM emp WHERE ID = 3")));
    c.close();
  }

  @Test
  public void insertUpdateDeleteAndCreateWriteFiles() throws Exception {
    write("t", "K\tV", "1\tx", "2\ty");
    Connection c = conn();
    Statement st = c.createStatement();
    // With auto-commit on by default, the insert is written to the file at once: header, two old
    // rows and the new one.
    assertEquals(1, st.executeUpdate("INSERT INTO t VALUES ('3', 'z')"));
    List<String> l = lines("t");
    assertEquals(4, l.size());
    assertEquals("K\tV", l.get(0));
    assertEquals("2\ty", l.get(2));
    assertEquals("1,x;2,y;3,z", query("SELECT * FROM t"));

    // The value holds quotes and a tab. It is written quoted, with inner quotes doubled, and reads
    // back unchanged.
    assertEquals(1, st.executeUpdate("UPDATE t SET V = 'a \"q\"\tb' WHERE K = '1'"));
    assertEquals(1, st.executeUpdate("UPDATE t SET V = NULL WHERE K = '2'"));
    assertEquals(1, st.executeUpdate("DELETE FROM t WHERE K = '3'"));
    l = lines("t");
    assertEquals(3, l.size());
    assertEquals("K\tV", l.get(0));
    assertTrue(l.get(1), l.get(1).contains("\"a \"\"q\"\"\tb\""));
    assertEquals("1,a \"q\"\tb;2,null", query("SELECT * FROM t"));

    // Listed before creation so the file is removed even if the statement fails.
    files.add("t2");
    assertFalse(st.execute("CREATE TABLE t2 AS SELECT K FROM t WHERE K = '2'"));
    assertEquals("2", query("SELECT * FROM t2"));
    c.close();
  }

  @Test
  public void rollbackAndCommitWithAutoCommitOff() throws Exception {
    write("r", "K", "1", "2");
    byte[] before = Files.readAllBytes(new File("r").toPath());
    Connection c = conn();
    c.setAutoCommit(false);
    Statement st = c.createStatement();
    st.executeUpdate("INSERT INTO r VALUES ('3')");
    st.executeUpdate("DELETE FROM r WHERE K = '1'");
    // With auto-commit off, the same connection sees the pending changes while the file bytes stay
    // as they were.
    assertEquals("2;3", rows(st.executeQuery("SELECT * FROM r")));
    assertArrayEquals(before, Files.readAllBytes(new File("r").toPath()));
    c.rollback();
    assertArrayEquals(before, Files.readAllBytes(new File("r").toPath()));
    assertEquals("1;2", rows(st.executeQuery("SELECT * FROM r")));
    // After rollback the table is back to 1 and 2. This insert is then committed, giving a header
    // plus three rows.
    st.executeUpdate("INSERT INTO r VALUES ('4')");
    c.commit();
    assertEquals("1;2;4", query("SELECT * FROM r"));
    assertEquals(4, lines("r").size());
    c.close();
  }

  @Test
  public void bigFileIsLoadedAndSortedInSwapMode() throws Exception {
    // Five rows more than the in-memory limit forces the table out of memory-only mode.
    int n = CsvDriver.DEFAULT_MAX_RECORDS_IN_MEMORY + 5;
    String[] l = new String[n + 1];
    l[0] = "N\tS";
    for (int i = 0; i < n; i++)
      l[i + 1] = i + "\t" + String.format("%05d", 99999 - i);
    write("big", l);
    Connection c = conn();
    try {
      ResultSet rs = c.createStatement().executeQuery("SELECT N FROM big WHERE N <> '7' ORDER BY S");
      assertFalse(((CsvConnection) c).catalog.getTable("big").isTableInMemoryOnly());
      assertTrue(Catalog.isMemoryMode());
      assertTrue(rs.next());
      assertEquals(n - 1, rs.getInt(1));
      assertTrue(rs.last());
      assertEquals(n - 1, rs.getRow());
      assertEquals("0", rs.getString(1));
    } finally {
      c.close();
      // Restores memory mode and swap settings so later tests are not affected by this one.
      Catalog.setMemoryMode();
      SwapManager.resetParams();
    }
  }

  @Test
  public void sqlTableFromResultSetKeepsKinds() throws Exception {
    write("k", "A", "x");
    Connection c = conn();
    // Kinds come from the result-set metadata: the file column gives kind 0, the literal 7 gives
    // kind 2 with an Integer, and 2.5 gives kind 5 with a Double.
    SQLTable t = new SQLTable(c, "SELECT A, 7 AS I, 2.5 AS D FROM k");
    c.close();
    Columns cs = t.getColumns();
    assertEquals(0, cs.get(0).getKind());
    assertEquals(2, cs.get(1).getKind());
    assertEquals(5, cs.get(2).getKind());
    assertEquals(Integer.valueOf(7), t.getRecord(0).getObject(1));
    assertEquals(Double.valueOf(2.5), t.getRecord(0).getObject(2));
  }

  @Test
  public void saveDataToDBInsertsSharedColumns() throws Exception {
    write("sv", "A\tC", "1\tone");
    Columns cs = new Columns();
    cs.add(new Column("A", 0));
    cs.add(new Column("B", 2));
    SQLTable t = new SQLTable(cs);
    t.insert(new Object[] {"2", new Integer(5)});
    t.insert(new Object[] {"3", null});
    new Catalog().registerTable(t, "sv");
    Connection c = conn();
    // Only column A exists in both the table and the file, so the rows are added with A set and C
    // null, and the file keeps its header.
    t.saveDataToDB(c, c.createStatement().executeQuery("SELECT * FROM sv"), "", false);
    c.close();
    assertEquals("A\tC", lines("sv").get(0));
    assertEquals("1,one;2,null;3,null", query("SELECT * FROM sv ORDER BY A"));
  }

  @Test
  public void subqueriesOverAnotherFileInSelectListHavingAndSetAreLoaded() throws Exception {
    write("players", "NAME\tTEAM\tPTS", "zoe\tred\t30", "abe\tblue\t10", "kim\tred\t5");
    write("teams", "TEAM\tCITY", "red\tOslo", "blue\tRiga", "green\tLima");
    write("vip", "NAME", "zoe");
    // Three teams are counted for every player row. The subqueries read files other than the one
    // being walked, and these must be loaded too.
    assertEquals("zoe,3;abe,3;kim,3", query("SELECT name, (SELECT COUNT(*) FROM teams) AS t FROM players"));
    assertEquals("red,2", query("SELECT team, COUNT(*) AS n FROM players GROUP BY team"
        + " HAVING COUNT(*) > (SELECT COUNT(*) FROM vip)"));
    assertEquals("3", query("SELECT COUNT(*) AS n FROM players HAVING COUNT(*) > (SELECT COUNT(*) FROM vip)"));
    Connection c = conn();
    // The two red players get pts 3, while abe keeps 10.
    assertEquals(2, c.createStatement().executeUpdate("UPDATE players SET pts = (SELECT COUNT(*) FROM teams) WHERE team = 'red'"));
    c.close();
    assertEquals("zoe,3;abe,10;kim,3", query("SELECT name, pts FROM players"));
  }

  @Test
  public void errorsRaiseSQLException() throws Exception {
    Connection c = conn();
    Statement st = c.createStatement();
    String[] bad = {"SELECT * FROM nofile", "SELEC * FROM x", "DELETE FROM nofile"};
    for (int i = 0; i < bad.length; i++) {
      try {
        st.execute(bad[i]);
        fail(bad[i]);
      } catch (SQLException expected) {
      }
    }
    st.close();
    // Once closed, the statement refuses queries with exactly this message.
    try {
      st.executeQuery("SELECT * FROM nofile");
      fail("closed");
    } catch (SQLException expected) {
      assertEquals("statement closed", expected.getMessage());
    }
    c.close();
  }
}
