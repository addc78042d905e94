/*
 * Integrates y' = f(t) from start.value to start.value + step with OdeSolver, using the state (t,
 * y); the derivative depends on t alone. setIntegrator must be called first, and integrate writes
 * the solver's final t and y back into start and value.
 */
package garbeNo.cmc.math;

import syviRio.calculus.odeSolving.OdeSolver;
import syviRio.function.DoubleArrayParametrized;
import syviRio.function.DoubleArrayValued;

public class OdeSolverReal implements DoubleArrayParametrized, DoubleArrayValued {
	OdeSolver integrator;
	RealFunction function;
	double[] tmpdata = new double[2];
	double t, y;
	double param;
	public void setIntegrator(OdeSolver integrator) {
		this.integrator = integrator;
		this.integrator.setNumOfEquations(1);
	}
	/** end conditions in value, point moves from start by step */
	public void integrate(Real start, Real value, double step, RealFunction function) {
		this.function = function;
		tmpdata[0] = start.value;
		tmpdata[1] = value.value;
		integrator.odex(this, this, tmpdata, start.value + step);
		start.value = tmpdata[0];
		value.value = tmpdata[1];
	}
	public int getDoubleArrayParameterLength() {
		return 2;
	}
	public void setDoubleArrayParameter(double[] data, int i) {
		t = data[i];
		y = data[i + 1];
	}
	public int getDoubleArrayValueLength() {
		return 2;
	}
	public void getDoubleArrayValue(double[] data, int i) {
		// f takes only t, so the y set by setDoubleArrayParameter is overwritten unread.
		y = function.f(t);
		data[i] = t;
		data[i + 1] = y;
	}	

}
