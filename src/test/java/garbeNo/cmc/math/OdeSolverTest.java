/*
 * Checks the integrators and Newton root finder on problems with closed-form answers, each driven
 * by an Extrap stepper.
 */
package garbeNo.cmc.math;

import static org.junit.Assert.assertEquals;

import mfc.field.Complex;
import org.junit.Test;
import syviRio.calculus.odeSolving.Extrap;

public class OdeSolverTest {
	@Test
	public void realIntegralOfSquare() {
		OdeSolverReal solver = new OdeSolverReal();
		solver.setIntegrator(new Extrap());
		Real start = new Real(0), value = new Real(0);
		// After integrating y' = x^2 from 0 to 1, start has moved to the end point and value holds
		// 1/3.
		solver.integrate(start, value, 1.0, x -> x * x);
		assertEquals(1.0, start.value, 0);
		assertEquals(1.0 / 3, value.value, 1e-10);
	}

	@Test
	public void complexLineIntegralOfZ() {
		OdeSolverComplex solver = new OdeSolverComplex();
		solver.setIntegrator(new Extrap());
		Complex start = new Complex(), value = new Complex();
		// The callback writes f(z) = z into r; the line integral from 0 to 1 + i is (1 + i)^2 / 2
		// = i.
		solver.integrate(start, value, new Complex(1, 1), (z, r) -> r.assign(z));
		assertEquals(1, start.re, 1e-15);
		assertEquals(1, start.im, 1e-15);
		assertEquals(0, value.re, 1e-10);
		assertEquals(1, value.im, 1e-10);
	}

	@Test
	public void findRootOfSquareMinusTwo() {
		FindRoot root = new FindRoot();
		// The callback fills y[0] with x^2 - 2 and y[1] with its derivative 2x; from 1 the root is
		// sqrt 2.
		root.findRoot(1, (x, y) -> { y[0] = x * x - 2; y[1] = 2 * x; }, new double[] {1e-12});
		assertEquals(Math.sqrt(2), root.getDoubleArrayValue()[0], 1e-12);
	}
}
