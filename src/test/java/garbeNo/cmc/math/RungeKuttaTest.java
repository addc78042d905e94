/*
 * Runs RungeKutta on its example class and on an anonymous subclass, checking the final state.
 */
package garbeNo.cmc.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RungeKuttaTest {
	@Test
	public void exampleGivesCubicIntegral() {
		double[] u = new double[2];
		new RungeKuttaExample().integrate(u, 1.0, 1);
		assertEquals(-3.475, u[1], 1e-12);
	}

	@Test
	public void yDependentEquationApproachesE() {
		RungeKutta exp = new RungeKutta() {
			void function(double[] data) {
				// y' = y
			}
		};
		double[] data = {0, 1};
		// data[0] is the independent variable; after 10 steps to 1.0 it lands exactly on 1,
		// data[1] within 1e-5 of e.
		exp.integrate(data, 1.0, 10);
		assertEquals(1.0, data[0], 1e-12);
		assertEquals(Math.E, data[1], 1e-5);
	}
}
