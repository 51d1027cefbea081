/*
 * Keeps an ordered list of SortItem entries and a flag that is set once any added item has
 * byPosition. intersect and subtract build a Columns set from one side and look up each item's
 * column of the other side in it.
 */
package com.syroZo;

import java.util.Vector;

  //============================================================
  //  class SortItems
  //============================================================
public class SortItems {
  private Vector items = new Vector();
  // true once any added item is flagged
  private boolean anyFlagged = false;

  SortItems(){ }
  SortItems(boolean v){
    // Seeds the flag; add can only set it, never clear it.
    anyFlagged = v;
  }
  
  void add(SortItem c){
    items.add(c);
    if (c.byPosition)
      anyFlagged = true;
  }

  SortItem get(int i){
    return (SortItem)items.get(i);
  }

  int size(){
    return items.size();
  }

  Columns toColumns() throws Exception{
    Columns cs = new Columns();
    for (int i = 0; i < items.size(); i++){
      cs.add(((SortItem)items.get(i)).column);
    }
    return cs;
  }
  
  SortItems intersect(SortItems l) throws Exception{
    SortItems ret = new SortItems();
    if (l == null) return ret;
    // Keeps l's items, in l's order, whose column also appears in this list, so the result holds
    // l's items rather than this list's.
    Columns cs = this.toColumns();
    
    for (int i = 0; i < l.size(); i++){
      SortItem si = l.get(i);
      if (cs.get(si.column) != null){
        ret.add(si);
      }
    }

    return ret;
  }

  // this - l
  SortItems subtract(SortItems l) throws Exception{
    // Returns this same instance, not a new one, when l is null.
    if (l == null) return this;
    
    SortItems ret = new SortItems();
    Columns cs = l.toColumns();
    
    for (int i = 0; i < this.size(); i++){
      SortItem si = this.get(i);
      if (cs.get(si.column) == null){
        ret.add(si);
      }
    }

    return ret;
  }

  boolean isFlagged(){
    return anyFlagged;
  }
}
