package velvinex.utils.swap;

import java.io.IOException;
import java.util.AbstractList;

import velvinex.database.StoreFieldIF;

/**
 * SKELETON: to be written (issue 5).
 */
public class SwapList extends AbstractList {

  public SwapList(StoreFieldIF[] fields) {
  }

  public SwapList(StoreFieldIF[] fields, int initialSize) {
  }

  public SwapList(String path, StoreFieldIF[] fields) throws IOException {
  }

  public Object get(int index) {
    throw new UnsupportedOperationException();
  }

  public int size() {
    throw new UnsupportedOperationException();
  }

  public void beforeFirst() {
  }

  public boolean hasNext() {
    return false;
  }

  public Object next() {
    throw new UnsupportedOperationException();
  }

  public Object remove(int index) {
    throw new UnsupportedOperationException();
  }

  public void flush() {
  }

  public void pack() {
  }

  public StoreFieldIF[] getFields() {
    return null;
  }

  public int getSwapType() {
    return SwapManager.DEFAULT_SWAP_TYPE;
  }
}
