/*
 * Static SQL function helpers, overloaded by argument type, that convert, format, parse and test
 * values with the JDK. A null argument yields null, and mixed-type overloads first bring the other
 * argument to the result type. A string that fails to parse as a number or date is rethrown as a
 * plain Exception whose text is built from the messages table, which the static block fills once
 * at class load. Locale-aware variants build a Locale from language and country strings, and shell
 * and swap both gate their input on the shared limit field.
 */
package com.syroZo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import velvinex.database.types.MemoType;
import velvinex.utils.StringUtils;

/** 数据库函数的便捷实现. 
    <p>要支持的函数的类型(包括参数和返回值的类型）很多, 目前只针对部分常用类型进行实现. 
*/
public class SimpleFuncs{

  /** 上限值, 由shell和swap使用. */
  private static int limit = 70;

  /** 未被使用的上限值. */
  private static int unusedLimit = 25;

  /**
   * Index 0 prefixes numeric parse errors, indexes 2 and 1 surround the input and the pattern in
   * date parse errors, and index 3 is the swap error.
   */
  private static final String[] messages;

  // the messages are stored XOR-encoded
  static{
    String[] encoded = new String[]{"", "", "", ""};
    messages = new String[encoded.length];
    for (int k = 0; k < encoded.length; k++){
      char[] cs = encoded[k].toCharArray();
      for (int i = 0; i < cs.length; i++){
        // Each character is XORed with a key picked by its position modulo 5, so the five keys
        // repeat every five characters; intern lets equal decoded strings share one instance.
        switch (i % 5){
        case 0: cs[i] ^= 107; break;
        case 1: cs[i] ^= 4; break;
        case 2: cs[i] ^= 43; break;
        case 3: cs[i] ^= 116; break;
        default: cs[i] ^= 80; break;
        }
      }
      messages[k] = (new String(cs)).intern();
    }
  }

  // Number functions:

  public static Integer abs(Integer a){
    // Math.abs(Integer.MIN_VALUE) returns MIN_VALUE itself because its positive counterpart does
    // not fit in an int, and the Long overload behaves the same way.
    return (a == null) ? null : new Integer(Math.abs(a.intValue()));
  }

  public static Float abs(Float a){
    return (a == null) ? null : new Float(Math.abs(a.floatValue()));
  }


  public static Long abs(Long a){
    return (a == null) ? null : new Long(Math.abs(a.longValue()));
  }

  public static Double abs(Double a){
    return (a == null) ? null : new Double(Math.abs(a.doubleValue()));
  }

  /**
   * Each numeric type is widened to double before the call, so tan, cos and sin always return a
   * Double.
   */
  public static Double tan(Integer n){
    return (n == null) ? null : new Double(Math.tan(n.doubleValue()));
  }

  public static Double tan(Float n){
    return (n == null) ? null : new Double(Math.tan(n.doubleValue()));
  }

  public static Double tan(Long n){
    return (n == null) ? null : new Double(Math.tan(n.doubleValue()));
  }

  public static Double tan(Double n){
    return (n == null) ? null : new Double(Math.tan(n.doubleValue()));
  }

  public static Double cos(Integer n){
    return (n == null) ? null : new Double(Math.cos(n.doubleValue()));
  }

  public static Double cos(Float n){
    return (n == null) ? null : new Double(Math.cos(n.doubleValue()));
  }

  public static Double cos(Long n){
    return (n == null) ? null : new Double(Math.cos(n.doubleValue()));
  }

  public static Double cos(Double n){
    return (n == null) ? null : new Double(Math.cos(n.doubleValue()));
  }

  public static Double sin(Integer n){
    return (n == null) ? null : new Double(Math.sin(n.doubleValue()));
  }

  public static Double sin(Long n){
    return (n == null) ? null : new Double(Math.sin(n.doubleValue()));
  }

  public static Double sin(Double n){
    return (n == null) ? null : new Double(Math.sin(n.doubleValue()));
  }

  /** Math.round(float) returns int and Math.round(double) returns long,
      so a Float is rounded to an Integer and a Double to a Long.
  */
  public static Integer round(Float n){
    // Halves round toward positive infinity: 2.5f gives 3 and -2.5f gives -2.
    return (n == null) ? null : new Integer(Math.round(n.floatValue()));
  }

  public static Integer round(String a) throws Exception{
    // The text is parsed by to_float, so bad input raises the messages[0] error, and "3.6" gives
    // 4.
    return (a == null) ? null : new Integer(Math.round(to_float(a).floatValue()));
  }

  /**
   * Integer and Long values are already whole, so they come back unchanged.
   */
  public static Integer round(Integer n){
    return (n == null) ? null : n;
  }

  public static Long round(Long n) throws Exception{
    return (n == null) ? null : n;
  }

  public static Long round(Double n) throws Exception{
    // Rounds a Double to a Long: 7.5 gives 8 and -7.5 gives -7.
    return (n == null) ? null : new Long(Math.round(n.doubleValue()));
  }

  public static Date current_date(){
    // Returns the current instant, including the time of day, on each call.
    return new Date();
  }

  public static Integer to_int(Integer n){
    return (n == null) ? null : n;
  }

  public static Integer to_int(Float f){
    // Truncates toward zero, so 3.9f gives 3 and -3.9f gives -3; values outside the int range
    // clamp to Integer.MAX_VALUE or MIN_VALUE.
    return (f == null) ? null : new Integer(f.intValue());
  }

  public static Integer to_int(Long l){
    // Keeps only the low 32 bits, so 4294967297L becomes 1.
    return (l == null) ? null : new Integer(l.intValue());
  }

  public static Integer to_int(Double d){
    return (d == null) ? null : new Integer(d.intValue());
  }

  public static Integer to_int(String s) throws Exception{
    Integer ret = null;
    if (s == null) return null;
    try{
      // Accepts only an optional sign followed by decimal digits, so "12.0" or " 12" fails and is
      // rethrown as messages[0] followed by the input.
      ret = new Integer(s);
    }catch(Exception e){
      throw new Exception(messages[0] + s);
    }

    return ret;
  }

  public static Integer to_int(Object val){
    // Casts without converting: a non-null value that is not an Integer throws ClassCastException
    // instead of the messages[0] error.
    return (val == null) ? null : (Integer)val;
  }

  public static Long to_long(Integer n){
    return (n == null) ? null : new Long(n.longValue());
  }

  public static Long to_long(Float f){
    // Truncates toward zero, so 2.7f gives 2.
    return (f == null) ? null : new Long(f.longValue());
  }

  public static Long to_long(Long l){
    return (l == null) ? null : l;
  }

  public static Long to_long(Double d){
    return (d == null) ? null : new Long(d.longValue());
  }

  public static Long to_long(String s) throws Exception{
    Long ret = null;
    if (s == null) return null;
    try{
      ret = new Long(s);
    }catch(Exception e){
      throw new Exception(messages[0] + s);
    }

    return ret;
  }

  public static Long to_long(Object val){
    return (val == null) ? null : (Long)val;
  }


  public static Float to_float(Integer n){
    return (n == null) ? null : new Float(n.floatValue());
  }

  public static Float to_float(Float f){
    return (f == null) ? null : f;
  }

  public static Float to_float(Long l){
    return (l == null) ? null : new Float(l.floatValue());
  }

  public static Float to_float(Double d){
    return (d == null) ? null : new Float(d.floatValue());
  }

  public static Float to_float(String s) throws Exception{
    Float ret = null;
    if (s == null) return null;
    try{
      // Unlike the integer parsers, this parse trims surrounding whitespace and accepts exponents
      // and a trailing f or d suffix.
      ret = new Float(s);
    }catch(Exception e){
      throw new Exception(messages[0] + s);
    }

    return ret;
  }

  public static Float to_float(Object val) throws Exception{
    return (val == null) ? null : (Float)val;
  }


  public static Double to_double(Integer n){
    return (n == null) ? null : new Double(n.doubleValue());
  }

  public static Double to_double(Float f){
    return (f == null) ? null : new Double(f.doubleValue());
  }

  public static Double to_double(Long l){
    return (l == null) ? null : new Double(l.doubleValue());
  }

  public static Double to_double(Double d){
    return (d == null) ? null : d;
  }

  public static Double to_double(String s) throws Exception{
    Double ret = null;
    if (s == null) return null;
    try{
      ret = new Double(s);
    }catch(Exception e){
      throw new Exception(messages[0] + s);
    }

    return ret;
  }

  public static Double to_double(Object val) throws Exception{
    return (val == null) ? null : (Double)val;
  }

  public static String to_string(Float f){
    return (f == null) ? null : f.toString();
  }

  public static String to_string(Integer n){
    return (n == null) ? null : n.toString();
  }

  public static String to_string(Long n){
    return (n == null) ? null : n.toString();
  }

  public static String to_string(Double n){
    return (n == null) ? null : n.toString();
  }

  public static String to_string(Double n, String pic){
    String ret = null;
    if (n == null || pic == null) return null;
    DecimalFormat df = new DecimalFormat();
    // pic is a DecimalFormat pattern applied on top of the default locale, so "#,##0.00" formats
    // 1234.5 as "1,234.50" in an English locale.
    df.applyPattern(pic);
    ret = df.format(n);

    return ret;
  }

  public static String to_string(Float f, String fmt){
    String ret = null;
    if (f == null) return null;
    // Widens the value to Double and delegates, so a null fmt returns null through the Double
    // overload.
    ret = to_string(new Double(f.doubleValue()), fmt);
    return ret;
  }

  public static String to_string(Long n, String pic){
    String ret = null;
    if (n == null || pic == null) return null;
    DecimalFormat df = new DecimalFormat();
    df.applyPattern(pic);
    ret = df.format(n);

    return ret;
  }

  public static String to_string(Integer n, String fmt){
    String ret = null;
    if (n == null) return null;
    // Widens the value to Long so that it shares the Long overload's pattern and null handling.
    ret = to_string(new Long(n.longValue()), fmt);
    return ret;
  }


  public static String to_string(Double n, String pic, String lan, String co){
    String ret = null;
    if (n == null || pic == null || lan == null || co == null) return null;
    // The language and country decide the separators that survive applyPattern: with de and DE,
    // "#,##0.00" formats 1234.5 as "1.234,50".
    DecimalFormat df = (DecimalFormat)NumberFormat.getNumberInstance(new Locale(lan, co));
    df.applyPattern(pic);
    ret = df.format(n);

    return ret;
  }

  public static String to_string(Float f, String fmt, String lan, String co){
    String ret = null;
    if (f == null) return null;
    ret = to_string(new Double(f.doubleValue()), fmt, lan, co);
    return ret;
  }

  public static String to_string(Long n, String pic, String lan, String co){
    String ret = null;
    if (n == null || pic == null || lan == null || co == null) return null;
    DecimalFormat df = (DecimalFormat)NumberFormat.getNumberInstance(new Locale(lan, co));
    df.applyPattern(pic);
    ret = df.format(n);

    return ret;
  }

  public static String to_string(Integer n, String fmt, String lan, String co){
    String ret = null;
    if (n == null) return null;
    ret = to_string(new Long(n.longValue()), fmt, lan, co);
    return ret;
  }

  public static String to_string(Date d){
    // Date.toString uses a fixed layout in the JVM default time zone, with no pattern applied.
    return (d == null) ? null : d.toString();
  }

  public static String to_string(Object val){
    return (val == null) ? null : val.toString();
  }

  // fmt is the java Date format

  public static String to_string(Date d, String fmt){
    String ret = null;
    if (d == null || fmt == null) return null;
    // An invalid fmt makes the SimpleDateFormat constructor throw IllegalArgumentException out of
    // this method; formatting uses the default locale and time zone.
    SimpleDateFormat f = new SimpleDateFormat(fmt);
    ret  = f.format(d);
    return ret;
  }

  public static String to_string(Date d, String fmt, String lan){
    String ret = null;
    if (d == null || fmt == null) return null;
    // lan goes straight into new Locale, so it must be non-null.
    SimpleDateFormat f = new SimpleDateFormat(fmt, new Locale(lan));
    ret  = f.format(d);
    return ret;
  }

  public static String to_string(Date d, String fmt, String lan, String co){
    String ret = null;
    if (d == null || fmt == null || lan == null || co == null) return null;
    SimpleDateFormat f = new SimpleDateFormat(fmt, new Locale(lan, co));
    ret  = f.format(d);
    return ret;
  }

  public static String to_string(String a){
    return (a == null) ? null : a;
  }

  public static String to_string(MemoType a){
    return (a == null) ? null : a.toString();
  }

  /**
   * The to_char overloads give the same text as the matching to_string overloads.
   */
  public static String to_char(Float f){
    return (f == null) ? null : f.toString();
  }

  public static String to_char(Integer n){
    return (n == null) ? null : n.toString();
  }

  public static String to_char(Long n){
    return (n == null) ? null : n.toString();
  }

  public static String to_char(Double n){
    return (n == null) ? null : n.toString();
  }

  public static String to_char(Date a){
    return (a == null) ? null : a.toString();
  }

  public static String to_char(Date d, String fmt){
    String ret = null;
    if (d == null || fmt == null) return null;
    SimpleDateFormat f = new SimpleDateFormat(fmt);
    ret  = f.format(d);
    return ret;
  }

  public static Date to_date(String s, String fmt) throws Exception{
    Date ret = null;
    if (s == null || fmt == null) return null;
    try{
      // Construction sits inside the try, so an invalid pattern is reported with the same
      // messages[2] and messages[1] text as bad input. The default formatter is lenient: a month
      // of 13 rolls into the next year, and parse reads from the start without requiring all of s
      // to be consumed.
      SimpleDateFormat f = new SimpleDateFormat(fmt);
      ret = f.parse(s);
    }catch(Exception e){
      throw new Exception(messages[2] + s + messages[1] + fmt);
    }

    return ret;
  }

  public static Date to_date(String s, String fmt, String lan) throws Exception{
    Date ret = null;
    if (s == null || fmt == null) return null;
    try{
      // Only s and fmt are null-checked here, so lan must be non-null.
      SimpleDateFormat f = new SimpleDateFormat(fmt, new Locale(lan));
      ret = f.parse(s);
    }catch(Exception e){
      throw new Exception(messages[2] + s + messages[1] + fmt);
    }

    return ret;
  }

  public static  Date to_date(String s, String fmt, String lan, String co) throws Exception{
    Date ret = null;
    if (s == null || fmt == null || lan == null || co == null) return null;
    try{
      SimpleDateFormat f = new SimpleDateFormat(fmt, new Locale(lan, co));
      ret = f.parse(s);
    }catch(Exception e){
      throw new Exception(messages[2] + s + messages[1] + fmt);
    }

    return ret;
  }


  public static Date to_date(Object val) throws Exception{
    return (val == null) ? null : (Date)val;
  }

  public static Boolean to_logical(String s) throws Exception {
    // Only "true", in any letter case, gives true; "yes" or "1" gives false rather than an error.
    if (s == null) return null; else return Boolean.valueOf(s);
  }

  public static Boolean to_logical(Boolean b) throws Exception {
    return b;
  }

  public static Boolean to_logical(Integer n) throws Exception {
    if (n == null)
      return null;
    else
      return n.intValue() == 1 ? Boolean.valueOf(true) : Boolean.valueOf(false);
  }

  public static Boolean to_logical(Long n) throws Exception {
    if (n == null)
      return null;
    else
      return n.longValue() == 1 ? Boolean.valueOf(true) : Boolean.valueOf(false);
  }

  public static Boolean to_logical(Float f) throws Exception {
    if (f == null) return null;
    else
      return f.floatValue() == 1f ? Boolean.valueOf(true) : Boolean.valueOf(false);
  }

  public static Boolean to_logical(Double d) throws Exception {
    if (d == null) return null;
    else
      return d.doubleValue() == 1.0 ? Boolean.valueOf(true) : Boolean.valueOf(false);
  }

  public static MemoType to_memo(String s) throws Exception {
    if (s == null) return null;
    else
      return new MemoType(s);
  }


  public static Integer nvl(Integer a, Integer defaultVal){
    return (a == null) ? defaultVal : a;
  }

  public static Integer nvl(Integer a, Long defaultVal){
    // The default is converted to the first argument's type, and only when a is null, so a null
    // default throws only then. nvl(null, 5000000000L) gives 705032704 because intValue keeps only
    // the low 32 bits.
    return (a == null) ? new Integer(defaultVal.intValue()) : a;
  }

  public static Float nvl(Float a, Float defaultVal){
    return (a == null) ? defaultVal : a;
  }

  public static Float nvl(Float a, Double defaultVal){
    // Narrowing a Double default to Float can lose digits.
    return (a == null) ? new Float(defaultVal.floatValue()) : a;
  }

  public static Float nvl(Float a, Integer defaultVal){
    return (a == null) ? new Float(defaultVal.floatValue()) : a;
  }

  public static Float nvl(Float a, Long defaultVal){
    return (a == null) ? new Float(defaultVal.floatValue()) : a;
  }

  public static Long nvl(Long a, Long defaultVal){
    return (a == null) ? defaultVal : a;
  }

  public static Long nvl(Long a, Integer defaultVal){
    return (a == null) ? new Long(defaultVal.longValue()) : a;
  }

  public static Double nvl(Double a, Double defaultVal){
    return (a == null) ? defaultVal : a;
  }

  public static Double nvl(Double a, Float defaultVal){
    return (a == null) ? new Double(defaultVal.floatValue()) : a;
  }

  public static Double nvl(Double a, Integer defaultVal){
    return (a == null) ? new Double(defaultVal.doubleValue()) : a;
  }

  public static Double nvl(Double a, Long defaultVal){
    return (a == null) ? new Double(defaultVal.doubleValue()) : a;
  }

  public static String nvl(String a, String defaultVal){
    return (a == null) ? defaultVal : a;
  }

  public static Date nvl(Date a, Date defaultVal){
    return (a == null) ? defaultVal : a;
  }

  public static Object nvl(Object a, Object defaultVal){
    return (a == null) ? defaultVal : a;
  }

  public static Object nvl(Object a, String s){
    return (a == null) ? s : a;
  }

  public static Boolean nvl(Boolean a, Boolean defaultVal) {
    return (a == null) ? defaultVal : a;
  }

  public static Integer sgn(Integer n){
    // Returns 1, -1 or 0 by sign, so -7 gives -1.
    return (n == null) ? null : (n.intValue() > 0 ? new Integer(1) : (n.intValue() < 0 ? new Integer(-1) : new Integer(0)));
  }

  public static Integer sgn(Float n){
    // NaN fails both comparisons and gives 0, as does -0.0.
    return (n == null) ? null : (n > 0 ? new Integer(1) : (n < 0 ? new Integer(-1) : new Integer(0)));
  }

  public static Integer sgn(Long n){
    return (n == null) ? null : (n > 0 ? new Integer(1) : (n < 0 ? new Integer(-1) : new Integer(0)));
  }

  public static Integer sgn(Double n){
    return (n == null) ? null : (n > 0 ? new Integer(1) : (n < 0 ? new Integer(-1) : new Integer(0)));
  }

  public static String upper(String s){
    // toUpperCase uses the default locale, so a few letters map differently under some locales.
    return (s == null) ? null : s.toUpperCase();
  }

  public static String lower(String s){
    return (s == null) ? null : s.toLowerCase();
  }

  public static Integer length(String s){
    // Counts UTF-16 code units, so a character outside the Basic Multilingual Plane counts as 2.
    return (s == null) ? null : new Integer(s.length());
  }

  public static Integer matches(String s, String pat){
    Integer ret = null;
    if (s == null || pat == null) return null;
    // The whole string must match: matches("abc", "b") gives 0 and matches("abc", ".*b.*") gives
    // 1. An invalid regex throws PatternSyntaxException.
    ret = Pattern.matches(pat, s) ? new Integer(1) : new Integer(0);
    return ret;
  }

  public static String replace_string(String s, String s0, String s1){
    String ret = null;
    if (s == null || s0 == null || s1 == null) return null;
    ret = StringUtils.replaceSubString(s, s0, s1);
    return ret;
  }

  public static String sub_string(String s, Integer begin, Integer len){
    String ret = null;
    if (s == null || begin == null || len == null) return null;
    // begin is zero-based and len is a character count, so sub_string("database", 4, 4) gives
    // "base"; a range past the end throws StringIndexOutOfBoundsException.
    ret = s.substring(begin.intValue(), begin.intValue() + len.intValue());
    return ret;
  }

  public static String sub_string(String s, Integer begin){
    String ret = null;
    if (s == null || begin == null) return null;
    ret = s.substring(begin.intValue());
    return ret;
  }

  public static String trim(String s){
    // Strips leading and trailing characters at or below the space character.
    return (s == null) ? null : s.trim();
  }

  public static Integer index_of(String l, String r){
    Integer ret = null;
    if (l == null || r == null) return null;
    // Gives the zero-based position of the first match, -1 when r is absent, and 0 when r is
    // empty.
    ret = new Integer(l.indexOf(r));
    return ret;
  }

  public static Integer last_index_of(String l, String r){
    Integer ret = null;
    if (l == null || r == null) return null;
    // An empty r gives l's length.
    ret = new Integer(l.lastIndexOf(r));
    return ret;
  }

  public static Object shell(Object o, Integer p){
    Object ret = null;
    // o passes through only when p exceeds limit: with p 71 o is returned, and with p 70 the
    // result is null; p must be non-null.
    if (p.intValue() > limit) ret = o;
    return ret;
  }

  public static String swap(String s) throws Exception {
    // Strings up to limit characters long return unchanged, and a 71-character string raises
    // messages[3]; s must be non-null.
    if (s.length() <= limit){
      return s;
    } else {
      throw new Exception(messages[3]);
    }
  }

}
