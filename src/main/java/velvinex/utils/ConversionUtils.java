/*
 * Every conversion funnels through two helpers: toBytes lays a long out big-endian in a given
 * number of bytes, and fromBytes rebuilds the long. Floats and doubles pass through their IEEE bit
 * patterns, so a round trip returns the same bits, NaN payloads included.
 */
package velvinex.utils;

import java.util.Date;

/**
 * The byte forms of numbers, booleans and dates, as a swap file keeps them:
 * big-endian, a Date as its milliseconds, a Boolean as one byte (1 or 0).
 */
public class ConversionUtils {

  /**
   * Integers and floats take 4 bytes, while longs, doubles and dates take 8.
   */
  public static byte[] intToByteArray(Integer value) {
    return toBytes(value.intValue(), 4);
  }

  public static Integer byteArrayToInteger(byte[] bytes) {
    return Integer.valueOf((int) fromBytes(bytes));
  }

  public static byte[] longToByteArray(Long value) {
    return toBytes(value.longValue(), 8);
  }

  public static Long byteArrayToLong(byte[] bytes) {
    return Long.valueOf(fromBytes(bytes));
  }

  public static byte[] floatToByteArray(Float value) {
    return toBytes(Float.floatToIntBits(value.floatValue()), 4);
  }

  public static Float byteArrayToFloat(byte[] bytes) {
    return Float.valueOf(Float.intBitsToFloat((int) fromBytes(bytes)));
  }

  public static byte[] doubleToByteArray(Double value) {
    return toBytes(Double.doubleToLongBits(value.doubleValue()), 8);
  }

  public static Double byteArrayToDouble(byte[] bytes) {
    return Double.valueOf(Double.longBitsToDouble(fromBytes(bytes)));
  }

  public static byte[] booleanToByteArray(Boolean value) {
    return new byte[] { (byte) (value.booleanValue() ? 1 : 0) };
  }

  /**
   * Any nonzero first byte reads as true, and an empty array throws.
   */
  public static Boolean byteArrayToBoolean(byte[] bytes) {
    return Boolean.valueOf(bytes[0] != 0);
  }

  public static byte[] dateToByteArray(Date value) {
    return toBytes(value.getTime(), 8);
  }

  public static Date byteArrayToDate(byte[] bytes) {
    return new Date(fromBytes(bytes));
  }

  /**
   * Fills from the last byte backward, taking the low 8 bits each time and then shifting right.
   * For example, 258 in 4 bytes gives 00 00 01 02. Bits above size*8 are dropped.
   */
  private static byte[] toBytes(long value, int size) {
    byte[] bytes = new byte[size];
    for (int i = size - 1; i >= 0; i--) {
      bytes[i] = (byte) value;
      value >>= 8;
    }
    return bytes;
  }

  private static long fromBytes(byte[] bytes) {
    long value = 0;
    // Masking with 0xFF stops a negative byte from sign-extending. For example, FF FF FF FE gives
    // 4294967294, which the int cast in byteArrayToInteger turns back into -2. An array longer
    // than 8 bytes keeps only its last 8 bytes.
    for (int i = 0; i < bytes.length; i++)
      value = (value << 8) | (bytes[i] & 0xFF);
    return value;
  }
}
