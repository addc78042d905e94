// Stand-in for the outside library syviRio (class syviRio.calculus.odeSolving.OdeSolver): solver of dy/dt = f(t, y).
package syviRio.calculus.odeSolving;

import syviRio.function.DoubleArrayParametrized;
import syviRio.function.DoubleArrayValued;

public abstract class OdeSolver {
	protected int numOfEquations;

	public void setNumOfEquations(int n) {
		numOfEquations = n;
	}

	/**
	 * Integrates from y[0] to tEnd; y[0] is the independent variable, y[1..n] the state, both
	 * written back. The derivative is read through p.setDoubleArrayParameter(y,0) and then
	 * f.getDoubleArrayValue(dy,0); dy[0] is ignored.
	 */
	public abstract void odex(DoubleArrayValued f, DoubleArrayParametrized p, double[] y, double tEnd);
}
