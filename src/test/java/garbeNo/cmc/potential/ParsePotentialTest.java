/*
 * Checks that ParsePotential text yields a 2x2 Laurent polynomial whose coefficients are
 * re-evaluated in z on each eval, and that malformed text throws ParseException.
 */
package garbeNo.cmc.potential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;

import garbeNo.cmc.util.ParseException;

public class ParsePotentialTest {
	@Test
	public void coefficientsAreFunctionsOfZ() throws Exception {
		ParsePotential p = new ParsePotential();
		// An entry with no t factor is its t^0 coefficient; a plain 0 gives the zero entry.
		p.assign("{{z^2, (1/z)t^-1 +(sqrt(2))t^0}, {(z)t^1, 0}}");
		// At z = 2i: z^2 = -4 and 1/z = -0.5i.
		ComplexLaurentPolynomial2By2 x = p.eval(new Complex(0, 2));
		assertEquals(new Complex(-4, 0), x.a.getCoefficient(0));
		assertEquals(new Complex(0, -0.5), x.b.getCoefficient(-1));
		assertEquals(Math.sqrt(2), x.b.getCoefficient(0).re, 1e-15);
		assertEquals(new Complex(0, 2), x.c.getCoefficient(1));
		assertEquals(new Complex(), x.d.getCoefficient(0));
		// The same parsed text is evaluated again at z = 3, so one assign serves many evals.
		x = p.eval(new Complex(3));
		assertEquals(new Complex(3), x.c.getCoefficient(1));
	}

	@Test
	public void badTextThrows() {
		// Malformed in turn: a short second row, an unknown name w, a non-numeric exponent, a
		// dangling plus.
		for (String s : new String[] {"{{0,1},{1}}", "{{0,w},{1,0}}", "{{0,(1)t^x},{1,0}}", "{{0,1+},{1,0}}"}) {
			try {
				new ParsePotential().assign(s);
				fail(s);
			} catch (ParseException e) {
			}
		}
	}
}
