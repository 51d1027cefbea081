/*
 * Defines the engine's checked exception, whose text is always the prefix messages[1] followed by
 * a message from the caller or the default messages[0]. The static block builds that table once,
 * when the class loads, so the constructors and both text methods can rely on it.
 */
package com.syroZo;

public class SQLEngineException extends Exception {
  private String message = null;
  private static String[] messages;

  static {
    String[] encoded = {"", ""};
    messages = new String[encoded.length];
    for(int n=0; n<encoded.length; n++) {
      messages[n] = decode(encoded[n]);
    }
  }

  // Reverses the XOR masking of the message strings
  private static String decode(String s) {
    // Each character is XORed with a mask chosen by its position modulo 5, so positions 0, 5 and
    // 10 share a mask; the result is interned.
    char[] chars = s.toCharArray();
    for(int i=0; i<chars.length; i++) {
      int mask;
      switch(i % 5) {
        case 0:
          mask = 84;
          break;
        case 1:
          mask = 112;
          break;
        case 2:
          mask = 11;
          break;
        case 3:
          mask = 114;
          break;
        default:
          mask = 76;
          break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }

  public SQLEngineException() {
    super();
    message = messages[0];
  }

  public SQLEngineException(String s) {
    super();
    // super() gets no text, so the message is kept only in this field, and a null argument prints
    // as "null".
    message = s;
  }

  public String toString() {
    return messages[1] + message;
  }

  public String getMessage() {
    return messages[1] + message;
  }
}
