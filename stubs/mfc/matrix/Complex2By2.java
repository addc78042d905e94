// Stand-in for the outside library mfc (class mfc.matrix.Complex2By2): a mutable complex 2x2 matrix {{a,b},{c,d}}.
// assignX(..) changes this matrix; divide returns a new one.
package mfc.matrix;

import mfc.field.Complex;

public class Complex2By2 extends AbstractComplex2By2 {

	final Complex a = new Complex(), b = new Complex(), c = new Complex(), d = new Complex();

	public Complex2By2() {}

	/** Entries interleaved: a.re, a.im, b.re, b.im, c.re, c.im, d.re, d.im. */
	public Complex2By2(double ar, double ai, double br, double bi, double cr, double ci, double dr, double di) {
		assign(ar, ai, br, bi, cr, ci, dr, di);
	}

	public Complex2By2(Complex2By2 m) { assign(m); }

	public Complex getA() { return new Complex(a); }
	public Complex getB() { return new Complex(b); }
	public Complex getC() { return new Complex(c); }
	public Complex getD() { return new Complex(d); }
	public void getA(Complex out) { out.assign(a); }
	public void getB(Complex out) { out.assign(b); }
	public void getC(Complex out) { out.assign(c); }
	public void getD(Complex out) { out.assign(d); }
	public void setA(Complex z) { a.assign(z); }
	public void setD(Complex z) { d.assign(z); }

	public void assign(double ar, double ai, double br, double bi, double cr, double ci, double dr, double di) {
		a.assign(ar, ai);
		b.assign(br, bi);
		c.assign(cr, ci);
		d.assign(dr, di);
	}

	public void assign(Complex2By2 m) { assign(m.a.re, m.a.im, m.b.re, m.b.im, m.c.re, m.c.im, m.d.re, m.d.im); }

	public void assignConjugate() {
		a.assignConjugate();
		b.assignConjugate();
		c.assignConjugate();
		d.assignConjugate();
	}

	public void assignTranspose() {
		Complex t = new Complex(b);
		b.assign(c);
		c.assign(t);
	}

	public void assignPlus(Complex2By2 m) {
		a.assignPlus(m.a);
		b.assignPlus(m.b);
		c.assignPlus(m.c);
		d.assignPlus(m.d);
	}

	public void assignTimes(double x) { assignTimes(new Complex(x)); }

	public void assignTimes(Complex z) {
		a.assignTimes(z);
		b.assignTimes(z);
		c.assignTimes(z);
		d.assignTimes(z);
	}

	/** this = this m. */
	public void assignTimes(Complex2By2 m) { assignTimes(this, m); }

	/** this = m z. */
	public void assignTimes(Complex2By2 m, Complex z) {
		assign(m);
		assignTimes(z);
	}

	/** this = m n. */
	public void assignTimes(Complex2By2 m, Complex2By2 n) {
		Complex[] e = {new Complex(), new Complex(), new Complex(), new Complex()};
		Complex t = new Complex();
		Complex[] x = {m.a, m.b, m.c, m.d}, y = {n.a, n.b, n.c, n.d};
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 2; j++)
				for (int k = 0; k < 2; k++) {
					t.assignTimes(x[2 * i + k], y[2 * k + j]);
					e[2 * i + j].assignPlus(t);
				}
		a.assign(e[0]);
		b.assign(e[1]);
		c.assign(e[2]);
		d.assign(e[3]);
	}

	/** this = m^-1. */
	public void assignInvert(Complex2By2 m) {
		Complex det = new Complex();
		m.determinant(det);
		det.assignInvert();
		assign(m.d.re, m.d.im, -m.b.re, -m.b.im, -m.c.re, -m.c.im, m.a.re, m.a.im);
		assignTimes(det);
	}

	/** this = this m^-1. */
	public void assignDivide(Complex2By2 m) {
		Complex2By2 inv = new Complex2By2();
		inv.assignInvert(m);
		assignTimes(inv);
	}

	/** Divides by a square root of the determinant, giving determinant 1. */
	public void assignNormalizeDeterminant() {
		Complex det = new Complex();
		determinant(det);
		double r = Math.sqrt(det.abs()), phi = det.arg() / 2;
		Complex s = new Complex(r * Math.cos(phi), r * Math.sin(phi));
		s.assignInvert();
		assignTimes(s);
	}

	public void determinant(Complex out) {
		Complex t = new Complex();
		out.assignTimes(a, d);
		t.assignTimes(b, c);
		out.assignMinus(t);
	}

	/** A new matrix, this / z. */
	public Complex2By2 divide(Complex z) {
		Complex2By2 m = new Complex2By2(this);
		Complex s = new Complex(z);
		s.assignInvert();
		m.assignTimes(s);
		return m;
	}

	public boolean equals(Object o) {
		if (!(o instanceof Complex2By2)) return false;
		Complex2By2 m = (Complex2By2) o;
		return a.equals(m.a) && b.equals(m.b) && c.equals(m.c) && d.equals(m.d);
	}
}
