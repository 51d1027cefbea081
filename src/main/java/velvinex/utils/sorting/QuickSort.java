/*
 * Randomized in-place quicksort for arrays and Lists; BalancedMergeSort uses it to sort each
 * in-memory run. Each sortRange partitions around a random pivot and recurses on both sides. Both
 * variants draw from the shared static RND, so the order of equal keys is not preserved.
 */
package velvinex.utils.sorting;

import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Clase para ordenar algun array usando quicksort
 *
 */
public class QuickSort {

    public static final Random RND = new Random();

    private static void swap(Object[] objs, int i, int j) {
        Object t = objs[i];
        objs[i] = objs[j];
        objs[j] = t;
    }
    
    private static void swap(List theList, int i, int j) {
        Object t = theList.get(i);
        theList.set(i, theList.get(j));
        theList.set(j, t);
    }
    
    /**
     * Lomuto partition. It moves a random pivot to r and gathers the smaller keys, plus about half
     * of the equal ones, at the front. It then places the pivot at j and returns that final index.
     * For p=2 and r=6 the pivot index is drawn from 2..6.
     */
    private static int partition(List theList, int p, int r, Comparator c) {
        int pivotidx = p + RND.nextInt(r - p + 1);
        Object pivot = theList.get(pivotidx);
        swap(theList, pivotidx, r);
        int j = p;
        for (int i = p; i < r; ++i) {
            int cmp = c.compare(theList.get(i), pivot);
            if (cmp < 0 || cmp == 0 && RND.nextBoolean()) // keys equal to the pivot go to either side
                swap(theList, j++, i);
        }

        swap(theList, j, r);
        return j;
    }
    
    private static int partition(Object[] objs, int p, int r, Comparator c) {
        int pivotidx = p + RND.nextInt(r - p + 1);
        Object pivot = objs[pivotidx];
        swap(objs, pivotidx, r);
        int j = p;
        for (int i = p; i < r; ++i) {
            int cmp = c.compare(objs[i], pivot);
            if (cmp < 0 || cmp == 0 && RND.nextBoolean()) // keys equal to the pivot go to either side
                swap(objs, j++, i);
        }

        swap(objs, j, r);
        return j;
    }

    /**
     * A range of fewer than two elements ends the recursion. An empty array gives r = -1 and sorts
     * nothing.
     */
    private static void sortRange(Object[] objs, int p, int r, Comparator c) {
        if (r > p) {
            int q = partition(objs, p, r, c);
            sortRange(objs, p, q - 1, c);
            sortRange(objs, q + 1, r, c);
        }
    }
        
    public static void sort(Object[] objs, Comparator comp) {
        sortRange(objs, 0, objs.length - 1, comp);
    }
    
    private static void sortRange(List theList, int p, int r, Comparator c) {
        if (r > p) {
            int q = partition(theList, p, r, c);
            sortRange(theList, p, q - 1, c);
            sortRange(theList, q + 1, r, c);
        }
    }
        
    /**
     * Sorts through get and set, so the List must support set by index.
     */
    public static void sort(List theList, Comparator comp) {
        sortRange(theList, 0, theList.size() - 1, comp);
    }
    
}
