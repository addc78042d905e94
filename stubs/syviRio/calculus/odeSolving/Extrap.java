// Stand-in for the outside library syviRio (class syviRio.calculus.odeSolving.Extrap): extrapolation (Gragg-Bulirsch-Stoer)
// ODE solver with error control, handing on to commons-math3's GraggBulirschStoerIntegrator.
package syviRio.calculus.odeSolving;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.GraggBulirschStoerIntegrator;

import syviRio.function.DoubleArrayParametrized;
import syviRio.function.DoubleArrayValued;

public class Extrap extends OdeSolver {
	public Extrap() {
	}

	public Extrap(int n) {
		setNumOfEquations(n);
	}

	public void odex(final DoubleArrayValued f, final DoubleArrayParametrized p, double[] y, double tEnd) {
		final int n = numOfEquations;
		double t0 = y[0];
		// commons-math refuses intervals up to 1000 ulps
		if (Math.abs(tEnd - t0) <= 1000 * Math.ulp(Math.max(Math.abs(t0), Math.abs(tEnd)))) {
			y[0] = tEnd;
			return;
		}
		final double[] arg = new double[n + 1], val = new double[n + 1];
		FirstOrderDifferentialEquations ode = new FirstOrderDifferentialEquations() {
			public int getDimension() {
				return n;
			}
			public void computeDerivatives(double t, double[] x, double[] dx) {
				arg[0] = t;
				System.arraycopy(x, 0, arg, 1, n);
				p.setDoubleArrayParameter(arg, 0);
				f.getDoubleArrayValue(val, 0);
				System.arraycopy(val, 1, dx, 0, n);
				for (double d : dx)
					if (!Double.isFinite(d))
						throw new ArithmeticException();
			}
		};
		double[] x = new double[n];
		System.arraycopy(y, 1, x, 0, n);
		try {
			new GraggBulirschStoerIntegrator(0, Math.abs(tEnd - t0), 1e-11, 1e-11).integrate(ode, t0, x, tEnd, x);
		} catch (ArithmeticException e) {
			// a derivative that is not finite (on which commons-math loops) makes the state NaN
			java.util.Arrays.fill(x, Double.NaN);
		}
		y[0] = tEnd;
		System.arraycopy(x, 0, y, 1, n);
	}
}
