/*
 * Runs CheckEnds.main on neck arguments, capturing what it prints to stderr, and compares the
 * verdict strings.
 */
package garbeNo.cmc.noid;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CheckEndsTest {
	static String run(String... args) {
		// System.err is swapped for a buffer and restored in finally, so a throwing main does not
		// leave later tests printing into the buffer.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			CheckEnds.main(args);
		} finally {
			System.setErr(err);
		}
		// Trimming drops the line ending println adds.
		return out.toString().trim();
	}

	@Test
	public void mainJudgesTheNecks() {
		assertEquals("true", run("0.25", "0.25", "0.25"));
		// 0.4 exceeds 0.1 + 0.1, breaking the triangle inequality on the necks.
		assertEquals("failed |w3| <= |w1|+|w2|", run("0.1", "0.1", "0.4"));
		assertEquals("failed too few necks", run("0.25"));
	}

	@Test
	public void astronoidTakesNegativeWeight1() {
		// |w1| enters the weight inequalities, as |n1| enters the neck ones
		assertEquals(CheckEnds.NONSTATIC, new CheckEnds().checkAstronoid(new AstronoidData(3, 0.5, -0.2, 0.5)));
	}
}
