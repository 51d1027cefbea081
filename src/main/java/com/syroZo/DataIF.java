package com.syroZo;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The rows of a SQLTable: kept in memory, in a swap file or read from a store.
 */
public interface DataIF {

	void beforeFirst();

	boolean hasNext();

	ArrayList next();

	ArrayList get(int i);

	void add(ArrayList row);

	void set(int i, ArrayList row);

	void remove(int i);

	void pack();

	DataIF sort(Comparator comparator) throws Exception;

	int size();

	DataIF cloneData();

	void flush();

	void clear();

	boolean isMemoryOnly();

	boolean supportsUpdates();

	boolean supportsPositioningReading();
}
