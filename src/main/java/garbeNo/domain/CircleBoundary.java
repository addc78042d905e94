/*
 * Describes a full circle or a circular sector as a list of boundary Elements that goes to the
 * inherited compute(Vector). setBoundary chooses the mode through isCircle. In sector mode, inside
 * uses angle0_ and angle1_, which only compute sets, so compute must run first.
 */
package garbeNo.domain;

import java.io.Serializable;
import java.util.Vector;

import mfc.field.Complex;

public class CircleBoundary extends AbstractBoundary implements Serializable {
  public CircleBoundary() {
    super();
  }
  public void setBoundary(final Complex newCenter, final double radius,final int arcCount) {
    this.center.assign(newCenter);
    this.radius = radius;
    this.arcCount = arcCount;
    this.isCircle = true;
  }
  public void setBoundary(final Complex newCenter, final double radius,final int arcCount,
                          final double angle0,final int count0, final double angle1,final int count1) {
    this.center.assign(newCenter);
    this.radius = radius;
    this.arcCount = arcCount;
    this.angle0 = angle0;
    this.lineCount0 = count0;
    this.angle1 = angle1;
    this.lineCount1 = count1;
    this.isCircle = false;
  }
  @Override
public void compute() {
    Vector vector = new Vector();
    Complex point0,point1;
    if (this.isCircle) {
      // The full circle starts at its rightmost point and then adds one arc element with arcCount
      // pieces.
      point0 = new Complex(center.re+radius,center.im);
      vector.addElement(new Element(point0));
      vector.addElement(new Element(point0,this.center,this.radius,arcCount));
    }
    else {
      // Normalises the angles so the arc runs from angle0_ to angle1_ with a span above 0 and at
      // most 2π. For example, 3π/2 and π/2 give angle1_ 5π/2, a span of π, while equal angles give
      // a full turn.
      this.angle0_ = angle0%(2*Math.PI);
      this.angle1_ = angle1%(2*Math.PI);
      if (this.angle1_<=this.angle0_)
        this.angle1_ += 2*Math.PI;
      point0 = AbstractBoundary.polar(this.radius,this.angle0_).plus(center);
      point1 = AbstractBoundary.polar(this.radius,this.angle1_).plus(center);
      // sector: center, line to arc start, arc, line back to center
      vector.addElement(new Element(new Complex(center)));
      vector.addElement(new Element(new Complex(point0),this.lineCount0));
      vector.addElement(new Element(new Complex(point1),new Complex(center),this.radius,arcCount));
      vector.addElement(new Element(new Complex(center),lineCount1));
    }
    compute(vector);
  }
  @Override
protected boolean inside(final Circle circle) {
    if (this.isCircle) {
      // dr is R-r-d, the gap between the given circle and this circle's rim. A near-zero gap,
      // where the circles touch, counts as outside.
      final double dr = this.radius-circle.radius-AbstractBoundary.dist(this.center,circle.center);
      if (AbstractBoundary.effectivelyZero(dr)) return false;
      return (dr>0);
    }
    else {
      final Complex start = AbstractBoundary.polar(this.radius,this.angle0_).plus(center);
      final Complex end   = AbstractBoundary.polar(this.radius,this.angle1_).plus(center);
      // A non-positive betweenAngle result for the test circle's centre rejects it before the
      // distance test.
      if (betweenAngle(circle.center,start,end,center)<=0) return false;
      final double dr = AbstractBoundary.dist(this.center,circle.center)+circle.radius-this.radius;
      return dr<0;
    }
  }
  Complex center = new Complex();
  double radius = 1.0;
  int arcCount = 24;
  double angle0,angle1;
  int lineCount0;
  int lineCount1;
  boolean isCircle = true;
  /**
   * Cached by compute from the normalised angles.
   */
  private double angle0_;
  private double angle1_;
  private static final long serialVersionUID = 1L;
}
