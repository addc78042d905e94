package garbeNo.cmc.util;

/** Error for string parsing. */
public class ParseException extends Exception {
  /**
   * Checked, so callers must declare it or handle it.
   */
  public ParseException(String s) {
    super(s);
  }
}
