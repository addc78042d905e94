/*
 * Builds a domain from a one-parallelogram description, wraps its surface in an IndexedSurface and
 * checks the point count. It also checks that the segments grow outward from point 0 as a tree,
 * and where one point lies.
 */
package garbeNo.cmc.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mfc.field.Complex;

import garbeNo.cmc.domain.Domain;

public class IndexedSurfaceTest {
	@Test
	public void domainOverSurface() throws Exception {
		Domain d = new Domain();
		d.assign(new String[] {"parallelogram 0; 1; 3; i; 4"});
		d.compute();
		IndexedSurface s = new IndexedSurface(d.getSurface());
		s.compute();
		assertEquals(12, s.getNumOfPoints());
		// the segments are a spanning tree of the quads, rooted at point 0
		boolean[] reached = new boolean[12];
		reached[0] = true;
		int[] segment = new int[2];
		for (int i = 0; i < s.getNumOfSegments(); i++) {
			s.getSegment(i, segment);
			assertTrue(reached[segment[0]] && !reached[segment[1]]);
			reached[segment[1]] = true;
		}
		assertEquals(11, s.getNumOfSegments());
		Complex p = new Complex();
		s.getPoint(7, p);
		assertEquals(new Complex(0.5, 1), p);
	}
}
