/*
 * Tests that the generic quad mesh and triangulation keep an assigned point array by reference but
 * fill their own array from a DoubleArrayValued. It also checks that each update fires a property
 * change whose new value is a code. ramp builds such a function with the values 0..n-1.
 */
package garbeNo.viewer3d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import syviRio.function.DoubleArrayValued;

public class GenericShapesTest {
	/** The values 0, 1, ..., n-1. */
	static DoubleArrayValued ramp(int n) {
		return new DoubleArrayValued() {
			public int getDoubleArrayValueLength() { return n; }
			public void getDoubleArrayValue(double[] data, int offset) {
				for (int i = 0; i < n; i++)
					data[offset + i] = i;
			}
		};
	}

	@Test
	public void quadMeshKeepsOrCopiesItsPointsAndFiresChanges() {
		GenericQuadMesh mesh = new GenericQuadMesh();
		List<Object> codes = new ArrayList<Object>();
		mesh.addPropertyChangeListener(e -> codes.add(e.getNewValue()));
		double[] p = new double[18];
		mesh.assign(p, 3, 2);
		assertSame(p, mesh.getPoints());
		// a function's values go into an array of the mesh, not into the caller's
		mesh.setPoints(ramp(18));
		assertNotSame(p, mesh.getPoints());
		assertEquals(0, p[17], 0);
		assertEquals(17, mesh.getPoints()[17], 0);
		// Both the assign and the setPoints call are expected to report code 1.
		assertEquals(Arrays.asList(1, 1), codes);
	}

	@Test
	public void triangulationReportsNewIndicesOnce() {
		GenericTriangulation t = new GenericTriangulation();
		List<Object> codes = new ArrayList<Object>();
		t.addPropertyChangeListener(e -> codes.add(e.getNewValue()));
		t.assign(ramp(12), new int[] {0, 1, 2, 1, 3, 2});
		t.setPoints(ramp(12));
		t.assign(new double[12], new int[] {0, 1, 2});
		assertArrayEquals(new int[] {0, 1, 2}, t.getIndices());
		// Only the two assign calls bring new indices, and they report 3; the setPoints between
		// them reports 1, as in the mesh.
		assertEquals(Arrays.asList(3, 1, 3), codes);
	}
}
