package garbeNo.cmc.domain;

import mfc.field.Complex;

import garbeNo.cmc.surface.Quad;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.Eval;
import garbeNo.cmc.util.ParseBoolean;
import garbeNo.cmc.util.ParseException;
import garbeNo.cmc.util.Regex;

/**
 * Represents a quad mesh domain on an annulus.
 * 
 * @see ParallelogramQuadMeshDomain
 */

public class AnnulusQuadMeshDomain extends garbeNo.domain.AnnulusQuadMeshDomain 
  implements DomainInterface
{

 

  /**
   * Leaves every field at the value given by the inherited class; call assign before computing.
   */
  public AnnulusQuadMeshDomain() {
    
  }

  /**
   * Sets the fields in the same order as assign, so both ways of building a domain give the same
   * state.
   */
  public AnnulusQuadMeshDomain (Complex center, 
				double radius0, double radius1, int xCount,
				double angle0, double angle1, int yCount,
				boolean expApplied) {
    setCenter(center);
    setRadius0(radius0);
    setRadius1(radius1);
    setXCount(xCount);
    setAngle0(angle0);
    setAngle1(angle1);
    setYCount(yCount);
    setExpApplied(expApplied);
  }

  public void assign (Complex center, 
		      double radius0, double radius1, int xCount,
		      double angle0, double angle1, int yCount,
		      boolean expApplied) {
    setCenter(center);
    setRadius0(radius0);
    setRadius1(radius1);
    setXCount(xCount);
    setAngle0(angle0);
    setAngle1(angle1);
    setYCount(yCount);
    setExpApplied(expApplied);
  }

  public Surface getSurface() {
    // Faces have four vertex indices each, and the single boundary set holds the mesh lines for
    // the same x and y counts.
    return new Surface (getPoints(), 2,
			Quad.facesColMode(getXCount(), getYCount()),
			4,
			new int[][][] {
				Quad.linesColMode(getXCount(), getYCount())
			});
  }
  
  public void compute() {
    generateSegments(0, 0);
  }


  /**
   * Builds an annulus quad mesh domain by parsing a string.
   *
   * @param lines array of strings representing the quad mesh domain.
   * @exception ParseException if an error occurs during the parsing.
   */
  public AnnulusQuadMeshDomain (String[] lines) 
    throws ParseException
  {
    assign(lines);
  }

  /**
   * Assign the fields of this quad mesh domain by parsing a string.
   *
   * @param lines array of strings representing the quad mesh domain.
   * @exception ParseException if an error occurs during the parsing.
   */
  public void assign (String[] lines)
    throws ParseException
  {
    // Reads only lines[0] and lines[1], where lines[1] holds the exponential flag, so lines needs
    // at least two entries.
    String line = lines[0].trim();
    if (!line.startsWith("annulus"))
      throw new ParseException("Parse error in annulus domain.");
    // 7 is the length of "annulus"; the rest must hold exactly seven fields separated by ';', for
    // example "0; 1; 2; 10; 0; 6.28; 20".
    line = line.substring(7).trim();
    String[] array = Regex.split(line, ";");
    if (array.length != 7)
      throw new ParseException("Parse error in annulus domain.");
    
    // Field order is center, inner radius, outer radius, radial count, first angle, second angle,
    // angular count, matching the setters.
    assign(
	   Eval.evalComplex(array[0].trim(),
			    "Parse error in annulus domain: Center."),
	   Eval.evalReal(array[1].trim(),
			 "Parse error in annulus domain: Radius 1."),
	   Eval.evalReal(array[2].trim(),
			 "Parse error in annulus domain: Radius 2."),
	   Eval.evalInt(array[3].trim(),
			"Parse error in annulus domain: Radius Count."),
	   Eval.evalReal(array[4].trim(),
			 "Parse error in annulus domain: Angle 1."),
	   Eval.evalReal(array[5].trim(),
			 "Parse error in annulus domain: Angle 2."),
	   Eval.evalInt(array[6].trim(),
			"Parse error in annulus domain: Angle Count."),
	   ParseBoolean.parseBoolean(lines[1].trim(),
				     "Parse error in annulus domain: Exponential.")
	   );
  
  }

  /**
   * Returns a string representation of this annulus quad mesh domain.
   */
  public String toString() {
    // The exponential flag is not written here; it travels as the separate second line that assign
    // reads.
    String result = new String("annulus ");
    result = result + getCenter();
    result = result + "; ";
    result = result + getRadius0();
    result = result + "; ";
    result = result + getRadius1();
    result = result + "; ";
    result = result + getXCount();
    result = result + "; ";
    result = result + getAngle0();
    result = result + "; ";
    result = result + getAngle1();
    result = result + "; ";
    result = result + getYCount();
    return result;
  }

  
}
