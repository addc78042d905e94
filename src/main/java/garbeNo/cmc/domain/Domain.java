package garbeNo.cmc.domain;

import mfc.field.Complex;

import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.ParseException;

/**
 * Builds a domain of type DomainInterface by parsing a string.  
 *
 * @see DomainInterface
 */


public class Domain implements DomainInterface {

  /**
   * Null until assign is called, so every other method needs assign first.
   */
  DomainInterface domain;

  /**
   *
   * Computes the domain.
   *
   */

  public void compute() {
    domain.compute();
  }


  /**
   * Works only for a triangulated domain; any other type fails the cast with a ClassCastException.
   */
  public void refine(double[] rho, double tolerance) {
    ((TriangulatedDomainWithBoundary) domain).refine(rho, tolerance);
  }
  
  public int getNumOfPoints() {
    return domain.getNumOfPoints();
  }

  public void getPoint(int i, Complex p) {
    domain.getPoint(i, p);
  }

  public int getNumOfSegments() {
    return domain.getNumOfSegments();
  }

  public void getSegment(int i, int[] endpoints) {
    domain.getSegment(i, endpoints);
  }



  /**
   * Assigns this domain for the given strings.
   *
   * @param lines array of strings from which to parse the domain.
   * @exception ParseException if an error occurs during the parsing.
   */

  public void assign(String[] lines) throws ParseException {
    // Chooses the type from the first keyword, and each domain class parses all lines itself.
    String line = lines[0].trim();
    if (line.startsWith("parallelogram"))
      domain = new ParallelogramQuadMeshDomain(lines);
    else if (line.startsWith("annulus"))
      domain = new AnnulusQuadMeshDomain(lines);
    else if (line.startsWith("triangulated"))
      domain = new TriangulatedDomainWithBoundary(lines);
    else if (line.startsWith("curve"))
      throw new RuntimeException("Curve domain type not yet supported.");
    else if (line.startsWith("file"))
      throw new RuntimeException("File domain type not yet supported.");
    else throw new ParseException("Unknown domain type.");
  }

  /**
   * Returns a surface associated with this domain.
   */

  public Surface getSurface() {
    return domain.getSurface();
  }

  public String toString() {
    return domain.toString();
  }
  
}
