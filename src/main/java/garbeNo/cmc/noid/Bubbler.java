/*
 * Keeps a polynomial matrix called the unitarizer and an ordered list of monodromy polynomial
 * matrices, and compute() left-multiplies the unitarizer by a factor of degree one in lambda built
 * from both. Subclasses supply the neck point and its sign through neckPoint. simpleFactor
 * evaluates everything at that point, conjugates the first two monodromies by the unitarizer's
 * value, picks a common eigenline and forms the factor from it. Before an enabled compute, the
 * unitarizer must be set and at least two monodromies added. Each setter fires a property change
 * named after its property.
 */
package garbeNo.cmc.noid;

import java.util.Vector;

import mfc.field.Complex;
import mfc.matrix.Complex2By2;
import mfc.matrix.ComplexLaurentPolynomial2By2;
import mfc.polynomial.ComplexLaurentPolynomial;

import garbeNo.cmc.math.Math2;
import garbeNo.cmc.math.Real;
import garbeNo.cmc.util.PropertyChangeSupport;

/** for use with Trinoids */
public abstract class Bubbler extends PropertyChangeSupport {

  // property accessors 

  public boolean getEnabled() { return enabled; }

  public void setEnabled(boolean b) {
    // Returning early means no event fires when the value does not change.
    if (enabled == b) return;
    enabled = b;
    firePropertyChange("enabled");
  }

  boolean enabled;

  double neckPoint;
  double sign;

  // can be set to null

  public void setUnitarizer(ComplexLaurentPolynomial2By2 P) {
    // Null clears the unitarizer; otherwise a new matrix is built from P and stored.
    if (P == null) unitarizer = null;
    else unitarizer = new ComplexLaurentPolynomial2By2(P);
    firePropertyChange("unitarizer");
  }

  public ComplexLaurentPolynomial2By2 getValue() {
    // Returns null when no unitarizer is set, otherwise a new matrix built from the stored one.
    if (unitarizer == null) return unitarizer;
    else return new ComplexLaurentPolynomial2By2(unitarizer);
  }

  ComplexLaurentPolynomial2By2 unitarizer;
 
  // order matters

  Vector monodromyV = new Vector();

  /**
   * Position matters: simpleFactor reads only elements 0 and 1.
   */
  public void addMonodromy(ComplexLaurentPolynomial2By2 M) {
    monodromyV.addElement(M);
    firePropertyChange("monodromy");
  }

  /**
   * Vector.setElementAt throws when i is not an existing index, so it cannot append.
   */
  public void setMonodromy(int i, ComplexLaurentPolynomial2By2 M) {
    monodromyV.setElementAt(M, i);
    firePropertyChange("monodromy");
  }

  public void removeAllMonodromy() {
    monodromyV.removeAllElements();
    firePropertyChange("monodromy");
  }

  /**
   * When disabled this does nothing. Each enabled call multiplies the stored unitarizer again, so
   * repeated calls keep adding factors.
   */
  public void compute() {
    if (enabled)
      unitarizer.assignTimes(simpleFactor(), unitarizer);
  }

  /**
   * Implementations write the neck point into n and the sign into sign; only a sign of exactly
   * -1.0 changes the factor.
   */
  abstract void neckPoint(Real n, Real sign);

  ComplexLaurentPolynomial2By2 simpleFactor() {

  	Real n = new Real();
    Real sign = new Real();

    neckPoint(n, sign);
    // The neck point is used as a real evaluation point, lambda = n.
    Complex x = new Complex(n.value);

    // compute unitarizer at x 

    Complex2By2 U_x = new Complex2By2();
    unitarizer.eval(x, U_x);

    Complex2By2 U_x_inv = new Complex2By2();
    // The inverse is needed to conjugate each monodromy: T = U(x) M(x) U(x)^-1.
    U_x_inv.assignInvert(U_x);

    // get first monodromy data

    ComplexLaurentPolynomial2By2 MP0 = (ComplexLaurentPolynomial2By2) monodromyV.elementAt(0);
    Complex2By2 T1 = new Complex2By2();
    MP0.eval(x, T1);
    // The two steps give T1 = U_x * M0(x) * U_x^-1, so the left product must come first.
    T1.assignTimes(U_x, T1);
    T1.assignTimes(T1, U_x_inv);

    // get second monodromy data

    ComplexLaurentPolynomial2By2 MP1 = (ComplexLaurentPolynomial2By2) monodromyV.elementAt(1);
    Complex2By2 T2 = new Complex2By2();
    MP1.eval(x,T2);
    T2.assignTimes(U_x, T2);
    T2.assignTimes(T2, U_x_inv);

    // ZW = [z0, z1] is the eigenvector of T1 that lies closest to an eigenvector of T2.
    Complex[] ZW = commonEigenline(T1, T2);

    // factor is
    //   | conj(z0) (lambda - n)    conj(z1) (lambda - n) |
    //   | -z1 (1 - n lambda)       z0 (1 - n lambda)     |

    // if sign is -1 negate the second row

    Complex x0conj = new Complex();
    Complex x1conj = new Complex();
    Complex x1negconj = new Complex();
    Complex x0 = new Complex();

    x0conj.assignConjugate(ZW[0]);
    x1conj.assignConjugate(ZW[1]);
    x1negconj.assignNeg(ZW[1]);
    x0.assign(ZW[0]);

    // x becomes -n, so each product below is a coefficient of the formula. For example, the A
    // entry gets -n*conj(z0) and conj(z0), and the C entry gets -z1 and z1*n.
    x.assignNeg();

    Complex negx0conj = new Complex();
    Complex negx1conj = new Complex();
    Complex x1barx = new Complex();
    Complex negx0barx = new Complex();

    negx0conj.assignTimes(x0conj, x);
    negx1conj.assignTimes(x1conj, x);
    x1barx.assignTimes(x1negconj, x);
    negx0barx.assignTimes(x0, x);

    // Negates every coefficient of the second row (C and D); the first row is left unchanged.
    if (sign.value == -1.0) {
      x1negconj.assignTimes(-1,0);
      x1barx.assignTimes(-1,0);
      x0.assignTimes(-1,0);
      negx0barx.assignTimes(-1,0);
    }

    ComplexLaurentPolynomial2By2 A = new ComplexLaurentPolynomial2By2();

    // With the constant term listed first, each pair matches the formula above, e.g. A =
    // conj(z0)(lambda - n).
    A.setA(new ComplexLaurentPolynomial(0, new Complex[] {negx0conj,  x0conj}));
    A.setB(new ComplexLaurentPolynomial(0, new Complex[] {negx1conj,  x1conj}));
    A.setC(new ComplexLaurentPolynomial(0, new Complex[] {x1negconj, x1barx}));
    A.setD(new ComplexLaurentPolynomial(0, new Complex[] {x0,        negx0barx}));

    return A;
  }

  // return the eigenvector [c0:c1] of T1 which is
  // closest to an eigenvector of T2

  Complex[] commonEigenline(Complex2By2 T1, Complex2By2 T2) {

    Complex z0 = new Complex();
    Complex z1 = new Complex();

    Complex w0 = new Complex();
    Complex w1 = new Complex();

    Complex zbar0 = new Complex();
    Complex zbar1 = new Complex();

    Complex wbar0 = new Complex();
    Complex wbar1 = new Complex();

    // Each call yields two eigenvectors per matrix: (z0,z1) and (zbar0,zbar1) for T1, and (w0,w1)
    // and (wbar0,wbar1) for T2.
    eigenVectors(T1, z0, z1, zbar0, zbar1);
    eigenVectors(T2, w0, w1, wbar0, wbar1);

    // [z0,z1]:[w0,w1] determinant as double

    double d00 = absDet(z0, z1, w0, w1);
    double d01 = absDet(z0, z1, wbar0, wbar1);
    double d10 = absDet(zbar0, zbar1, w0, w1);
    double d11 = absDet(zbar0, zbar1, wbar0, wbar1);

    double[] D = new double[] {
                 d00, d01, d10, d11
                  };

    double[] Dcopy = new double[D.length];
    System.arraycopy(D, 0, Dcopy, 0, Dcopy.length);
    // The sorted copy puts the minimum in Dcopy[0], while D keeps which pair produced it.
    sort(Dcopy);

    Complex[] c0c1 = new Complex[2];

    // A minimum from d00 or d01 selects T1's first eigenvector, otherwise its second. Example: D =
    // {0.3, 0.9, 1e-12, 0.5} gives minimum D[2], so zbar is returned.
    if ((Dcopy[0] == D[0]) || (Dcopy[0] == D[1])) {
      c0c1[0] = z0;
      c0c1[1] = z1;
    } else {
      c0c1[0] = zbar0;
      c0c1[1] = zbar1;
    }

    return c0c1;
  }

  /**
   * Returns |a*d - b*c|, the modulus of the determinant of the columns (a,b) and (c,d).
   */
  static double absDet(Complex a, Complex b, Complex c, Complex d) {
    Complex ad = new Complex();
    Complex bc = new Complex();
    ad.assignTimes(a, d);
    bc.assignTimes(b, c);
    ad.assignMinus(bc);
    return ad.abs();
  }

  /**
   * Writes two eigenvectors of T into the four out-parameters, working on a copy so T itself is
   * untouched.
   */
  static void eigenVectors(Complex2By2 T, Complex z0, Complex z1, Complex zbar0, Complex zbar1) {

    Complex2By2 TT = new Complex2By2(T);
    // The formula below takes the eigenvalues as t/2 ± sqrt(t²/4 - 1), where t is the trace, and
    // this holds only when the determinant is one.
    TT.assignNormalizeDeterminant();

    Complex A = new Complex(TT.getA());
    Complex B = new Complex(TT.getB());
    Complex C = new Complex(TT.getC());
    Complex D = new Complex(TT.getD());

    // When both off-diagonal entries are effectively zero, the standard basis vectors are the
    // eigenvectors.
    if (   Math2.effectivelyZero(B.abs())
        && Math2.effectivelyZero(C.abs())) {

      // diagonal case: use (1,0),(0,1)

      z0.assign(1,0);
      z1.assign(0,0);

      zbar0.assign(0,0);
      zbar1.assign(1,0);

      return;
    }

    Complex a = new Complex();
    Complex b = new Complex();
    Complex w = new Complex();
    // w = sqrt(((A+D)/2)^2 - 1), so the eigenvalues are (A+D)/2 ± w.
    w.assignPlus(A, D);
    w.assignTimes(1/2.0, 0);
    w.assignTimes(w);
    w.assignMinus(1);
    Math2.sqrt(w, w);

    // a = (A-D)/2, so a + w = lambda - D, which gives the eigenvector (lambda - D, C) scaled to
    // second entry 1.
    a.assignMinus(A, D);
    a.assignTimes(1/2.0, 0);
    
		// When |B| and |C| are equal, the C branch is used.
		if (C.abs() >= B.abs()){

      // divide by the larger of B, C for numeric stability

		  z0.assignPlus(a,w);
		  z0.assignDivide(C);

		  zbar0.assignMinus(a,w);
		  zbar0.assignDivide(C);

		  z1.assign(1,0);
		  zbar1.assign(1,0);
		}
		else {
		  // a becomes (D-A)/2, so a + w = lambda - A, which gives the eigenvector (B, lambda - A)
		  // scaled to first entry 1.
		  a.assignNeg();

		  z0.assign(1,0);
		  zbar0.assign(1,0);

		  z1.assignPlus(a, w);
		  z1.assignDivide(B);
		
		  zbar1.assignMinus(a,w);
	  	zbar1.assignDivide(B);
		}
  }

  /**
   * Insertion sort, ascending, in place.
   */
  private static void sort(double[] l) {
    for (int i = 1; i < l.length; i++) {
      double t = l[i];
      int j = i - 1;
      for (; (j >= 0) && (l[j] > t); j--) {
        l[j + 1] = l[j];
      }
      l[j + 1] = t;
    }
  }

}
