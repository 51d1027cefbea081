/*
 * Callback that receives a RecordEvent when a record changes; it may throw any Exception.
 */
package com.syroZo;

public interface SQLTableListener {
  void recordChanged(RecordEvent event) throws Exception;
}
