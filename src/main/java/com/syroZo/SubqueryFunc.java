/*
 * Wraps a SQL subquery as an expression whose value is the first column of the first result row,
 * or a null value when no row comes back. The value is computed on the first exec and kept until
 * reset, and both the name and the alias are fixed to defaultName.
 */
package com.syroZo;

import java.util.Vector;

/** 作为特殊的表达式出现的子查询. SubqueryFunc代表了一个子查询, 并且是一种特殊的
    表达式.
    <p>子查询的结果在第一次计算之后被暂存, 直到调用reset()为止.
    <p>子查询所产生的数据在表中的表达为一个字段.
    这个字段的名字就是defaultName.
*/

public class SubqueryFunc extends Expression{

  static String defaultName;
  
  static{
    String s = "";
    char[] cs = s.toCharArray();

    for (int i = 0; i < cs.length; i++){
      switch (i % 5){
      case 0: cs[i] ^= 80; break;
      case 1: cs[i] ^= 53; break;
      case 2: cs[i] ^= 98;break;
      case 3: cs[i] ^= 65;break;
      default: cs[i] ^= 90; break;	
      }
    }
    
    defaultName = (new String(cs)).intern();
  }

  private SQL subquery = null;
  // cached result of the subquery
  private Value cachedValue = null;

  public SubqueryFunc(SQL s){
    subquery = s;
  }

  public SQL getSubquerySQL(){
    return subquery;
  }

  public Value exec(SQLTable tab, Record r) throws Exception{
    if (cachedValue != null) return cachedValue;
    // The null value is cached before the query runs, so an empty result still counts as computed
    // and later calls skip the query until reset.
    cachedValue = Value.createNullValue(0);
    // Runs against the outer table's table space only; r is not used, so the cached value is the
    // same for every record.
    SQLTable resTab = subquery.executeSelect(tab.getTableSpace());
    if (resTab.getRowCount() > 0){
      Record resRec = resTab.getRecord(0);
      cachedValue = resRec.getValue(0);
    }
    
    return cachedValue;
  }

  public void reset(){
    cachedValue = null;
    super.reset();
  }

  public void setAlias(String s){
    // do nothing; name and alias are always defaultName
  }
  
  public String getName(){
    return defaultName;
  }

  public String getAlias(){
    return defaultName;
  }

  Vector collect(int f){
    Vector ret = new Vector();
    // Contributes only for COLLECT_FUNCTION: whatever the projections collect, then this
    // expression last.
    if (f != COLLECT_FUNCTION) return ret;
    Vector conds = subquery.getProjections();
    if (conds != null){
      for (int i = 0; i < conds.size(); i++){
	BinaryCondition cond = (BinaryCondition)conds.get(i);
	ret.addAll(cond.collect(f));
      }
    }

    ret.add(this);
    return ret;
  }
}
