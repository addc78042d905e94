/*
 * Wraps a RealFunction2 so NewtonRaphson can search it: the solver sets t through
 * setDoubleParameter and reads the triple (t, y[0], y[1]), which getDoubleArrayValue evaluates on
 * demand. findRoot must run first, since it stores the function the other methods call.
 */
package garbeNo.cmc.math;

import syviRio.calculus.rootFinding.NewtonRaphson;
import syviRio.function.DoubleArrayValued;
import syviRio.function.DoubleParametrized;

public class FindRoot   implements DoubleArrayValued, DoubleParametrized {
	double[] y = new double[2];
	RealFunction2 function;
	double t;
	
public void findRoot(double t0, RealFunction2 function, double[] tolerance) {
	this.function = function;
	NewtonRaphson.search(this, this, t0, tolerance);
}
public double[] getDoubleArrayValue() {
	double[] value = new double[3];
	getValue(value);
	return value;
}
public int getDoubleArrayValueLength() {
	return 3;
}
public void getValue(double[] data) {
	getDoubleArrayValue(data, 0);
}
public void getDoubleArrayValue(double[] data, int offset) {
	function.f(t, y);
	data[offset+0] = t;
	data[offset+1] = y[0];
	data[offset+2] = y[1];
}
public void setDoubleParameter(double t) {	
	this.t = t;	
}
}
