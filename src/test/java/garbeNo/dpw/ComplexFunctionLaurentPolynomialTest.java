/*
 * Checks degree handling of Laurent polynomials with function coefficients: a range moved clear of
 * degree 0 keeps no old coefficient, and a cleared 2×2 matrix truncates to null coefficients.
 */
package garbeNo.dpw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import mfc.field.Complex.FunctionOnComplex;

public class ComplexFunctionLaurentPolynomialTest {
	@Test
	public void setDegreesToDisjointRange() {
		ComplexFunctionLaurentPolynomial p = new ComplexFunctionLaurentPolynomial(0, FunctionOnComplex.ID);
		p.setDegrees(5, 7);
		assertEquals(5, p.getLowerDegree());
		assertNull(p.getCoefficient(0));
		assertNull(p.getCoefficient(5));
		// Degree -2 lies below the range 5..7, yet the test expects the set to succeed and the
		// value to read back.
		p.setCoefficient(-2, FunctionOnComplex.ID);
		assertEquals(FunctionOnComplex.ID, p.getCoefficient(-2));
	}

	@Test
	public void truncateAfterClear() {
		ComplexFunctionLaurentPolynomial2By2 m = new ComplexFunctionLaurentPolynomial2By2();
		m.clear();
		m.truncate();
		assertNull(m.getA().getCoefficient(0));
		assertNull(m.getA().getCoefficients()[0]);
	}
}
