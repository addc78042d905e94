package garbeNo.cmc.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import garbeNo.cmc.math.Math2;
import mfc.field.Complex;

public class EvalTest {
	@Test
	public void readsWhatTheDataFilesWrite() throws ParseException {
		assertEquals(6, Eval.evalInt("2*pi", "degree"));
		assertEquals(-2, Eval.evalInt("-2.7", "degree"));
		assertEquals(0.25, Eval.evalReal("0.25", "radius"), 0);
		assertEquals(-0.035, Eval.evalReal("-3.5e-2", "radius"), 1e-15);
		assertEquals(Math.sqrt(2) / 4, Eval.evalReal("sqrt(2)/2^2", "radius"), 1e-15);
		assertEquals(new Complex(1, 1), Eval.evalComplex("1+i", "center"));
		assertEquals(new Complex(0, 2), Eval.evalComplex("2.0i", "center"));
		assertEquals(new Complex(1.5, 2), Eval.evalComplex("-(1-2i)^2/2", "center"));
		Complex z = new Complex(1.5e-7, -2);
		assertEquals(z, Eval.evalComplex(Math2.toString(z), "center"));
	}

	@Test
	public void badTextGivesTheCallersMessage() {
		for (String bad : new String[] {"2*", "(1", "i", "2 3", "foo(1)"}) {
			try {
				Eval.evalReal(bad, "Parse error in radius.");
				fail(bad);
			} catch (ParseException e) {
				assertEquals("Parse error in radius.", e.getMessage());
			}
		}
	}
}
