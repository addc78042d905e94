/*
 * Swing tabbed editor for domain descriptions, in the text form that Domain parses. setData reads
 * the keyword on the first line, splits the rest on semicolons into the matching tab's fields,
 * copies any extra lines into the side fields and selects that tab. getData rebuilds the string
 * array from whichever tab is selected. The order of tabs in the constructor must match the
 * PARALLELOGRAM, ANNULUS and TRIANGULATED indices.
 */
package garbeNo.cmc.domain;

import javax.swing.JTabbedPane;

import garbeNo.cmc.util.ParseException;
import garbeNo.cmc.util.Regex;
import garbeNo.cmc.widget.StringWidget;
import garbeNo.cmc.widget.TextWidget;
import garbeNo.cmc.widget.VBox;

public class DomainWidget extends JTabbedPane {

  public DomainWidget() {
    VBox vb;

    vb = new VBox();
    for (int i = 0; i < parallelogramWidget.length; i++) {
      parallelogramWidget[i] = new StringWidget(parallelogramLabel[i]);
      vb.add(parallelogramWidget[i]);
    }
    addTab("Parallelogram", vb);

    vb = new VBox();
    for (int i = 0; i < annulusWidget.length; i++) {
      annulusWidget[i] = new StringWidget(annulusLabel[i]);
      vb.add(annulusWidget[i]);
    }
    exponentialWidget = new StringWidget("Exponential");
    vb.add(exponentialWidget);
    addTab("Annulus", vb);

    vb = new VBox();
    triangulatedWidget = new TextWidget("Boundary");
    vb.add(triangulatedWidget);
    maximumAreaWidget = new StringWidget("Maximum Area");
    vb.add(maximumAreaWidget);
    minimumAngleWidget = new StringWidget("Minimum Angle");
    vb.add(minimumAngleWidget);
    addTab("Triangulated", vb);
  }

  /**
   * str needs two entries for annulus and three for triangulated, and field counts must match
   * exactly; for example, an annulus line with six fields throws ParseException.
   */
  public void setData(String[] str) throws ParseException {
    String line = str[0].trim();
    if (line.startsWith("parallelogram")) {
      // 13 here, and 7 and 12 below, are the lengths of the keywords being stripped.
      line = line.substring(13).trim();
      String[] array = Regex.split(line, ";");
      if (array.length != parallelogramWidget.length)
	throw new ParseException("Parse error in parallelogram domain.");
      for (int i = 0; i < parallelogramWidget.length; i++)
	parallelogramWidget[i].setValue(array[i].trim());
      setSelectedIndex(PARALLELOGRAM);
    } else if (line.startsWith("annulus")) {
      line = line.substring(7).trim();
      String[] array = Regex.split(line, ";");
      if (array.length != annulusWidget.length)
	throw new ParseException("Parse error in annulus domain.");
      for (int i = 0; i < annulusWidget.length; i++)
	annulusWidget[i].setValue(array[i].trim());
      exponentialWidget.setValue(str[1]);
      setSelectedIndex(ANNULUS);
    } else if (line.startsWith("triangulated")) {
      line = line.substring(12).trim();
      // The whole boundary text, holes included, goes into one text field without splitting.
      triangulatedWidget.setValue(line);
      setSelectedIndex(TRIANGULATED);
      maximumAreaWidget.setValue(str[1]);
      minimumAngleWidget.setValue(str[2]);
    } else throw new ParseException("Unsupported domain type.");
  }

  public String[] getData() {
    int index = getSelectedIndex();
    String[] str;
    if (index == PARALLELOGRAM) {
      str = new String[1];
      str[0] = new String("parallelogram ");
      for (int i = 0; i < parallelogramWidget.length; i++) {
        str[0] = str[0] + parallelogramWidget[i].getValue();
	if (i < parallelogramWidget.length-1)
	  str[0] = str[0] + "; ";
      }
    } else if (index == ANNULUS) {
      str = new String[2];
      str[0] = new String("annulus ");
      for (int i = 0; i < annulusWidget.length; i++) {
        str[0] = str[0] + annulusWidget[i].getValue();
	if (i < annulusWidget.length-1)
	  str[0] = str[0] + "; ";
      }
      str[1] = exponentialWidget.getValue();
    } else if (index == TRIANGULATED) {
      str = new String[3];
      // The newline after the keyword is removed again by the trim before the keyword is stripped
      // in setData and Boundary.assign.
      str[0] = new String("triangulated\n");
      str[0] = str[0] + triangulatedWidget.getValue();
      str[1] = maximumAreaWidget.getValue();
      str[2] = minimumAngleWidget.getValue();
    } else throw new RuntimeException("Unsupported domain type.");
    return str;
  }

  final static int PARALLELOGRAM = 0;
  /**
   * One widget per label, created in the constructor; the array length fixes how many semicolon
   * fields setData accepts.
   */
  StringWidget[] parallelogramWidget = new StringWidget[5];
  final static String[] parallelogramLabel = {
    "Basepoint",
    "Vector 1",
    "Count 1",
    "Vector 2",
    "Count 2",
  };

  final static int ANNULUS = 1;
  StringWidget[] annulusWidget = new StringWidget[7];
  final static String[] annulusLabel = {
    "Center",
    "Radius 1",
    "Radius 2",
    "Radius Count",
    "Angle 1",
    "Angle 2",
    "Angle Count"
  };
  StringWidget exponentialWidget;

  final static int TRIANGULATED = 2;
  TextWidget triangulatedWidget;
  StringWidget maximumAreaWidget, minimumAngleWidget;

  /**
   * No tab is added for CURVE or FILE, so getSelectedIndex never returns these values.
   */
  final static int CURVE = 3;

  final static int FILE = 4;
}
