/*
 * Tests reading and writing text tables through CSVTable and DefaultSQLTableAdapter, each test
 * writing its input into a fresh temporary directory. A test sets CSVTable's public fields, such
 * as separator or tableDescr, before the adapter reads. It then compares column names and a row
 * dump, sometimes after querying through a Catalog.
 */
package velvinex.jdbc.csv.store;

import static org.junit.Assert.*;

import com.syroZo.Catalog;
import com.syroZo.Column;
import com.syroZo.Columns;
import com.syroZo.NullValue;
import com.syroZo.SQLTable;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import velvinex.database.DefaultSQLTableAdapter;
import velvinex.database.DefaultStoreData;
import velvinex.database.StoreException;
import velvinex.database.StoreTableReaderIF;
import velvinex.jdbc.csv.schema.CSVColumnDescr;
import velvinex.jdbc.csv.schema.CSVTableDescr;

public class CsvStoreTest {

  private File dir;

  @Before
  public void setUp() throws Exception {
    dir = Files.createTempDirectory("csvstore").toFile();
  }

  @After
  public void tearDown() {
    // Only plain files are removed, so a leftover subdirectory would keep the directory itself
    // from being deleted.
    for (File f : dir.listFiles())
      f.delete();
    dir.delete();
  }

  /**
   * Null content writes nothing and leaves a file that does not exist yet, either to trigger the
   * missing-file error or to serve as a save target.
   */
  private CSVTable table(String name, String content) throws Exception {
    if (content != null)
      Files.write(new File(dir, name).toPath(), content.getBytes("US-ASCII"));
    return new CSVTable(new CSVStorage(dir.getPath()), name);
  }

  /**
   * Fields are joined with "|", each row ends with a newline, and NullValue shows as "~".
   */
  static String dump(SQLTable t) {
    StringBuilder b = new StringBuilder();
    for (t.beforeFirst(); t.hasNext();) {
      Object[] o = t.next().getRecordObjects();
      for (int i = 0; i < o.length; i++)
        b.append(o[i] instanceof NullValue ? "~" : String.valueOf(o[i])).append(i < o.length - 1 ? "|" : "\n");
    }
    return b.toString();
  }

  private static String names(SQLTable t) {
    String s = "";
    for (int i = 0; i < t.getColumns().size(); i++)
      s += t.getColumns().get(i).getName() + " ";
    return s.trim();
  }

  @Test
  public void readsQuotesCommentsAndNulls() throws Exception {
    // Both "#" lines are expected to be skipped, doubled quotes to collapse into one, "NA" to read
    // as null, and the quoted newline to stay in one field under multiLine.
    CSVTable t = table("a.csv", "#note\nA,B,C\n\"x,1\",\"say \"\"hi\"\"\",NA\n#skip\nq,\"two\nlines\",3\n");
    t.separator = ',';
    t.commentPrefix = "#";
    t.nullString = "NA";
    t.multiLine = true;
    SQLTable s = DefaultSQLTableAdapter.getSQLTable(t);
    assertEquals("A B C", names(s));
    assertEquals("x,1|say \"hi\"|~\nq|two\nlines|3\n", dump(s));
  }

  @Test
  public void readsCustomDelimiterWithoutHeader() throws Exception {
    // Fields split at tabs although no separator is set; the quoted ";" survives, the empty field
    // reads as null, and the trailing ";;" adds no row.
    CSVTable t = table("b.csv", "1\t\t\"p;q\";;2\tz\tw;;");
    t.rowDelimiter = ";;";
    t.suppressHeaders = true;
    SQLTable s = DefaultSQLTableAdapter.getSQLTable(t);
    // Without a header, columns are expected to be named by position, starting from 1.
    assertEquals("1 2 3", names(s));
    assertEquals("1|~|p;q\n2|z|w\n", dump(s));
  }

  @Test
  public void readsDescribedTypesAndFixedWidth() throws Exception {
    CSVTable t = table("c.csv", "NAME\tN\nx\t9\ny\t10\nz\t100\n");
    t.tableDescr = new CSVTableDescr("C");
    // Kind 2 makes N come back as Integer, which the cast below relies on.
    t.tableDescr.addColumnDescr(new CSVColumnDescr("N", 2, -1, null, -1, -1, -1));
    SQLTable s = DefaultSQLTableAdapter.getSQLTable(t);
    int sum = 0;
    for (s.beforeFirst(); s.hasNext();)
      sum += ((Integer) s.next().getRecordObjects()[1]).intValue();
    assertEquals(119, sum);
    Catalog c = new Catalog();
    c.registerTable(s, "C");
    Hashtable p = new Hashtable();
    p.put(new Integer(1), new Integer(9));
    // Only y and z pass N > 9, which shows a numeric compare; as text, "10" and "100" would sort
    // below "9".
    assertEquals("y\nz\n", dump(c.executeQuery("SELECT NAME FROM C WHERE N > ?", p)));

    t = table("d.txt", "ab  12\ncd   7\n");
    t.suppressHeaders = true;
    t.fixedWidth = true;
    t.tableDescr = new CSVTableDescr("D");
    // Positions 1 to 2 take "ab" and positions 3 to 6 take "  12", which is expected to read as
    // 12.
    t.tableDescr.addColumnDescr(new CSVColumnDescr("K", 0, -1, null, -1, 1, 2));
    t.tableDescr.addColumnDescr(new CSVColumnDescr("V", 2, -1, null, -1, 3, 6));
    assertEquals("ab|12\ncd|7\n", dump(DefaultSQLTableAdapter.getSQLTable(t)));
    // With no end position, the next read is expected to throw StoreException.
    t.tableDescr.addColumnDescr(new CSVColumnDescr("W", 0, -1, null, -1, 9, -1));
    try {
      DefaultSQLTableAdapter.getSQLTable(t);
      fail("no end position");
    } catch (StoreException expected) {
    }
    try {
      DefaultSQLTableAdapter.getSQLTable(table("none.csv", null));
      fail("missing file");
    } catch (StoreException expected) {
    }
  }

  @Test
  public void savesAndAppendsTable() throws Exception {
    Columns cs = new Columns();
    cs.add(new Column("S", 0));
    cs.add(new Column("I", 2));
    cs.add(new Column("X", 5));
    cs.add(new Column("D", 3));
    SQLTable s = new SQLTable(cs);
    Date d = new Date(1000000000000L);
    s.insert(new Object[] {"a\t\"b\"", new Integer(1), new Double(1.5), d});
    s.insert(new Object[] {"", null, null, null});
    CSVTable t = table("e.csv", null);
    t.multiLine = true;
    t.tableDescr = new CSVTableDescr("E");
    // Only I, X and D get descriptions, since the loop starts at index 1; S is still expected back
    // under its name.
    for (int i = 1; i < 4; i++)
      t.tableDescr.addColumnDescr(new CSVColumnDescr(cs.get(i).getName(), cs.get(i).getKind(), -1, null, -1, -1, -1));
    DefaultSQLTableAdapter.saveSQLTable(s, t);
    s.insert(new Object[] {"l1\nl2", new Integer(-3), new Double(2), d});
    s.insert(new Object[] {"z", null, new Double(0.25), null});
    // Saving wrote two rows, and appending from index 2 adds only the two rows inserted since.
    DefaultSQLTableAdapter.appendStoreTable(s, t, 2);
    SQLTable r = DefaultSQLTableAdapter.getSQLTable(t);
    assertEquals("S I X D", names(r));
    assertTrue(dump(r).startsWith("a\t\"b\"|1|1.5|"));
    assertEquals(dump(s), dump(r));
  }

  @Test
  public void countsStoreDataRows() throws Exception {
    StringBuilder b = new StringBuilder("N\n");
    for (int i = 0; i < 300; i++)
      b.append(i + "\n");
    CSVTable t = table("g.csv", b.toString());
    StoreTableReaderIF rd = t.getReader();
    Catalog c = new Catalog();
    // The reader supplies only the field list and is closed first; the rows come from
    // DefaultStoreData over the CSVTable.
    c.registerTable(new SQLTable(DefaultSQLTableAdapter.convertFields2Columns(rd.getFields()), new DefaultStoreData(t)), "G");
    rd.close();
    assertEquals("300\n", dump(c.executeQuery("SELECT COUNT(*) AS K FROM G")));
  }

  @Test
  public void sortsStoreDataThroughMergeSort() throws Exception {
    StringBuilder b = new StringBuilder("NAME\tN\n");
    for (int i = 0; i < 50; i++)
      b.append("n" + (i * 37 % 50) + "\t" + (i * 37 % 50) + "\n");
    CSVTable t = table("f.csv", b.toString());
    t.tableDescr = new CSVTableDescr("F");
    t.tableDescr.addColumnDescr(new CSVColumnDescr("N", 2, -1, null, 2, -1, -1));
    StoreTableReaderIF rd = t.getReader();
    Columns cs = DefaultSQLTableAdapter.convertFields2Columns(rd.getFields());
    rd.close();
    Catalog c = new Catalog();
    c.registerTable(new SQLTable(cs, new DefaultStoreData(t)), "F");
    String expected = "";
    for (int i = 0; i < 50; i++)
      expected += "n" + i + "\n";
    // As text, n10 would sort before n2, so this expected order needs N sorted as a number.
    assertEquals(expected, dump(c.executeQuery("SELECT NAME FROM F ORDER BY N")));
  }
}
