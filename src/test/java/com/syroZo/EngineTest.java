/*
 * Unit tests for the engine pieces that the SQL layer builds on, exercised without any SQL text.
 * Tables are built from Columns via the columns helper, filled through SQLTable.insert and
 * registered in a Catalog. Records are then read through every typed getter. Value arithmetic and
 * three-valued comparison are checked directly, along with column lookup, cloning and SQL type
 * mapping, HashIndex key conversion and GroupTable2 grouping. The fails helper captures the one
 * error rule shared by these checks: a bad operand must raise SQLEngineException.
 */
package com.syroZo;

import static org.junit.Assert.*;

import java.sql.Types;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import velvinex.database.types.MemoType;

public class EngineTest {

	/**
	 * Pairs the comma-separated names with the kinds by position, so kinds must have at least as
	 * many entries as there are names, or the loop throws ArrayIndexOutOfBoundsException.
	 */
	private static Columns columns(String names, int... kinds) throws Exception {
		Columns cs = new Columns();
		String[] n = names.split(",");
		for (int i = 0; i < n.length; i++)
			cs.add(new Column(n[i], kinds[i]));
		return cs;
	}

	private static Value v(Object o) {
		return new Value(o);
	}

	/**
	 * A negative op runs an equality comparison instead of arithmetic. fail() throws
	 * AssertionError, which is an Error, so the catch below does not swallow it, and the test
	 * still fails when no exception is raised.
	 */
	private static void fails(Value a, Value b, int op) {
		try {
			if (op < 0)
				Value.compareSupportNull(a, b, BinaryCondition.OP_EQUAL);
			else
				Value.execInstr(a, b, op);
			fail();
		} catch (Exception e) {
			assertTrue(e instanceof SQLEngineException);
		}
	}

	@Test
	public void tableBuiltInCodeAnswersEveryGetter() throws Exception {
		Date day = new Date(1000000000000L);
		SQLTable t = new SQLTable(columns("ID,NAME,PRICE,BIG,RATE,DAY", 2, 0, 1, 4, 5, 3));
		t.insert(new Object[] { 1, "2021-03-04", 1.5f, 10L, 2.5, day });
		// The string "2" in the kind-2 ID column is converted on insert, and getObject(0) later
		// returns Integer 2.
		t.insert(new Object[] { "2", null, null, null, null, null });
		Catalog c = new Catalog();
		c.registerTable(t, "items");

		Record r = c.getTable("ITEMS").getRecord(0);
		assertEquals(1, r.getInt(0));
		assertEquals(1, r.getInt("items.id"));
		assertEquals(10L, r.getLong(3));
		assertEquals(10L, r.getLong("big"));
		assertEquals(1.5f, r.getFloat(2), 0);
		assertEquals(1.5f, r.getFloat("PRICE"), 0);
		assertEquals(2.5, r.getDouble(4), 0);
		assertEquals(2.5, r.getDouble("rate"), 0);
		assertEquals("2021-03-04", r.getString(1));
		assertEquals("1.5", r.getString("price"));
		assertEquals(day, r.getDate(5));
		assertEquals(day, r.getDate("DAY"));
		// getDate with a pattern parses the NAME string "2021-03-04" instead of reading a stored
		// Date.
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2021-03-04"), r.getDate(1, "yyyy-MM-dd"));
		assertEquals(r.getDate(1, "yyyy-MM-dd"), r.getDate("NAME", "yyyy-MM-dd"));
		assertFalse(r.isNull(1));

		Record r2 = c.getTable("items").getRecord(1);
		assertEquals(Integer.valueOf(2), r2.getObject(0));
		assertTrue(r2.isNull(1) && r2.isNull("DAY"));
		// A null cell read through getInt yields 0 rather than throwing, while getDate on a null
		// cell returns null.
		assertEquals(0, r2.getInt("BIG"));
		assertNull(r2.getDate(5));
		try {
			r.getInt("NOPE");
			fail();
		} catch (SQLEngineException e) {
		}
		try {
			// "two" cannot be converted for the ID column, so the insert is rejected and the row
			// count stays at 2.
			t.insert(new Object[] { "two", null, null, null, null, null });
			fail();
		} catch (SQLEngineException e) {
		}
		assertEquals(2, t.getRowCount());
		assertTrue(t.toString(), t.toString().contains("1\t2021-03-04\t1.5\t10\t2.5\t"));
	}

	@Test
	public void arithmeticPromotesAndPropagatesNull() throws Exception {
		// Result types follow the wider operand: int+int stays Integer, int-long gives Long,
		// long*float gives Float, and float-double gives Double.
		Value five = Value.execInstr(v(2), v(3), Expression.OP_ADD);
		assertEquals(Integer.valueOf(5), five.getObject());
		assertEquals(Long.valueOf(-1), Value.execInstr(v(2), v(3L), Expression.OP_SUB).getObject());
		assertEquals(Float.valueOf(5f), Value.execInstr(v(2L), v(2.5f), Expression.OP_MUL).getObject());
		assertEquals(Double.valueOf(1.0), Value.execInstr(v(1.5f), v(0.5), Expression.OP_SUB).getObject());
		// a division of integers is exact (AVG of integers divides an Integer sum by a count)
		assertEquals(Double.valueOf(3.5), Value.execInstr(v(7), v(2), Expression.OP_DIV).getObject());
		Value three = v("3");
		// The string operand "3" is converted to a number for the addition, yet the Value itself
		// still holds "3" afterwards.
		assertEquals(Integer.valueOf(7), Value.execInstr(three, v(4), Expression.OP_ADD).getObject());
		assertEquals("3", three.getObject());
		assertEquals("ab", Value.execInstr(v("a"), v("b"), Expression.OP_ADD).getObject());

		// A typed null propagates through arithmetic and takes the promoted type: a kind-2 null
		// times a double gives a null of type 5. With int plus a kind-0 null, the test expects
		// type 2.
		Value n = Value.execInstr(Value.createNullValue(2), v(1.5), Expression.OP_MUL);
		assertTrue(n.isNull());
		assertEquals(5, n.getType());
		assertTrue(n.getObject() instanceof NullValue);
		assertEquals(2, Value.execInstr(v(1), Value.createNullValue(0), Expression.OP_ADD).getType());

		// Division by zero, a non-numeric string in addition, subtraction of strings and adding a
		// number to a Date must all raise SQLEngineException.
		fails(v(1), v(0), Expression.OP_DIV);
		fails(v("x"), v(1), Expression.OP_ADD);
		fails(v("x"), v("y"), Expression.OP_SUB);
		fails(v(new Date()), v(1), Expression.OP_ADD);
	}

	@Test
	public void comparisonIsUnknownWithNullAndConvertsMixedKinds() throws Exception {
		Value one = v(1), two = v(2);
		// Comparing with either a typed null or a plain null gives null, meaning unknown, rather
		// than false.
		assertNull(Value.compareSupportNull(Value.createNullValue(2), one, BinaryCondition.OP_EQUAL));
		assertNull(Value.compareSupportNull(one, v(null), BinaryCondition.OP_NOT_EQUAL));
		assertFalse(Value.compareSupportNull(one, two, BinaryCondition.OP_EQUAL));
		assertFalse(Value.compareSupportNull(one, two, BinaryCondition.OP_GREATER));
		assertTrue(Value.compareSupportNull(one, two, BinaryCondition.OP_LESS));
		assertFalse(Value.compareSupportNull(one, two, BinaryCondition.OP_GREATER_EQUAL));
		assertTrue(Value.compareSupportNull(two, two, BinaryCondition.OP_LESS_EQUAL));
		assertTrue(Value.compareSupportNull(one, two, BinaryCondition.OP_NOT_EQUAL));

		// A string against a number compares numerically ("10" > 9), but two strings compare as
		// text, so "10" < "9".
		assertTrue(Value.compareSupportNull(v("10"), v(9), BinaryCondition.OP_GREATER));
		assertTrue(Value.compareSupportNull(v("10"), v("9"), BinaryCondition.OP_LESS));
		assertTrue(Value.compareSupportNull(v(2.5), v("2.5"), BinaryCondition.OP_EQUAL));
		assertTrue(Value.compareSupportNull(v(0.1f), v(0.1), BinaryCondition.OP_EQUAL));
		assertTrue(Value.compareSupportNull(v(3L), v(2.9), BinaryCondition.OP_GREATER));
		Date d = new velvinex.utils.DateFormatter().parse("2020-01-02 03:04:05");
		// The string is parsed with the DateFormatter layout so that it can be compared with the
		// Date.
		assertTrue(Value.compareSupportNull(v("2020-01-02 03:04:05"), v(d), BinaryCondition.OP_EQUAL));
		assertTrue(Value.compareSupportNull(v(new MemoType("b")), v("a"), BinaryCondition.OP_GREATER));
		// Strings that cannot be converted to the other operand's type make the comparison throw
		// instead of returning false.
		fails(v("abc"), v(1), -1);
		fails(v("2020"), v(d), -1);
		assertFalse(v(1).toString2().equals(v(null).toString2()));
	}

	@Test
	public void columnsFindByNameAndTable() throws Exception {
		Columns cs = columns("X,Y", 2, 0);
		cs.setTableName("A");
		Columns b = columns("x", 5);
		b.setTableName("B");
		// Adding a Columns appends its column, which keeps table name B; the lookup below finds it
		// at position 2 with a lower-case table name.
		cs.add(b);
		Column bx = new Column("X");
		bx.setTableName("b");
		assertEquals(2, cs.getColumnPos(bx));
		assertEquals(2, cs.getColumnPos("B.X"));
		// An unqualified name returns the first match, so "x" finds A.X at position 0 and not B.X.
		assertEquals(0, cs.getColumnPos("x"));
		assertEquals(1, cs.getColumnPos(new Column("y")));
		assertNull(cs.get(new Column("Z")));
		try {
			// bx names the same table and column as the appended B.X, so adding it again is
			// rejected.
			cs.add(bx);
			fail();
		} catch (SQLEngineException e) {
		}

		// The clone is independent. Renaming it and adding Z leaves cs with table A and three
		// columns, while the copy keeps kind 5 for B.X.
		Columns copy = (Columns) cs.clone();
		copy.setTableName("C");
		copy.add(new Column("Z"));
		assertEquals("A.X", cs.get(0).getFullName());
		assertEquals(3, cs.size());
		assertEquals(5, copy.get(2).getKind());

		// Kinds 0 through 5 survive a round trip through their SQL type. Kind 11 instead maps by
		// column class, below.
		for (int k = 0; k <= 5; k++)
			assertEquals(k, Column.getKindFromSQLType(Column.getSQLTypeFromKind(k, null)));
		assertEquals(Types.BOOLEAN, Column.getSQLTypeFromKind(11, BooleanValue.class));
		assertEquals(Types.LONGVARCHAR, Column.getSQLTypeFromKind(11, MemoType.class));
		assertEquals(11, Column.getKindFromSQLType(Types.BOOLEAN));
	}

	@Test
	public void hashIndexConvertsKeysAndGroupsEqualObjects() throws Exception {
		Columns cs = columns("ID,FLAG", 2, 11);
		cs.get(1).setColumnClass(BooleanValue.class);
		SQLTable t = new SQLTable(cs);
		t.insert(new Object[] { 1, new BooleanValue(true) });
		t.insert(new Object[] { 2, new BooleanValue(true) });
		t.insert(new Object[] { 2, null });
		HashIndex h = new HashIndex(t, columns("ID", 2));
		// The string key "2" is converted to match the Integer IDs, so both rows with ID 2 are
		// found.
		assertEquals(2, h.findRows(Arrays.asList(new Object[] { "2" })).getRowCount());
		// A null key matches no row, even though no row has a null ID anyway.
		assertEquals(0, h.findRows(Arrays.asList(new Object[] { null })).getRowCount());
		// The two distinct BooleanValue(true) objects fall into one group and the null flag into
		// another, giving 2.
		assertEquals(2, new GroupTable2(t, columns("FLAG", 11)).getGroupCount());
	}
}
