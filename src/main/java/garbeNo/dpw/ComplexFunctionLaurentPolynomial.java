package garbeNo.dpw;

import java.io.Serializable;

import mfc.field.Complex;
import mfc.field.Complex.FunctionOnComplex;
import mfc.polynomial.ComplexLaurentPolynomial;

/**
 * Laurent polynomial whose coefficients are functions of a complex
 * variable. Null coefficients count as zero.
 */
public class ComplexFunctionLaurentPolynomial implements Serializable {

  public ComplexFunctionLaurentPolynomial(
                                          int n,
                                          FunctionOnComplex a) {
    // A single term, so degree and lowerDegree coincide.
    coeff = new FunctionOnComplex[] {a};
    degree = n;
    lowerDegree = n;
  }

  public ComplexFunctionLaurentPolynomial() {
    this(0, (FunctionOnComplex) null);
  }

  public ComplexFunctionLaurentPolynomial(
                                          FunctionOnComplex a) {
    this(0, a);
  }

  public ComplexFunctionLaurentPolynomial(
                                          int n,
                                          FunctionOnComplex[] coef) {
    this.assign(n, coef);
  }

  public ComplexFunctionLaurentPolynomial(FunctionOnComplex[] coef) {
    this(0, coef);
  }

  public void clear() {
    // The cleared state has no array, and such a polynomial evaluates to zero.
    coeff = null;
    degree = 0;
    lowerDegree = 0;
  }

  public FunctionOnComplex[] coefficients() {
    return coeff;
  }

  public int getLowerDegree() {
    return lowerDegree;
  }

  public void setLowerDegree(int n) {
    setDegrees(n, degree);
  }

  /** Only change lowerDegree if higher than current. */
  public void truncateBelow(int n) {
    // Only raises the lower degree, dropping the lowest terms; never extends downward.
    if (n > lowerDegree) { setLowerDegree(n); }
  }

  public int getDegree() {
    return degree;
  }

  public void setDegree(int n) {
    setDegrees(lowerDegree, n);
  }

  public void setDegrees(int lower, int upper) {
    if (upper == degree && lower == lowerDegree) { return; }
    // Coefficients in the overlap of old and new ranges are kept; new slots stay null, which
    // counts as zero. Example: old -2..3, new 0..5 gives srcOffset 2, dstOffset 0, count 4,
    // copying degrees 0 to 3.
    FunctionOnComplex[] c = new FunctionOnComplex[upper-lower+1];
    if (coeff != null) {
      int srcOffset = Math.max(0, lower-lowerDegree);
      int dstOffset = Math.max(0, lowerDegree-lower);
      int count = Math.min(degree, upper) - lowerDegree + 1 - srcOffset;
      if (count > 0) System.arraycopy(coeff, srcOffset, c, dstOffset, count);
    }
    coeff = c;
    lowerDegree = lower;
    degree = upper;
  }

  /** Only change the degree if lower than current. */
  public void truncate(int n) {
    // Only lowers the degree, dropping the highest terms.
    if (n < degree) {setDegree(n);}
  }

  /** Drops null coefficients at both ends. */
  public void truncate() {
    if (coeff == null) { return; }
    int newDegree = degree;
    int offset = coeff.length - 1;
    while ( newDegree >= lowerDegree && coeff[offset] == null ) {
      newDegree--;
      offset--;
    }
    // All coefficients null: becomes a single null term at degree 0.
    if (newDegree < lowerDegree) {
      assignMonomial( 0, null);
      return;
    }
    int newLowerDegree = lowerDegree;
    offset = 0;
    while (newLowerDegree <=  newDegree ) {
      if (coeff[offset] != null) {
        setDegrees( newLowerDegree, newDegree);
        return;
      }
      newLowerDegree++;
      offset++;
    }
    setDegrees( newDegree, newDegree);
  }

  /**
   * Assigns a single term of degree n.
   * 
   * @param a
   *          The coefficient function to assign.
   */
  public void assignMonomial(
                             int n,
                             FunctionOnComplex a) {
    // The existing array is reused only when it already holds a single term.
    if (coeff == null
        || degree != lowerDegree) {
      coeff = new FunctionOnComplex[] {a};
    }
    else {
      coeff[0] = a;
    }
    degree = n;
    lowerDegree = n;
  }

  /**
   * Assigns a linear combination.
   * 
   * @param c
   *          The coefficients to assign, overwriting any previous data.
   */
  public void assign(
                     int newLower,
                     FunctionOnComplex[] c) {
    // A new array is allocated when the lengths differ. Otherwise the existing one is overwritten,
    // so the caller's array is never shared.
    if (coeff == null || c.length != degree - lowerDegree + 1) {
      coeff = new FunctionOnComplex[c.length];
    }
    for (int i = 0; i < c.length; i++) {
      coeff[i] = c[i];
    }
    // Example: newLower -1 with three coefficients covers degrees -1 to 1.
    degree = newLower + c.length - 1;
    lowerDegree = newLower;
  }

  /** Copy the coefficients starting with the given degree into out. */
  public void coefficients(
                           int startDegree, 
                           FunctionOnComplex[] out)
  {
    // Copies at most out.length entries, stopping at the top degree.
    int limit = Math.min(degree - startDegree + 1, out.length);
    int src = startDegree - lowerDegree;
    for( int i = 0; i < limit; i++) {
      out[i] = (coeff == null) ? null : coeff[src];
      src++;
    }
  }

  /**
   * fetches the coefficients from the given degree up to the degree
   * into a new array.
   */
  public FunctionOnComplex[] coefficients(
                                          int startDegree)
  {
    FunctionOnComplex[] result = 
        new FunctionOnComplex[degree-startDegree+1];
    coefficients(startDegree, result);
    return result;
  }

  /**
   * fetches all of the coefficients from the lower degree up to the degree
   * into a new array. If you wish to supply your own array, use the above
   * method that receives the array as an argument.
   */
  public FunctionOnComplex[] getCoefficients() {
    return coefficients(lowerDegree);
  }

  public FunctionOnComplex getCoefficient(int deg) {
    // Null both with no array and outside the stored range, matching the rule that null counts as
    // zero.
    if (coeff == null) {
      return null;
    }
    if (deg < lowerDegree || deg > degree) {
      return null;
    }
    return coeff[deg - lowerDegree];
  }

  public void setCoefficient(
                             int deg,
                             FunctionOnComplex a) {
    if (coeff == null) {
      assignMonomial(deg, a);
    }
    else {
      // Widens the range to include deg, keeping existing coefficients.
      if (deg < lowerDegree) {setLowerDegree(deg);}
      if (deg > degree) {setDegree(deg);}
      coeff[deg - lowerDegree] = a;
    }

  }

  public ComplexLaurentPolynomial eval(
                                      Complex z) {
    ComplexLaurentPolynomial p = new ComplexLaurentPolynomial();
    eval(z, p);
    return p;
  }

  /**
   * One scratch value shared by all instances, refilled for each coefficient.
   */
  private final static Complex evalResult = new Complex();

  /**
   * Stores in p the polynomial whose coefficients are evaluated at z.
   */
  public void eval(
                   Complex z,
                   ComplexLaurentPolynomial p) {
    if (coeff == null) {
      // A polynomial with no array evaluates to the zero term at degree 0.
      p.assignMonomial(0, 0.0, 0.0);
    }
    else {
      // The result covers exactly this polynomial's degree range.
      p.setDegrees(lowerDegree, degree);
      for (int i = 0, deg = lowerDegree; i < coeff.length; i++, deg++) {
        if (coeff[i] != null) {
          coeff[i].eval(z, evalResult);
        } else {
          // Null coefficients evaluate to zero.
          evalResult.assign(0.0, 0.0);
        }
        p.setCoefficient(deg, evalResult);
      }
    }
  }

  FunctionOnComplex[] coeff;
  public int degree;
  public int lowerDegree;

  private static final long serialVersionUID = 1L;
}
