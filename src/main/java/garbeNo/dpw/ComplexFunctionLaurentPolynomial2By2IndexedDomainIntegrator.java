/*
 * Integrates a matrix-valued Laurent polynomial along the segments of an indexed domain and stores
 * the value reached at each domain point in X. compute first integrates from the start point to
 * the first point of segment 0. It then walks the segments in index order, restarting the
 * inherited integrator from a segment's start point only when that point differs from the last
 * point reached. Each result is written into its X entry through integrateTo, and a progress event
 * follows each segment.
 */
package garbeNo.dpw;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;

import garbeNo.domain.IndexedDomain;

public class ComplexFunctionLaurentPolynomial2By2IndexedDomainIntegrator extends ComplexFunctionLaurentPolynomial2By2Integrator {
  
  private static final long serialVersionUID = 1L;
  
  /**
   * returns the indexed domain.
   */
  public IndexedDomain getDomain() { return domain; }

  /**
   * sets the indexed domain.
   */
  public void setDomain(IndexedDomain domain) { 
    if(this.domain == domain) return;
    this.domain = domain;
  }

  /**
   * returns the integrated values at the domain points.
   */
  public ComplexLaurentPolynomial2By2[] getX() { return X; }

  /**
   * returns the start point for the integrator.
   */
  public Complex getStartPoint() { return new Complex(startPoint); }

  /**
   * sets the start point for the integrator.
   */
  public void setStartPoint(Complex newValue) { 
    // Equal values return early; otherwise the new value is assigned into the existing startPoint,
    // so the field keeps its own Complex object rather than the caller's.
    if(startPoint != null && startPoint.equals(newValue)) return;
    if(startPoint == null)
      startPoint = new Complex(newValue);
    else
      startPoint.assign(newValue);
  }

  /**
   * returns the start value for the integrator.
   */
  public ComplexLaurentPolynomial2By2 getStartValue() { return new ComplexLaurentPolynomial2By2(startValue); }

  /**
   * sets the start value for the integrator.
   */
  public void setStartValue(ComplexLaurentPolynomial2By2 value) { 
    // startValue starts out null, so the first call builds a new polynomial from value and later
    // calls assign into that same object.
    if(startValue == null)
        startValue = new ComplexLaurentPolynomial2By2(value);
    else
        startValue.assign(value);
  }
  
  public int getVertexCount() {
    // Zero when no domain is set.
    return (domain == null) ? 0 : domain.getNumOfPoints();
  }
  
  public boolean getVerbose() { return verbose; }
  public void setVerbose(boolean verbose) { this.verbose = verbose; }
  
  public void compute() {
    if(domain==null) return;
    double startTime = System.currentTimeMillis();
    if(verbose) {
        System.err.println("integration: points "+getVertexCount());
        System.err.println("integration: degree "+getDegree());
    }
    // X keeps one polynomial per domain point; on a size change the overlapping entries are
    // carried over, e.g. 5 old entries moved into a new array of 8 leave indices 5 to 7 null until
    // they are created below with degrees -N..N.
    if(X == null) X = new ComplexLaurentPolynomial2By2[getVertexCount()];
    if(X.length != getVertexCount()) {
      ComplexLaurentPolynomial2By2[] newX = new ComplexLaurentPolynomial2By2[getVertexCount()];
      System.arraycopy(X,0,newX,0,Math.min(X.length,newX.length));
      X=newX;
    }
    Complex currentPosition = new Complex();
    int numSegments = domain.getNumOfSegments();
    int segment[] = new int[2];
    // Sets the integrator's current point and value; the following integrateTo continues from
    // there to the first point of segment 0.
    integrateFrom(startPoint, startValue);
    domain.getSegment(0, segment);
    int currentPointIndex = segment[0];
    domain.getPoint(currentPointIndex, currentPosition);
    // A non-finite coordinate stops the run, with the offending point in the message.
    if (Double.isNaN(currentPosition.re)
        || Double.isNaN(currentPosition.im)
        || Double.isInfinite(currentPosition.re)
        || Double.isInfinite(currentPosition.im))
      throw new RuntimeException("z=" + currentPosition);
    if (X[currentPointIndex] == null)
      X[currentPointIndex] = new ComplexLaurentPolynomial2By2(-N, N);
    integrateTo(currentPosition, X[currentPointIndex]);
    for (int i = 0; i < numSegments; i++) {
      domain.getSegment(i, segment);
      // When a segment does not start where the previous one ended, integration restarts from the
      // value already stored at its start point, so that point must have been reached by an
      // earlier segment or by the first step.
      if (currentPointIndex != segment[0]) {
        domain.getPoint(segment[0], currentPosition);
        if (Double.isNaN(currentPosition.re)
            || Double.isNaN(currentPosition.im)
            || Double.isInfinite(currentPosition.re)
            || Double.isInfinite(currentPosition.im))
          throw new RuntimeException("z=" + currentPosition);
        integrateFrom(currentPosition, X[segment[0]]);
      }
      currentPointIndex = segment[1];
      if (X[currentPointIndex] == null)
        X[currentPointIndex] = new ComplexLaurentPolynomial2By2(-N, N);
      domain.getPoint(currentPointIndex, currentPosition);
      if (Double.isNaN(currentPosition.re)
          || Double.isNaN(currentPosition.im)
          || Double.isInfinite(currentPosition.re)
          || Double.isInfinite(currentPosition.im))
        throw new RuntimeException("z=" + currentPosition);
      // Writes the value at the segment's end into X, overwriting any value left by an earlier
      // segment that ended at the same point.
      integrateTo(currentPosition, X[currentPointIndex]);
      // Reports i out of numSegments, so the last event carries numSegments - 1.
      progressSupport.fireProgressEvent(this, i, numSegments);
    }
    double endTime = System.currentTimeMillis();
    if(verbose) {
        System.err.println("integration: time "+(endTime-startTime)/1000.0);
    }
  }

  boolean verbose = false;

  /**
   * holds the domain.
   */
  IndexedDomain domain;

  /**
   * holds the integrated values at the domain points.
   */
  ComplexLaurentPolynomial2By2[] X;

  /**
   * holds the StartPoint for the integrator.
   */
  Complex startPoint = new Complex();

  /**
   * holds the StartValue for the integrator.
   */
  ComplexLaurentPolynomial2By2 startValue;
  
  ProgressSupport progressSupport = new ProgressSupport();

  public void addProgressListener(ProgressListener pl) {
    progressSupport.addProgressListener(pl);
  }

  public void removeProgressListener(ProgressListener pl) {
    progressSupport.removeProgressListener(pl);
  }


}
