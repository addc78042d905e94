/*
 * Reads CMCLab XML into a StringData: read clears the target and runs the base parser, and every
 * closing tag except the CMCLab root stores its trimmed text under the tag name.
 */
package garbeNo.cmc.cmclab;

import java.io.IOException;

import garbeNo.cmc.util.ParseException;
import garbeNo.cmc.util.StringData;
import garbeNo.cmc.util.XMLReader;

public
class CMCLabXMLReader extends XMLReader {

   StringData data;

   public void read(String input, StringData data) throws IOException, ParseException {
      this.data = data;
      data.clear();
      super.read(input);
      // The target is released once parsing returns, so the handlers only see data during
      // super.read.
      this.data = null;
   }
   
   public void beginTagHandler(String tag) {
   }

   public void endTagHandler(String tag) throws ParseException {
      if (!tag.equals("CMCLab")) {
         data.put(tag,getText().trim());
      }
   }

}
