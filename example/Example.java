import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * Queries the tab-separated file "people" of the working folder through the CSV driver.
 * Run it from the folder that holds the file.
 */
public class Example {
  public static void main(String[] args) throws Exception {
    Class.forName("velvinex.jdbc.csv.CsvDriver");
    // every URL is taken and the folder is always the working folder; two characters set no option
    Connection conn = DriverManager.getConnection("./");
    Statement stmt = conn.createStatement();
    ResultSet rs = stmt.executeQuery("SELECT name, city, age FROM people WHERE age > 30 ORDER BY name");
    ResultSetMetaData md = rs.getMetaData();
    while (rs.next()) {
      StringBuffer row = new StringBuffer();
      for (int i = 1; i <= md.getColumnCount(); i++)
        row.append(i > 1 ? "\t" : "").append(rs.getString(i));
      System.out.println(row);
    }
    StringBuffer names = new StringBuffer("Columns:");
    for (int i = 1; i <= md.getColumnCount(); i++)
      names.append(' ').append(md.getColumnName(i));
    System.out.println(names);
    stmt.close();
    conn.close();
  }
}
