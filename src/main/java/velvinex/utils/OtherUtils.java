package velvinex.utils;

import java.util.ArrayList;
import java.util.Vector;

/**
 * SKELETON: to be written (issue 2).
 */
public class OtherUtils {

  public static void copyList(Vector dest, Vector src) {
    throw new UnsupportedOperationException();
  }

  public static ArrayList createCommonList(ArrayList first, ArrayList second) {
    throw new UnsupportedOperationException();
  }
}
