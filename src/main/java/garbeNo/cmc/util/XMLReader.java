/*
 * Scans a file as a sequence of tags and passes each opening and closing tag name to the subclass
 * handlers in document order. A stack checks that closing tags match opening ones. The text
 * between the previous tag and the current one is kept for getText, so an end handler can read an
 * element's content. Any structural problem goes through error, which clears the parser state and
 * throws a ParseException with the file name and a one-based line number.
 */
package garbeNo.cmc.util;

import java.io.IOException;
import java.util.Stack;

public abstract class XMLReader {
  public abstract void beginTagHandler(String tag);
  public abstract void endTagHandler(String tag) throws ParseException;
  
  public void read(String filename)
  throws IOException, ParseException 
  {
    this.filename = filename;
    
    source = FileReader.read(filename).trim();
    
    int indexBegin, indexEnd, nextBegin, currentIndex;
    String tag;
    
    currentChar = 0;
    lineNumber = 0;
    if (source.length()==0) error("Empty file.");
    if (source.charAt(0)!='<') error("Extra text at the beginning of the file.");
    while (true) {
      indexBegin = source.indexOf('<', currentChar);
      indexEnd = source.indexOf('>', currentChar);
      
      if ((indexBegin==-1) && (indexEnd==-1)) break;
      if ((indexBegin==-1) || (indexEnd==-1)) error("Malformed tag.");
      // A second '<' before this '>' means the tag is not closed.
      if (((nextBegin=source.indexOf('<', indexBegin+1))!=-1) && (nextBegin<indexEnd)) error("Malformed tag.");
      
      // Must run before currentChar advances, since it counts newlines from currentChar up to this
      // tag's end.
      updateLineNumber(indexEnd+1);
      
      text = new String(source.substring(currentChar, indexBegin));
      
      if (source.charAt(indexBegin+1)!='/') {
        // Requires at least one character in the name, so "<>" is rejected while "<a>" (begin 0,
        // end 2) passes.
        if (indexEnd<(indexBegin+2)) error("Malformed tag.");
        currentIndex = source.indexOf(' ', indexBegin+1);
        // Anything after the first space, such as attributes, is ignored; only the name is kept.
        if ((currentIndex<0) || (currentIndex>=indexEnd))
          currentIndex = indexEnd;
        tag = new String(source.substring(indexBegin+1, currentIndex));
        if (!validTag(tag)) error("Invalid characters in tag");
        
        tagStack.push(tag);
        beginTagHandler(new String(tag));
      }
      else {
        // "</>" fails here while "</a>" (begin 0, end 3) passes.
        if (indexEnd<(indexBegin+3)) error("Malformed tag.");
        tag = new String(source.substring(indexBegin+2, indexEnd));
        if (tagStack.empty()) error("Tag mismatch.");
        if (!((String)tagStack.pop()).equals(tag)) error("Tag mismatch.");
        
        endTagHandler(new String(tag));
      }
      
      currentChar = indexEnd+1;
    }
    if (!tagStack.empty()) error("Tag mismatch.");
    // Text after the last tag leaves currentChar short of the end.
    if (currentChar!=source.length()) error("Text at end of file.");
  }
  
  boolean validTag(String tag) {
    boolean result = true;
    
    if (tag.length()==0) {
      result = false;
    }
    else {
      for (int i=0; i<tag.length(); i++) {
        char c = tag.charAt(i);
        // Names may contain only letters, digits and underscores.
        if (!Character.isLetterOrDigit(c) && (c!='_')) {
          result = false;
          break;
        }
      }
    }
    
    return result;
  }
  
  void updateLineNumber(int endIndex) {
    for (int i=currentChar; i<endIndex; i++) {
      if (source.charAt(i)=='\n') lineNumber++;
    }
  }
  
  void error(String message) throws ParseException {
    tagStack.clear();
    String filenameStr = filename;
    int savedLineNumber = lineNumber; 
    
    filename = null;
    lineNumber = 0;
    
    throw new ParseException("Error parsing XML file: "+message+"\n"
        +"File \""+filenameStr+"\","+" line "+(savedLineNumber+1)+"."
        );
  }
  
  public String getText() {
    return new String(text);
  }
  
  
  String source;
  String text = new String();
  Stack tagStack = new Stack();
  int currentChar;
  
  String filename;
  int lineNumber;
}
