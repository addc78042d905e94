/*
 * Maps the grid onto a ring sector around center, with x running from radius0 to radius1 and y
 * from angle0 to angle1. Radii are spaced evenly, or geometrically when expApplied is set.
 */
package garbeNo.domain;

import java.io.Serializable;

import mfc.field.Complex;

public class AnnulusQuadMeshDomain extends AbstractQuadMeshDomain implements Serializable {
  public AnnulusQuadMeshDomain() {
    super();
    // The default grid has 4 radii and 5 angles.
    this.setXCount(4);
    this.setYCount(5);
  }
  public AnnulusQuadMeshDomain(final Complex center,
                               final double radius0,final double radius1,final int xCount,
                               final double angle0,final double angle1,final int yCount,
                               final boolean expApplied) {
    super();
    setCenter(center);
    setRadius0(radius0);
    setRadius1(radius1);
    setXCount(xCount);
    setAngle0(angle0);
    setAngle1(angle1);
    setYCount(yCount);
    setExpApplied(expApplied);
  }
  public Complex getCenter() {
    return new Complex(this.center);
  }
  public void setCenter(final Complex newCenter) {
    // The identity check comes first, then the value check, before the fields are copied into the
    // own center.
    if (this.center==newCenter) return;

    if (this.center.equals(newCenter)) return;

    this.center.assign(newCenter);
  }
  public double getRadius0() {
    return this.radius0;
  }
  public void setRadius0(final double radius0) {
    if (this.radius0==radius0) return;
    this.radius0 = radius0;
  }
  public double getRadius1() {
    return this.radius1;
  }
  public void setRadius1(final double radius1) {
    if (this.radius1==radius1) return;
    this.radius1 = radius1;
  }
  public double getAngle0() {
    return this.angle0;
  }
  public void setAngle0(final double angle0) {
    if (this.angle0==angle0) return;
    this.angle0 = angle0;
  }
  public double getAngle1() {
    return this.angle1;
  }
  public void setAngle1(final double angle1) {
    if (this.angle1==angle1) return;
    this.angle1 = angle1;
  }
  public boolean getExpApplied() {
    return this.expApplied;
  }
  public void setExpApplied(final boolean expApplied) {
    if (this.expApplied==expApplied) return;
    this.expApplied = expApplied;
  }
  @Override
public void getPoint(final int i,final int j, final Complex point) {
    // j=0 gives angle0 and j=yCount-1 gives angle1, so with the default 0 to 2π the first and last
    // angle rows coincide. A count of 1 in either direction makes the divisor zero.
    final double angle = this.angle0+(this.angle1-this.angle0)*j/(yCount-1);
    final double a = (double)i/(xCount-1);
    double r;
    if (!this.expApplied) {
      r = this.radius0+(this.radius1-this.radius0)*a;
    }
    else {
      // Equal ratios between successive radii: 0.25 to 0.5 over three radii gives 0.25, about
      // 0.354, and 0.5. This needs radius0 to be nonzero.
      r = this.radius0*Math.pow(this.radius1/this.radius0,a);
    }
    point.assign(this.center.re+r*Math.cos(angle),
                 this.center.im+r*Math.sin(angle));
  }
  final Complex center = new Complex();
  double radius0 = 0.25;
  double radius1 = 0.5;
  double angle0 = 0;
  double angle1 = 2*Math.PI;
  boolean expApplied = false;
  private static final long serialVersionUID = 1L;
}
