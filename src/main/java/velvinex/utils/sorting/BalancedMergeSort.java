/*
 * Sorts a DataIF source that may not fit in memory, using a balanced merge over two sets of swap
 * files. fillRuns sorts chunks of smRunN records with QuickSort and deals them round-robin into
 * the first set. mergeRuns then merges one run from each source file into each destination file in
 * turn, and the two sets swap roles after every pass. Passes stop once a merge writes everything
 * into the first destination file, which then holds the sorted result.
 */
package velvinex.utils.sorting;

import com.syroZo.DataIF;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Vector;

import velvinex.database.StoreFieldIF;
import velvinex.utils.swap.SwapData;
import velvinex.utils.swap.SwapList;
import velvinex.utils.swap.SwapManager;

/**
 * Clase para ordenar grandes cantidades de memoria mediante swap temporales.
 */

public final class BalancedMergeSort {
    private static String[] tempNames = { "", "sortA",
            "sortB" };

    public static DataIF execute(DataIF sd, StoreFieldIF[] flds, int smRunN, int numberOfFiles, Comparator comparator) throws FileNotFoundException, IOException {

        SwapData data1[] = new SwapData[numberOfFiles];
        SwapData data2[] = new SwapData[numberOfFiles];

        for (int i = 0; i < numberOfFiles; i++) {
            data1[i] = new SwapData(new SwapList(SwapManager.getIncrementingTempFile(tempNames[1], tempNames[0]),
                    flds));
            data2[i] = new SwapData(new SwapList(SwapManager.getIncrementingTempFile(tempNames[2], tempNames[0]),
                    flds));
        }

        fillRuns(sd, data1, smRunN, comparator);

        SwapData[] data3 = data1;
        SwapData[] data4 = data2;

        boolean resultInData2 = true;
        int i = 0;
        // Each pass multiplies run length by numberOfFiles: with 2 files and smRunN 20, pass 0
        // merges runs of 20, pass 1 runs of 40, pass 2 runs of 80.
        while (mergeRuns(data3, data4, (int) Math.pow(numberOfFiles, i) * smRunN, comparator)) {
            // The last destinations become the next sources, and the old sources are emptied to
            // receive the next pass; resultInData2 tracks which set was written last.
            SwapData[] o = data3;
            data3 = data4;
            data4 = o;
            for (int j = 0; j < data4.length; j++)
                data4[j].clear();
            resultInData2 = !resultInData2;
            i++;
        }

        SwapData returnSd = (resultInData2) ? data2[0] : data1[0];

        // Clears every swap file except the returned one.
        for (int j = 0; j < numberOfFiles; j++) {
            if (resultInData2 || j != 0)
                data1[j].clear();
            if (resultInData2 && j == 0)
                continue;
            data2[j].clear();
        }

        return returnSd;
    }

    /**
     * Every run, including a short final one, is sorted before it is appended, so each file holds
     * sorted runs of at most smRunN records. Empty input writes nothing.
     */
    private static void fillRuns(DataIF sd, DataIF[] sds, int smRunN, Comparator comparator)
            throws FileNotFoundException, IOException {
        sd.beforeFirst();
        boolean eof = false;
        while (!eof) {
            for (int i = 0; !eof && i < sds.length; i++) {
                Vector vData = new Vector();
                ArrayList datRec = null;
                int j = 0;
                while (j < smRunN && !eof) {
                    if (sd.hasNext()) {
                        datRec = sd.next();
                        vData.addElement(datRec);
                        j++;
                    } else {
                        eof = true;
                    }
                }
                QuickSort.sort(vData, comparator);
                for (int x=0; x<vData.size(); x++) {
                    sds[i].add((ArrayList) vData.elementAt(x));
                }
            }
        }
        for (int i=0; i<sds.length; i++)
            sds[i].flush();
    }

    /**
     * Returns true when any record went to a destination other than the first, because then more
     * than one merged run exists and another pass is needed.
     */
    private static boolean mergeRuns(DataIF[] sds, DataIF[] dds, int smRunN, Comparator comparator)
            throws FileNotFoundException, IOException {
        int i = 0;
        boolean eof = false;
        ArrayList[] datRecs = new ArrayList[sds.length];
        int[] smRunPos = new int[sds.length];
        boolean ordered = false;
        while (!eof) {
            for (i = 0; !eof && i < dds.length; i++) {
                eof = true;
                int j;
                for (j = 0; j < sds.length; j++) {
                    if (sds[j].hasNext()) {
                        // smRunPos counts the records taken from each source's current run. A
                        // source therefore stops at smRunN records even when its file still holds
                        // records of its next run.
                        smRunPos[j] = 1;
                        eof = false;
                        datRecs[j] = (ArrayList) sds[j].next();
                    } else
                        smRunPos[j] = 0;
                }
                if (eof) break;
                int r;
                // Merges at most one run from every source into dds[i]; the loop then moves
                // round-robin to the next destination.
                while ((r = indexOfSmallest(datRecs, comparator)) >= 0) {
                    dds[i].add(datRecs[r]);
                    if (i > 0)
                        ordered = true;
                    if (smRunPos[r] < smRunN) {
                        if (sds[r].hasNext()) {
                            smRunPos[r]++;
                            datRecs[r] = (ArrayList) sds[r].next();
                        } else
                            datRecs[r] = null;
                    } else {
                        datRecs[r] = null;
                    }
                }
            }

        }
        for (i=0; i<dds.length; i++)
            dds[i].flush();
        return ordered;
    }

    /**
     * Returns the index of the smallest non-null key, keeping the lower index on ties. It returns
     * -1 when all keys are null, which ends the merge of the current group.
     */
    private static int indexOfSmallest(ArrayList[] keys, Comparator comparator) {
        int j = -1;
        for (int i = 0; i < keys.length; i++)
            if (keys[i] != null) {
                j = i;
                break;
            }
        if (j >= 0) {
            ArrayList minKey = keys[j];
            for (int i = j + 1; i < keys.length; i++)
                if (keys[i] != null && comparator.compare(keys[i], minKey) < 0) {
                    j = i;
                    minKey = keys[i];
                }
        }
        return j;
    }
}
