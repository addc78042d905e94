/*
 * Evaluates each Laurent polynomial in X at two parameters, lambda1 and lambda2, and divides the
 * first value by the second through assignDivide. The quotient is scaled by the principal square
 * root of its determinant, so each matrix stored in u has determinant 1. Both lambdas must be
 * nonzero; set them and X, call compute, then read u.
 */
package garbeNo.dpw;

import java.io.Serializable;

import mfc.field.Complex;
import mfc.matrix.Complex2By2;
import mfc.matrix.ComplexLaurentPolynomial2By2;

/**
 * Set parameter lambda then the Laurent series X. Retrieve the u[] array.
 * 
 */
public class SymBobenkoFormulaS3 implements Serializable {

	public Complex getLambda1() {
		return new Complex(lambda1);
	}

	public void setLambda1(Complex lambda1) {
		this.lambda1.assign(lambda1);
	}

	public Complex getLambda2() {
		return new Complex(lambda2);
	}

	public void setLambda2(Complex lambda2) {
		this.lambda2.assign(lambda2);
	}

	public void setLambda(Complex lambda1, Complex lambda2) {
		this.lambda1.assign(lambda1);
		this.lambda2.assign(lambda2);
	}

	public ComplexLaurentPolynomial2By2[] getX() {
		return X;
	}

	public void setX(ComplexLaurentPolynomial2By2[] x) {
		X = x;
	}

	public Complex2By2[] getU() {
		return u;
	}

	/** compute the frames given the lambda and x[] */
	public void compute() {
		if (X == null)
			return;
		if (lambda1.re == 0 && lambda1.im == 0)
			throw new IllegalArgumentException("lambda1 == 0");
		if (lambda2.re == 0 && lambda2.im == 0)
			throw new IllegalArgumentException("lambda2 == 0");
		int n = X.length;
		// When the length still matches, existing entries are overwritten in place, so arrays from
		// earlier getU calls see the new values.
		if (u == null || u.length != n)
			u = new Complex2By2[n];
		for (int i = 0; i < X.length; i++) {
			X[i].eval(lambda1, F1);
			X[i].eval(lambda2, F2);
			F1.assignDivide(F2);
			F1.determinant(t1);
			sqrt(t1, t1);
			F1.assign(F1.divide(t1));
			if (u[i] == null)
				u[i] = new Complex2By2(F1);
			else
				u[i].assign(F1);
		}
	}

	/** principal square root of z, written to result */
	static void sqrt(Complex z, Complex result) {
		double r = z.abs(), re, im;
		if (r == 0)
			re = im = 0;
		else {
			// Each branch takes the square root of a sum that has no cancellation. For z = 3+4i, r
			// = 5 gives re = 2 and im = 1; for z = -4, the other branch gives im = 2 and re = 0.
			if (z.re > 0) {
				re = Math.sqrt(0.5 * (r + z.re));
				im = 0.5 * z.im / re;
			} else {
				im = Math.sqrt(0.5 * (r - z.re));
				if (z.im < 0)
					im = -im;
				re = 0.5 * z.im / im;
			}
		}
		result.assign(re, im);
	}

	Complex lambda1 = new Complex(), lambda2 = new Complex();

	ComplexLaurentPolynomial2By2[] X;

	Complex2By2[] u;

	// intermediate stuff
	final Complex2By2 F1 = new Complex2By2(), //
			F2 = new Complex2By2(),
			r = new Complex2By2();
			
	final Complex//
			t1 = new Complex();

	private static final long serialVersionUID = 1L;

}
