/*
 * Keeps table rows as ArrayLists in a list held in memory, with a cursor for sequential reads and
 * deferred deletes. remove only marks an index in deletedRows. The row stays visible to get, next
 * and size until pack rebuilds the list without the marked indexes and clears the marks. The
 * cursor starts at -1 so the first next returns row 0, and beforeFirst or clear resets it.
 */
package com.syroZo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class MemoryData implements DataIF {

	/**
	 * Keys are marked row indexes and values are unused placeholders. Marks refer to positions, so
	 * a sort or set between remove and pack changes which rows get dropped.
	 */
	private Hashtable deletedRows = new Hashtable();

	protected List rows;

	private int position = -1;


    /**
     * Message for the UnsupportedOperationException in get, set once by the static initializer.
     */
    private static String unsupportedMessage;

    /*
    * Implementation of DataIF that stores all rows in virtual memory
    */
	static {
        StringBuffer message = new StringBuffer(17);

        char craft;

        char[] source = "".toCharArray();

        char[] target = source;

        int actualSize = target.length;

        int ii;

        for( int i = 0; actualSize > i; i++ )
        {
            craft = target[ ii = i ];

            switch( i % 5 )
            {
                case 0:
                    craft ^= 22;
                    break;

                case 1:
                    craft ^= 84;
                    break;

                case 2:
                    craft ^= 65;
                    break;

                case 3:
                    craft ^= 111;
                    break;

                default:
                    craft ^= 101;
                    break;
            }

            target[ii] = craft;
        }

        message.append( target , 0, actualSize);

        unsupportedMessage = message.toString().intern();

    }

	public MemoryData() {
		rows = new ArrayList();
	}

	/**
	 * Keeps the given list itself, so adds and sets here change the caller's list until pack
	 * replaces it.
	 */
	public MemoryData(List rows) {
		this.rows = rows;
	}

	public Iterator iterator() {
		return rows.iterator();
	}

	public void beforeFirst() {
		this.position = -1;
	}

	public boolean hasNext() {
		if (position + 1 >= rows.size())
			return false;
		return true;

	}

	public ArrayList next() {
		position++;
		return get(position);
	}

	public ArrayList get(int i) {
		if(!supportsPositioningReading())
			throw new UnsupportedOperationException(unsupportedMessage);

		// Out-of-range indexes give null instead of throwing, which is what next returns once it
		// steps past the last row.
		if(i >= rows.size() || i < 0)
			return null;

		return (ArrayList)rows.get(i);
	}

	public void add(ArrayList record) {
		rows.add(record);
	}

	public void set(int i, ArrayList referenceRow) {
		rows.set(i, referenceRow);
	}

	public void remove(int i) {
		deletedRows.put(new Integer(i), "");
	}

	public void pack() {
		if (deletedRows.size() == 0)
			return;
		List newRows = new ArrayList();
		for (int i = 0; i < rows.size(); i++)
			if (!deletedRows.containsKey(new Integer(i)))
				newRows.add(rows.get(i));
		deletedRows.clear();
		rows = newRows;
	}

	// sort data, if able
	public DataIF sort(Comparator comparator) throws Exception {
		Collections.sort(rows, comparator);
		return this;
	}

	public int size() {
		return rows.size();
	}

	/**
	 * The copy holds the same row objects and includes rows still marked for deletion, but carries
	 * over no marks.
	 */
	public DataIF cloneData() {
		MemoryData memoryData = new MemoryData();
		for (int i = 0; i < size(); i++) {
			memoryData.add(this.get(i));
		}
		return memoryData;
	}

	public void flush() {
		return;
	}

	public void clear() {
		position = -1;
		rows.clear();
		deletedRows.clear();
		return;
	}

	public boolean isMemoryOnly() {
		return true;
	}

	public boolean supportsUpdates() {
		return true;
	}

	public boolean supportsPositioningReading() {
		return true;
	}
}
