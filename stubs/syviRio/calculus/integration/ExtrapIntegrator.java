// Stand-in for the outside library syviRio (class syviRio.calculus.integration.ExtrapIntegrator): extrapolation quadrature,
// integrating I' = f(t) with commons-math3's GraggBulirschStoerIntegrator.
package syviRio.calculus.integration;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.GraggBulirschStoerIntegrator;

import syviRio.function.DoubleArrayValued;
import syviRio.function.DoubleParametrized;

public class ExtrapIntegrator implements DoubleArrayValuedIntegrator, FirstOrderDifferentialEquations {
	DoubleArrayValued f;
	DoubleParametrized p;
	double[] integral = new double[0];
	double t;

	public ExtrapIntegrator() {
	}

	public ExtrapIntegrator(int n) {
		setDoubleArrayValueLength(n);
	}

	public void setDoubleArrayValueLength(int n) {
		integral = new double[n];
	}

	public void setFunction(DoubleArrayValued f, DoubleParametrized p) {
		this.f = f;
		this.p = p;
	}

	public void startAt(double t) {
		this.t = t;
		java.util.Arrays.fill(integral, 0);
	}

	public void integrateTo(double tEnd) {
		// commons-math refuses intervals up to 1000 ulps
		if (Math.abs(tEnd - t) > 1000 * Math.ulp(Math.max(Math.abs(t), Math.abs(tEnd))))
			try {
				new GraggBulirschStoerIntegrator(0, Math.abs(tEnd - t), 1e-12, 1e-11).integrate(this, t, integral, tEnd, integral);
			} catch (ArithmeticException e) {
				// an integrand that is not finite (on which commons-math loops) makes the integral NaN
				java.util.Arrays.fill(integral, Double.NaN);
			}
		t = tEnd;
	}

	public void getIntegral(double[] data, int offset) {
		System.arraycopy(integral, 0, data, offset, integral.length);
	}

	public int getDimension() {
		return integral.length;
	}

	public void computeDerivatives(double s, double[] x, double[] dx) {
		p.setDoubleParameter(s);
		f.getDoubleArrayValue(dx, 0);
		for (double d : dx)
			if (!Double.isFinite(d))
				throw new ArithmeticException();
	}
}
