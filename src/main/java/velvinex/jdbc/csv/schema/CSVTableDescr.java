package velvinex.jdbc.csv.schema;

import java.util.Vector;

/**
 * SKELETON: to be written (issue 5).
 */
public class CSVTableDescr {

  public CSVTableDescr(String tableName) {
  }

  public String getTableName() {
    return null;
  }

  public Vector getDescribedColumns() {
    return new Vector();
  }

  public CSVColumnDescr findColumnDescrByPos(int pos) {
    return null;
  }

  public CSVColumnDescr findColumnDescrByName(String name) {
    return null;
  }
}
