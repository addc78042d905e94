package garbeNo.cmc.noid;

import mfc.field.Complex;

import garbeNo.cmc.domain.CircleDomainSurface;
import garbeNo.cmc.math.Math2;

public class AstronoidDomain extends CircleDomainSurface {
 
  
  public AstronoidData getData() {
    return new AstronoidData(data);
  }
  
  public void setData(AstronoidData data) {
    this.data.assign(data);
    firePropertyChange("data");
  }
  
  public double getAngle0() {
    return angle0;
  }

  public void setAngle0(double angle0) {
    if(this.angle0==angle0) return;
    this.angle0 = angle0;
    firePropertyChange("angle0");
  }

  public double getAngle1() {
    return angle1;
  }

  public void setAngle1(double angle1) {
    if(this.angle1==angle1) return;
    this.angle1 = angle1;
    firePropertyChange("angle1");
  }

  public double getRadius() {
    return radius;
  }

  public void setRadius(double radius) {
    if(this.radius == radius) return;
    this.radius = radius;
    firePropertyChange("radius");
  }

  public double getHoleRadius() {
    return holeRadius;
  }

  public void setHoleRadius(double holeRadius) {
    if(this.holeRadius == holeRadius) return;
    this.holeRadius = holeRadius;
    firePropertyChange("holeRadius");
  }

  public double getArcStep() {
    return arcStep;
  }

  public void setArcStep(double arcStep) {
    if(this.arcStep == arcStep) return;
    this.arcStep = arcStep;
    firePropertyChange("arcStep");
  }

  public double getArcStep0() {
    return arcStep0;
  }

  public void setArcStep0(double arcStep0) {
    if(this.arcStep0 == arcStep0) return;
    this.arcStep0 = arcStep0;
    firePropertyChange("arcStep0");
  }

  public double getLineStep() {
    return lineStep;
  }

  public void setLineStep(double lineStep) {
    if(this.lineStep == lineStep) return;
    this.lineStep = lineStep;
    firePropertyChange("lineStep");
  }
  
  private Complex getPole(int i) {
    // Pole i lies on the unit circle at angle 2*pi*i/degree; degree 4 gives 1, i, -1, -i.
    return Math2.polar(1.0, 2*Math.PI*i/data.degree);
  }
  
  public void compute() {
    // Clear holes first, so a later compute() uses the current degree and hole radius.
    circleBoundary.removeAllHoles();
    // The full circle, since a slit (a sector with equal angles) cannot be triangulated and, in
    // the pod case, ends in the hole at 1. The star case below calls setBoundary again, with a
    // pi/degree sector.
    circleBoundary.setBoundary(new Complex(0), radius, 48);
    
    // These are the same three cases as AstronoidInput.update: both outer weights zero, only
    // weight0 zero, or weight0 nonzero.
    if(data.weight0 == 0 && data.weightInf == 0) {
      // star Noid
      
      // boundary sector of angle pi/degree
      circleBoundary.setBoundary(new Complex(0), radius, 48,
              angle0, 12, Math.PI/data.degree, 12);
      // add holes
      circleBoundary.addHole(new Complex(1, 0), holeRadius, 24);
    }
    else if(data.weight0 == 0) {
      // pod Noid
      
      // add holes
      for(int i=0; i<data.degree; i++) {
        // One small hole around each pole.
        Complex p = getPole(i);
        circleBoundary.addHole(p, holeRadius, 24);
      }
    }
    else {
      // astronoid
      
      // add holes
      for(int i=0; i<data.degree; i++) {
        Complex p = getPole(i);
        circleBoundary.addHole(p, holeRadius, 24);
      }
      // The astronoid case also has a hole at the origin, where its differential is singular as
      // well.
      circleBoundary.addHole(new Complex(0), holeRadius, 24);
    }
    
    // The circle boundary must be computed before it is handed over; the superclass compute runs
    // last on that boundary.
    circleBoundary.compute();
    setBoundary(circleBoundary.getBoundary());
    super.compute();
  }

  // a description of the domain
  double angle0 = 0.0;
  double angle1 = 0.0;
  double radius = 1.0;
  
  /**
   * The holes are small circles cut around each puncture.
   */
  double holeRadius = 0.0001;
  
  double arcStep = 0.1;
  double arcStep0 = 0.1;
  double lineStep = 0.1;
  
// Properties
  AstronoidData data = new AstronoidData();
  public static String[][] properties = {
    {"holeRadius"},
    {"radius", "angle0", "angle1"},
    {"arcStep", "arcStep0", "lineStep"},
    {"numOfPoints", "numOfElements"},
    {"maxArea", "minAngle"}
  };
}
