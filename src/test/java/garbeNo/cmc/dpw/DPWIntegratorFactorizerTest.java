/*
 * Runs the whole DPWIntegratorFactorizer on the cylinder potential in each space form, with and
 * without Birkhoff, and checks the geometry of the nine resulting points. points sets the
 * potential, domain, start point, identity start value and options before compute, then reads back
 * the x, y, z coordinates.
 */
package garbeNo.cmc.dpw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;

import garbeNo.cmc.potential.ParsePotential;
import garbeNo.domain.ParallelogramQuadMeshDomain;

public class DPWIntegratorFactorizerTest {

	/** The cylinder potential over a 3 x 3 grid on [0,0.3] x [0,0.3]. */
	static double[] points(int spaceform, Complex l0, Complex l1, boolean birkhoff, double normalShift) throws Exception {
		DPWIntegratorFactorizer dpw = new DPWIntegratorFactorizer(spaceform, l0, l1);
		ParsePotential potential = new ParsePotential();
		potential.assign("{{0,(1)t^-1},{(1)t^-1,0}}");
		ComplexLaurentPolynomial2By2 id = new ComplexLaurentPolynomial2By2();
		id.assignIdentity();
		dpw.setPotential(potential);
		// 3 points along each side give 9 vertices, and so 27 coordinates.
		ParallelogramQuadMeshDomain domain = new ParallelogramQuadMeshDomain(new Complex(0), new Complex(0.3), 3, new Complex(0, 0.3), 3);
		domain.generateSegments(0, 0);
		dpw.setDomain(domain);
		dpw.setStartPoint(new Complex(0));
		dpw.setStartValue(id);
		dpw.setBirkhoffEnabled(birkhoff);
		dpw.setNormalShift(normalShift);
		dpw.compute();
		double[] p = dpw.getPoints();
		assertEquals(27, p.length);
		return p;
	}

	@Test
	public void r3() throws Exception {
		for (boolean birkhoff : new boolean[] { false, true }) {
			double[] p = points(DPWIntegratorFactorizer.R3, new Complex(1), new Complex(1), birkhoff, 1);
			// the round cylinder (-2 cos 4y, -2 sin 4y, 4x) of radius 2 about the x3-axis
			for (int i = 0; i < 9; i++)
				assertEquals(2, Math.hypot(p[3 * i], p[3 * i + 1]), 1e-8);
			// Point 0 is z = 0, where the formula gives x = −2. Index 8 is the corner 0.3 + 0.3i,
			// and its x3 exceeds point 0's by 4·0.3 = 1.2.
			assertEquals(-2, p[0], 1e-8);
			assertEquals(4 * 0.3, p[3 * 8 + 2] - p[2], 1e-8);
		}
	}

	@Test
	public void h3s3() throws Exception {
		for (boolean birkhoff : new boolean[] { false, true }) {
			double[] h = points(DPWIntegratorFactorizer.H3, new Complex(2), new Complex(2), birkhoff, 0);
			double[] s = points(DPWIntegratorFactorizer.S3, new Complex(1), new Complex(-1), birkhoff, 0);
			for (int i = 0; i < 9; i++) {
				// The H3 points must lie inside the unit ball; the S3 points only need to be
				// finite.
				assertTrue(Math.sqrt(h[3 * i] * h[3 * i] + h[3 * i + 1] * h[3 * i + 1] + h[3 * i + 2] * h[3 * i + 2]) < 1);
				assertTrue(Double.isFinite(s[3 * i]) && Double.isFinite(s[3 * i + 1]) && Double.isFinite(s[3 * i + 2]));
			}
			// not collapsed to one point
			assertTrue(Math.abs(h[25] - h[1]) > 0.1 && Math.abs(s[25] - s[1]) > 0.1);
		}
	}
}
