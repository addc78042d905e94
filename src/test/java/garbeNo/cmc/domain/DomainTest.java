/*
 * Builds Domain objects from the text lines the domain form produces and checks what they make. It
 * covers counts for a parallelogram, radii for an annulus with its flag off and on, mesh quality
 * of triangulated regions, refinement by spatial weights, a malformed line, and the JVX output of
 * DomainApp. quality visits every corner of every triangle to find the smallest angle, the largest
 * area and V − E + F.
 */
package garbeNo.cmc.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import mfc.field.Complex;

import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.ParseException;

public class DomainTest {
	/**
	 * A unit disk with one round hole, and a square with a round hole. Each region has one hole,
	 * so V − E + F must be 0.
	 */
	static final String DISK_HOLE = "triangulated circle 0; 1; 24 circle 0.3; 0.2; 12";
	static final String SQUARE_HOLE = "triangulated polygon 0; 2; 5; 2+2i; 5; 2i; 5; 0; 5 circle 1+i; 0.5; 13";

	/**
	 * Either assign or compute may throw on bad text; callers get a domain with its points and
	 * surface already built.
	 */
	static Domain domain(String... lines) throws ParseException {
		Domain d = new Domain();
		d.assign(lines);
		d.compute();
		return d;
	}

	/** {minimum angle in degrees, maximum area, Euler characteristic} of a counter-clockwise triangle surface. */
	static double[] quality(Surface s) {
		double[] v = s.getVertex();
		int[] f = s.getFace();
		double minAngle = 180, maxArea = 0;
		java.util.Set<Long> edges = new java.util.HashSet<Long>();
		for (int t = 0; t < f.length; t += 3)
			for (int k = 0; k < 3; k++) {
				// Vertices are stored as x, y pairs, so 2·index is the offset into v. As k runs,
				// a, b and c rotate through the three corners.
				int a = 2*f[t+k], b = 2*f[t+(k+1)%3], c = 2*f[t+(k+2)%3];
				double ux = v[b]-v[a], uy = v[b+1]-v[a+1], wx = v[c]-v[a], wy = v[c+1]-v[a+1];
				// The cross product of the two edges leaving a is twice the triangle's area, and
				// it is positive when the corners run counter-clockwise. atan2(cross, dot) gives
				// the angle at a.
				double cross = ux*wy-uy*wx;
				assertTrue(cross > 0);
				maxArea = Math.max(maxArea, cross/2);
				minAngle = Math.min(minAngle, Math.toDegrees(Math.atan2(cross, ux*wx+uy*wy)));
				// Packing the smaller and the larger offset into one long makes both directions of
				// an edge one key, so each shared edge is counted once.
				edges.add((long) Math.min(a, b) << 32 | Math.max(a, b));
			}
		// V − E + F is 1 for a disk and 0 for a region with one hole.
		return new double[] {minAngle, maxArea, s.getVertexCount() - edges.size() + s.getFaceCount()};
	}

	@Test
	public void parallelogram() throws ParseException {
		Domain d = domain("parallelogram 0; 1; 3; i; 4");
		Surface s = d.getSurface();
		// 3 points along the 1 side and 4 along the i side give 12 vertices and 2·3 = 6 quad
		// faces.
		assertEquals(12, s.getVertexCount());
		assertEquals(6, s.getFaceCount());
		assertEquals(4, s.getLine()[0].length);
		assertEquals(11, d.getNumOfSegments());
		Complex p = new Complex();
		// Index 7 = 1·4 + 3 gives 0.5 + 3·(1/3)i = 0.5 + i, so points along the i side vary
		// fastest.
		d.getPoint(7, p);
		assertEquals(new Complex(0.5, 1), p);
	}

	@Test
	public void annulus() throws ParseException {
		Complex p = new Complex();
		domain("annulus 0; 0.25; 1; 3; 0; pi; 5", "false").getPoint(5, p);
		// Point 5 lies on the middle of 3 radii between 0.25 and 1. With the flag off it is at
		// 0.625, the arithmetic mean; with "TRUE" it is at 0.5 = sqrt(0.25·1), the geometric mean.
		assertEquals(0.625, p.abs(), 1e-12);
		Domain d = domain("annulus 0; 0.25; 1; 3; 0; pi; 5", "TRUE");
		d.getPoint(5, p);
		assertEquals(0.5, p.abs(), 1e-12);
		// 3 radii and 5 angles form 2·4 = 8 faces.
		assertEquals(8, d.getSurface().getFaceCount());
	}

	@Test
	public void triangulated() throws ParseException {
		// The lines after the shapes are the largest triangle area and the smallest angle in
		// degrees. A tighter area bound must give more faces, and the quality checks must meet
		// both bounds.
		Surface coarse = domain(DISK_HOLE, "0.05", "20").getSurface(), fine = domain(DISK_HOLE, "0.01", "20").getSurface();
		assertTrue(fine.getFaceCount() > coarse.getFaceCount());
		double[] q = quality(fine);
		assertTrue(q[0] >= 20 && q[1] <= 0.01);
		assertEquals(0, q[2], 0);
		Surface square = domain(SQUARE_HOLE, "0.02", "25").getSurface();
		q = quality(square);
		assertTrue(q[0] >= 25 && q[1] <= 0.02);
		assertEquals(0, q[2], 0);
		// The square's outer boundary gives four lines, and the last one ends back at point 0.
		assertEquals(4, square.getLine()[0].length);
		int[] last = square.getLine()[0][3];
		assertEquals(0, last[last.length-1]);
	}

	@Test(expected = ParseException.class)
	public void malformed() throws ParseException {
		domain("parallelogram 0; 1; 3; i");
	}

	@Test
	public void refineHonoursWeights() throws ParseException {
		Domain d = domain(DISK_HOLE, "0.05", "20");
		// rho holds x, y, z for each vertex, three doubles where the plane vertex has two; z is
		// left at 0.
		double[] v = d.getSurface().getVertex(), rho = new double[v.length/2*3];
		// the spatial surface is the domain scaled by 3, so every weight is 3
		for (int i = 0; i < v.length/2; i++) {
			rho[3*i] = 3*v[2*i];
			rho[3*i+1] = 3*v[2*i+1];
		}
		d.refine(rho, 0.05);
		double[] q = quality(d.getSurface());
		// Scaling by 3 multiplies areas by 9, so the spatial bound of 0.05 becomes an area bound
		// of 0.05/9 in the plane.
		assertTrue(q[1] <= 0.05/9 && q[0] >= 20);
		assertEquals(d.getNumOfPoints(), d.getSurface().getVertexCount());
		// a flat triangle, in the plane and in space, adds area 0 to the weight of its corner 0
		double[] w = syviRio.geometry.meshGeneration.util.WeightFactory.createByAreaRatio(
				new double[] {0, 0, 1, 0, 0, 1, 0.1, 0.3, 0.3, 0.9}, new int[] {0, 1, 2, 0, 3, 4},
				new double[] {0, 0, 0, 2, 0, 0, 0, 2, 0, 0.1, 0.3, 0.5, 0.3, 0.9, 1.5});
		assertEquals(2, w[0], 1e-12);
	}

	@Test
	public void domainApp() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(bytes));
		try {
			DomainApp.main(new String[] {"examples/domain-square-hole.txt"});
		} finally {
			System.setOut(out);
		}
		String jvx = bytes.toString();
		// The captured output must be a complete JVX document, from its XML header to the closing
		// jvx-model tag.
		assertTrue(jvx.startsWith("<?xml") && jvx.trim().endsWith("</jvx-model>"));
		// the 16 square and 12 hole points, triangulated without limits: 28 triangles; 4 sides
		assertEquals(28, jvx.split("<p>").length-1);
		assertEquals(28, jvx.split("<f>").length-1);
		assertEquals(4, jvx.split("<l>").length-1);
	}
}
