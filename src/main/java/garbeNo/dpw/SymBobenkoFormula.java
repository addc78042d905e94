/*
 * Evaluates each Laurent polynomial in X and its first derivative at the current lambda. It turns
 * each pair into one 2x2 complex matrix of u, computed as -2 times (i*lambda*dg +
 * normalShift*g*e1), divided by g through assignDivide. Callers set lambda, normalShift and X,
 * call compute, then read u. The scratch matrices are shared fields, so concurrent compute calls
 * on one instance would overwrite each other's intermediates.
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
public class SymBobenkoFormula implements Serializable {

	double normalShift;
	public double getNormalShift() {
		return normalShift;
	}

	public void setNormalShift(double normalShift) {
		if (this.normalShift == normalShift)
			return;
		this.normalShift = normalShift;
	}

	public Complex getLambda() {
		return new Complex(lambda);
	}

	public void setLambda(Complex lambda) {
		if (this.lambda == lambda)
			return;
		if (this.lambda.equals(lambda))
			return;
		// Copies the value into the field's own object, so later changes to the caller's Complex
		// do not reach it.
		this.lambda.assign( lambda );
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
		// A new array is made on every call, so arrays returned earlier by getU keep their old
		// entries.
		u = new Complex2By2[X.length];
		Complex lI = lambda.times(new Complex(0,1));
		for (int i = 0; i < X.length; i++) {
			X[i].eval(lambda, g);
			X[i].evalDerivative(lambda, 1, dg);
			p.assignTimes(g, e1);
			p.assignTimes(normalShift);
			r.assignTimes(dg, lI);
			r.assignPlus(p);
			r.assignDivide(g);
			r.assignTimes(-2);
			r.getA(a);
			r.getB(b);
			r.getD(d);

			if (u[i] == null)
				u[i] = new Complex2By2(r);
			else
				u[i].assign(r);
		}
	}

	Complex lambda = new Complex(1, 0);

	ComplexLaurentPolynomial2By2[] X;

	Complex2By2[] u;

	// intermediate stuff
	final Complex a = new Complex(), b = new Complex(), d = new Complex();

	final Complex2By2
	e1 = new Complex2By2(0, 1, 0, 0, 0, 0, 0, -1), g = new Complex2By2(),
	dg = new Complex2By2(), p = new Complex2By2(), r = new Complex2By2();

	private static final long serialVersionUID = 1L;

}
