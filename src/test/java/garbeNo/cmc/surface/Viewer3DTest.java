/*
 * Shows a small paraboloid grid in each 3D viewer and checks the vertex and face counts the viewer
 * reports. For the two in-process viewers it also checks that painting the component yields enough
 * pixels of an expected colour. Every test closes its window in a finally block, so a failing
 * assertion leaves no frame open. The Isight test has no assertion and passes as long as
 * sendCommand and destroy throw nothing.
 */
package garbeNo.cmc.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class Viewer3DTest {
	/** A 3 by 3 grid on the paraboloid z = x^2 + y^2, as 4 quads or as 8 triangles. */
	static Surface paraboloid(boolean triangles) {
		// x and y each run over -1, 0 and 1, so the corner points have z = 2 and the centre point
		// has z = 0.
		double[] v = new double[27];
		for (int i = 0; i < 9; i++) {
			double x = i/3 - 1, y = i%3 - 1;
			v[3*i] = x;
			v[3*i+1] = y;
			v[3*i+2] = x*x + y*y;
		}
		int[] q = Quad.facesColMode(3, 3);
		if (!triangles) return new Surface(v, 3, q, 4);
		QuadToTriangle t = new QuadToTriangle();
		t.setQuadCenters(false);
		// Only the indices are taken from the triangulator; with quad centres off they refer to
		// the 9 grid points, so the zero positions passed here never reach the surface.
		t.setGeometry(new double[18], q);
		return new Surface(v, 3, t.getIndices(), 3);
	}

	/** Pixels of colour rgb in the component. */
	static int pixels(Component c, int rgb) throws Exception {
		// Painting runs on the Swing event thread, and invokeAndWait blocks until it is done, so
		// the count reads a finished image.
		BufferedImage im = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> c.paint(im.getGraphics()));
		int n = 0;
		for (int x = 0; x < im.getWidth(); x++)
			for (int y = 0; y < im.getHeight(); y++)
				n += im.getRGB(x, y) == rgb ? 1 : 0;
		return n;
	}

	@Test
	public void javaviewViewerShowsTheSurface() throws Exception {
		JavaviewViewer3D viewer = new JavaviewViewer3D();
		try {
			Surface s = paraboloid(false);
			viewer.setSurface(s);
			assertEquals(9, viewer.javaviewSurface.getVertices().length);
			assertEquals(4, viewer.javaviewSurface.getElements().length);
			assertEquals(s.getVertexCount(), viewer.getVertexCount());
			assertEquals(s.getFaceCount(), viewer.getFaceCount());
			// The component must show more than 300 pixels of exactly this light green.
			assertTrue(pixels(viewer.getFrame().getContentPane().getComponent(0), new Color(0.5f, 0.9f, 0.5f).getRGB()) > 300);
		} finally {
			viewer.dispose();
		}
	}

	@Test
	public void sfbViewerShowsTheTriangulation() throws Exception {
		SFBViewer3D viewer = new SFBViewer3D();
		try {
			viewer.setSurface(paraboloid(true));
			assertEquals(8, viewer.getFaceCount());
			// The triangulated paraboloid must produce more than 300 pure white pixels in the
			// viewer's first content component.
			assertTrue(pixels(((JFrame) viewer.viewer.getViewerFrame()).getContentPane().getComponent(0), Color.white.getRGB()) > 300);
		} finally {
			viewer.viewer.getViewerFrame().dispose();
		}
	}

	@Test
	public void isightViewerWithoutItsProgramSendsNothing() {
		IsightViewer3D viewer = new IsightViewer3D();   // the outside program is not here, so no process
		viewer.sendCommand("RemoveSurface 0\n");
		viewer.destroy();
	}
}
