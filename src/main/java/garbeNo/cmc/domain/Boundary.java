/*
 * Parses a "triangulated" boundary description into either a circle or a polygon outer boundary,
 * stored as the delegate abstractBoundary, followed by optional circular holes. assign strips the
 * keyword and dispatches on the next word; both branches pass any trailing "circle ..." text to
 * assignHoles. assignHoles calls parseCircle repeatedly, and each call consumes one circle from a
 * shared one-element string array. compute and the getters forward to the delegate, so assign must
 * have succeeded before any of them is called, or abstractBoundary is still null.
 */
package garbeNo.cmc.domain;

import mfc.field.Complex;

import garbeNo.cmc.util.Eval;
import garbeNo.cmc.util.ParseException;
import garbeNo.cmc.util.Regex;
import garbeNo.domain.AbstractBoundary;
import garbeNo.domain.CircleBoundary;
import garbeNo.domain.LineBoundary;

public class Boundary {

  /**
   * Set by assignCircleBoundary or assignPolygonBoundary; stays null until assign meets one of
   * those keywords.
   */
  AbstractBoundary abstractBoundary;

  public Boundary() {
  }
  
  public void compute() {
    abstractBoundary.compute();
    abstractBoundary.getBoundary();
  }

  public double[][] getBoundary() {
    return abstractBoundary.getBoundary();
  }

  public double[][][] getBoundaries() {
    return abstractBoundary.getBoundaries();
  }

  public void assign(String lines) throws ParseException {
    String line = new String(lines).trim();
    if (!line.startsWith("triangulated"))
      throw new ParseException("parse error in triangulated domain");
    // 12 is the length of "triangulated"; a shape word other than circle or polygon leaves
    // abstractBoundary unchanged.
    line = line.substring(12).trim();
    if (line.startsWith("circle"))
      assignCircleBoundary(line);
    else if (line.startsWith("polygon"))
      assignPolygonBoundary(line);
  }

  void assignPolygonBoundary (String line) throws ParseException {
    LineBoundary lb = new LineBoundary();
    abstractBoundary = lb;
    // Strips "polygon" and splits off everything from the first later "circle" onward as hole
    // text; with no holes hString is empty, so assignHoles adds nothing.
    line = line.substring(7).trim();
    int end = line.indexOf("circle");
    String bString, hString;
    if (end > 0) {
      bString = line.substring(0, end).trim();
      hString = line.substring(end).trim();
    } else {
      bString = new String(line).trim();
      hString = new String();
    }
    String[] array = Regex.split(bString, ";");
    // Expects a start point followed by point and count pairs, so the field count is odd: five
    // fields a; b; 4; c; 4 give start a, then b with count 4 and c with count 4.
    if (array.length % 2 != 1)
      throw new ParseException("Parse error in polygon domain boundary: "+
			       "line.");
    Complex startpoint = Eval.evalComplex(array[0].trim(),
					  "Parse error in polygon domain "
					  +"boundary: startpoint.");
    lb.setStartPoint(startpoint);
    
    for (int i = 1; i < array.length; i+=2) {
      Complex p = Eval.evalComplex(array[i].trim(),
				   "Parse error in polygon domain "+
				   "boundary: point.");
      int count = Eval.evalInt(array[i+1].trim(),
			       "Parse error in polygon domain "+
			       "boundary: count.");
      lb.addPoint(p, count);
    }
    assignHoles(new String[] { hString });  
  }


  void assignCircleBoundary (String line) throws ParseException {
    CircleBoundary cb = new CircleBoundary();
    abstractBoundary = cb;
    Complex center = new Complex();
    // One-element arrays act as out-parameters for parseCircle; the outer circle is parsed first,
    // and whatever remains in lines[0] is then read as holes.
    double[] radius = new double[1];
    int[] count = new int[1];
    String[] lines = new String[] { line };
    parseCircle(lines, center, radius, count);
    cb.setBoundary(center, radius[0], count[0]);
    assignHoles(lines);
  }
  
  private void assignHoles(String[] lines) throws ParseException {
    Complex center = new Complex();
    double[] radius = new double[1];
    int[] count = new int[1];
    // Stops once parseCircle has consumed the last circle and left an empty remainder or one that
    // does not start with "circle".
    while (lines[0].startsWith("circle")) {
      parseCircle(lines, center, radius, count);
      abstractBoundary.addHole(center, radius[0], count[0]);
    }
  }

  /**
   * Parses the first circle in lines[0] into center, radius[0] and
   * count[0], and leaves the unparsed remainder in lines[0].
   */
  private void parseCircle(String[] lines, Complex center,
			   double[] radius, int[] count)
    throws ParseException {
    if (!lines[0].startsWith("circle"))
      throw new ParseException("parse error in circle domain "+
			       "boundary");
    lines[0] = lines[0].substring(6).trim();
    String circle;
    // Only a later "circle" (index above 0) marks the next circle; otherwise the whole rest is
    // this circle and lines[0] becomes empty.
    int end = lines[0].indexOf("circle");
    if (end > 0) {
      circle = lines[0].substring(0, end).trim();
      lines[0] = lines[0].substring(end).trim();
    } else {
      circle = new String(lines[0]).trim();
      lines[0] = new String();
    }
    String[] array = Regex.split(circle, ";");
    // The circle text must hold exactly three fields: center; radius; count.
    if (array.length != 3)
      throw new ParseException("parse error in circle domain "+
			       "boundary: circle");
    center.assign(Eval.evalComplex(array[0].trim(),
				   "Parse error in circle domain "+
				   "boundary: center."));
    radius[0] = Eval.evalReal(array[1].trim(),
			      "Parse error in circle domain "+
			      "boundary: radius.");
    count[0] = Eval.evalInt(array[2].trim(),
			    "Parse error in circle domain "+
			    "boundary: count.");
  }
  
}
