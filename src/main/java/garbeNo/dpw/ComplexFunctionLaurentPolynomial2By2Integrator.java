/*
 * Integrates a 2 by 2 matrix of Laurent polynomials along straight segments in the complex plane.
 * The derivative with respect to the path parameter is the current value times a potential
 * evaluated at the point, scaled by q - p. integrateFrom sets the start point and value; each
 * integrateTo then packs the four coefficient vectors into a double array, lets the OdeSolver
 * advance it, and unpacks the result. The solver calls back through setDoubleArrayParameter, which
 * sets z and the integral from the state, and getDoubleArrayValue, which writes the derivative
 * from them, so that pair must run in this order.
 */
package garbeNo.dpw;

import java.io.Serializable;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;
import mfc.polynomial.ComplexLaurentPolynomial;

import syviRio.calculus.odeSolving.Extrap;
import syviRio.calculus.odeSolving.OdeSolver;
import syviRio.function.DoubleArrayParametrized;
import syviRio.function.DoubleArrayValued;

public class ComplexFunctionLaurentPolynomial2By2Integrator
    implements
      DoubleArrayValued,
      DoubleArrayParametrized,
      Serializable {

  /**
   * holds suggestion for maximal degree of result matrixes.
   */
  int N;

  /**
   * holds 2*N+1
   */
  int twoNPlus1;

  private static final long serialVersionUID = 1L;
  
  Potential potential; 
  
  /**
   * the potential evaluated at z.
   */
  ComplexLaurentPolynomial2By2 potentialAtZ = new ComplexLaurentPolynomial2By2();

  /**
   * the x integral internally used.
   */
  ComplexLaurentPolynomial2By2 integral = new ComplexLaurentPolynomial2By2();

  /**
   * representatnts of the dervative of the sl(2,C[t,t<sup>-1</sup>]]-valued form X.
   */
  ComplexLaurentPolynomial2By2 derivative = new ComplexLaurentPolynomial2By2();

  /**
   * Current point on the segment, set from the parameter t.
   */
  final Complex z = new Complex();

  final Complex p = new Complex();

  final Complex q = new Complex();

  /**
   * Holds q - p, the derivative of z with respect to t along the segment.
   */
  final Complex qMinusP = new Complex();

  public ComplexFunctionLaurentPolynomial2By2Integrator() {
    // Field initializers have already run here, so integral exists and integrator is still null;
    // the default setup is degree 10 with an Extrap solver of 8 * 21 = 168 equations.
    setDegree(10);
  }

  OdeSolver integrator;

  public OdeSolver getIntegrator() { return integrator; }

  public void setIntegrator(OdeSolver integrator) {
    if (this.integrator == integrator) return;
    this.integrator = integrator;
    // Keeps the solver's equation count matched to the current size of the state vector.
    if (this.integrator != null)
      this.integrator.setNumOfEquations(numOfEquations);
  }
  
  public Potential getPotential(){
	  return potential;	
  }
  
  public void setPotential(Potential pot){
	  potential = pot;
	  // A new potential needs a fresh integrateFrom before integrateTo is accepted again.
	  integrationHasBeenStarted = false;
  }

  /**
   * returns maximal degree of result polynomials
   */
  public int getDegree() { return N; }

  /**
   * sets maximal degree of result polynomials to newValue. This invalidates potentialAtZ and integral.
   */
  public void setDegree(int newValue) {
    N = newValue;
    twoNPlus1 = 2 * N + 1;
    integral.setDegrees(-N, N);
    numOfEquations = 8 * twoNPlus1;
    if (integrator != null) {
        integrator.setNumOfEquations(numOfEquations);
    } else {
        integrator = new Extrap(numOfEquations);
    }
    I = new double[numOfEquations + 1];
    H = new double[] {0.1};
  }

  /**
   * copies the derivative into a double array. Used in comuting the derivative of the sl(2,C[t,t<sup>-1</sup>]]-valued form X.
   */
  private void writeDerivative(
      ComplexLaurentPolynomial cs,
      double target[],
      int offset) {
    int realOffset = offset;
    int imagOffset = offset + twoNPlus1;
    double[] re = cs.re();
    double[] im = cs.im();
    // Index of the degree -N coefficient in cs's arrays; e.g. lower degree -12 with N = 10 starts
    // at index 2, so degrees -10..10 are read from indices 2..22 and any terms outside that range
    // are dropped. cs must cover -N..N.
    int csIndex = -N - cs.getLowerDegree();
    for (int i = 0; i < twoNPlus1; i++) {
      // Complex product of the coefficient with qMinusP, split into its real and imaginary parts.
      target[realOffset + i] =
        re[csIndex] * qMinusP.re - im[csIndex] * qMinusP.im;
      target[imagOffset + i] =
        re[csIndex] * qMinusP.im + im[csIndex] * qMinusP.re;
      csIndex++;
    }
  }

  /**
   * writes the derivative of the sl(2,C[t,t<sup>-1</sup>]]-valued form X into a double array. Used in comuting the derivative of the sl(2,C[t,t<sup>-1</sup>]]-valued form X.
   */
  void writeDerivative(double target[], int offset) {
    // Slot offset belongs to the parameter t; each entry after it takes 2 * twoNPlus1 doubles,
    // with the real block first.
    int currentOffset = offset + 1;
    writeDerivative(derivative.a, target, currentOffset);
    currentOffset += 2 * twoNPlus1;
    writeDerivative(derivative.b, target, currentOffset);
    currentOffset += 2 * twoNPlus1;
    writeDerivative(derivative.c, target, currentOffset);
    currentOffset += 2 * twoNPlus1;
    writeDerivative(derivative.d, target, currentOffset);
  }

  /**
   * reads the integral form a double array. Used in comuting the derivative of the sl(2,C[t,t<sup>-1</sup>]]-valued form X.
   */
  void readIntegral(double source[], int offset) {
    ComplexLaurentPolynomial cs;
    // The arrays are copied directly, which lines up only when each entry spans exactly -N..N, so
    // that index 0 is degree -N and the length is 2N+1.
    if (integral.a.getLowerDegree() != -N
        || integral.a.getDegree() != N
        || integral.b.getLowerDegree() != -N
        || integral.b.getDegree() != N
        || integral.c.getLowerDegree() != -N
        || integral.c.getDegree() != N
        || integral.d.getLowerDegree() != -N
        || integral.d.getDegree() != N) {
      throw new RuntimeException("wrong shape of laurent polynomial");
    }
    // Same layout as writeIntegral: a, b, c, d in turn, each as real then imaginary coefficients
    // after the t slot.
    int currentOffset = offset + 1;
    cs = integral.a;
    System.arraycopy(source, currentOffset, cs.re(), 0, twoNPlus1);
    currentOffset += twoNPlus1;
    System.arraycopy(source, currentOffset, cs.im(), 0, twoNPlus1);
    currentOffset += twoNPlus1;
    cs = integral.b;
    System.arraycopy(source, currentOffset, cs.re(), 0, twoNPlus1);
    currentOffset += twoNPlus1;
    System.arraycopy(source, currentOffset, cs.im(), 0, twoNPlus1);
    currentOffset += twoNPlus1;
    cs = integral.c;
    System.arraycopy(source, currentOffset, cs.re(), 0, twoNPlus1);
    currentOffset += twoNPlus1;
    System.arraycopy(source, currentOffset, cs.im(), 0, twoNPlus1);
    currentOffset += twoNPlus1;
    cs = integral.d;
    System.arraycopy(source, currentOffset, cs.re(), 0, twoNPlus1);
    System.arraycopy(source, currentOffset + twoNPlus1, cs.im(), 0, twoNPlus1);
  }

  /**
   * writes the integral into a double array. Used in comuting the derivative of the sl(2,C[t,t<sup>-1</sup>]]-valued form X.
   */
  void writeIntegral(double target[], int offset) {
    ComplexLaurentPolynomial cs;
    if (integral.a.getLowerDegree() != -N
        || integral.a.getDegree() != N
        || integral.b.getLowerDegree() != -N
        || integral.b.getDegree() != N
        || integral.c.getLowerDegree() != -N
        || integral.c.getDegree() != N
        || integral.d.getLowerDegree() != -N
        || integral.d.getDegree() != N) {
      throw new RuntimeException("wrong shape of laurent polynomial");
    }
    int currentOffset = offset + 1;
    cs = integral.a;
    System.arraycopy(cs.re(), 0, target, currentOffset, twoNPlus1);
    currentOffset += twoNPlus1;
    System.arraycopy(cs.im(), 0, target, currentOffset, twoNPlus1);
    currentOffset += twoNPlus1;
    cs = integral.b;
    System.arraycopy(cs.re(), 0, target, currentOffset, twoNPlus1);
    currentOffset += twoNPlus1;
    System.arraycopy(cs.im(), 0, target, currentOffset, twoNPlus1);
    currentOffset += twoNPlus1;
    cs = integral.c;
    System.arraycopy(cs.re(), 0, target, currentOffset, twoNPlus1);
    currentOffset += twoNPlus1;
    System.arraycopy(cs.im(), 0, target, currentOffset, twoNPlus1);
    currentOffset += twoNPlus1;
    cs = integral.d;
    System.arraycopy(cs.re(), 0, target, currentOffset, twoNPlus1);
    System.arraycopy(cs.im(), 0, target, currentOffset + twoNPlus1, twoNPlus1);
  }

  int numOfEquations;

  /**
   * temp variable used by integrateTo().
   */
  double[] I;

  public int getDoubleArrayParameterLength() {
    return numOfEquations + 1;
  }

  public void setDoubleArrayParameter(double source[], int offset) {
    double t = source[0];
    // t is clamped to [0,1] and mapped linearly onto the segment from p to q; e.g. t = 0.25 gives
    // z = 0.75 p + 0.25 q.
    if (t <= 0.0) {
      z.assign(p);
    } else if (t >= 1.0) {
      z.assign(q);
    } else {
      z.re = (1.0 - t) * p.re + t * q.re;
      z.im = (1.0 - t) * p.im + t * q.im;
    }
    readIntegral(source, offset);
  }

  public int getDoubleArrayValueLength() {
    return numOfEquations + 1;
  }

  public void getDoubleArrayValue(double destination[], int offset) {
    // z comes from the last setDoubleArrayParameter call.
    if (Double.isNaN(z.re)
        || Double.isNaN(z.im)
        || Double.isInfinite(z.re)
        || Double.isInfinite(z.im)) throw new RuntimeException("z=" + z);
    potential.eval(z, potentialAtZ);
    // Because z moves along the segment, the chain rule makes the t-derivative this product, which
    // writeDerivative then multiplies by qMinusP.
    derivative.assignTimes(integral, potentialAtZ);
    writeDerivative(destination, offset);
  }

  public void integrateFrom(Complex newP, ComplexLaurentPolynomial2By2 newValue) {
    q.assign(newP);
    integral.assign(newValue);
    // Forces the value onto degrees -N..N, the shape that readIntegral and writeIntegral require.
    integral.setDegrees(-N, N);
    H[0] = 0.1;
    integrationHasBeenStarted = true;
  }

  public void integrateTo(Complex newQ) {
    if (!integrationHasBeenStarted) throw new RuntimeException(
        "use integrateFrom first");
    // A target equal to the current end leaves integral unchanged.
    if (newQ.equals(q)) return;
    // The previous end becomes the new start, so successive calls follow a polyline.
    p.assign(q);
    q.assign(newQ);
    qMinusP.assignMinus(q, p);
    writeIntegral(I, 0);
    // The state starts at parameter t = 0 for the new segment.
    I[0] = 0;
    integrator.odex(this, this, I, 1);
    readIntegral(I, 0);
  }

  public void integrateTo(Complex newQ, ComplexLaurentPolynomial2By2 dest) {
    integrateTo(newQ);
    // dest receives the value at newQ; when newQ equals the current end, this is the unchanged
    // integral.
    dest.assign(integral);
  }

  /**
   * true if integrateFrom() has been called.
   */
  boolean integrationHasBeenStarted = false;

  double eps = 0.0001;

  double H[];
}
