/*
 * Builds each kind of triangulated domain and boundary with small parameters. It checks counts of
 * points, segments and boundary entries, radii, triangle areas and where particular points land.
 * Boundary arrays hold x, y pairs, so their lengths are twice their point counts.
 */
package garbeNo.domain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import mfc.field.Complex;

public class DomainKindsTest {
	/** Smallest and largest |p - c| over the points of a domain. */
	static double[] radii(double[] p, double cx) {
		double[] r = {Double.MAX_VALUE, 0};
		for (int i = 0; i < p.length; i += 2) {
			r[0] = Math.min(r[0], Math.hypot(p[i]-cx, p[i+1]));
			r[1] = Math.max(r[1], Math.hypot(p[i]-cx, p[i+1]));
		}
		return r;
	}

	@Test
	public void diskTriangulatedDomain() {
		DiskTriangulatedDomain d = new DiskTriangulatedDomain();
		d.setRadius(2);
		d.setMaxArea(0.1);
		d.compute();
		assertTrue(d.getNumOfPoints() > 24);
		assertEquals(2, radii(d.getPoints(), 0)[1], 1e-12);
		// One segment fewer than points, as in a tree over all the points.
		assertEquals(d.getNumOfPoints()-1, d.getNumOfSegments());
	}

	@Test
	public void annulusTriangulatedDomain() {
		AnnulusTriangulatedDomain a = new AnnulusTriangulatedDomain();
		a.compute();
		int[][] loops = a.getTriangulator().getBoundaries();
		assertEquals(2, loops.length);
		assertEquals(0, loops[0][0]);
		// slot 0 is the outer circle, as the setters take it
		assertEquals(0.5, radii(a.getPoints(), 0)[1], 1e-12);
		a.setRadius0(0.1);
		a.compute();
		double[] r = radii(a.getPoints(), 0);
		// A tolerance of 1e-3 allows inner points that sit slightly off the circle of radius 0.1.
		assertEquals(0.1, r[0], 1e-3);
		assertEquals(0.5, r[1], 1e-12);
	}

	@Test
	public void triangulatedDomainLimits() {
		TriangulatedDomain t = new TriangulatedDomain(new double[][] {TriangulatedDomain.getCircle(0, 0, 1, 12)});
		t.setMaxArea(10);
		t.compute();
		assertEquals(12, t.getNumOfPoints());
		// refineFlag is cleared by hand: raising the area limit leaves it clear, and lowering the
		// limit sets it.
		t.refineFlag = false;
		t.setMaxArea(20);
		assertTrue(!t.refineFlag);
		t.setMaxArea(0.01);
		assertTrue(t.refineFlag);
		t.compute();
		int n = t.getNumOfPoints();
		assertTrue(n > 200);
		t.addPoint(0.1, 0.1001);
		t.compute();
		assertEquals(n+1, t.getNumOfPoints());
		double[] xy = new double[2];
		t.getTriangulator().getPoint(n, xy);
		// The added point keeps index n and its exact coordinates.
		assertArrayEquals(new double[] {0.1, 0.1001}, xy, 0);
	}

	@Test
	public void parallelogramTriangulatedDomain() {
		ParallelogramTriangulatedDomain p = new ParallelogramTriangulatedDomain();
		p.setCount1(3);
		p.setCount2(4);
		p.setMaxArea(0.05);
		p.compute();
		assertEquals(20, p.getBoundary()[0].length);
		assertTrue(p.getNumOfPoints() > 10);
		int[] f = p.getIndices();
		double[] v = p.getPoints();
		for (int t = 0; t < f.length; t += 3) {
			// Half the cross product of two edges; it is positive only for counterclockwise
			// triangles, and each triangle must also stay within the 0.05 limit.
			double area = ((v[2*f[t+1]]-v[2*f[t]])*(v[2*f[t+2]+1]-v[2*f[t]+1])
					- (v[2*f[t+2]]-v[2*f[t]])*(v[2*f[t+1]+1]-v[2*f[t]+1]))/2;
			assertTrue(area > 0 && area <= 0.05);
		}
	}

	@Test
	public void defaultTriangulatedDomain() {
		DefaultTriangulatedDomain d = new DefaultTriangulatedDomain(new double[] {0, 0, 1, 0, 1, 1, 0, 1},
				new int[] {0, 1, 2, 0, 2, 3}, 3);
		int[] s = new int[2];
		int[][] expected = {{3, 0}, {3, 2}, {0, 1}};
		for (int i = 0; i < 3; i++) {
			d.getSegment(i, s);
			assertArrayEquals(expected[i], s);
		}
		DiskTriangulatedDomain disk = new DiskTriangulatedDomain();
		disk.compute();
		DefaultTriangulatedDomain copy = new DefaultTriangulatedDomain(disk);
		assertEquals(disk.getNumOfPoints(), copy.getNumOfPoints());
		copy.getSegment(5, s);
		// Segment 5 of the copy ends at the point given by disk.to[5].
		assertEquals(disk.to[5], s[1]);
	}

	@Test
	public void cutDisk() {
		CutDisk c = new CutDisk(new Complex(), 1, 24, new Complex[] {new Complex(0.5), new Complex(0, -0.5),
				new Complex(2, 2)}, 0.01, 12);
		c.compute();
		// the cut outside the disk is dropped: two keyholes of 13 points and two arcs
		assertEquals(2*52, c.getBoundary()[0].length);
		assertEquals(1, c.getTriangulator().getBoundaries().length);
		assertEquals(c.getNumOfPoints()-1, c.getNumOfSegments());
		try {
			// A negative disk radius must be rejected with IllegalArgumentException.
			c.setDiskRadius(-3);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void monodromyDomains() {
		MonodromyDomain m = new MonodromyDomain();
		garbeNo.cmc.domain.MonodromyDomain n = new garbeNo.cmc.domain.MonodromyDomain();
		assertEquals(19, m.getNumOfPoints());
		assertEquals(18, n.getNumOfSegments());
		// Both MonodromyDomain classes must build the same 19 points, exactly.
		assertArrayEquals(m.getPoints(), n.getPoints(), 0);
		Complex p = new Complex();
		n.getPoint(6, p);
		assertEquals(0.9, p.re, 1e-12);
		m.getPoint(9, p);
		// Point 9 lies 0.1 from 1, and point 18 lies at the origin.
		assertEquals(0.1, p.minus(new Complex(1)).abs(), 1e-12);
		m.getPoint(18, p);
		assertEquals(0, p.abs(), 1e-12);
	}

	@Test
	public void circleBoundary() {
		CircleBoundary b = new CircleBoundary();
		b.setBoundary(new Complex(2), 1, 12, 0, 4, Math.PI/2, 4);
		b.addHole(new Complex(2.4, 0.4), 0.1, 12);
		b.compute();
		assertEquals(2, b.getBoundary().length);
		// Every point of the outer boundary lies at distance 1 from the centre 2.
		assertEquals(1, radii(b.getBoundary()[0], 2)[1], 1e-12);
		b.setBoundary(new Complex(), 1, 24);
		b.compute();
		assertEquals(1, b.getBoundary().length);
		assertEquals(2*23, b.getBoundary()[0].length);
		// the right half disk's arc passes angle 0 between the two holes it crosses: no piece leaves x >= 0
		b.removeAllHoles();
		b.setBoundary(new Complex(), 1, 24, -Math.PI/2, 4, Math.PI/2, 4);
		// polar(1, angle) puts both hole centres on the unit circle at -45 and 45 degrees.
		b.addHole(AbstractBoundary.polar(1, -Math.PI/4), 0.2, 12);
		b.addHole(AbstractBoundary.polar(1, Math.PI/4), 0.2, 12);
		b.compute();
		double[] p = b.getBoundary()[0];
		for (int i = 0; i < p.length; i += 2)
			assertTrue(p[i] > -1e-12);
	}

	@Test
	public void lineBoundary() {
		LineBoundary b = new LineBoundary();
		b.setStartPoint(new Complex());
		b.addPoint(new Complex(1, 0), 4);
		b.addPoint(new Complex(1, 1), 4);
		b.addPoint(new Complex(0, 1), 4);
		b.addPoint(new Complex(), 4);
		b.addHole(new Complex(0.5, 0.5), 0.2, 12);
		b.addHole(new Complex(0.95, 0.5), 0.2, 12);
		b.compute();
		// the second hole crosses the side x = 1 and is cut into the square: 12 + 14 points in 6 pieces
		assertEquals(2, b.getBoundary().length);
		assertEquals(2*26, b.getBoundary()[0].length);
		assertEquals(6, b.getBoundaries()[0].length);
		// The hole at 0.5 with radius 0.2 spans 0.3 to 0.7, clear of every side, and a second,
		// separate boundary is expected.
		assertEquals(2*11, b.getBoundary()[1].length);
	}
}
