/*
 * Checks the point counts and the index layout of PolygonDomain, CircleDomainSurface and
 * CircleBoundary6 once they have built their points.
 */
package garbeNo.cmc.domain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import mfc.field.Complex;

public class DomainKindsTest {
	@Test
	public void polygonDomain() {
		PolygonDomain p = new PolygonDomain();
		p.setStart(new Complex());
		// The start point plus two points, each side split into 2 segments, gives 1 + 2 + 2 = 5
		// points and 4 segments. Point 3 is the midpoint of the second side: 1 + 0.5i.
		p.addPoint(new Complex(1, 0), 2);
		p.addPoint(new Complex(1, 1), 2);
		assertEquals(5, p.getNumOfPoints());
		assertEquals(4, p.getNumOfSegments());
		int[] s = new int[2];
		p.getSegment(3, s);
		assertArrayEquals(new int[] {3, 4}, s);
		assertEquals(new Complex(1, 0.5), p.getPoints()[3]);
	}

	@Test
	public void circleDomainSurface() {
		CircleDomainSurface c = new CircleDomainSurface();
		c.compute();
		int[][] lines = c.getSurface().getLine()[0];
		// one closed polyline round the outer loop of the triangulation
		assertEquals(1, lines.length);
		// The polyline is closed, so it repeats its first index, 0, at the end and has one more
		// entry than the boundary has points.
		assertEquals(c.getTriangulator().getBoundaries()[0].length+1, lines[0].length);
		assertEquals(0, lines[0][0]);
		assertEquals(0, lines[0][lines[0].length-1]);
		assertEquals(c.getNumOfPoints(), c.getSurface().getVertexCount());
		// The points are joined in a chain, so there is one segment fewer than there are points.
		assertEquals(c.getNumOfPoints()-1, c.getNumOfSegments());
	}

	@Test
	public void circleBoundary6() {
		CircleBoundary6 b = new CircleBoundary6();
		b.compute();
		// the default hole at i straddles the unit circle and is cut into it
		assertEquals(1, b.getBoundary().length);
		assertEquals(3, b.getBoundaries()[0].length);
		assertEquals(2*57, b.getBoundary()[0].length);
	}
}
