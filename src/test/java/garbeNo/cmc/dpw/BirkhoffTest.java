/*
 * Tests Birkhoff.factor on 2×2 and scalar loops, and provides the loop, assertLoop, X and product
 * helpers that IwasawaTest reuses. Results are checked either factor by factor against known loops
 * or by multiplying the two factors back and comparing with the input.
 */
package garbeNo.cmc.dpw;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import mfc.matrix.ComplexLaurentPolynomial2By2;
import mfc.polynomial.ComplexLaurentPolynomial;

public class BirkhoffTest {

	public static ComplexLaurentPolynomial2By2 loop(String s) throws Exception {
		ComplexLaurentPolynomial2By2 x = new ComplexLaurentPolynomial2By2();
		Loop2By2.assign(x, s);
		return x;
	}

	/** Every coefficient of x - expected is below eps. */
	public static void assertLoop(String expected, ComplexLaurentPolynomial2By2 x, double eps) throws Exception {
		ComplexLaurentPolynomial2By2 e = loop(expected);
		// neg followed by assignPlus turns e into x − expected in place, with no further matrix
		// needed.
		Loop2By2.neg(e);
		e.assignPlus(x);
		for (ComplexLaurentPolynomial p : new ComplexLaurentPolynomial[] { e.a, e.b, e.c, e.d })
			for (int k = p.getLowerDegree(); k <= p.getDegree(); k++)
				assertEquals("t^" + k, 0, p.getCoefficient(k).abs(), eps);
	}

	/** [[1,0.5/t],[0,1]] [[1,0],[0.25t,1]]: entries on ranges -1..-1, 0..0, 1..1. */
	public static final String X = "{{1,(0.5)t^-1},{(0.25)t^1,1.125}}";

	public static ComplexLaurentPolynomial2By2 product(ComplexLaurentPolynomial2By2[] f) {
		ComplexLaurentPolynomial2By2 p = new ComplexLaurentPolynomial2By2();
		// Multiplies f[0]·f[1], the order in which the factor methods return their parts.
		p.assignTimes(f[0], f[1]);
		return p;
	}

	@Test
	public void factor() throws Exception {
		// {{1,t},{1/t,2}} = [[1,0],[1/t,1]]·[[1,t],[0,1]]. With NEG_POS the first factor holds t^0
		// and negative powers and the second holds t^0 and positive powers; the factors span
		// degrees down to −3 and up to 3.
		ComplexLaurentPolynomial2By2[] f = Birkhoff.factor(loop("{{1,(1)t^1},{(1)t^-1,2}}"), 3, Birkhoff.NEG_POS, 1);
		assertLoop("{{1,0},{(1)t^-1,1}}", f[0], 1e-12);
		assertLoop("{{1,(1)t^1},{0,1}}", f[1], 1e-12);
		assertEquals(-3, f[0].getLowerDegree());
		assertEquals(3, f[1].getDegree());
		// entries of different ranges, factored at the loop's own degree
		f = Birkhoff.factor(loop(X), 1, Birkhoff.NEG_POS, 1);
		assertLoop(X, product(f), 1e-12);
		// scalar (1 + t^-1/2)(2 + t)
		ComplexLaurentPolynomial p = new ComplexLaurentPolynomial();
		Loop.assign(p, "(1)t^-1+(2.5)t^0+(1)t^1");
		// (1 + t^-1/2)(2 + t) = t^-1 + 2.5 + t. The first factor must be 0.5t^-1 + 1 and the
		// second 2 + t, with nothing at degree ±2.
		ComplexLaurentPolynomial[] s = Birkhoff.factor(p, 10, Birkhoff.NEG_POS, 1);
		assertEquals(0.5, s[0].getCoefficient(-1).re, 1e-12);
		assertEquals(1, s[0].getCoefficient(0).re, 1e-12);
		assertEquals(2, s[1].getCoefficient(0).re, 1e-12);
		assertEquals(1, s[1].getCoefficient(1).re, 1e-12);
		assertEquals(0, s[1].getCoefficient(2).abs() + s[0].getCoefficient(-2).abs(), 1e-12);
	}
}
