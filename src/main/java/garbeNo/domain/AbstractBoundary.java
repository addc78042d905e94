package garbeNo.domain;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import mfc.field.Complex;

public abstract class AbstractBoundary implements Serializable {
  class Circle implements Serializable {
    public Circle(Complex center, double radius, int count) {
      this.center = center;
      this.radius = radius;
      this.count = count;
    }

    public Complex center = new Complex();
    public double radius = 0.0;
    /**
     * This is the sample count passed to arc() when the circle is drawn.
     */
    int count = 0;
    private static final long serialVersionUID = 1L;
  }

  public abstract void compute();

  public void addHole(Complex center, double radius, int count) {
    // The center is copied. A negative radius is accepted and made positive in compute(Vector).
    hole.addElement(new Circle(new Complex(center), radius, count));
  }

  public void removeAllHoles() {
    hole.removeAllElements();
  }

  public void setHole(int i, Circle hole) {
    // The given circle is stored as is, without a copy.
    this.hole.setElementAt(hole, i);
  }

  public Circle getHole(int i) {
    return (Circle) hole.elementAt(i);
  }

  public int getHoleCount() {
    return hole.size();
  }

  public double[][] getBoundary() {
    // This returns the internal array, which is null until compute(Vector) has run.
    return boundaryReals;
  }

  public double[][][] getBoundaries() {
    return boundaries;
  }

  protected abstract boolean inside(Circle c);

  /**
   * Radii of the stored holes are overwritten in place.
   */
  public void compute(Vector e) {
    // ensure radii are positive; the formulas assume positive radii
    for (int i = 0; i < hole.size(); i++) {
      ((Circle) hole.elementAt(i)).radius = Math.abs(((Circle) hole
          .elementAt(i)).radius);
    }

    currentBoundary = new Vector();
    currentPoint = new Complex();

    int holeCount = hole.size();

    boolean[] inSatellite = new boolean[holeCount];
    for (int i = 0; i < holeCount; i++) {
      inSatellite[i] = false;
    }

    // Mark each hole that overlaps or touches an earlier hole as a satellite.
    for (int i = 0; i < holeCount - 1; i++) {
      Circle c1 = (Circle) hole.elementAt(i);
      for (int j = i + 1; j < holeCount; j++) {
        Circle c2 = (Circle) hole.elementAt(j);
        double centerDist = dist(c1.center, c2.center);
        double radiusSum = c1.radius + c2.radius;
        // Floating point error can make values that should be equal
        // differ slightly, so use a sloppy equality test.
        if (centerDist < radiusSum || effectivelyZero(centerDist - radiusSum)) {
          // Only j is marked. A later hole that overlaps a satellite is marked too. Circles that
          // just touch, within 1e-10, count as overlapping.
          inSatellite[j] = true;
        }
      }
    }

    // circle[] only includes the holes which are not satellites.
    int circleCount = 0;
    for (int i = 0; i < holeCount; i++) {
      circleCount += inSatellite[i] ? 0 : 1;
    }
    // Indices into circle[] differ from indices into hole, and BoundaryPoint.hole always indexes
    // circle[].
    circle = new Circle[circleCount];

    int m = 0;
    for (int i = 0; i < holeCount; i++) {
      if ( !inSatellite[i]) {
        circle[m++] = (Circle) hole.elementAt(i);
      }
    }

    {
      Vector allPieces = new Vector(); // vector of BoundaryPoint[].

      // e must be non-empty. Element 0 gives only the start point, so allPieces.elementAt(i)
      // belongs to e.elementAt(i + 1).
      currentPoint = ( (Element) e.elementAt(0)).point;

      for (int i = 1; i < e.size(); i++) {
        BoundaryPoint p[] = null;
        Element el = (Element) e.elementAt(i);
        if (el.type == Element.LINE) {
          p = doLine(el.point);
        } else if (el.type == Element.CIRCLE) {
          p = doCircle(el.point, new Circle(el.center, el.radius, el.count));
        }
        // This is a copy, so later assign() calls on currentPoint leave the element's point
        // unchanged.
        currentPoint = new Complex(el.point);
        allPieces.addElement(p);
      }
      // Now allPieces contains data about where the fundamental boundary Γ
      // intersects the boundary of the satellite circles. 

      // satelliteEnd is true iff the end of Γ lies on a satellite.
      boolean satelliteEnd = false;
      if (allPieces.size() >= 2) {
        // The end lies on a satellite iff the last point on the curve is
        // on the same satellite circle as the first point.
        BoundaryPoint[] lastPiece =
            (BoundaryPoint[]) allPieces.elementAt(allPieces.size() - 1);
        BoundaryPoint[] firstPiece = ( (BoundaryPoint[]) allPieces.elementAt(0));
        if (lastPiece.length >= 1 && firstPiece.length >= 1) {
          // The end is on a satellite when the last crossing of the last piece and the first
          // crossing of the first piece are on the same circle.
          satelliteEnd = lastPiece[lastPiece.length - 1].hole == firstPiece[0].hole;
        }
      } else if (allPieces.size() == 1) {
        // Special case where Γ is a single piece.
        BoundaryPoint[] piece =
            (BoundaryPoint[]) allPieces.elementAt(0);
        if (piece.length == 2) {
          Complex p0 = ((Element)e.elementAt(0)).point;
          int h = piece[0].hole;
          // With exactly two crossings, the end is on a satellite when the start point is inside
          // or on the circle of the first crossing, i.e. distLeft >= 0 within tolerance.
          double distLeft = circle[h].radius-dist(circle[h].center,p0);
          satelliteEnd = effectivelyZero(distLeft) ||
              distLeft > 0;
        } else if (piece.length > 2) {
          // multiple intersections with satellites, but F.B. is a single
          // piece
          satelliteEnd = piece[0].hole == piece[piece.length-1].hole;
        }
      }

	    // Construct the new boundary piece
      Vector points = new Vector();
	    boolean startsWithSpike = false;
      for (int i = 0; i < allPieces.size(); i++) {
        // When the end lies on a satellite, the first crossing of the first piece is skipped here
        // and is used instead as the start point and as the end of the closing arc.
        int k = (i == 0 && satelliteEnd) ? 1 : 0;
        BoundaryPoint[] p = (BoundaryPoint[]) allPieces.elementAt(i);
        for (int j = k; j < p.length; j++) {
          // startsWithSpike alternates at each crossing. When false, the crossing enters a
          // satellite and Γ is followed up to it. When true, the crossing leaves a satellite and a
          // clockwise arc along that satellite ends at it.
          if (!startsWithSpike) {
            if (j < p.length) {
	      startsWithSpike = true;
              insertBoundarySegment( (Element) e.elementAt(i + 1),
                                    new Complex(p[j].point), points);
            }
          } else {
            insertArc(allPieces, i, j, points);
            startsWithSpike = false;
          }
        }
        if (!startsWithSpike) {
          // insert the point at the end of the subcurve
          Element el = (Element) e.elementAt(i + 1);
          insertBoundarySegment(el, new Complex(el.point), points);
        }
      }
      // Γ ended inside a satellite, so one more arc closes the curve at allPieces[0][0], the
      // crossing skipped above.
      if (startsWithSpike) { // if starts with spike, need to include one extra arc.
        insertArc(allPieces, 0, 0, points);
      }
      if (satelliteEnd) {
        BoundaryPoint[] p = (BoundaryPoint[]) allPieces.elementAt(0);
        insertStartPoint(new Complex(p[0].point));
      } else {
        insertStartPoint(new Complex( ( (Element) e.elementAt(0)).point));
      }

      for (int i = 0; i < points.size(); i++) {
        Element el = (Element) points.elementAt(i);
        if (el.type == Element.LINE) {
          insertLine(el.point, el.count);
        } else if (el.type == Element.CIRCLE) {
          insertArc(el.point, el.center, el.CCW, el.count);
        } else {
          // Only LINE and CIRCLE elements are expected; a STARTPOINT here throws.
          throw new RuntimeException();
        }
      }
    }

      // assemble all the complex analytic boundary curves into a single
      // vector; each curve is in its own Vector.
      Vector allBoundaries = new Vector();
      // Curve 0 is the outer boundary. Each wholly enclosed satellite follows as its own full
      // counterclockwise circle, starting at angle 0.
      allBoundaries.addElement(currentBoundary);
      currentBoundary = new Vector();
      for (int i = 0; i < insideCircles.size(); i++) {
        Circle c = (Circle) insideCircles.elementAt(i);
        Complex startPoint = new Complex(c.center.re + c.radius, c.center.im);
        insertStartPoint(startPoint);
        // Start equals end here, so anglesForArc adds 2π and a full circle results.
        insertArc(startPoint,
                  c.center,
                  true, // CCW
                  c.count);
        allBoundaries.addElement(currentBoundary);
        currentBoundary = new Vector();
      }
      // This is cleared so that the next compute() starts with no enclosed circles.
      insideCircles = new Vector();

      // allBoundaries is an vector of curves.
      // convert to array of arrays of interleaved re/im values, one per piece.
      boundaries = new double[allBoundaries.size()][][];
      for (int i = 0; i < allBoundaries.size(); i++) {
        Vector v = (Vector) allBoundaries.elementAt(i);
        boundaries[i] = new double[v.size()][];
        for (int j = 0; j < v.size(); j++) {
          Vector w = (Vector) v.elementAt(j);
          boundaries[i][j] = new double[w.size() * 2];
          for (int k = 0; k < w.size(); k++) {
            Complex z = (Complex) w.elementAt(k);
            boundaries[i][j][2 * k] = z.re;
            boundaries[i][j][2 * k + 1] = z.im;
          }
        }
      }

      //allBoundaries is an vector of curves.
      // convert to array of vector of double.
      boundaryReals = new double[allBoundaries.size()][];
      for (int n = 0; n < allBoundaries.size(); n++) {
        Vector v = (Vector) allBoundaries.elementAt(n);
        int totalLength = 0;
        for (int j = 0; j < v.size(); j++) {
          totalLength += ( (Vector) v.elementAt(j)).size();
        }
        boundaryReals[n] = new double[totalLength * 2];
        int k = 0;
        for (int j = 0; j < v.size(); j++) {
          Vector w = (Vector) v.elementAt(j);
          for (int idx = 0; idx < w.size(); idx++) {
            Complex z = (Complex) w.elementAt(idx);
            boundaryReals[n][k++] = z.re;
            boundaryReals[n][k++] = z.im;
          }
        }
      }
  }

  // Insert segment into "points" vector.
  // If it's a line, insert a line element.
  // Otherwise insert a counterclockwise arc element.
  private void insertBoundarySegment(Element el,
                                     Complex initialPoint, Vector points) {
    if (el.type == Element.LINE) {
      points.addElement(new Element(initialPoint, el.count));
    } else {
      // It's an arc.
      points.addElement(new Element(initialPoint, el.center, el.radius, true, el.count));
    }
  }

  // Insert into "boundary" a clockwise arc along a satellite circle, ending at
  // pieces[i][j], or at the first point of the next piece if j is past the end.
  private void insertArc(Vector pieces, int i, int j, Vector boundary) {
    BoundaryPoint[] p = (BoundaryPoint[]) pieces.elementAt(i);
    BoundaryPoint b0 = null; // endpoint of arc
    if (j < p.length) {
      b0 = p[j];
    } else { // we need to find endpoint of pieces[i+1][0];
      p = (BoundaryPoint[]) pieces.elementAt( (i + 1) % pieces.size());
      if (p.length == 0) {
        throw new RuntimeException("satellite circle skips a " + "boundary piece");
      }
      b0 = p[0];
    }
    int whichHole = b0.hole;
    boundary.addElement(new Element(
        new Complex(b0.point),
        new Complex(circle[whichHole].center),
        circle[whichHole].radius,
        false,
        circle[whichHole].count));
  }

  // Find intersections of the line from currentPoint to p with the satellite
  // circles, sorted by position along the line.
  private BoundaryPoint[] doLine(Complex p) {
    Vector boundaryPoints = new Vector();
    for (int which = 0; which < circle.length; which++) {
      Complex ts[] = lineCircleIntersection(currentPoint, p, circle[which]);
      if (ts != null) {
        // t is the projection parameter: 0 at currentPoint, 1 at p. Only crossings within the
        // segment, ends included, are kept.
        double t = scale(ts[0], currentPoint, p);
        if (t >= 0.0 && t <= 1.0) {
          boundaryPoints.addElement(new BoundaryPoint(t, ts[0], which));
        }
        t = scale(ts[1], currentPoint, p);
        if (t >= 0.0 && t <= 1.0) {
          boundaryPoints.addElement(new BoundaryPoint(t, ts[1], which));
        }
      } else if (inside(circle[which])) {
        if ( !insideCircles.contains(circle[which])) {
          insideCircles.addElement(circle[which]);
        }
      }
    }
    BoundaryPoint[] ans = new BoundaryPoint[boundaryPoints.size()];
    boundaryPoints.copyInto(ans);
    Arrays.sort(ans, new BoundaryPoint());
    return ans;
  }

  // Find intersections of the arc of c from currentPoint to p with the
  // satellite circles, sorted by angle about the center of c, counted from currentPoint.
  private BoundaryPoint[] doCircle(Complex p, Circle c) {
    Vector boundaryPoints = new Vector();
    double t0 = angle(currentPoint, c.center);
    for (int which = 0; which < circle.length; which++) {
      Complex ts[] = circleCircleIntersection(c, circle[which]);
      if (ts != null) {
        double t = (angle(ts[0], c.center) - t0 + 2 * Math.PI) % (2 * Math.PI);
        int between = betweenAngle(ts[0], currentPoint, p, c.center);
        // Crossings at either end of the arc (0) are kept, as well as those strictly inside it
        // (1).
        if (between == 0 || between == 1) {
          boundaryPoints.addElement(new BoundaryPoint(t, ts[0], which));
        }
        t = (angle(ts[1], c.center) - t0 + 2 * Math.PI) % (2 * Math.PI);
        between = betweenAngle(ts[1], currentPoint, p, c.center);
        if (between == 0 || between == 1) {
          boundaryPoints.addElement(new BoundaryPoint(t, ts[1], which));
        }
      } else if (inside(circle[which])) {
        if ( !insideCircles.contains(circle[which])) {
          insideCircles.addElement(circle[which]);
        }
      }
    }
    BoundaryPoint[] ans = new BoundaryPoint[boundaryPoints.size()];
    boundaryPoints.copyInto(ans);
    // The sort key is the angle in [0, 2π) about c.center, measured counterclockwise from currentPoint.
    Arrays.sort(ans, new BoundaryPoint());
    return ans;
  }

  private void insertStartPoint(Complex p) {
    currentPoint.assign(p);
  }

  // Append a line from currentPoint to p, with at least 2 points.
  private void insertLine(Complex p, int n) {
    dist(currentPoint, p);
    // With n = 2, line() yields just the start point.
    int count = n < 2 ? 2 : n;
    currentBoundary.addElement(line(currentPoint, p, count));
    currentPoint.assign(p);
  }

  // Append an arc around o from currentPoint to p, with at least 3 points.
  private void insertArc(Complex p, Complex o, boolean CCW, int n) {
    double r = dist(currentPoint, o);
    double r1 = dist(p, o);
    if (effectivelyZero(r)) {
      throw new RuntimeException("internal error: attempt to insert an arc of a circle with radius 0");
    }
    // Both ends must lie on one circle about o within 1e-8, or this throws.
    if (Math.abs(r - r1) > 1e-08) {
      throw new RuntimeException("internal error: point not on line currentPoint=" + currentPoint +
                                 " newPoint=" + p + " center=" + o +
                                 " dist(currentPoint,o)=" + r + " dist(p,o)=" + r1);
    }
    double[] t = anglesForArc(currentPoint, p, o, CCW);
    // With n = 3, arc() yields two points.
    int count = n < 3 ? 3 : n;
    currentBoundary.addElement(arc(o, r, t[0], t[1], count));
    currentPoint.assign(p);
  }

  // Find intersection of line with circle.
  // Returns null if line does not intersect.
  protected static Complex[] lineCircleIntersection(Complex p0, Complex p1, Circle c) {
    Complex ans[] = new Complex[2];
    double xbar0 = p0.re - c.center.re;
    double ybar0 = p0.im - c.center.im;
    double xbar1 = p1.re - c.center.re;
    double ybar1 = p1.im - c.center.im;
    double a = (xbar1 - xbar0);
    double b = (ybar1 - ybar0);
    // This is the discriminant, in coordinates centred on c. For the unit circle and the line from
    // (-2,0) to (2,0): a=4, b=0, discriminant=16, giving (1,0) and (-1,0).
    double discriminant = (a * a) * (c.radius * c.radius - ybar0 * ybar0) + 2 * a * b * xbar0 * ybar0 +
        (b * b) * (c.radius * c.radius - xbar0 * xbar0);
    // A tangent line, with discriminant near zero, counts as no intersection.
    if (effectivelyZero(discriminant)) {
      return null;
    } else if (discriminant < 0) {
      return null;
    } else {
      // Use quadratic formula.
      double sqrt = Math.sqrt(discriminant);
      double c1 = b * xbar0 - a * ybar0;
      double lsq = a * a + b * b;
      ans[0] = new Complex( (b * c1 + a * sqrt) / lsq, ( -a * c1 + b * sqrt) / lsq);
      ans[0].assignPlus(c.center);
      ans[1] = new Complex( (b * c1 - a * sqrt) / lsq, ( -a * c1 - b * sqrt) / lsq);
      ans[1].assignPlus(c.center);
      return ans;
    }
  }

  // Find intersection of two circles.
  // Returns null if the circles do not intersect.
  protected static Complex[] circleCircleIntersection(Circle c1, Circle c2) {
    // Unnormalize
    Complex O1 = c1.center;
    double r1 = c1.radius;
    Complex O2 = c2.center;
    double r2 = c2.radius;
    // normalize: pretend that c1 is the unit circle.
    double x2 = (O2.re - O1.re) / r1;
    double y2 = (O2.im - O1.im) / r1;
    double d0 = r2 / r1; // radius
    double R2 = x2 * x2 + y2 * y2; // square of distance
    double e = (1 + R2 - d0 * d0) / (2 * R2);
    double disc = -(R2 - (d0 - 1) * (d0 - 1)) * (R2 - (d0 + 1) * (d0 + 1));
    // Circles that are tangent within tolerance count as not intersecting.
    if (effectivelyZero(disc)) {
      // No intersection.
      return null;
    } else if (disc < 0) {
      // No intersection.
      return null;
    } else {
      double drr = Math.sqrt(disc) / (2 * R2);
      Complex[] ans = new Complex[2];
      // re-normalize
      ans[0] = new Complex(r1 * (x2 * e + y2 * drr) + O1.re, r1 * (y2 * e - x2 * drr) + O1.im);
      ans[1] = new Complex(r1 * (x2 * e - y2 * drr) + O1.re, r1 * (y2 * e + x2 * drr) + O1.im);
      return ans;
    }
  }

  // Returns a Vector of the (n-1) points
  //                  z_j = start + j (end - start)/(n-1), for 0 <= j <= n-2;
  // the end point itself is not included.
  protected static Vector line(Complex start, Complex end, int n) {
    Vector ans = new Vector();
    for (int i = 0; i < n - 1; i++) {
      ans.addElement(new Complex(start.re + (end.re - start.re) * i / (n - 1),
                                 start.im + (end.im - start.im) * i / (n - 1)));
    }
    return ans;
  }

  // Returns a vector of points along the arc.
  // The points are centerpoint + r*polar(t).
  // The first point is at angle t0 and the subsequent points are evenly spaced
  // over the arc; the point at t1 is not included.
  protected static Vector arc(Complex centerPoint, double r,
                              double t0, double t1, int n) {
    Vector ans = new Vector();
    for (int i = 0; i < n - 1; i++) {
      double t = t0 + (t1 - t0) * i / (n - 1);
      Complex p = polar(r, t);
      p.assignPlus(centerPoint);
      ans.addElement(p);
    }
    return ans;
  }

  // Returns the angles associated with the ends of an arc.
  // If counterclockwise and t1 < t0, add 2PI to t1; if clockwise
  // and t1 > t0, subtract 2PI from t1.
  protected static double[] anglesForArc(Complex p0, Complex p1, Complex o,
                                         boolean CCW) {
    double t0 = Math.atan2(p0.im - o.im, p0.re - o.re);
    double t1 = Math.atan2(p1.im - o.im, p1.re - o.re);
    if (CCW) {
      if (t1 < t0) {
        t1 += 2 * Math.PI;
      }
    } else {
      if (t1 > t0) {
        t1 -= 2 * Math.PI;
      }
    }
    // Coincident ends make a full turn, with 2π added whatever CCW says.
    if (effectivelyZero(t1 - t0)) {
        t1 += 2 * Math.PI;
      }
    return new double[] {t0, t1};
  }

  protected static double dist(Complex p0, Complex p1) {
    return Math.sqrt( (p0.re - p1.re) * (p0.re - p1.re) +
                     (p0.im - p1.im) * (p0.im - p1.im));
  }

  /**
   * This is the parameter of the projection of ts onto the line: 0 at p0, 1 at p1.
   */
  protected double scale(Complex ts, Complex p0, Complex p1) {
    return ( (ts.re - p0.re) * (p1.re - p0.re) + (ts.im - p0.im) * (p1.im - p0.im)) /
        ( (p1.re - p0.re) * (p1.re - p0.re) + (p1.im - p0.im) * (p1.im - p0.im));
  }

  // Distance from p to the line through p0 and p1.
  protected static double distPointLine(Complex p, Complex p0, Complex p1) {
    Complex direction = new Complex();
    direction.assignMinus(p1, p0);
    direction.assignDivide(direction.abs());
    Complex h = new Complex();
    h.assignMinus(p, p0);
    // h is projected onto the unit direction; the result is the distance from h to that
    // projection.
    direction.assignTimes(h.re * direction.re + h.im * direction.im);
    return dist(direction, h);
  }

  // Angle of point p relative to o.
  protected static double angle(Complex p, Complex o) {
    double t = Math.atan2(p.im - o.im, p.re - o.re);
    if (t < 0) {
      t += 2 * Math.PI;
    }
    return t;
  }

  // Given starting point p0 and ending point p1. This assumes that m, p0 and p1
  // lie on the circle centered at o.
  // Returns 1 if m is strictly on the counterclockwise arc from p0 to p1,
  // 0 if m is at one of its ends, and -1 otherwise.
  protected int betweenAngle(Complex m, Complex p0, Complex p1, Complex o) {
    double t = angle(m, o);
    double t0 = angle(p0, o);
    double t1 = angle(p1, o);
    // t1 and t are unwrapped forward from t0. Coinciding p0 and p1 therefore span the whole
    // circle.
    if (t1 <= t0) {
      t1 += 2 * Math.PI;
    }
    if (t < t0) {
      t += 2 * Math.PI;
    }
    if (effectivelyZero(t - t0) || effectivelyZero(t - t1)) {
      return 0;
    }
    return t0 < t && t < t1 ? 1 : -1;
  }

  // test approximate equality
  protected static boolean effectivelyZero(double a, double eps) {
    // The comparison is strict, so |a| equal to eps is not zero.
    return Math.abs(a) < eps;
  }

  protected static boolean effectivelyZero(double a) {
    return effectivelyZero(a, 1e-10);
  }

  // return r*exp(j*t)
  protected static Complex  polar(double r, double t) {
    return new Complex(r * Math.cos(t), r * Math.sin(t));
  }

  /**
   * point is the end of the element; drawing starts from currentPoint. CCW matters only for
   * CIRCLE.
   */
  protected class Element {
    static final int STARTPOINT = 0;
    static final int LINE = 1;
    static final int CIRCLE = 2;
    int type;
    Complex point;
    Complex center;
    double radius;
    boolean CCW;
    int count;
    Element(Complex p) {
      type = STARTPOINT;
      point = p;
    }

    Element(Complex p, int n) {
      type = LINE;
      point = p;
      count = n;
    }

    Element(Complex p, Complex c, double r, int n) {
      type = CIRCLE;
      point = p;
      center = new Complex(c);
      radius = r;
      CCW = true;
      count = n;
    }

    Element(Complex p, Complex c, double r, boolean ccw, int n) {
      type = CIRCLE;
      point = p;
      center = new Complex(c);
      radius = r;
      CCW = ccw;
      count = n;
    }

    public String toString() {
      String S[] = {
          "STARTPOINT ", "LINE", "CIRCLE"};
      // type indexes S, so it must be 0, 1 or 2.
      String ans = new String(S[type]);
      ans = ans + " point=" + point;
      if (type == CIRCLE) {
        ans = ans + " center=" + center;
        ans = ans + " radius=" + radius;
      }
      return ans;
    }
  }

  /**
   * This is used both as a crossing record and, through the no-argument constructor, as the
   * comparator that orders crossings by scale.
   */
  private class BoundaryPoint implements Comparator {
    double scale;
    Complex point;
    int hole; // index
    BoundaryPoint() {}

    BoundaryPoint(double s, Complex p, int h) {
      scale = s;
      point = p;
      hole = h;
    }

    /**
     * Only scale is compared; point and hole are ignored.
     */
    public boolean equals(Object p) {
      return ( (BoundaryPoint) p).scale == scale;
    }

    public int compare(Object p0, Object p1) {
      return ( (BoundaryPoint) p0).scale > ( (BoundaryPoint) p1).scale ? 1 :
          ( (BoundaryPoint) p0).scale < ( (BoundaryPoint) p1).scale ? -1 : 0;
    }
  }

  private Vector hole = new Vector();
  private Vector insideCircles = new Vector(); // type Circle;
  private Circle circle[]; // holes that are not satellites. Subset of hole vector.
  private Complex currentPoint = new Complex();
  private Vector currentBoundary = new Vector();

  private double[][] boundaryReals;
  private double[][][] boundaries;

  private static final long serialVersionUID = 1L;
}
