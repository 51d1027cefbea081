package velvinex.jdbc.csv.schema;

import java.util.Vector;

/**
 * Describes the columns of a CSV file, in the order they are added.
 */
public class CSVTableDescr {

  private String tableName;
  private Vector describedColumns = new Vector();

  public CSVTableDescr(String tableName) {
    this.tableName = tableName;
  }

  public String getTableName() {
    return tableName;
  }

  public void addColumnDescr(CSVColumnDescr colDescr) {
    describedColumns.add(colDescr);
  }

  public Vector getDescribedColumns() {
    return describedColumns;
  }

  /**
   * The column described at the given 1-based position, or null.
   */
  public CSVColumnDescr findColumnDescrByPos(int pos) {
    for (int i = 0; i < describedColumns.size(); i++) {
      CSVColumnDescr colDescr = (CSVColumnDescr) describedColumns.get(i);
      if (colDescr.getPos() == pos)
        return colDescr;
    }
    return null;
  }

  /**
   * The column described under the given name (case ignored), or null.
   */
  public CSVColumnDescr findColumnDescrByName(String name) {
    for (int i = 0; i < describedColumns.size(); i++) {
      CSVColumnDescr colDescr = (CSVColumnDescr) describedColumns.get(i);
      if (colDescr.getName() != null && colDescr.getName().equalsIgnoreCase(name))
        return colDescr;
    }
    return null;
  }
}
