package velvinex.utils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * List helpers of the engine.
 */
public class OtherUtils {

  /** Appends the elements of src to dest. */
  public static void copyList(Vector dest, Vector src) {
    dest.addAll(src);
  }

  /** A new list: the elements of first, then those of second. */
  public static ArrayList createCommonList(ArrayList first, ArrayList second) {
    ArrayList list = new ArrayList(first);
    list.addAll(second);
    return list;
  }
}
