// Stand-in for the outside library mfc (class mfc.polynomial.ComplexLaurentPolynomial): a finite Laurent polynomial
// sum of c_k t^k, k = lower..upper. re()/im() are the live coefficient arrays (index k-lower); products are full.
package mfc.polynomial;

import mfc.field.Complex;

public class ComplexLaurentPolynomial {

	int lower, upper;
	double[] re, im;

	public ComplexLaurentPolynomial() { this(0, 0); }

	/** The monomial t^n. */
	public ComplexLaurentPolynomial(int n) { this(n, n); re[0] = 1; }

	public ComplexLaurentPolynomial(int lower, int upper) {
		this.lower = lower;
		this.upper = upper;
		re = new double[upper - lower + 1];
		im = new double[upper - lower + 1];
	}

	/** Coefficients c[0], c[1], .. at degrees lower, lower+1, .. */
	public ComplexLaurentPolynomial(int lower, Complex[] c) {
		this(lower, lower + c.length - 1);
		for (int i = 0; i < c.length; i++) { re[i] = c[i].re; im[i] = c[i].im; }
	}

	public ComplexLaurentPolynomial(Complex c) { this(0, 0); re[0] = c.re; im[0] = c.im; }

	public ComplexLaurentPolynomial(ComplexLaurentPolynomial p) { this(p.lower, p.upper); assign(p); }

	public double[] re() { return re; }
	public double[] im() { return im; }
	public int getLowerDegree() { return lower; }
	public int getDegree() { return upper; }
	public void setDegree(int u) { setDegrees(lower, u); }

	/** Keeps the coefficients in the overlap of old and new range; new arrays. */
	public void setDegrees(int l, int u) {
		if (l == lower && u == upper) return;
		double[] r = new double[u - l + 1], i = new double[u - l + 1];
		for (int k = Math.max(l, lower); k <= Math.min(u, upper); k++) {
			r[k - l] = re[k - lower];
			i[k - l] = im[k - lower];
		}
		re = r;
		im = i;
		lower = l;
		upper = u;
	}

	public Complex getCoefficient(int k) {
		Complex c = new Complex();
		getCoefficient(k, c);
		return c;
	}

	public void getCoefficient(int k, Complex out) {
		if (k < lower || k > upper) out.assign(0, 0);
		else out.assign(re[k - lower], im[k - lower]);
	}

	/** Grows the range when k lies outside it. */
	public void setCoefficient(int k, Complex c) {
		setDegrees(Math.min(k, lower), Math.max(k, upper));
		re[k - lower] = c.re;
		im[k - lower] = c.im;
	}

	public void assign(ComplexLaurentPolynomial p) {
		if (p == this) return;
		if (re.length != p.re.length) { re = new double[p.re.length]; im = new double[p.re.length]; }
		System.arraycopy(p.re, 0, re, 0, re.length);
		System.arraycopy(p.im, 0, im, 0, im.length);
		lower = p.lower;
		upper = p.upper;
	}

	public void assignZero() { assignMonomial(0, 0, 0); }

	public void assignMonomial(int n, Complex c) { assignMonomial(n, c.re, c.im); }

	public void assignMonomial(int n, double r, double i) {
		lower = upper = n;
		re = new double[] {r};
		im = new double[] {i};
	}

	public void assignTimes(Complex c) {
		for (int k = 0; k < re.length; k++) {
			double r = re[k] * c.re - im[k] * c.im;
			im[k] = re[k] * c.im + im[k] * c.re;
			re[k] = r;
		}
	}

	public void assignTimes(ComplexLaurentPolynomial p) { assignTimes(this, p); }

	/** this = p q, over the full range p.lower+q.lower .. p.upper+q.upper. */
	public void assignTimes(ComplexLaurentPolynomial p, ComplexLaurentPolynomial q) {
		ComplexLaurentPolynomial s = new ComplexLaurentPolynomial(p.lower + q.lower, p.upper + q.upper);
		for (int j = 0; j < p.re.length; j++)
			for (int k = 0; k < q.re.length; k++) {
				s.re[j + k] += p.re[j] * q.re[k] - p.im[j] * q.im[k];
				s.im[j + k] += p.re[j] * q.im[k] + p.im[j] * q.re[k];
			}
		assign(s);
	}

	public void assignPlus(ComplexLaurentPolynomial p) { add(this, p, 1); }
	public void assignMinus(ComplexLaurentPolynomial p) { add(this, p, -1); }
	public void assignMinus(ComplexLaurentPolynomial p, ComplexLaurentPolynomial q) { add(p, q, -1); }

	/** this = p + sign q over the union of the ranges. */
	void add(ComplexLaurentPolynomial p, ComplexLaurentPolynomial q, int sign) {
		ComplexLaurentPolynomial s = new ComplexLaurentPolynomial(p);
		s.setDegrees(Math.min(p.lower, q.lower), Math.max(p.upper, q.upper));
		for (int k = 0; k < q.re.length; k++) {
			s.re[k + q.lower - s.lower] += sign * q.re[k];
			s.im[k + q.lower - s.lower] += sign * q.im[k];
		}
		assign(s);
	}

	public Complex eval(Complex t) {
		Complex v = new Complex();
		evalDerivative(t, 0, v);
		return v;
	}

	/** The order-th derivative in t at t. */
	public void evalDerivative(Complex t, int order, Complex out) {
		int e = lower - order;
		Complex x = new Complex(1), base = new Complex(t);
		if (e < 0) base.assignInvert();
		for (int k = 0; k < Math.abs(e); k++) x.assignTimes(base);
		double sr = 0, si = 0;
		for (int k = lower; k <= upper; k++) {
			double f = 1;
			for (int j = 0; j < order; j++) f *= k - j;
			sr += f * (re[k - lower] * x.re - im[k - lower] * x.im);
			si += f * (re[k - lower] * x.im + im[k - lower] * x.re);
			x.assignTimes(t);
		}
		out.assign(sr, si);
	}

	/** Equal values; zero coefficients outside a range count. */
	public boolean equals(Object o) {
		if (!(o instanceof ComplexLaurentPolynomial)) return false;
		ComplexLaurentPolynomial p = (ComplexLaurentPolynomial) o;
		Complex x = new Complex(), y = new Complex();
		for (int k = Math.min(lower, p.lower); k <= Math.max(upper, p.upper); k++) {
			getCoefficient(k, x);
			p.getCoefficient(k, y);
			if (!x.equals(y)) return false;
		}
		return true;
	}
}
