/*
 * Holds a 2 by 2 matrix whose four entries a, b, c, d are Laurent polynomials with function
 * coefficients. Most methods apply the same call to each entry in turn. eval turns the matrix into
 * a numeric ComplexLaurentPolynomial2By2 by evaluating every coefficient function at one point z.
 * The degree getters combine the four entries, taking the highest upper degree and the lowest
 * lower degree. The fields are public and the setters store references, so one entry object can be
 * shared between matrices.
 */
package garbeNo.dpw;

import java.io.Serializable;

import mfc.field.Complex;
import mfc.field.Complex.FunctionOnComplex;
import mfc.matrix.ComplexLaurentPolynomial2By2;

/**
 * 2 by 2 matrix whose entries are ComplexFunctionLaurentPolynomials.
 */
public class ComplexFunctionLaurentPolynomial2By2 implements Serializable
{

  /**
   * Each entry starts as a single degree-0 term with a null coefficient, which counts as zero.
   */
  public ComplexFunctionLaurentPolynomial2By2() {
    a = new ComplexFunctionLaurentPolynomial();
    b = new ComplexFunctionLaurentPolynomial();
    c = new ComplexFunctionLaurentPolynomial();
    d = new ComplexFunctionLaurentPolynomial();
  }
  
  /**
   * Keeps the given objects without copying, so later changes to them show up in this matrix.
   */
  public ComplexFunctionLaurentPolynomial2By2(
    ComplexFunctionLaurentPolynomial a,
    ComplexFunctionLaurentPolynomial b,
    ComplexFunctionLaurentPolynomial c,
    ComplexFunctionLaurentPolynomial d)
  {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }
  
  public void clear() {
    a.clear();
    b.clear();
    c.clear();
    d.clear();
  }
  
  public ComplexFunctionLaurentPolynomial getA() { return a; }
  public void setA(ComplexFunctionLaurentPolynomial a) { this.a = a; }
  public ComplexFunctionLaurentPolynomial getB() { return b; }
  public void setB(ComplexFunctionLaurentPolynomial b) { this.b = b; }
  public ComplexFunctionLaurentPolynomial getC() { return c; }
  public void setC(ComplexFunctionLaurentPolynomial c) { this.c = c; }
  public ComplexFunctionLaurentPolynomial getD() { return d; }
  public void setD(ComplexFunctionLaurentPolynomial d) { this.d = d; }

  /**
   * Writes into p's public fields. Each field takes its own entry's degree range, and an entry
   * with no coefficients becomes the constant zero.
   */
  public void eval(Complex z, ComplexLaurentPolynomial2By2 p) {
    a.eval(z, p.a);
    b.eval(z, p.b);
    c.eval(z, p.c);
    d.eval(z, p.d);
  }
  
  public ComplexLaurentPolynomial2By2 eval(Complex z) {
    ComplexLaurentPolynomial2By2 p = new ComplexLaurentPolynomial2By2();
    eval(z, p);
    return p;
  }
  
  /**
   * Each entry becomes one degree-0 term, ID on the diagonal and ZERO off it.
   */
  public void assignIdentity() {
    a.assignMonomial(0, FunctionOnComplex.ID);
    b.assignMonomial(0, FunctionOnComplex.ZERO);
    c.assignMonomial(0, FunctionOnComplex.ZERO);
    d.assignMonomial(0, FunctionOnComplex.ID);
  }
    
  /**
   * Maximum of the four upper degrees; for example, entries of degree 2, 5, -1 and 3 give 5.
   */
  public int getDegree() {
    int degree = a.getDegree();
    if (b.getDegree() > degree) {
      degree = b.getDegree();
    }
    if (c.getDegree() > degree) {
      degree = c.getDegree();
    }
    if (d.getDegree() > degree) {
      degree = d.getDegree();
    }
    return degree;
  }
  
  /**
   * Each entry keeps its own lower degree, so only the upper bound is made equal; use setDegrees
   * to align both bounds.
   */
  public void setDegree(int degree) {
    a.setDegree(degree);
    b.setDegree(degree);
    c.setDegree(degree);
    d.setDegree(degree);
  }
  
  public void setDegrees(int lowerDegree, int degree) {
    a.setDegrees(lowerDegree, degree);
    b.setDegrees(lowerDegree, degree);
    c.setDegrees(lowerDegree, degree);
    d.setDegrees(lowerDegree, degree);
  }
  
  /**
   * Lowers only the entries whose degree exceeds the given value; the others stay unchanged.
   */
  public void truncate(int degree) {
    a.truncate(degree);
    b.truncate(degree);
    c.truncate(degree);
    d.truncate(degree);
  }
  
  /**
   * Minimum of the four lower degrees, so the result can be below most of the entries' own lower
   * bounds.
   */
  public int getLowerDegree() {
    int lowerDegree = a.getLowerDegree();
    if (b.getLowerDegree() < lowerDegree) {
      lowerDegree = b.getLowerDegree();
    }
    if (c.getLowerDegree() < lowerDegree) {
      lowerDegree = c.getLowerDegree();
    }
    if (d.getLowerDegree() < lowerDegree) {
      lowerDegree = d.getLowerDegree();
    }
    return lowerDegree;
  }
  
  public void setLowerDegree(int lowerDegree) {
    a.setLowerDegree(lowerDegree);
    b.setLowerDegree(lowerDegree);
    c.setLowerDegree(lowerDegree);
    d.setLowerDegree(lowerDegree);
  }
  
  public void truncateBelow( int lowerDegree) {
    a.truncateBelow(lowerDegree);
    b.truncateBelow(lowerDegree);
    c.truncateBelow(lowerDegree);
    d.truncateBelow(lowerDegree);
  }
  
  /**
   * Each entry trims its null end coefficients on its own, so the entries may end with different
   * ranges.
   */
  public void truncate() {
    a.truncate();
    b.truncate();
    c.truncate();
    d.truncate();
  }
  
  public ComplexFunctionLaurentPolynomial a;
  public ComplexFunctionLaurentPolynomial b;
  public ComplexFunctionLaurentPolynomial c;
  public ComplexFunctionLaurentPolynomial d;
  
  private static final long serialVersionUID = 1L;
}
