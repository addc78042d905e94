/*
 * Defines a ring for triangulation from two polygonal circles, with boundary[0] the circle built
 * from radius1 and count1 and boundary[1] the one from radius0 and count0. Each setter rebuilds
 * only the circle it affects and sets triangulateFlag.
 */
package garbeNo.domain;

import mfc.field.Complex;

public class AnnulusTriangulatedDomain extends TriangulatedDomain {
  public AnnulusTriangulatedDomain() {
    // The initial circles are centred on a fresh Complex and use the default radii and counts, not
    // the center field.
    super(new double[][]{
          TriangulatedDomain.getCircle(new Complex(),0.5 ,24),
          TriangulatedDomain.getCircle(new Complex(),0.25,24),});
  }
  public Complex getCenter() {
    return new Complex(this.center);
  }
  public void setCenter(final Complex newCenter) {
    if (this.center.equals(newCenter)) return;
    this.center.assign(newCenter);
    // Both circles share the centre, so both are rebuilt.
    update0();
    update1();
  }
  public double getRadius0() {
    return this.radius0;
  }
  public void setRadius0(final double radius) {
    // Non-positive radii are rejected before the equality check.
    if (radius<=0) throw new IllegalArgumentException("radius must be positve");
    if (this.radius0==radius) return;
    this.radius0 = radius;
    update0();
  }
  public double getRadius1() {
    return this.radius1;
  }
  public void setRadius1(final double radius) {
    if (radius<=0) throw new IllegalArgumentException("radius must be positve");
    if (this.radius1==radius) return;
    this.radius1 = radius;
    update1();
  }
  public int getCount0() {
    return count0;
  }
  public void setCount0(final int count) {
    // Each circle needs at least three points.
    if (count<3) throw new IllegalArgumentException("Count1 must be bigger then 2");
    if (this.count0==count) return;
    count0 = count;
    update0();
  }
  public int getCount1() {
    return count1;
  }
  public void setCount1(final int count) {
    if (count<3) throw new IllegalArgumentException("Count1 must be bigger then 2");
    if (this.count1==count) return;
    count1 = count;
    update1();
  }
  private void update0() {
    // radius0 and count0 feed boundary[1], while update1 fills boundary[0].
    boundary[1] = TriangulatedDomain.getCircle(center,radius0,count0);
    triangulateFlag = true;
  }
  private void update1() {
    boundary[0] = TriangulatedDomain.getCircle(center,radius1,count1);
    triangulateFlag = true;
  }
  final Complex center = new Complex(0.0001);
  int count0 = 24;
  double radius0 = 0.25;
  int count1 = 24;
  double radius1 = 0.5;
  private static final long serialVersionUID = 1L;
}
