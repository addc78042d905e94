// Stand-in for the outside library pelvaNex (class pelvaNex.MoebiusTransform): the Moebius map z -> (az+b)/(cz+d),
// kept as the complex matrix ((a, b), (c, d)).
package pelvaNex;

import mfc.field.Complex;

public class MoebiusTransform {
	/** re, im of a, b, c, d; entry (i, j) of the matrix starts at 4i+2j. */
	double[] m = {1, 0, 0, 0, 0, 0, 1, 0};

	public MoebiusTransform() {
	}

	MoebiusTransform(MoebiusTransform t) {
		m = t.m.clone();
	}

	public void assignIdentity() {
		m = new double[] {1, 0, 0, 0, 0, 0, 1, 0};
	}

	public void assign(Complex a, Complex b, Complex c, Complex d) {
		m = new double[] {a.re, a.im, b.re, b.im, c.re, c.im, d.re, d.im};
	}

	public Complex getA() { return new Complex(m[0], m[1]); }
	public Complex getB() { return new Complex(m[2], m[3]); }
	public Complex getC() { return new Complex(m[4], m[5]); }
	public Complex getD() { return new Complex(m[6], m[7]); }

	/** Follows this map by w -> f w. */
	public void scale(double f) {
		for (int i = 0; i < 4; i++)
			m[i] *= f;
	}

	/** Follows this map by w -> w + x + iy. */
	public void translate(double x, double y) {
		m[0] += x*m[4] - y*m[5];
		m[1] += x*m[5] + y*m[4];
		m[2] += x*m[6] - y*m[7];
		m[3] += x*m[7] + y*m[6];
	}

	/** Makes this the map z -> this(t(z)). */
	void times(MoebiusTransform t) {
		double[] p = new double[8];
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 2; j++)
				for (int k = 0; k < 2; k++) {
					int a = 4*i + 2*k, b = 4*k + 2*j, c = 4*i + 2*j;
					p[c] += m[a]*t.m[b] - m[a+1]*t.m[b+1];
					p[c+1] += m[a]*t.m[b+1] + m[a+1]*t.m[b];
				}
		m = p;
	}

	/** Writes the image of x+iy to w; the pole gives non-finite values. */
	void apply(double x, double y, double[] w) {
		double nr = m[0]*x - m[1]*y + m[2], ni = m[0]*y + m[1]*x + m[3];
		double dr = m[4]*x - m[5]*y + m[6], di = m[4]*y + m[5]*x + m[7];
		double q = dr*dr + di*di;
		w[0] = (nr*dr + ni*di)/q;
		w[1] = (ni*dr - nr*di)/q;
	}
}
