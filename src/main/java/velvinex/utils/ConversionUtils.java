package velvinex.utils;

import java.util.Date;

/**
 * SKELETON: to be written (issue 5).
 */
public class ConversionUtils {

  public static byte[] intToByteArray(Integer value) {
    throw new UnsupportedOperationException();
  }

  public static Integer byteArrayToInteger(byte[] bytes) {
    throw new UnsupportedOperationException();
  }

  public static byte[] longToByteArray(Long value) {
    throw new UnsupportedOperationException();
  }

  public static Long byteArrayToLong(byte[] bytes) {
    throw new UnsupportedOperationException();
  }

  public static byte[] floatToByteArray(Float value) {
    throw new UnsupportedOperationException();
  }

  public static Float byteArrayToFloat(byte[] bytes) {
    throw new UnsupportedOperationException();
  }

  public static byte[] doubleToByteArray(Double value) {
    throw new UnsupportedOperationException();
  }

  public static Double byteArrayToDouble(byte[] bytes) {
    throw new UnsupportedOperationException();
  }

  public static byte[] booleanToByteArray(Boolean value) {
    throw new UnsupportedOperationException();
  }

  public static Boolean byteArrayToBoolean(byte[] bytes) {
    throw new UnsupportedOperationException();
  }

  public static byte[] dateToByteArray(Date value) {
    throw new UnsupportedOperationException();
  }

  public static Date byteArrayToDate(byte[] bytes) {
    throw new UnsupportedOperationException();
  }
}
