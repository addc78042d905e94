/*
 * Evaluates each Laurent polynomial in X at lambda to a matrix F and multiplies F by its conjugate
 * transpose. The product is then scaled by the principal square root of its determinant, so each
 * matrix stored in u has determinant 1. Set lambda and X, call compute, then read u.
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
public class SymBobenkoFormulaH3 implements Serializable {

	public Complex getLambda() {
		return new Complex(lambda);
	}

	public void setLambda(Complex lambda) {
		this.lambda.assign(lambda);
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
		// A zero lambda is rejected before any entry of u is touched.
		if (lambda.re == 0 && lambda.im == 0)
			throw new IllegalArgumentException("lambda == 0");
		int n = X.length;
		if (u == null || u.length != n)
			u = new Complex2By2[n];
		for (int i = 0; i < n; i++) {
			X[i].eval(lambda, F1);
			F2.assign(F1);
			F2.assignConjugate();
			F2.assignTranspose();
			F1.assignTimes(F2);
			F1.determinant(t1);
			sqrt(t1, t1);
			// Dividing a 2x2 matrix by s divides its determinant by s squared: det 4 gives s = 2,
			// and the new determinant is 4/4 = 1.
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

	Complex lambda = new Complex();

	ComplexLaurentPolynomial2By2[] X;

	Complex2By2[] u;

	// intermediate stuff
	final Complex2By2
	F1 = new Complex2By2(), F2 = new Complex2By2();
	final Complex t1 = new Complex();

	private static final long serialVersionUID = 1L;

}
