/*
 * Checks the Delaunay helpers: the profile that DelaunayTest.main prints, the back-solve against
 * DelaunayConformal's metric, DelaunayArcLength's default samples, and its failure on NaN.
 */
package garbeNo.cmc.delaunay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DelaunayTestTest {
	@Test
	public void profileOfOnePeriod() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Standard output is captured here and restored in finally, even when main throws.
		System.setOut(new PrintStream(buf));
		try {
			DelaunayTest.main(new String[] {"0.5", "5"});
		} finally {
			System.setOut(out);
		}
		// One line per sample, and the second space-separated field is the radius. For 0.5 it must
		// lie between 0.5 − 0.5·sqrt(0.5) ≈ 0.146 and 0.5 + 0.5·sqrt(0.5) ≈ 0.854.
		String[] lines = buf.toString().trim().split("\\s*\n");
		assertEquals(5, lines.length);
		double[] r = new double[5];
		for (int i = 0; i < 5; i++) {
			r[i] = Double.parseDouble(lines[i].split(" ")[1]);
			assertTrue(r[i] >= 0.146 && r[i] <= 0.854);
		}
		assertEquals(0.5 - 0.5 * Math.sqrt(0.5), r[0], 1e-12);
		assertEquals(0.5 + 0.5 * Math.sqrt(0.5), r[2], 1e-12);
		// Sample 0 is at the minimum and sample 2 at the maximum, so samples 1 and 3, on either
		// side of the maximum, must match.
		assertEquals(r[1], r[3], 1e-9);
	}

	@Test
	public void backSolveGivesRadiusBack() {
		double t = new DelaunayConformalBackSolve().compute(0.5, 0.3);
		double[] m = new double[2];
		new DelaunayConformal(0.5).metric(m, t);
		// Back-solving for radius 0.3 must give a t whose metric has 0.3 again as its first
		// component.
		assertEquals(0.3, m[0], 1e-9);
	}

	@Test
	public void arcLengthSamples() {
		DelaunayArcLength curve = new DelaunayArcLength();
		curve.update();
		double[] p = curve.getPoints();
		assertEquals(20, p.length);
		assertEquals(0, p[0], 0);
		assertEquals(1.5, p[1], 1e-12);
	}

	@Test(expected = RuntimeException.class)
	public void arcLengthNaN() {
		DelaunayArcLength.arclengthCoord(new double[2], Double.NaN, 0.5);
	}
}
