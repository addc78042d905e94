// Stand-in for the outside library mfc (class mfc.group.Moebius): a Moebius transformation
// z -> (a z + b) / (c z + d), held as the matrix a, b, c, d (fixed only up to a common factor).
package mfc.group;

import mfc.field.Complex;

public class Moebius {
	public final Complex a = new Complex(1, 0), b = new Complex(), c = new Complex(), d = new Complex(1, 0);

	/** The transformation sending p, q, r to x, y, z: T = S(x,y,z)^-1 o S(p,q,r), where S sends its points to 0, 1, infinity. */
	public void assign(Complex p, Complex q, Complex r, Complex x, Complex y, Complex z) {
		Complex[] s = normal(p, q, r), t = normal(x, y, z);
		// inverse of t up to the factor det(t): {{t3, -t1}, {-t2, t0}}
		a.assign(t[3].times(s[0]).minus(t[1].times(s[2])));
		b.assign(t[3].times(s[1]).minus(t[1].times(s[3])));
		c.assign(t[0].times(s[2]).minus(t[2].times(s[0])));
		d.assign(t[0].times(s[3]).minus(t[2].times(s[1])));
	}

	/** Matrix of w -> (w - p)(q - r) / ((w - r)(q - p)), which sends p, q, r to 0, 1, infinity. */
	private static Complex[] normal(Complex p, Complex q, Complex r) {
		Complex u = q.minus(r), v = q.minus(p);
		return new Complex[] {u, u.times(p).times(-1), v, v.times(r).times(-1)};
	}
}
