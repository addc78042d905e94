/*
 * Keeps a table of string values keyed by tag, seeded from the subclass's initial data; only those
 * tags can be read or written, and clear restores the initial values.
 */
package garbeNo.cmc.util;

import java.util.Hashtable;

public abstract class StringData {
  public abstract String[][] getInitialData();
  public abstract String getInitialTag();
  public abstract String getVersionString();
  
  public StringData() {
    // getInitialData runs during this constructor, before subclass fields are initialized, so it
    // must not depend on them; a repeated tag keeps its last value.
    for (int i=0; i<getInitialData().length; i++) {
      String tag = getInitialData()[i][0];
      String text = getInitialData()[i][1];
      initialHash.put(new String(tag), new String(text));
    }
    
    clear();
  }
  
  public void clear() {
    hash = new Hashtable(initialHash);
  }
  
  public void put(String type, String value) throws ParseException {
    if (!hash.containsKey(type)) throw new ParseException("Unknown XML tag \""+type+"\"");
    // A null value resets the tag to its initial value.
    if (value==null) {
      hash.put(new String(type), new String((String)initialHash.get(type)));
    }
    else {
      hash.put(new String(type), new String(value));
    }
  }
  
  public String get(String id) throws ParseException {
    if (!hash.containsKey(id)) throw new ParseException("Unknown XML tag \""+id+"\"");
    
    return new String((String)hash.get(id));
  }
  
  public String getInitial(String id) {
    return new String((String)initialHash.get(id));
  }
  
  Hashtable hash = new Hashtable();
  Hashtable initialHash = new Hashtable();
}
