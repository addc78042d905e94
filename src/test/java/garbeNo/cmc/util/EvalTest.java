/*
 * Evaluates expression strings to int, real and complex values with Eval, including a round trip
 * through Math2.toString. It also checks that malformed text raises a ParseException whose message
 * is the second argument.
 */
package garbeNo.cmc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import garbeNo.cmc.math.Math2;
import mfc.field.Complex;

public class EvalTest {
	@Test
	public void readsWhatTheDataFilesWrite() throws ParseException {
		// 2*pi, about 6.28, gives 6, and -2.7 gives -2, so the int conversion truncates toward
		// zero.
		assertEquals(6, Eval.evalInt("2*pi", "degree"));
		assertEquals(-2, Eval.evalInt("-2.7", "degree"));
		assertEquals(-0.035, Eval.evalReal("-3.5e-2", "radius"), 1e-15);
		assertEquals(new Complex(1, 1), Eval.evalComplex("1+i", "center"));
		Complex z = new Complex(1.5e-7, -2);
		assertEquals(z, Eval.evalComplex(Math2.toString(z), "center"));
		// a unary minus gives 0 - a, so the principal branches are taken
		assertEquals(new Complex(0, 2), Eval.evalComplex("sqrt(-4)", "center"));
		assertEquals(new Complex(0, Math.PI), Eval.evalComplex("log(-1)", "center"));
	}

	@Test
	public void badTextGivesTheCallersMessage() {
		try {
			// The second argument becomes the exception's message as it stands.
			Eval.evalReal("2*", "Parse error in radius.");
			fail();
		} catch (ParseException e) {
			assertEquals("Parse error in radius.", e.getMessage());
		}
	}
}
