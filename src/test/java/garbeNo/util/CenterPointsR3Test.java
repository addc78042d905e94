/*
 * Checks that CenterPointsR3.eval moves six points, given as x,y,z triples, into the closed unit
 * ball with x coordinates summing to zero, and that a single point is moved to the origin.
 */
package garbeNo.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CenterPointsR3Test {
	@Test
	public void pointsLandInUnitBall() {
		CenterPointsR3 c = new CenterPointsR3();
		c.eval(new double[] {-3, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1, 1, 1, 0, 5, -1});
		double[] p = c.getPoint();
		double sx = 0;
		for (int i = 0; i < p.length; i += 3) {
			sx += p[i];
			assertTrue(p[i] * p[i] + p[i + 1] * p[i + 1] + p[i + 2] * p[i + 2] <= 1 + 1e-12);
		}
		assertEquals(0, sx, 1e-12);
		// a single point goes to the center
		c.eval(new double[] {2, 3, 4});
		assertArrayEquals(new double[3], c.getPoint(), 0);
	}
}
