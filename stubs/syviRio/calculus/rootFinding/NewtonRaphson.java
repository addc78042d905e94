// Stand-in for the outside library syviRio (class syviRio.calculus.rootFinding.NewtonRaphson): Newton's method in one variable.
package syviRio.calculus.rootFinding;

import syviRio.function.DoubleArrayValued;
import syviRio.function.DoubleParametrized;

public class NewtonRaphson {
	/**
	 * Searches a root of f from t0; f's value is [t, f(t), f'(t)]. Stops when the Newton step is
	 * below tol[0], leaving p at the root.
	 */
	public static void search(DoubleArrayValued f, DoubleParametrized p, double t0, double[] tol) {
		double[] v = new double[f.getDoubleArrayValueLength()];
		double t = t0;
		for (int i = 0; i < 100; i++) {
			p.setDoubleParameter(t);
			f.getDoubleArrayValue(v, 0);
			double dt = v[1] / v[2];
			t -= dt;
			if (Double.isNaN(t))
				break;
			if (Math.abs(dt) <= tol[0]) {
				p.setDoubleParameter(t);
				return;
			}
		}
		throw new RuntimeException("Newton-Raphson does not converge from " + t0);
	}
}
