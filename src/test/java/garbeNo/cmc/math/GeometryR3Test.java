/*
 * Tests the 3D geometry helpers: circleData and dist, BestFit's plane fit on planar point sets and
 * its failure on a line, and the Vandermonde power rows.
 */
package garbeNo.cmc.math;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import mfc.field.Complex;
import org.junit.Test;

public class GeometryR3Test {
	@Test
	public void circleThroughThreePoints() {
		double[] center = new double[3], r = new double[1], normal = new double[3];
		// Each of the three points is at distance 1 from (2, 1, 0), so that is the centre and 1
		// the radius; the normal's sign is left open, hence the abs.
		GeometryR3.circleData(new double[] {3, 1, 0}, new double[] {2, 2, 0}, new double[] {1, 1, 0}, center, r, normal);
		assertArrayEquals(new double[] {2, 1, 0}, center, 1e-12);
		assertEquals(1, r[0], 1e-12);
		assertEquals(1, Math.abs(normal[2]), 1e-12);
		// A 3-4-5 triangle: sqrt(9 + 16) = 5.
		assertEquals(5, GeometryR3.dist(new double[] {0, 0, 0}, new double[] {0, 3, 4}), 1e-12);
	}

	/** s (x,y,z,1) = 0 for every point */
	static void assertOnPlane(double[] s, double[] p) {
		// p packs points as x, y, z triples; s holds plane coefficients (a, b, c, d).
		for (int i = 0; i < p.length; i += 3)
			assertEquals(0, s[0] * p[i] + s[1] * p[i + 1] + s[2] * p[i + 2] + s[3], 1e-10);
	}

	@Test
	public void bestFitPlane() {
		// All five points satisfy z = x + 2y + 1, e.g. (2, -1, 1): 2 - 2 + 1 = 1.
		double[] p = {0, 0, 1, 1, 0, 2, 0, 1, 3, 1, 1, 4, 2, -1, 1};
		assertOnPlane(BestFit.bestFit(p), p);
	}

	@Test
	public void bestFitCoordinatePlane() {
		double[] p = {0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 1, 0};
		double[] s = BestFit.bestFit(p);
		assertOnPlane(s, p);
		// Exact zeros: the fit of z = 0 must not leak rounding into the x and y coefficients.
		assertEquals(0, s[0], 0);
		assertEquals(0, s[1], 0);
	}

	@Test(expected = RuntimeException.class)
	public void bestFitLine() {
		// Three collinear points leave the plane undetermined.
		BestFit.bestFit(new double[] {0, 0, 0, 1, 0, 0, 2, 0, 0});
	}

	@Test
	public void vandermondPowers() {
		double[][] re = new double[2][3], im = new double[2][3];
		// Row k holds z_k^0, z_k^1, z_k^2: for i that is 1, i, -1; for 2 it is 1, 2, 4.
		Vandermond.vandermond(re, im, new Complex[] {new Complex(0, 1), new Complex(2, 0)}, 3);
		assertArrayEquals(new double[] {1, 0, -1}, re[0], 0);
		assertArrayEquals(new double[] {0, 1, 0}, im[0], 0);
		assertArrayEquals(new double[] {1, 2, 4}, re[1], 0);
	}
}
