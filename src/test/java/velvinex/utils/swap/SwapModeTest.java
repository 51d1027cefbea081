/*
 * Checks that a Catalog in swap mode, where tables write files under SwapManager's temp path,
 * answers exactly as in memory mode. It also tests the swap sort, QuickSort and SwapFile directly.
 * Catalog's mode and SwapManager's settings are static, so each test that changes them restores
 * them in a finally block.
 */
package velvinex.utils.swap;

import static org.junit.Assert.*;

import com.syroZo.BooleanValue;
import com.syroZo.Catalog;
import com.syroZo.Column;
import com.syroZo.Columns;
import com.syroZo.NullValue;
import com.syroZo.SQLTable;

import java.io.File;
import java.nio.file.Files;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

import velvinex.database.DefaultStoreField;
import velvinex.database.StoreFieldIF;
import velvinex.database.types.MemoType;
import velvinex.utils.sorting.QuickSort;

public class SwapModeTest {

  private static Hashtable parms(Object[] values) {
    Hashtable p = new Hashtable();
    for (int i = 0; i < values.length; i++)
      p.put(new Integer(i + 1), values[i] == null ? NullValue.getNullValue() : values[i]);
    return p;
  }

  private static String dump(SQLTable t) {
    StringBuilder b = new StringBuilder();
    for (t.beforeFirst(); t.hasNext();) {
      Object[] o = t.next().getRecordObjects();
      for (int i = 0; i < o.length; i++)
        b.append(o[i] instanceof NullValue ? "~" : String.valueOf(o[i])).append(i < o.length - 1 ? "|" : "\n");
    }
    return b.toString();
  }

  /** Runs the statements on a new table, and answers the results of the queries. */
  private static String run(SQLTable t) throws Exception {
    Catalog c = new Catalog();
    c.registerTable(t, "T");
    // i % 7 picks one null pattern per row: for i = 8, n = 1, so ID and M are null; n = 0 nulls
    // only B, and B is true for even n.
    for (int i = 0; i < 2000; i++) {
      int n = i % 7;
      // L passes the int range from i = 22 (2200000000), so stored values must keep long precision
      // to match.
      c.executeUpdate("INSERT INTO T (ID, S, F, D, L, X, B, M) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", parms(new Object[] {
          n == 1 ? null : new Integer(i), n == 2 ? null : "s" + (i * 31 % 97), n == 3 ? null : new Float(i / 4f),
          n == 4 ? null : new Date(1000L * i), n == 5 ? null : new Long(i * 100000000L), n == 6 ? null : new Double(-i),
          n == 0 ? null : new BooleanValue(n % 2 == 0), n == 1 ? null : new MemoType("m" + i)}));
    }
    String out = dump(c.executeQuery("SELECT ID, S, D FROM T WHERE ID < ? AND S > ? ORDER BY S, ID DESC",
        parms(new Object[] {new Integer(300), "s"})));
    out += dump(c.executeQuery("SELECT COUNT(*) AS N, SUM(ID) AS T FROM T"));
    out += dump(c.executeQuery("SELECT ID FROM T ORDER BY X, ID DESC")).substring(0, 500);
    // Update results are appended like the query dumps, so the caller's single comparison covers
    // every step.
    out += c.executeUpdate("UPDATE T SET S = ?, X = ? WHERE ID < ?", parms(new Object[] {"u", null, new Integer(50)}));
    // The first condition removes each row with L set and i above 1500, and the second removes
    // rows whose S is "s5".
    out += c.executeUpdate("DELETE FROM T WHERE L > ? OR S = ?", parms(new Object[] {new Long(1500 * 100000000L), "s5"}));
    out += dump(c.executeQuery("SELECT * FROM T WHERE X < ? ORDER BY X DESC", parms(new Object[] {new Double(1)})));
    out += t.getRowCount() + dump(t).substring(0, 2000) + Arrays.asList(t.getRecord(t.getRowCount() - 2).getRecordObjects());
    return out;
  }

  @Test
  public void swapTableAnswersAsInMemory() throws Exception {
    Columns cs = new Columns();
    cs.add(new Column("ID", 2));
    cs.add(new Column("S", 0));
    cs.add(new Column("F", 1));
    cs.add(new Column("D", 3));
    cs.add(new Column("L", 4));
    cs.add(new Column("X", 5));
    cs.add(new Column("B", 11));
    // Both kind-11 columns get a value class here: BooleanValue for B and MemoType for M.
    cs.get(6).setColumnClass(BooleanValue.class);
    cs.add(new Column("M", 11));
    cs.get(7).setColumnClass(MemoType.class);
    // Each run gets its own clone of the columns, and the memory result is taken before swap mode
    // is switched on.
    String memory = run(new SQLTable((Columns) cs.clone()));
    File dir = Files.createTempDirectory("swapmode").toFile();
    try {
      SwapManager.tempPath = dir.getPath();
      Catalog.setSwapMode();
      SQLTable t = new SQLTable((Columns) cs.clone());
      assertEquals(memory, run(t));
      // Clearing the table is expected to remove exactly one file from the swap directory.
      int files = dir.list().length;
      t.clear();
      assertEquals(files - 1, dir.list().length);
    } finally {
      Catalog.setMemoryMode();
      SwapManager.resetParams();
      for (File f : dir.listFiles())
        f.delete();
      dir.delete();
    }
  }

  @Test
  public void swapTableKeepsRowsAfterTextOfSeveralBytes() throws Exception {
    Catalog.setSwapMode();
    SwapManager.charset = "UTF-8";
    try {
      Columns cs = new Columns();
      cs.add(new Column("ID", 2));
      cs.add(new Column("NAME", 0));
      SQLTable t = new SQLTable(cs);
      // The fourth name is 50 two-byte letters, 100 UTF-8 bytes; it is expected back cut to 25
      // letters, with row 5 still intact after it.
      String[] names = {"Ann", "Zo\u00eb \u00d1and\u00fa", "Bob", "\u00e9".repeat(50), "Di"};
      for (int i = 0; i < names.length; i++)
        t.insert(new Object[] {new Integer(i + 1), names[i]});
      Catalog c = new Catalog();
      c.registerTable(t, "T");
      assertEquals("1|Ann\n2|Zo\u00eb \u00d1and\u00fa\n3|Bob\n4|" + "\u00e9".repeat(25) + "\n5|Di\n",
          dump(c.executeQuery("SELECT * FROM T")));
    } finally {
      Catalog.setMemoryMode();
      SwapManager.resetParams();
    }
  }

  @Test
  public void swapSortMergesRunsOfSeveralFilesAndSplitsEqualKeys() throws Exception {
    Catalog.setSwapMode();
    SwapManager.sortNumberOfFiles = 3;
    try {
      Columns cs = new Columns();
      cs.add(new Column("ID", 2));
      SQLTable t = new SQLTable(cs);
      // 37 and 300 share no factor, so the keys are a permutation of 0 to 299.
      for (int i = 0; i < 300; i++)
        t.insert(new Object[] {new Integer(i * 37 % 300)});
      Catalog c = new Catalog();
      c.registerTable(t, "T");
      StringBuilder sorted = new StringBuilder();
      for (int i = 0; i < 300; i++)
        sorted.append(i).append('\n');
      assertEquals(sorted.toString(), dump(c.executeQuery("SELECT ID FROM T ORDER BY ID")));
    } finally {
      Catalog.setMemoryMode();
      SwapManager.sortNumberOfFiles = 2;
    }
    // A one-element array lets the lambda count calls, because captured locals must be effectively
    // final.
    final int[] compares = {0};
    List same = new ArrayList(Collections.nCopies(4000, "k"));
    QuickSort.sort(same, (a, b) -> {
      compares[0]++;
      return ((String) a).compareTo((String) b);
    });
    // The bound allows about a hundred compares per key, while a sort quadratic on equal keys
    // would need around 8,000,000.
    assertTrue(compares[0] + " compares", compares[0] < 400000);
  }

  @Test
  public void swapFileReachesRecordsBeforeFlushAfterPackAndInItsClone() throws Exception {
    File dir = Files.createTempDirectory("swapfile").toFile();
    StoreFieldIF[] fields = {new DefaultStoreField("A", Types.INTEGER), new DefaultStoreField("S", Types.VARCHAR)};
    // maxStringSize is set only around the constructor and reset right after, so later code sees
    // the reset values.
    SwapManager.maxStringSize = 10;
    SwapFile file = new SwapFile(new File(dir, "a").getPath(), fields, false);
    SwapManager.resetParams();
    SwapFile clone = null;
    try {
      for (int i = 0; i < 4; i++)
        file.addRecord(new Object[] {new Integer(i), "r" + i});
      // The clone is taken after the update but before the removal, so it is expected to keep four
      // records while the original changes.
      file.updateRecord(3, new Object[] {new Integer(30), "x"});
      clone = file.cloneSwap(new File(dir, "b").getPath());
      file.removeRecord(1);
      file.pack();
      // After removing record 1 and packing, the updated former record 3 is expected at index 2,
      // so pack closes the gap.
      assertEquals("[30, x]", Arrays.asList(file.getRecord(2).getObjects()).toString());
      assertEquals(4, clone.getRecordCount());
      assertEquals("[2, r2]", Arrays.asList(clone.getRecord(2).getObjects()).toString());
    } finally {
      file.delete();
      if (clone != null)
        clone.delete();
      dir.delete();
    }
  }
}
