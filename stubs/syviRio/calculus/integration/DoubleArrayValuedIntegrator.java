// Stand-in for the outside library syviRio (interface syviRio.calculus.integration.DoubleArrayValuedIntegrator):
// quadrature of a double-array valued function of one real parameter.
package syviRio.calculus.integration;

import syviRio.function.DoubleArrayValued;
import syviRio.function.DoubleParametrized;

public interface DoubleArrayValuedIntegrator {
	void setDoubleArrayValueLength(int n);
	void setFunction(DoubleArrayValued f, DoubleParametrized p);
	/** restarts the integral at 0 at parameter t */
	void startAt(double t);
	/** adds the integral from the last reached parameter to t */
	void integrateTo(double t);
	void getIntegral(double[] data, int offset);
}
