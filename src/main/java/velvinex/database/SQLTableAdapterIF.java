package velvinex.database;

/**
 * Converts between store tables and SQLTable objects.
 */
public interface SQLTableAdapterIF {
}
