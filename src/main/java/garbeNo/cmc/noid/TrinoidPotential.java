/*
 * Sets up a potential from a TrinoidData. initialize() places the constant 1 on b at degree -1,
 * and Q1, Q2, Q1 on c at degrees 0 to 2. Both differentials share the quadratic numerator built
 * from the three weights and the denominator (z³-1)², which vanishes at the points getPole
 * returns. Only Q2 is scaled, by -(λ+1/λ). The constructors and setData assign the data and rerun
 * initialize(), so the coefficients follow the current weights and lambda.
 */
package garbeNo.cmc.noid;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.cmc.math.ComplexFunction;
import garbeNo.cmc.math.Math2;
import garbeNo.cmc.potential.ConstantComplexFunction;

public class TrinoidPotential extends NoidPotential implements Serializable {

  public TrinoidPotential() {
    initialize();
  }
  public TrinoidPotential(double weight1, double weight2, double weight3) {
    data.assign(weight1, weight2, weight3);
    initialize();
  }
  public TrinoidPotential(double weight1, double weight2, double weight3, Complex lambda) {
    data.assign(weight1, weight2, weight3, lambda);
    initialize();
  }
  public TrinoidData getData() {
    return new TrinoidData(data);
  }
  public void setData(TrinoidData data) {
    this.data.assign(data);
    initialize();
  }
  public Complex getPole(int k) {
    return Math2.polar(1, 2.0*Math.PI*k/3.0);
  }
  public Complex getStartPoint() {
    return new Complex(0.0);
  }
  private void initialize() {
    b.setDegrees(-1, -1);
    b.setCoefficient(-1, one);
    c.setDegrees(0, 2);
    c.setCoefficient(0, Q1);
    c.setCoefficient(1, Q2);
    c.setCoefficient(2, Q1);
    initializeQ();
  }
  private void initializeQ() {
    Q1.initialize();
    Q2.initialize();
    Q2.setMultiplier();
  }
  class HopfDifferential extends ComplexFunction {
    void initialize() {
      double weight1 = data.weight1;
      double weight2 = data.weight2;
      double weight3 = data.weight3;
      // With real weights, a0 and a2 share a real part and have opposite imaginary parts, so they
      // are conjugates. For weights 1, 1, 1, a0 = a2 = 0 and a1 = 0.1875·3 = 0.5625, which gives
      // Q1(z) = 0.5625z/(z³-1)².
      a0.assign(0.09375*(2.0*weight1 - weight2 - weight3), 0.09375*s3*(weight2 - weight3));
      a1.assign(0.1875*(weight1 + weight2 + weight3), 0.0);
      a2.assign(0.09375*(2.0*weight1 - weight2 - weight3), -0.09375*s3*(weight2 - weight3));
    }
    void setMultiplier() {
      // Leaves -(λ + 1/λ) in multiplier: λ = 2 gives -2.5, and λ = i gives 0 since 1/i = -i. Q1
      // never calls this, so its multiplier stays at its starting value of 1.
      multiplier.assign(data.lambda);
      multiplier.assignInvert();
      multiplier.assignPlus(data.lambda);
      multiplier.assignNeg();
    }
    public void f(Complex z, Complex w) {
      if (Math2.isNaN(z)) throw new RuntimeException("z="+z);
      // tmp1 becomes a2·z² + a1·z + a0 and tmp2 becomes (z³ - 1)², both built in the two scratch
      // fields instead of in new objects; the quotient is then scaled by multiplier.
      tmp1.assignTimes(z, z);
      tmp1.assignTimes(a2);
      tmp2.assignTimes(a1, z);
      tmp1.assignPlus(tmp2);
      tmp1.assignPlus(a0);
      tmp2.assignTimes(z, z);
      tmp2.assignTimes(z);
      tmp2.re -= 1;
      tmp2.assignTimes(tmp2);
      w.assignDivide(tmp1, tmp2);
      w.assignTimes(multiplier);
      if (Math2.isNaN(w)) throw new RuntimeException("w="+w);
    }
    double s3 = Math.sqrt(3.0);
    final Complex tmp1 = new Complex();
    final Complex tmp2 = new Complex();
    final Complex a0 = new Complex();
    final Complex a1 = new Complex();
    final Complex a2 = new Complex();
    final Complex multiplier = new Complex(1.0);
  }
  TrinoidData data = new TrinoidData();
  protected final ConstantComplexFunction one = new ConstantComplexFunction(1);
  protected final HopfDifferential Q1 = new HopfDifferential();
  protected final HopfDifferential Q2 = new HopfDifferential();
  private static final long serialVersionUID = 1L;
}
