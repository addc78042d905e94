/*
 * Returns the text inside the first <tag>...</tag> pair, or null, and cuts that element out of
 * html[0], so repeated calls walk successive elements.
 */
package garbeNo.cmc.util;

public class XMLSimpleReader {
  public static String getData(String[] html, String tag) {
    String data;
    int tagBeginIndex, tagEndIndex;
    if ((tagBeginIndex=html[0].indexOf("<"+tag+">"))==-1) return null;
    if ((tagEndIndex=html[0].indexOf("</"+tag+">"))==-1)
      throw new IllegalArgumentException("HTML parse error: missing </"+tag+">");
    if (tagBeginIndex>tagEndIndex)
      throw new IllegalArgumentException("HTML parse error: error parsing <"+tag+">");
    // E.g. "x<a>1</a>y" gives "1" and leaves "xy".
    data = html[0].substring(tagBeginIndex+tag.length()+2, tagEndIndex);
    html[0] = 
    html[0].substring(0, tagBeginIndex)
    +html[0].substring(tagEndIndex+tag.length()+3);
    return data;
  }
}
