/*
 * Builds one 2x2 complex matrix per Laurent polynomial in X from its value F and derivative dF at
 * lambda, as -2 times (i*lambda*dF + normalshift*F*e1), divided by F. It then makes the diagonal
 * trace-free. The u array is reused while its length still matches X, so arrays returned earlier
 * by getU are updated in place.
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
public class SymBobenkoFormulaR3 implements Serializable {

	public Complex getLambda() {
		return new Complex(lambda);
	}

	public void setLambda(Complex lambda) {
		this.lambda.assign(lambda);
	}
	
	public double getNormalShift() {
		return normalshift;
	}

	public void setNormalShift(double normalshift) {
		this.normalshift = normalshift;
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
		if (X == null) {
			return;
		}

		int n = X.length;
		if (u == null || u.length != n) {
			u = new Complex2By2[n];
		}

		// factor = i * lambda
		factor.assignTimes(lambda, I);
		for (int i = 0; i < n; i++) {
			X[i].eval(lambda, F);
			X[i].evalDerivative(lambda, 1, dF);
			r.assignTimes(dF, factor);
			tmp.assignTimes(F, e1);
			tmp.assignTimes(normalshift);
			r.assignPlus(tmp);
			r.assignDivide(F);
			r.assignTimes(-2);
			// make the diagonal trace free
			r.getA(t1);
			r.getD(t2);
			// Replaces a and d by plus and minus (a-d)/2, which subtracts half the trace from
			// each: a=3, d=1 gives 1 and -1.
			t1.assignMinus(t2);
			t1.assignTimes(.5);
			r.setA(t1);
			t1.assignNeg();
			r.setD(t1);

			if (u[i] == null)
				u[i] = new Complex2By2(r);
			else
				u[i].assign(r);
		}
	}

	Complex lambda = new Complex(1);

	double normalshift = 0.;

	ComplexLaurentPolynomial2By2[] X;

	Complex2By2[] u;

	// intermediate stuff
	final Complex2By2
	e1 = new Complex2By2(0, 1, 0, 0, 0, 0, 0, -1), //
	F = new Complex2By2(), //
	dF = new Complex2By2(), //
	tmp = new Complex2By2(), //
	r = new Complex2By2();
	final Complex t1 = new Complex(),//
			t2 = new Complex(),//
			factor = new Complex(), //
			I = new Complex(0, 1);

	private static final long serialVersionUID = 1L;

}
