package velvinex.jdbc.csv.schema;

/**
 * SKELETON: to be written (issue 5).
 */
public class CSVColumnDescr {

  public CSVColumnDescr(String name, int colType, int size, String sourceTypeName, int pos, int beginPos, int endPos) {
  }

  public String getName() {
    return null;
  }

  public int getPos() {
    return -1;
  }

  public int getColType() {
    return 0;
  }

  public int getSize() {
    return -1;
  }

  public String getSourceTypeName() {
    return null;
  }

  public int getBeginPos() {
    return -1;
  }

  public int getEndPos() {
    return -1;
  }
}
