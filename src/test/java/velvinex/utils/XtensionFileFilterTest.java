/*
 * Checks which files XtensionFileFilter accepts in a temporary folder: by extension, by a name
 * pattern, or by both.
 */
package velvinex.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XtensionFileFilterTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private String select(XtensionFileFilter filter) {
    File[] files = tmp.getRoot().listFiles(filter);
    String[] names = new String[files.length];
    for (int i = 0; i < files.length; i++)
      names[i] = files[i].getName();
    // Sorting makes the result independent of the order listFiles returns.
    Arrays.sort(names);
    return Arrays.asList(names).toString();
  }

  @Test
  public void selectsFilesByExtensionAndNamePattern() throws Exception {
    String[] files = {"Alpha.csv", "alps.csv", "beta.csv", "alpha.txt", "abc"};
    for (int i = 0; i < files.length; i++)
      tmp.newFile(files[i]);
    // The folder named like a csv file never appears below, so directories are expected to be
    // rejected.
    tmp.newFolder("alpine.csv");

    assertEquals("[Alpha.csv, alps.csv, beta.csv]", select(new XtensionFileFilter(".CSV")));
    assertEquals("[abc]", select(new XtensionFileFilter("")));
    assertEquals("[Alpha.csv, alps.csv]", select(new XtensionFileFilter(".csv", "A_P%")));
    assertEquals("[Alpha.csv, alpha.txt, alps.csv]", select(new XtensionFileFilter(null, "a_p%")));
    // "%ha" matches Alpha.csv and alpha.txt, so patterns are expected to apply to the name without
    // its extension, ignoring case.
    assertEquals("[Alpha.csv, alpha.txt]", select(new XtensionFileFilter(null, "%ha")));
    assertEquals("[]", select(new XtensionFileFilter(".txt", "b%")));
  }
}
