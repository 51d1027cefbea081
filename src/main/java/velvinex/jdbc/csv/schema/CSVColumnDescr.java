package velvinex.jdbc.csv.schema;

/**
 * Describes a column of a CSV file: its name, its kind (as Column's kinds: 0
 * String, 1 Float, 2 Integer, 3 Date, 4 Long, 5 Double, 11 object), size,
 * source type name, 1-based position among the values of a line, and for a
 * fixed-width file its 1-based begin and end character positions. -1 stands
 * for a number not given, null for a type name not given.
 */
public class CSVColumnDescr {

  private String name;
  private int colType;
  private int size;
  private String sourceTypeName;
  private int pos;
  private int beginPos;
  private int endPos;

  public CSVColumnDescr(String name, int colType, int size, String sourceTypeName, int pos, int beginPos, int endPos) {
    this.name = name;
    this.colType = colType;
    this.size = size;
    this.sourceTypeName = sourceTypeName;
    this.pos = pos;
    this.beginPos = beginPos;
    this.endPos = endPos;
  }

  public String getName() {
    return name;
  }

  public int getPos() {
    return pos;
  }

  public int getColType() {
    return colType;
  }

  public int getSize() {
    return size;
  }

  public String getSourceTypeName() {
    return sourceTypeName;
  }

  public int getBeginPos() {
    return beginPos;
  }

  public int getEndPos() {
    return endPos;
  }
}
