/*
 * DataIF whose rows sit in a SwapList backed by a swap file. Reading, removal, packing and
 * flushing go straight to that list, and sorting hands the whole data to BalancedMergeSort.
 * Updates and positioned reads are reported only for the fixed swap type.
 */
package velvinex.utils.swap;

import com.syroZo.DataIF;
import com.syroZo.MemoryData;
import com.syroZo.NullValue;

import java.util.ArrayList;
import java.util.Comparator;

import velvinex.utils.sorting.BalancedMergeSort;

public class SwapData extends MemoryData {

	public SwapData(SwapList rows) {
		super(rows);
	}

	public void beforeFirst() {
		((SwapList) rows).beforeFirst();
	}

	public boolean hasNext() {
		return ((SwapList) rows).hasNext();
	}

	/**
	 * Replaces null cells with the NullValue placeholder inside the returned row itself.
	 */
	public ArrayList next() {
		ArrayList row = (ArrayList) ((SwapList) rows).next();
		for (int i=0; i<row.size(); i++)
			if (row.get(i)==null)
				row.set(i,NullValue.getNullValue());
		return row;
	}

	public void remove(int recno) {
		((SwapList) rows).remove(recno);
	}
	
	public void flush() {
		((SwapList) rows).flush();
	}

	public void pack() {
		((SwapList) rows).pack();
	}
	
	/**
	 * Run size and file count are read from SwapManager's static fields at call time.
	 */
	public DataIF sort(Comparator comparator) throws Exception {
	    return BalancedMergeSort.execute(
	            this,
	            ((SwapList)rows).getFields(),
	            SwapManager.sortRecordsBuffer,
	            SwapManager.sortNumberOfFiles,
	            comparator);
	}
	
	/**
	 * Returns this same instance rather than a copy.
	 */
	public DataIF cloneData() {
		return this;
	}

    public boolean isMemoryOnly() {
        return false;
    }

    public boolean supportsUpdates() {
        return ((SwapList) rows).getSwapType() == SwapManager.FIXED_SWAP_TYPE;
    }
    
    public boolean supportsPositioningReading() {
        return ((SwapList) rows).getSwapType() == SwapManager.FIXED_SWAP_TYPE;
    }
}
