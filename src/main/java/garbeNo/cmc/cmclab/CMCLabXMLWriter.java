/*
 * Writes a StringData as XML: a root element named by getInitialTag with a version attribute, then
 * one tab-indented child per listed key. Any key whose value equals its initial value is skipped,
 * so only changed settings appear. The stream and data fields hold the target only while write
 * runs, for writeTag to use.
 */
package garbeNo.cmc.cmclab;

import java.io.PrintStream;

import garbeNo.cmc.util.ParseException;
import garbeNo.cmc.util.StringData;

public
class CMCLabXMLWriter {

   PrintStream	stream;
   StringData	data;

   /**
    * Tags are written in a fixed order, each one on its own.
    */
   void write(PrintStream stream, StringData data) throws ParseException {
      this.stream = stream;
      this.data = data;
      stream.println("<" + data.getInitialTag() + " version=\""+ data.getVersionString() + "\">");
      writeTag("name");
      writeTag("potential");
      writeTag("domain");
      writeTag("initialPoint");
      writeTag("initialValue");
      writeTag("spaceform");
      writeTag("lambda1");
      writeTag("lambda2");
      writeTag("normalShift");
      writeTag("meanCurvature");
      writeTag("degree");
      writeTag("blockSize");
      writeTag("birkhoff");
      writeTag("conformalVariable");
      writeTag("loopVariable");
      writeTag("exponential");
      writeTag("maximumArea");
      writeTag("minimumAngle");
      writeTag("unitarizerEnabled");
      writeTag("unitarizerDiagonal");
      writeTag("unitarizerCurve");
      stream.print("</" + data.getInitialTag() + ">\n");
      this.stream = null;
      this.data = null;
   }

   /**
    * Calls value.equals, so data.get must return non-null for every listed tag. The value is
    * written exactly as stored.
    */
   void writeTag(String tag) throws ParseException {
      String value = data.get(tag);
      if (!value.equals(data.getInitial(tag))) {
         stream.println("\t<" + tag + ">" + value + "</" + tag +">");
      }
   }

}
