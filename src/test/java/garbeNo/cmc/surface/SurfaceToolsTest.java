/*
 * Checks small geometric helpers on hand-made meshes: quad-grid indexing in column mode, splitting
 * quads into triangles, and spreading face areas onto points. It also covers 3D and planar
 * transforms, and gluing surfaces along matching lists of points. Every expected array is worked
 * out by hand from the few points given.
 */
package garbeNo.cmc.surface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import mfc.field.Complex;

public class SurfaceToolsTest {
	@Test
	public void quadFacesAndBoundaryInColumnMode() {
		// With 3 columns of 2 points, point (column c, row r) has index 2c + r; quad c is 2c,
		// 2c+2, 2c+3, 2c+1, and the boundary runs along the bottom, up the right side, back along
		// the top and down the left side.
		assertArrayEquals(new int[] {0, 2, 3, 1, 2, 4, 5, 3}, Quad.facesColMode(3, 2));
		assertArrayEquals(new int[][] {{0, 2, 4}, {4, 5}, {5, 3, 1}, {1, 0}}, Quad.linesColMode(3, 2));
	}

	@Test
	public void quadToTriangleFansAroundCentresOrSplits() {
		// Integer division puts point i at (i/3, i%3), a 3 by 3 grid whose first quad is 0, 3, 4,
		// 1.
		double[] p = new double[18];
		for (int i = 0; i < 9; i++) {
			p[2*i] = i/3;
			p[2*i+1] = i%3;
		}
		QuadToTriangle q = new QuadToTriangle();
		List<String> names = new ArrayList<String>();
		q.addPropertyChangeListener(e -> names.add(e.getPropertyName()));
		q.setGeometry(p, Quad.facesColMode(3, 3));
		// a new geometry changes every property; it is no property named "firePropertyChange"
		assertEquals(1, names.size());
		assertNull(names.get(0));
		double[] c = q.getPoints();
		// 9 grid points plus one centre for each of the 4 quads gives 13 points, or 26 doubles;
		// the first centre, index 9, sits at (0.5, 0.5).
		assertEquals(26, c.length);
		assertArrayEquals(new double[] {0.5, 0.5}, new double[] {c[18], c[19]}, 1e-12);
		assertArrayEquals(new int[] {0, 3, 9, 3, 4, 9}, Arrays.copyOf(q.getIndices(), 6));
		q.setQuadCenters(false);
		// Without centres, quad 0, 3, 4, 1 splits along its diagonal 0 to 4.
		assertArrayEquals(new int[] {0, 3, 4, 4, 1, 0}, Arrays.copyOf(q.getIndices(), 6));
	}

	@Test
	public void faceAreasAveragedOntoPoints() {
		// Triangle 0, 1, 2 has legs of 1 and area 0.5; triangle 0, 3, 4 has legs of 2 and area 2.
		double[] p = {0, 0, 0, 1, 0, 0, 0, 1, 0, -2, 0, 0, 0, -2, 0};
		int[] f = {0, 1, 2, 0, 3, 4};
		double[] a = SurfaceGeometry.faceArea(p, f);
		assertArrayEquals(new double[] {0.5, 2}, a, 1e-12);
		// Point 0 touches both faces and gets their mean, (0.5 + 2) / 2 = 1.25; every other point
		// touches one face and keeps its area.
		assertArrayEquals(new double[] {1.25, 0.5, 0.5, 2, 2}, SurfaceGeometry.faceToPoint(a, 5, f), 1e-12);
	}

	@Test
	public void surfaceTransformMovesAndReflects() {
		Surface s = new Surface(new double[] {1, 0, 0, 0, 1, 0, 0, 0, 3}, 3, new int[] {0, 1, 2}, 3);
		// The matrix turns by 90 degrees about z and the shift adds 1 to z, so (1,0,0) goes to
		// (0,1,1) and (0,0,3) goes to (0,0,4).
		SurfaceTransform.transform(s, new double[][] {{0, -1, 0}, {1, 0, 0}, {0, 0, 1}}, new double[] {0, 0, 1});
		assertArrayEquals(new double[] {0, 1, 1, -1, 0, 1, 0, 0, 4}, s.getVertex(), 1e-12);
		// in the plane z = 1; the faces turn round
		Surface r = SurfaceTransform.reflect(s, new double[] {0, 0, 2, -2});
		// The plane coefficients 0, 0, 2, -2 give 2z - 2 = 0; the point (0,0,4) lies 3 above the
		// plane and lands 3 below it at z = -2, while the other two points lie in the plane and
		// stay put.
		assertArrayEquals(new double[] {0, 1, 1, -1, 0, 1, 0, 0, -2}, r.getVertex(), 1e-12);
		assertArrayEquals(new int[] {2, 1, 0}, r.getFace());
	}

	@Test
	public void surfaceTransform2DReflectsRotatesAndScales() {
		Surface s = new Surface(new double[] {1, 0, 1, 1, 0, 1}, 2, new int[] {0, 1, 2}, 3);
		SurfaceTransform2D.reflect(s, true);
		SurfaceTransform2D.rotate(s, Math.PI/2);
		SurfaceTransform2D.scale(s, new Complex(2, 0));
		// The expected points follow if the reflection is in the real axis: (1,1) goes to (1,-1),
		// turning by pi/2 gives (1,1), and scaling by 2 gives (2,2).
		assertArrayEquals(new double[] {0, 2, 2, 2, 2, 0}, s.getVertex(), 1e-12);
	}

	@Test
	public void glueAlongALineAveragesItsPoints() {
		Surface a = new Surface(new double[] {0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 1, 0}, 3, new int[] {0, 1, 2, 3}, 4);
		Surface b = new Surface(new double[] {1, 0, 0.2, 2, 0, 0, 2, 1, 0, 1, 1, 0.2}, 3, new int[] {0, 1, 2, 3}, 4);
		Glue glue = new Glue();
		// Points 1 and 2 of a are paired with points 0 and 3 of b; each pair is replaced by its
		// midpoint, so (1,0,0) and (1,0,0.2) become (1,0,0.1).
		Surface g = glue.glue(a, b, new int[] {1, 2}, new int[] {0, 3});
		assertArrayEquals(new double[] {0, 0, 0, 1, 0, 0.1, 1, 1, 0.1, 0, 1, 0, 2, 0, 0, 2, 1, 0}, g.getVertex(), 1e-12);
		// b's two unpaired points are appended as 4 and 5, so its face 0, 1, 2, 3 is renumbered to
		// 1, 4, 5, 2.
		assertArrayEquals(new int[] {0, 1, 2, 3, 1, 4, 5, 2}, g.getFace());
		// Each point in a pair sits 0.1 from the midpoint it is moved to, which is half the 0.2
		// gap between them.
		assertEquals(0.1, glue.getMaxSeparation(), 1e-12);
		assertEquals(2, glue.getPointCount());
	}

	@Test
	public void reflectAndGlueAddsTheMirrorImage() {
		Surface s = new Surface(new double[] {0, 0, 0, 1, 0, 0, 1, 1, 0, 1, 1, 1}, 3, new int[] {0, 1, 2, 0, 2, 3}, 3);
		// Points 1, 2 and 3 all lie in the plane x = 1, so only point 0 is mirrored, to (2,0,0) as
		// index 4; the mirrored faces are reversed, giving 2, 1, 4 and 3, 2, 4.
		Surface g = new Glue().reflectAndGlue(s, new int[] {1, 2, 3});
		assertEquals(5, g.getVertexCount());
		assertArrayEquals(new double[] {2, 0, 0}, Arrays.copyOfRange(g.getVertex(), 12, 15), 1e-9);
		assertArrayEquals(new int[] {0, 1, 2, 0, 2, 3, 2, 1, 4, 3, 2, 4}, g.getFace());
	}
}
