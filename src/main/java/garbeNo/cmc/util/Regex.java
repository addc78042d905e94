package garbeNo.cmc.util;

import java.util.StringTokenizer;

/** Simple string splitting helpers. */
public class Regex {
  public static String[] split(String s) {
    // split at spaces, newlines and tabs
    return split(s, " \n\t");
  }
  
  /**
   * The delimiter is a set of characters, not a regex. Empty tokens vanish: "a;;b" gives
   * {"a","b"}.
   */
  public static String[] split(String s, String delimiter) {
    // split the trimmed string at any of the delimiter characters; empty tokens are dropped

    String string = s.trim();
    
    StringTokenizer st = new StringTokenizer(string, delimiter, false);

    // Two passes: the first only counts tokens to size the array.
    int tokens=0;
    for (; st.hasMoreTokens(); tokens++) st.nextToken();
    String[] result = new String[tokens];
    
    st = new StringTokenizer(string, delimiter, false);
    for (int i=0; i<result.length; i++) {
      result[i] = st.nextToken();
    }
    
    return result;
  }
}
