/*
 * Parses "true" or "false" ignoring case; any other text becomes a ParseException with the
 * caller's message.
 */
package garbeNo.cmc.util;

public class ParseBoolean {
  public static boolean parseBoolean(String str, String errorMessage) throws ParseException {
    boolean b;
    try {
      b = parseBoolean(str);
    }
    catch (Exception e) {
      throw new ParseException(errorMessage);
    }
    
    return b;
  }
  
  private static boolean parseBoolean(String str) {
    boolean result = false;
    // Lower-casing makes "TRUE" and "False" valid.
    str = new String(str).toLowerCase();
    if (str.equals("true")) {
      result = true;
    } else if (str.equals("false")) {
      result = false;
    } else {
      throw new IllegalArgumentException("error parsing boolean (true/false)");
    }
    
    return result;
  }
}
