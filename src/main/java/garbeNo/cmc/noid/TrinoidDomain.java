/*
 * Describes a plane domain: a disk of the given radius around 0, with three circular holes of
 * radii radius0, radius1 and radius2 centred at the cube roots of unity. Each setter stores its
 * value and fires a property change named after it. compute() rebuilds the boundary from the
 * current fields in circleBoundary, passes the result to setBoundary and only then lets the
 * superclass compute. The properties table groups property names into rows.
 */
package garbeNo.cmc.noid;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.cmc.domain.CircleDomainSurface;
import garbeNo.cmc.math.Math2;

public class TrinoidDomain extends CircleDomainSurface implements Serializable {
  public double getAngle0() {
    return angle0;
  }
  /**
   * The equality test skips the event when nothing changes, and every other setter here keeps the
   * same rule; because NaN never equals itself, setting NaN fires again on every call.
   */
  public void setAngle0(double angle0) {
    if (this.angle0 == angle0) return;
    this.angle0 = angle0;
    firePropertyChange("angle0");
  }
  public double getAngle1() {
    return angle1;
  }
  public void setAngle1(double angle1) {
    if (this.angle1 == angle1) return;
    this.angle1 = angle1;
    firePropertyChange("angle1");
  }
  public double getRadius() {
    return radius;
  }
  public void setRadius(double radius) {
    if (this.radius == radius) return;
    this.radius = radius;
    firePropertyChange("radius");
  }
  public double getRadius0() {
    return radius0;
  }
  public void setRadius0(double radius0) {
    if (this.radius0 == radius0) return;
    this.radius0 = radius0;
    firePropertyChange("radius0");
  }
  public double getRadius1() {
    return radius1;
  }
  public void setRadius1(double radius1) {
    if (this.radius1 == radius1) return;
    this.radius1 = radius1;
    firePropertyChange("radius1");
  }
  public double getRadius2() {
    return radius2;
  }
  public void setRadius2(double radius2) {
    if (this.radius2 == radius2) return;
    this.radius2 = radius2;
    firePropertyChange("radius2");
  }
  public double getArcStep() {
    return arcStep;
  }
  public void setArcStep(double arcStep) {
    if (this.arcStep == arcStep) return;
    this.arcStep = arcStep;
    firePropertyChange("arcStep");
  }
  public double getArcStep0() {
    return arcStep0;
  }
  public void setArcStep0(double arcStep0) {
    if (this.arcStep0 == arcStep0) return;
    this.arcStep0 = arcStep0;
    firePropertyChange("arcStep0");
  }
  public double getLineStep() {
    return lineStep;
  }
  public void setLineStep(double lineStep) {
    if (this.lineStep == lineStep) return;
    this.lineStep = lineStep;
    firePropertyChange("lineStep");
  }
  /**
   * Returns the point at angle 2πk/3 on the unit circle: k=0 gives 1, k=1 gives -1/2+i√3/2 and k=2
   * gives -1/2-i√3/2, the same three centres compute() uses for the holes; k=3 wraps back to 1.
   */
  public Complex getPole(int k) {
    return Math2.polar(1, 2.0*Math.PI*k/3.0);
  }
  public void compute() {
    // Clearing first stops repeated compute() calls from piling up holes left by earlier runs.
    circleBoundary.removeAllHoles();
    // The full circle: its 6 boundary pieces alternate unit arc and hole arc, as TrinoidBuild
    // expects (a sector with equal angles is a slit disk, whose slit ends in the hole at 1).
    circleBoundary.setBoundary(new Complex(0.0), radius, 48);
    circleBoundary.addHole(new Complex(1.0), radius0, 24);
    circleBoundary.addHole(new Complex(-0.5, +0.5*Math.sqrt(3.0)), radius1, 24);
    circleBoundary.addHole(new Complex(-0.5, -0.5*Math.sqrt(3.0)), radius2, 24);
    // The boundary has to be computed before getBoundary() reads it, and handed to setBoundary
    // before super.compute() works on it.
    circleBoundary.compute();
    setBoundary(circleBoundary.getBoundary());
    super.compute();
  }
  double radius0 = 0.001;
  double radius1 = 0.001;
  double radius2 = 0.001;
  double arcStep = 0.1;
  double arcStep0 = 0.1;
  double lineStep = 0.1;
  double radius = 1;
  double angle0 = 0;
  double angle1 = 0;
  public static String [] [] properties = {
    {"radius0", "radius1", "radius2"},
    {"radius", "angle0", "angle1"},
    {"arcStep", "arcStep0", "lineStep"},
    {"numOfPoints", "numOfElements"},
    {"maxArea", "minAngle"}
  };
  private static final long serialVersionUID = 1L;
}
