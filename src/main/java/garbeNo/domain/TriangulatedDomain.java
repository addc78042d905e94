package garbeNo.domain;

import java.io.Serializable;

import mfc.field.Complex;

/**
 * Point set and associated triangulation.  You give it a
 * closed, un-self-intersecting boundary curve, and it gives
 * you back a triangulation of the enclosed domain.
 */
public class TriangulatedDomain
extends AbstractTriangulatedDomain
implements Serializable
{
  /**
   * Serialization form is the inherited fields plus the boundary, limits, flags and triangulator
   * declared below.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor for subclasses.
   */
  protected TriangulatedDomain() {
  }

  /** Constructs a new triangulated domain
   * with the given boundary curve.
   */
  public TriangulatedDomain(
    double[][] boundary
  ) {
    // Only stores the boundary and marks it dirty; no triangulation exists until compute() runs.
    setBoundary(boundary);
  }

  /** The boundary curves.
   * Double components alternate x and y.
   */
  public double[][] getBoundary() { return boundary; }

  /** Sets the boundary.
   * The domain is triangulated again on the next compute().
   */
  public void setBoundary(double[][] boundary) { this.boundary = boundary; triangulateFlag = true;}

  /** The maximum triangle area allowed in the triangulation.
   */
  public double getMaxArea() { return maxArea; }

  /** The maximum triangle area allowed in the triangulation.
   */
  public void setMaxArea(double maxArea) {
    if (this.maxArea == maxArea) {return;};
    refineFlag |= maxArea < this.maxArea;
    this.maxArea = maxArea;
  }
  
  /** The minimum angle allowed in the triangulation.
   */
  public double getMinAngle() { return minAngle; }

  /** The minimum angle allowed in the triangulation.
   */
  public void setMinAngle(double minAngle) {
    if (this.minAngle == minAngle) {return;};
    refineFlag |= minAngle > this.minAngle;
    this.minAngle = minAngle;
  }

  /** The low-level triangulator being used.
   */
  public Triangulator getTriangulator() { return triangulator; }

  /**
   * Employs the Ruppert algorithm to triangulate.
   */
  public void compute() {
    // A new boundary, or none built yet, means a fresh triangulator. A fresh one is unrefined, so
    // refinement is forced below.
    if (triangulateFlag || triangulator == null) {
      triangulator = new Triangulator(boundary); //triangulation
      triangulateFlag = false;
      refineFlag = true;
    }
    if (!refineFlag) { return ; } //already refined
    // The current limits are pushed on every refine, so setter changes take effect here.
    triangulator.setAngleConstraint(minAngle);
    triangulator.setAreaConstraint(maxArea);
    triangulator.refine();
    //triangulation has changed!
    //recompute segments
    int startingPoint =
      (from != null && from.length > 0 && from[0] < getNumOfPoints())?
      from[0]: 0;
    generateSegments(startingPoint);
  }

  /**
   * Generates the segments of the triangulation,
   * starting from the given point.
   */
  public void generateSegments(int startingPoint)
  {
    super.generateSegments(getIndices(), startingPoint);
  }

  /**
   * Adds an interior point to triangulate.
   */
  public void addPoint(double x, double y) {
    // compute() must have run once first, since the triangulator is created there.
    triangulator.addPoint(x,y);
    refineFlag = true;
  }

  /**
   * The number of triangles.
   */
  public int getNumOfElements()
  {
    return triangulator.getNumFaces();
  }

  /**
   * The point coordinates, x and y alternating.
   */
  public double[] getPoints() {
    // Allocates a new array on each call: two doubles per point, x then y.
    double[] pointList = new double[2 * triangulator.getNumPoints()];
    triangulator.getPoints(pointList, 0);
    return pointList;
  }

  /**
   * A list of the three vertices of each triangle.
   */
  public int[] getIndices() {
    return triangulator.getIndices();
  }
  
  /**
   * A list of the neighbors of each triangle.
   */
  public int[] getNeighbors() {
    return triangulator.getNeighbors();
    }

  /**
   * Number of points in the triangulation.
   */
  public int getNumOfPoints() {
    return triangulator.getNumPoints();
  }
  
  /**
   * One scratch buffer per domain, reused by getPoint instead of allocating per call.
   */
  private final double[] xy = new double[2];
  /**
   * The ith point of the triangulation.
   */
  public void getPoint(int i, Complex dst) {
    triangulator.getPoint(i, xy);
    dst.assign(xy[0], xy[1]);
  }
  
  /**
   * The points on a circle centered at a complex point.
   */
  public static double[] getCircle(
    Complex center,
    double radius,
    int sides
  ) {
    return getCircle(center.re, center.im, radius, sides);
  }

  /**
   * The points on a circle centered at cx,cy.
   */
  public static double[] getCircle(
    double cx,
    double cy,
    double radius,
    int sides
  ) {
    // Points are evenly spaced counterclockwise from angle 0, and the first is not repeated at the
    // end. For sides 4, radius 1, centre 0: (1,0), (0,1), (-1,0), (0,-1), up to rounding.
    double[] coords = new double[2*sides];
    int point = 0;
    for (int i = 0; i < sides; i++) {
      coords[point++] = cx + radius * Math.cos(2*i*Math.PI/sides); //x coord
      coords[point++] = cy + radius * Math.sin(2*i*Math.PI/sides); //y coord
    }
    return coords;
  }
  
  /**
   * Both start true, so the first compute() triangulates and refines.
   */
  protected boolean triangulateFlag = true;
  protected boolean refineFlag = true;
  /**
   * Defaults passed to the triangulator on every refine.
   */
  double minAngle = 10;
  double maxArea = 1.0;
  double[][] boundary;
  Triangulator triangulator;
}
