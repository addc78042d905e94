/*
 * Integrates a complex-array-valued function over every point of an IndexedDomain by following its
 * segments in index order. The start point gets the integrator's value right after startAt. Each
 * segment's end point gets the integrator's value at that end plus the value stored at the last
 * restart point. Results go into X, with complexArrayValueLength entries per point starting at
 * index*length. setFunction and setDomain must be called before compute, and the domain's segments
 * must each start at an already handled point.
 */
package garbeNo.domain;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.function.ComplexArrayValued;
import garbeNo.function.ComplexArrayValuedIntegrator;
import garbeNo.function.ComplexParametrized;

public class ComplexArrayValuedIndexedDomainIntegrator implements Serializable, Cloneable {
  public ComplexArrayValuedIndexedDomainIntegrator() {
    this(3);
  }
  public ComplexArrayValuedIndexedDomainIntegrator(final int order) {
    super();
    this.integrator = new ComplexArrayValuedIntegrator(order);
  }
  public Complex[] getX() {
    return X;
  }
  public ComplexParametrized getComplexParametrized() {
    return complexParametrized;
  }
  public ComplexArrayValued getComplexArrayValued() {
    return complexArrayValued;
  }
  public void setFunction(final ComplexParametrized complexParametrized, final ComplexArrayValued complexArrayValued) {
    if (this.complexParametrized==complexParametrized&&
        this.complexArrayValued==complexArrayValued) return;
    this.complexParametrized = complexParametrized;
    this.complexArrayValued = complexArrayValued;
  }
  public IndexedDomain getDomain() {
    return this.domain;
  }
  public void setDomain(final IndexedDomain domain) {
    if (this.domain==domain) return;
    this.domain = domain;
  }
  public void setIntegrator(final ComplexArrayValuedIntegrator integrator) {
    if (this.integrator==integrator) return;
    this.integrator = integrator;
  }
  public int getNumOfPoints() {
    return (domain!=null? domain.getNumOfPoints():0);
  }
  public void compute() {
    if (this.domain==null) return;
    double start = System.currentTimeMillis();
    double end;
    final int complexArrayValueLength = this.complexArrayValued.getComplexArrayValueLength();
    this.integrator.setFunction(this.complexParametrized,this.complexArrayValued);
    // On a resize the existing Complex objects are kept and only new slots are filled. X then
    // becomes a new array, so an array obtained earlier from getX no longer receives results.
    if (this.X.length!=this.getNumOfPoints()*complexArrayValueLength) {
      final Complex[] points = new Complex[this.getNumOfPoints()*complexArrayValueLength];
      System.arraycopy(this.X,0,points,0,Math.min(this.X.length,points.length));
      for(int i = this.X.length;i<points.length;++i)
        points[i] = new Complex();
      this.X = points;
    }
    final Complex point = new Complex();
    final int numOfSegments = this.domain.getNumOfSegments();
    final int[] segment = new int[2];
    // This reads segment 0, so the domain needs at least one segment.
    this.domain.getSegment(0,segment);
    int prevFrom,from;
    int to;
    prevFrom = segment[0];
    from = prevFrom;
    this.domain.getPoint(from,point);
    this.integrator.startAt(point);
    this.integrator.getIntegral(this.X,from*complexArrayValueLength);
    // integrate along the spanning tree, restarting whenever a segment does not continue the previous one
    for(int i = 0;i<numOfSegments;++i) {
      this.domain.getSegment(i,segment);
      // A segment that continues from the previous end point keeps integrating without startAt,
      // and from stays the last restart point. For example, on a 3 by 1 grid rooted at point 1,
      // segments 1->2 and 1->0 give X[2] = I(1 to 2)+X[1]. Then 1 differs from 2, so the
      // integrator restarts at 1 and X[0] = I(1 to 0)+X[1].
      if (prevFrom!=segment[0]) {
        this.domain.getPoint(segment[0],point);
        this.integrator.startAt(point);
        from = segment[0];
      }
      to = segment[1];
      this.domain.getPoint(to,point);
      this.integrator.integrateTo(point);
      this.integrator.getIntegral(this.X,to*complexArrayValueLength);
      int fromI = from*complexArrayValueLength;
      int toI = to*complexArrayValueLength;
      // Adding the restart point's entries makes each point's value measured from the root instead
      // of from the last restart.
      for(int j = 0;j<complexArrayValueLength;++j,++toI,++fromI)
        this.X[toI].assignPlus(this.X[fromI]);
      prevFrom = to;
    }
    if (this.verbose) {
      // The elapsed time in milliseconds is printed only in verbose mode.
      end = System.currentTimeMillis();
      System.out.println("integration:   "+(end-start));
    }
  }
  public boolean getVerbose() {
    return verbose;
  }
  public void setVerbose(final boolean verbose) {
    this.verbose = verbose;
  }
  ComplexParametrized complexParametrized;
  ComplexArrayValued   complexArrayValued;
  IndexedDomain domain;
  ComplexArrayValuedIntegrator integrator;
  Complex[] X = new Complex[0];
  boolean verbose = false;
  private static final long serialVersionUID = 1L;
}
