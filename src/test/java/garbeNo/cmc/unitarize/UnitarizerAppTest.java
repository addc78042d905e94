/*
 * Runs UnitarizerApp.compute on tagged text. A diagonal potential integrated around a circle about
 * 0 must give the expected monodromy, and input missing a tag or a curve field must fail with the
 * exact message.
 */
package garbeNo.cmc.unitarize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;

public class UnitarizerAppTest {
	/**
	 * The potential diag(1/4, -1/4)/z with start point 1, shared by both tests.
	 */
	static final String POTENTIAL = "<potential>{{(1/4)/z,0},{0,(-1/4)/z}}</potential><initialPoint>1</initialPoint>";

	@Test
	public void monodromyAroundZero() {
		UnitarizerApp app = new UnitarizerApp();
		app.compute(POTENTIAL + "<curve>0; 0.5; 4; 64</curve>");
		// X = z^A with A = diag(1/4,-1/4): once around 0 gives exp(2 pi i A) = diag(i,-i).
		ComplexLaurentPolynomial2By2 m = app.monodromy[0];
		// Only the constant coefficient of each entry is checked, to within 1e-9.
		assertEquals(0, m.a.getCoefficient(0).minus(new Complex(0, 1)).abs(), 1e-9);
		assertEquals(0, m.d.getCoefficient(0).minus(new Complex(0, -1)).abs(), 1e-9);
		assertEquals(0, m.b.getCoefficient(0).abs() + m.c.getCoefficient(0).abs(), 1e-9);
	}

	@Test
	public void errorMessages() {
		String[][] cases = {{"<initialPoint>1</initialPoint>", "missing <potential> tag"},
				{POTENTIAL + "<curve>0; 0.5; 4</curve>", "parse error in <curve>"}};
		for (String[] c : cases) {
			try {
				new UnitarizerApp().compute(c[0]);
				// fail throws an AssertionError, which is not a RuntimeException, so the catch
				// below does not swallow it.
				fail(c[1]);
			} catch (RuntimeException e) {
				assertEquals(c[1], e.getMessage());
			}
		}
	}
}
