/*
 * Checks Loop's scalar operations on Laurent polynomials: the truncated inverse and square root,
 * the round trip between parsing and printing, and zero order. It also checks Loop2By2's matrix
 * parsing, its Mathematica output and its form error.
 */
package garbeNo.cmc.dpw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;
import mfc.polynomial.ComplexLaurentPolynomial;

import garbeNo.cmc.util.ParseException;

public class LoopTest {
	static ComplexLaurentPolynomial loop(String s) throws ParseException {
		ComplexLaurentPolynomial p = new ComplexLaurentPolynomial();
		Loop.assign(p, s);
		return p;
	}

	@Test
	public void inverseAndSquareRoot() throws Exception {
		ComplexLaurentPolynomial p = new ComplexLaurentPolynomial(0, 3);
		p.setCoefficient(0, new Complex(1));
		p.setCoefficient(1, new Complex(1));
		// Kept to degree 3, the inverse of 1 + t is the geometric series 1 − t + t² − t³, and the
		// square root is the binomial series 1 + t/2 − t²/8 + t³/16.
		assertEquals(loop("(1)t^0 +(-1)t^1 +(1)t^2 +(-1)t^3"), Loop.inv(p));
		assertEquals(loop("(1)t^0 +(0.5)t^1 +(-0.125)t^2 +(0.0625)t^3"), Loop.sqrt(p));
	}

	@Test
	public void assignToStringRoundTrip() throws Exception {
		ComplexLaurentPolynomial p = loop("(1+4*i)t^-3 +(-8-i)t^0 +(0.5)t^2");
		assertEquals(p, loop(Loop.toString(p)));
		assertEquals(new Complex(1, 4), p.getCoefficient(-3));
		// Coefficients may contain the letter t.
		assertEquals(Math.sqrt(2), loop("sqrt(2)t^1").getCoefficient(1).re, 1e-15);
		assertEquals(2, loop("sqrt(4)").getCoefficient(0).re, 1e-15);
	}

	@Test
	public void zeroOrder() throws Exception {
		// (t-1)^3 (t+2) = t^4 - t^3 - 3t^2 + 5t - 2
		ComplexLaurentPolynomial p = loop("(-2)t^0 +(5)t^1 +(-3)t^2 +(-1)t^3 +(1)t^4");
		// 1 is a triple root, while p(2) = 16 − 8 − 12 + 10 − 2 = 4, so 2 is not a root and has
		// order 0.
		assertEquals(3, Loop.zeroOrder(p, new Complex(1), 1e-9));
		assertEquals(0, Loop.zeroOrder(p, new Complex(2), 1e-9));
	}

	@Test
	public void matrixAssignAndMathematica() throws Exception {
		ComplexLaurentPolynomial2By2 m = new ComplexLaurentPolynomial2By2();
		Loop2By2.assign(m, "{{1, (2.5)t^-1}, {(i)t^1, 0}}");
		// Each entry is printed as a sum of terms with a sign, and the zero entry prints as
		// +(0)t^0.
		assertEquals("{{+(1.0)t^0,\n+(2.5)t^-1},\n{+(1.0I)t^1,\n+(0)t^0}}", Loop2By2.toMathematicaString(m));
		try {
			// A second row with only one entry must be rejected with the message that names the
			// expected form.
			Loop2By2.assign(m, "{{1,2},{3}}");
			fail();
		} catch (ParseException e) {
			assertTrue(e.getMessage().contains("{{*,*},{*,*}}"));
		}
	}
}
