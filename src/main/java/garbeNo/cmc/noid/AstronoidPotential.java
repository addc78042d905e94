/*
 * Configures the inherited coefficient functions a, b, c and d of a NoidPotential from an
 * AstronoidData. c carries Q, Q2 and Q in degrees 0 to 2, and b carries the constant one in degree
 * -1. Q evaluates a rational function of z built from the degree and three weights, and Q2 is -2
 * times Q. Because Q reads data on every call, the setters change the potential without rebuilding
 * the coefficients.
 */
package garbeNo.cmc.noid;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.cmc.math.ComplexFunction;
import garbeNo.cmc.math.Math2;
import garbeNo.cmc.potential.ConstantComplexFunction;

public class AstronoidPotential extends NoidPotential implements Serializable {
  public AstronoidPotential() {
    initialize();
  }
  
  public AstronoidData getData() {
    return new AstronoidData(data);
  }
  
  public void setData(AstronoidData data) {
    this.data.assign(data);
    firePropertyChange("data");
  }

  public int getDegree() {
    return data.degree;
  }
    
  public void setDegree(int degree) {
    if(data.degree==degree) return;
    // The bound is checked only when the degree changes, and setData does not check it.
    if(degree < 2)
      throw new IllegalArgumentException("degree must be at least 2");
    data.degree = degree;
    firePropertyChange("degree");
  }

  public double getWeight0() {
    return data.weight0;
  }

  public void setWeight0(double weight0) {
    if(data.weight0==weight0) return;
    data.weight0 = weight0;
    firePropertyChange("weight0");
  }

  public double getWeight1() {
    return data.weight1;
  }

  public void setWeight1(double weight1) {
    if(data.weight1==weight1) return;
    data.weight1 = weight1;
    firePropertyChange("weight1");
  }

  public double getWeightInf() {
    return data.weightInf;
  }
  
  public void setWeightInf(double weightInf) {
    if(data.weightInf==weightInf) return;
    data.weightInf = weightInf;
    firePropertyChange("weightInf");
  }
  
  public Complex getPole(int i) {
    return Math2.polar(1.0, 2*Math.PI*i/data.degree);
  }
  
  /**
   * For a nonzero weight0 the origin is a zero of Q's denominator (4*z*(z^n-1))^2, so the start
   * point moves off it.
   */
  public Complex getStartPoint() {
    if(data.weight0 == 0)
      return new Complex(0, 0);
    return new Complex(0.5, 0.5);
  }
  
  private void initialize() {
    a.setDegrees(0, 0);
    b.setDegrees(-1, -1);
    c.setDegrees(0, 2);
    d.setDegrees(0, 0);
    
    a.setCoefficient(0, null);
    b.setCoefficient(-1, one);
    c.setCoefficient(0, Q);
    c.setCoefficient(1, Q2);
    c.setCoefficient(2, Q);
    d.setCoefficient(0, null);
  }
  
  class HopfDifferential extends ComplexFunction {
    public void f(Complex z, Complex w) {
      if(Math2.isNaN(z))
        throw new RuntimeException("z="+z);
      
      final int n = data.degree;
      final double a0 = data.weight0;
      final double a1 = data.weight1;
      final double a2 = data.weightInf;
      
      // For a zero weight0 this computes w = (weightInf*(z^n-1) + n^2*weight1) * z^(n-2) /
      // (4*(z^n-1))^2.
      if(a0 == 0) {
        // StarNoid or PodNoid
        Math2.pow(z, n-2, tmp2);
        tmp1.assignTimes(tmp2, z);
        tmp1.assignTimes(z);
        tmp1.re-=1;
        w.re = a2*tmp1.re+(n*n)*a1;
        w.im = a2*tmp1.im;
        w.assignTimes(tmp2);
        tmp1.assignTimes(4.0);
        tmp1.assignSqr();
        w.assignDivide(tmp1);
      }
      else {
        // Astronoid
        Math2.pow(z, n, tmp1);
        // Computes w = (weightInf*z^(2n) - c1*z^n + weight0) / (4*z*(z^n-1))^2; at z=1 the
        // numerator reduces to n^2*weight1, e.g. 12 for degree 4 and weight1 0.75.
        tmp2.assignSqr(tmp1);
        final double c1 = a0 - (n*n)*a1 + a2;
        w.re = a2*tmp2.re - c1*tmp1.re + a0;
        w.im = a2*tmp2.im - c1*tmp1.im;
        tmp1.re -= 1.0;
        tmp1.assignTimes(z);
        tmp1.assignTimes(4.0);
        tmp1.assignSqr();
        w.assignDivide(tmp1);
      }
      if(Math2.isNaN(w))
        throw new RuntimeException("z="+z+" w="+w);
    }
    
    /**
     * Scratch values are reused on every call, so one instance must not be evaluated from two
     * threads at once.
     */
    final Complex tmp1 = new Complex();
    final Complex tmp2 = new Complex();
  }

  class HopfDifferential2 extends ComplexFunction {
    public void f(Complex z, Complex w) {
      Q.eval(z, w);
      w.assignTimes(-2.0, 0.0);
    }
    /**
     * Q2 keeps its own HopfDifferential, so its evaluations share no scratch values with Q.
     */
    final HopfDifferential Q = new HopfDifferential();
  }
  
  protected final ConstantComplexFunction one = new ConstantComplexFunction(1);
  protected final ComplexFunction Q = new HopfDifferential();
  protected final ComplexFunction Q2 = new HopfDifferential2();
  
  // Properties
  AstronoidData data = new AstronoidData();
  public static String[][] properties = {
    {"degree", "weight0", "weight1", "weightInf"}
  };
  private static final long serialVersionUID = 1L;
}
