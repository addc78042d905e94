/*
 * Extends the circle boundary with up to six circular holes held as bean-style properties. Each
 * setter returns early when the value is unchanged; otherwise it updates the field and calls
 * firePropertyChange, which here does nothing. Centre getters return new Complex copies, and
 * centre setters update the existing field object through assign instead of replacing it. compute
 * rebuilds the hole list from the first circleCount slots and then runs the inherited boundary
 * computation, so property changes take effect only on the next compute.
 */
package garbeNo.cmc.domain;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.domain.CircleBoundary;

/**
 * Represents a circle boundary with up to six circular holes, of
 * which only the first circleCount are used.
 */

public class CircleBoundary6 extends CircleBoundary 
  implements Serializable {

  public CircleBoundary6() {
  }

  public int getCircleCount() {
    return circleCount;
  }

  public void setCircleCount(int count) {
    // Not range-checked here; compute needs at most 6, since larger values index past its
    // six-entry arrays, while 0 or below adds no holes.
    if (circleCount == count) return;
    circleCount = count;
    firePropertyChange("circleCount");
  }

  public Complex getCenter1() {
    return new Complex(center1);
  }

  public void setCenter1(Complex point) {
    // Reference check first, then value equality; on a change the existing center1 object is
    // updated via assign rather than replaced.
    if (center1 == point) return;
    if (center1.equals(point)) return;
    center1.assign(point);
    firePropertyChange("center1");
  }

  public Complex getCenter2() {
    return new Complex(center2);
  }

  public void setCenter2(Complex point) {
    if (center2 == point) return;
    if (center2.equals(point)) return;
    center2.assign(point);
    firePropertyChange("center2");
  }

  public Complex getCenter3() {
    return new Complex(center3);
  }

  public void setCenter3(Complex point) {
    if (center3 == point) return;
    if (center3.equals(point)) return;
    center3.assign(point);
    firePropertyChange("center3");
  }

  public Complex getCenter4() {
    return new Complex(center4);
  }

  public void setCenter4(Complex point) {
    if (center4 == point) return;
    if (center4.equals(point)) return;
    center4.assign(point);
    firePropertyChange("center4");
  }

  public Complex getCenter5() {
    return new Complex(center5);
  }

  public void setCenter5(Complex point) {
    if (center5 == point) return;
    if (center5.equals(point)) return;
    center5.assign(point);
    firePropertyChange("center5");
  }

  public Complex getCenter6() {
    return new Complex(center6);
  }

  public void setCenter6(Complex point) {
    if (center6 == point) return;
    if (center6.equals(point)) return;
    center6.assign(point);
    firePropertyChange("center6");
  }

  public double getRadius1() {
    return radius1;
  }

  public void setRadius1(double value) {
    if (radius1 == value) return;
    radius1 = value;
    firePropertyChange("radius1");
  }

  public double getRadius2() {
    return radius2;
  }

  public void setRadius2(double value) {
    if (radius2 == value) return;
    radius2 = value;
    firePropertyChange("radius2");
  }

  public double getRadius3() {
    return radius3;
  }

  public void setRadius3(double value) {
    if (radius3 == value) return;
    radius3 = value;
    firePropertyChange("radius3");
  }

  public double getRadius4() {
    return radius4;
  }

  public void setRadius4(double value) {
    if (radius4 == value) return;
    radius4 = value;
    firePropertyChange("radius4");
  }

  public double getRadius5() {
    return radius5;
  }

  public void setRadius5(double value) {
    if (radius5 == value) return;
    radius5 = value;
    firePropertyChange("radius5");
  }

  public double getRadius6() {
    return radius6;
  }

  public void setRadius6(double value) {
    if (radius6 == value) return;
    radius6 = value;
    firePropertyChange("radius6");
  }

  public void compute() {
    Complex[] centers = new Complex[6];
    double[] radii = new double[6];
    centers[0] = center1;
    centers[1] = center2;
    centers[2] = center3;
    centers[3] = center4;
    centers[4] = center5;
    centers[5] = center6;
    radii[0] = radius1;
    radii[1] = radius2;
    radii[2] = radius3;
    radii[3] = radius4;
    radii[4] = radius5;
    radii[5] = radius6;

    // Holes are rebuilt from the current properties on every compute; with circleCount 2, only
    // center1/radius1 and center2/radius2 are added, each with the fixed count 12.
    removeAllHoles();
    for (int i = 0; i < circleCount; i++)
      super.addHole(new Complex(centers[i]), radii[i], 12);
    super.compute();
  }


  int circleCount;
  Complex center1, center2, center3;
  Complex center4, center5, center6;
  double radius1, radius2, radius3;
  double radius4, radius5, radius6;


  /**
   * Property names grouped in rows; the last three rows match fields declared in this class, while
   * the first two name properties not declared here.
   */
  public static String[][] properties =
  {{"center", "radius", "angle0", "angle1"},
   {"arcStep", "arcStep0", "lineStep"},
   {"circleCount"},
   {"center1", "center2", "center3", "center4", "center5", "center6"},
   {"radius1", "radius2", "radius3", "radius4", "radius5", "radius6"}};

  {
    // Defaults: one active hole, center1 at (0.0, 1.0) with radius 0.1; the unused slots start at
    // a default Complex with the same radius.
    circleCount = 1;
    center1 = new Complex(0.0, 1.0);
    center2 = new Complex();
    center3 = new Complex();
    center4 = new Complex();
    center5 = new Complex();
    center6 = new Complex();
    radius1 = 0.1;
    radius2 = 0.1;
    radius3 = 0.1;
    radius4 = 0.1;
    radius5 = 0.1;
    radius6 = 0.1;
  }

  private static final long serialVersionUID = 1L;

  // No listeners are notified of property changes.
  void firePropertyChange(String name) {
  }
}
