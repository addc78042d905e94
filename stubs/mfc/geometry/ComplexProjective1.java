// Stand-in for the outside library mfc (class mfc.geometry.ComplexProjective1): a point [a : b] of the complex
// projective line, i.e. a/b, with b = 0 the point at infinity.
package mfc.geometry;

import mfc.field.Complex;

public class ComplexProjective1 {
	public final Complex a = new Complex(), b = new Complex(1);

	public ComplexProjective1() {
	}

	public ComplexProjective1(double aRe, double aIm, double bRe, double bIm) {
		assign(aRe, aIm, bRe, bIm);
	}

	public void assign(double aRe, double aIm, double bRe, double bIm) {
		a.assign(aRe, aIm);
		b.assign(bRe, bIm);
	}
}
