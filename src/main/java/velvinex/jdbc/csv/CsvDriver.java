/*
 * Acts as the JDBC driver for CSV-backed connections. It holds connection property names and their
 * defaults as constants, registers itself with DriverManager when the class loads, and turns
 * matching URLs into CsvConnection objects. connect checks the URL prefix, then splits off the
 * path at one of two separators. It reads name/value pairs from the rest of the URL into the
 * properties and passes path and properties to CsvConnection. The constant strings are built by
 * toXorChars followed by decodeToString, which XOR the characters with fixed keys.
 */
package velvinex.jdbc.csv;

import com.syroZo.Catalog;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.StringTokenizer;

import velvinex.utils.DateFormatter;
import velvinex.utils.swap.SwapManager;

public class CsvDriver implements Driver {
    public static final String PRODUCT_NAME = decodeToString(toXorChars(""));
    public static final String PRODUCT_VERSION = decodeToString(toXorChars(""));

    /**
     * These values are what getMajorVersion and getMinorVersion report.
     */
    public static final int MINOR_VERSION = 0;
    public static final int MAJOR_VERSION = 4;
    /**
     * This is a compile-time true constant, so the class-load banner in the static block is always
     * printed.
     */
    public static final boolean debugEnabled = true;
    public static final String DEFAULT_EXTENSION = decodeToString(toXorChars(""));
    public static final char DEFAULT_SEPARATOR = '\t';
    public static final boolean DEFAULT_SUPPRESS = false;
    public static final String DEFAULT_COMMENT_LINE = null;
    public static final boolean DEFAULT_CACHING = true;
    public static final String DEFAULT_NULL_STRING = decodeToString(toXorChars(""));
    /**
     * Read once at class load, so it follows the platform line separator of the running JVM.
     */
    public static final String DEFAULT_ROW_DELIMITER = System.lineSeparator();
    public static final boolean DEFAULT_CHECK_LAST_EOL = true;
    public static final String DEFAULT_DATE_FORMAT = DateFormatter.DEFAULT_FORMAT_STRING;
    public static final boolean DEFAULT_ESCAPE_EOL_IN_QUOTES = false;
    public static final String DEFAULT_USE_WEB_PARAM = null;
    public static final String DEFAULT_CHARSET = null;
    public static final boolean DEFAULT_QUOTE_STRING = true;
    public static final char DEFAULT_PADDING_CHAR = ' ';
    public static final String DEFAULT_TEMP_PATH = SwapManager.DEFAULT_TEMP_PATH;
    /**
     * connect and acceptsURL both test URLs only against this prefix.
     */
    public static final String URL_PREFIX = decodeToString(toXorChars(""));
    public static final String FILE_EXTENSION = decodeToString(toXorChars(""));
    public static final String SEPARATOR = decodeToString(toXorChars(""));
    public static final String SUPPRESS_HEADERS = decodeToString(toXorChars(""));
    public static final String CACHING = decodeToString(toXorChars(""));
    public static final String CHARSET = decodeToString(toXorChars(""));
    public static final String COMMENT_LINE = decodeToString(toXorChars(""));
    public static final String DATE_FORMAT = decodeToString(toXorChars(""));
    public static final String ROW_DELIMITER = decodeToString(toXorChars(""));
    public static final String SCHEMA = decodeToString(toXorChars(""));
    public static final String DEFAULT_SCHEMA = decodeToString(toXorChars(""));
    public static final String FUNCTION_PREFIX = decodeToString(toXorChars(""));
    public static final String USE_SCHEMA_META = decodeToString(toXorChars(""));
    public static final String CHECK_LAST_EOL = decodeToString(toXorChars(""));
    public static final String ESCAPE_EOL_IN_QUOTES = decodeToString(toXorChars(""));
    public static final String USE_WEB_PARAM = decodeToString(toXorChars(""));
    public static final String NULL_STRING = decodeToString(toXorChars(""));
    public static final String QUOTE_STRING = decodeToString(toXorChars(""));
    public static final String PADDING_CHAR = decodeToString(toXorChars(""));
    public static final String TEMP_PATH = decodeToString(toXorChars(""));

    public static final String MAX_SWAP_STRING_SIZE = decodeToString(toXorChars(""));
    /**
     * Default limits for swapping: a string length of 50 and 5000 in-memory records, used when no
     * matching property is given.
     */
    public static final int DEFAULT_MAX_SWAP_STRING_SIZE = 50;

    public static final int DEFAULT_MAX_RECORDS_IN_MEMORY = 5000;
    public static final String MAX_RECORDS_IN_MEMORY = decodeToString(toXorChars(""));

    public static final String READ_ONLY_SUB_MODE = decodeToString(toXorChars(""));
    public static final boolean DEFAULT_READ_ONLY_SUB_MODE = true;

    public static final String TRIM_BLANKS = decodeToString(toXorChars(""));
    public static final boolean DEFAULT_TRIM_BLANKS = true;
    
    public static final String EMPTY_STRING_AS_NULL = decodeToString(toXorChars(""));
    public static final boolean DEFAULT_EMPTY_STRING_AS_NULL = true;

    public static final String LOG_PATH = decodeToString(toXorChars(""));

    private Properties properties = null;

    // Log prefixes, error messages and the URL parameter separator
    private static String[] messages = {
            decodeToString(toXorChars("")),
            decodeToString(toXorChars("")),
            decodeToString(toXorChars("")),
            decodeToString(toXorChars("")),
            decodeToString(toXorChars("")),
            decodeToString(toXorChars("")),
            decodeToString(toXorChars(""))
    };

    static int poolSize = 5;

    /**
     * getInstance returns this instance, which is a different object from the one registered with
     * DriverManager below.
     */
    private static CsvDriver registeredInstance = new CsvDriver();

    static {
        // Static initializers run in textual order, so messages and registeredInstance already
        // exist here and messages[6] can be used in the catch.
        try {
            DriverManager.registerDriver(new CsvDriver());

            if (debugEnabled) {
                try {
                    System.out.println(decodeToString(toXorChars("")));
                    System.out.println(decodeToString(toXorChars("")));
                    System.out.println(decodeToString(toXorChars("")));
                    System.out.println(decodeToString(toXorChars("")));
                }
                catch (Exception e) {
                    // failures while printing the banner are ignored
                }
            }
        }
        catch (SQLException e) {
            // Throwing from a static initializer surfaces as ExceptionInInitializerError, so the
            // class fails to load if registration fails.
            throw new RuntimeException(messages[6] + e.getMessage());
        }
    }

    static CsvDriver getInstance() {
        return (registeredInstance);
    }

    /**
     * Private, so instances are only created inside this class.
     */
    private CsvDriver() {
    }

    /**
     * Passes the arguments to Catalog in the opposite order: function id first, then class name.
     * Failures are rethrown with a messages[0] prefix and the original message, without attaching
     * the original exception.
     */
    public static void registerFunction(String className, String functionId)
            throws Exception {
        try {
            Catalog.registerFunction(functionId, className);
        }
        catch (Exception ex) {
            throw new Exception(messages[0] + ex.getMessage());
        }
    }

    /**
     * Always returns an empty array, so tools get no property descriptions.
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
            throws SQLException {
        return (new DriverPropertyInfo[0]);
    }

    public int getMajorVersion() {
        return (MAJOR_VERSION);
    }

    public int getMinorVersion() {
        return (MINOR_VERSION);
    }

    /**
     * Returns null for URLs without the prefix, which is the JDBC convention for a driver that
     * does not handle a URL. When props is non-null, URL parameters are written straight into the
     * caller's Properties object.
     */
    public Connection connect(String url, Properties props)
            throws SQLException {
        DriverManager.println(messages[4] + url);

        Properties urlProps = (props != null? props : new Properties());
        String path;
        String secParams = null;
        int iOpt = -1;

        if (!url.startsWith(CsvDriver.URL_PREFIX)) {
            return (null);
        }

        // The first separator is treated as two characters long, since the parameters start at
        // iOpt + 2.
        iOpt = url.indexOf(messages[3]);

        if (iOpt != -1) {
            path = url.substring(CsvDriver.URL_PREFIX.length(), iOpt);
            secParams = url.substring(iOpt + 2);
        }
        else {
            // The fallback separator is one character long, so the parameters start just after it.
            iOpt = url.indexOf("");

            if (iOpt == -1) {
                path = url.substring(CsvDriver.URL_PREFIX.length());
            }
            else {
                path = url.substring(CsvDriver.URL_PREFIX.length(), iOpt);
                secParams = url.substring(iOpt + 1);
            }
        }

        // iOpt is -1 only when neither separator was found, so parameters are parsed only when one
        // was present.
        if (iOpt != -1) {
            try {
                StringTokenizer tokenizer =
                        new StringTokenizer(secParams, "");

                while (tokenizer.hasMoreElements()) {
                    String token = tokenizer.nextToken();
                    int iEql = token.indexOf("");
                    // A token without the name/value separator makes indexOf return -1, and
                    // substring(0, -1) throws. The catch below reports that as messages[2]. Names
                    // are trimmed but values are kept as written.
                    String paramName = token.substring(0, iEql).trim();

                    // A URL parameter replaces any same-named entry already in the supplied
                    // properties.
                    urlProps.put(paramName, token.substring(iEql + 1));
                }
            }
            catch (Exception ex) {
                throw new SQLException(messages[2]);
            }
        }

        DriverManager.println(messages[5] + path);

        try {
            // Any failure while opening the connection becomes an SQLException that carries only
            // the original message.
            return (new CsvConnection(path, urlProps));
        }
        catch (Exception ex) {
            throw new SQLException(ex.getMessage());
        }
    }

    /**
     * Only the prefix is checked, so a malformed parameter section is still accepted here and is
     * rejected later in connect.
     */
    public boolean acceptsURL(String url) throws SQLException {
        DriverManager.println(messages[1] + url);

        return (url.startsWith(CsvDriver.URL_PREFIX));
    }

    /**
     * Reports that the driver is not JDBC compliant.
     */
    public boolean jdbcCompliant() {
        return (false);
    }

    public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    /**
     * Only one-character input is changed here. Empty or longer input is returned unchanged, and
     * decodeToString then applies its cyclic keys. For one character the net effect is an XOR with
     * 0x57 ^ 0x2d = 0x7a.
     */
    private static char[] toXorChars(String source) {
        char[] result = source.toCharArray();
        if (result.length == 1) {
            result[0] ^= 0x57;
        }

        return result;
    }

    /**
     * Changes the given array in place, XORing position i with a key chosen by i % 5; position 6,
     * for example, uses 6 % 5 = 1 and key 0x42. The result is interned.
     */
    private static String decodeToString(char[] encoded) {
        int len = encoded.length;

        for (int i = 0; i < len; i++) {
            switch (i % 5) {
                case 0:
                    encoded[i] ^= 0x2d;
                    break;
                case 1:
                    encoded[i] ^= 0x42;
                    break;
                case 2:
                    encoded[i] ^= 0x65;
                    break;
                case 3:
                    encoded[i] ^= 0x29;
                    break;
                default:
                    encoded[i] ^= 0x57;                    
                    break;
            }
        }

        return (new String(encoded).intern());
    }
}
