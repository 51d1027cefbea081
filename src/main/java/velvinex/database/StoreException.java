package velvinex.database;

/**
 * Raised when a store table cannot be read or written.
 */
public class StoreException extends Exception {

  public StoreException(String message) {
    super(message);
  }
}
