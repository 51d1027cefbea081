package com.syroZo;

/**
 * BooleanValue represents the boolean values in the memory database.
 */
public class BooleanValue implements Comparable {

  // instance variables
  boolean v = false;

  /**
   * Construct a BooleanValue object. The parameter (boolean) is a boolean type.
   */
  public BooleanValue(boolean value){
    v = value;
  }

  /**
   * Construct a BooleanValue object. The parameter (Boolean) is a Boolean type.
   */
  public BooleanValue(Boolean value){
    v = value.booleanValue();
  }

  /*
   * Retrieve the Boolean object.
   */
  public Boolean getBoolean(){
    return Boolean.valueOf(v);
  }

  public int compareTo(Object ob){
    BooleanValue x = null;

    if ( ob == null )
      return -1;

    x = (BooleanValue)ob;
    if ( x.v == v ) return 0;
    else if ( v == true ) return 1;
    else return -1;
  }

  public String toString(){
    return Boolean.toString(v);
  }

}
