// Stand-in for the outside library mfc (class mfc.matrix.ComplexLaurentPolynomial2By2): a 2x2 matrix {{a,b},{c,d}}
// of Laurent polynomials in t on one common range of degrees. getA()..getD() return the live entries.
package mfc.matrix;

import mfc.field.Complex;
import mfc.polynomial.ComplexLaurentPolynomial;

public class ComplexLaurentPolynomial2By2 {

	public ComplexLaurentPolynomial a, b, c, d;

	public ComplexLaurentPolynomial2By2() { this(0, 0); }

	public ComplexLaurentPolynomial2By2(int lower, int upper) {
		a = new ComplexLaurentPolynomial(lower, upper);
		b = new ComplexLaurentPolynomial(lower, upper);
		c = new ComplexLaurentPolynomial(lower, upper);
		d = new ComplexLaurentPolynomial(lower, upper);
	}

	public ComplexLaurentPolynomial2By2(ComplexLaurentPolynomial2By2 m) {
		a = new ComplexLaurentPolynomial(m.a);
		b = new ComplexLaurentPolynomial(m.b);
		c = new ComplexLaurentPolynomial(m.c);
		d = new ComplexLaurentPolynomial(m.d);
	}

	public ComplexLaurentPolynomial getA() { return a; }
	public ComplexLaurentPolynomial getB() { return b; }
	public ComplexLaurentPolynomial getC() { return c; }
	public ComplexLaurentPolynomial getD() { return d; }
	public void setA(ComplexLaurentPolynomial p) { a = p; }
	public void setB(ComplexLaurentPolynomial p) { b = p; }
	public void setC(ComplexLaurentPolynomial p) { c = p; }
	public void setD(ComplexLaurentPolynomial p) { d = p; }

	public int getDegree() { common(); return a.getDegree(); }

	public int getLowerDegree() { common(); return a.getLowerDegree(); }

	/** Pads the four entries to one common range (the union of theirs), as callers that hand on their arrays assume. */
	private void common() {
		setDegrees(Math.min(Math.min(a.getLowerDegree(), b.getLowerDegree()), Math.min(c.getLowerDegree(), d.getLowerDegree())),
				Math.max(Math.max(a.getDegree(), b.getDegree()), Math.max(c.getDegree(), d.getDegree())));
	}

	public void setDegrees(int lower, int upper) {
		a.setDegrees(lower, upper);
		b.setDegrees(lower, upper);
		c.setDegrees(lower, upper);
		d.setDegrees(lower, upper);
	}

	public void assign(ComplexLaurentPolynomial2By2 m) {
		a.assign(m.a);
		b.assign(m.b);
		c.assign(m.c);
		d.assign(m.d);
	}

	public void assignIdentity() {
		a.assignMonomial(0, 1, 0);
		b.assignZero();
		c.assignZero();
		d.assignMonomial(0, 1, 0);
	}

	public void assignPlus(ComplexLaurentPolynomial2By2 m) {
		a.assignPlus(m.a);
		b.assignPlus(m.b);
		c.assignPlus(m.c);
		d.assignPlus(m.d);
	}

	/** this = x y. */
	public void assignTimes(ComplexLaurentPolynomial2By2 x, ComplexLaurentPolynomial2By2 y) {
		ComplexLaurentPolynomial na = entry(x.a, y.a, x.b, y.c), nb = entry(x.a, y.b, x.b, y.d);
		ComplexLaurentPolynomial nc = entry(x.c, y.a, x.d, y.c), nd = entry(x.c, y.b, x.d, y.d);
		a.assign(na);
		b.assign(nb);
		c.assign(nc);
		d.assign(nd);
	}

	static ComplexLaurentPolynomial entry(ComplexLaurentPolynomial p, ComplexLaurentPolynomial q,
			ComplexLaurentPolynomial r, ComplexLaurentPolynomial s) {
		ComplexLaurentPolynomial e = new ComplexLaurentPolynomial(), t = new ComplexLaurentPolynomial();
		e.assignTimes(p, q);
		t.assignTimes(r, s);
		e.assignPlus(t);
		return e;
	}

	public void determinant(ComplexLaurentPolynomial out) {
		ComplexLaurentPolynomial t = new ComplexLaurentPolynomial();
		t.assignTimes(b, c);
		out.assignTimes(a, d);
		out.assignMinus(t);
	}

	public void eval(Complex t, Complex2By2 out) { evalDerivative(t, 0, out); }

	/** The order-th derivative in t at t. */
	public void evalDerivative(Complex t, int order, Complex2By2 out) {
		a.evalDerivative(t, order, out.a);
		b.evalDerivative(t, order, out.b);
		c.evalDerivative(t, order, out.c);
		d.evalDerivative(t, order, out.d);
	}

	public boolean equals(Object o) {
		if (!(o instanceof ComplexLaurentPolynomial2By2)) return false;
		ComplexLaurentPolynomial2By2 m = (ComplexLaurentPolynomial2By2) o;
		return a.equals(m.a) && b.equals(m.b) && c.equals(m.c) && d.equals(m.d);
	}
}
