/*
 * Shows a small quad domain in Viewer2D, paints the viewer component into an image and counts the
 * pixels in the mesh, boundary and loop colours. The counts show what was drawn and where it sits.
 * Each test gets a fresh viewer, which the @After method disposes.
 */
package garbeNo.cmc.surface2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import mfc.field.Complex;

import garbeNo.cmc.domain.MonodromyDomain;
import garbeNo.cmc.surface.Surface;

public class Viewer2DTest {
	/**
	 * Pixels are matched by exact RGB, so edge pixels blended into other colours are not counted.
	 */
	static final int MESH = new Color(.75F, .75F, .75F).getRGB(), BOUNDARY = new Color(.1F, .9F, .7F).getRGB(),
		LOOP = Color.yellow.getRGB();
	Viewer2D viewer = new Viewer2D();

	@After
	public void dispose() {
		viewer.dispose();
	}

	/** A 3 by 2 grid of quads on [0,2]x[0,1] with its boundary as one line. */
	static Surface domain() {
		// Points 0 to 5 form a 3 by 2 grid; the boundary line visits the outer points and returns
		// to 0.
		double[] v = {0, 0, 1, 0, 2, 0, 0, 1, 1, 1, 2, 1};
		int[] f = {0, 1, 4, 3, 1, 2, 5, 4};
		return new Surface(v, 2, f, 4, new int[][][] {{{0, 1, 2, 5, 4, 3, 0}}});
	}

	/** Pixels of each colour in the viewer component, and the drawing's left and right end. */
	static int[] shot(JComponent c) throws Exception {
		BufferedImage im = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> c.paint(im.getGraphics()));
		// The left and right ends start at width and -1, so the first drawn pixel sets both.
		int[] n = {0, 0, 0, im.getWidth(), -1};
		for (int x = 0; x < im.getWidth(); x++)
			for (int y = 0; y < im.getHeight(); y++) {
				int p = im.getRGB(x, y);
				n[0] += p == MESH ? 1 : 0;
				n[1] += p == BOUNDARY ? 1 : 0;
				n[2] += p == LOOP ? 1 : 0;
				// Any pixel that is not black counts as drawn when finding the horizontal extent.
				if ((p & 0xffffff) != 0) {
					n[3] = Math.min(n[3], x);
					n[4] = Math.max(n[4], x);
				}
			}
		return n;
	}

	@Test
	public void setSurfaceShowsMeshAndBoundaryFitted() throws Exception {
		viewer.setSurface(domain());
		JComponent c = viewer.getViewer();
		int[] n = shot(c);
		assertTrue(n[0] > 20 && n[1] > 100);
		assertEquals(0, n[2]);
		// the domain is wider than high: encompass fits its width to 90% of the component
		assertEquals(0.9*c.getWidth(), n[4] - n[3], 3);
		assertEquals(c.getWidth()/2.0, (n[3] + n[4])/2.0, 2);
	}

	@Test
	public void setSurfaceWithMonodromiesAddsTheirLoops() throws Exception {
		// The two monodromy domains sit over the two quads, at x = 0.5 and x = 1.5.
		MonodromyDomain m0 = new MonodromyDomain(new Complex(0.5, 0), new Complex(0.5, 0.5), 0.2, 2, 12);
		MonodromyDomain m1 = new MonodromyDomain(new Complex(1.5, 0), new Complex(1.5, 0.5), 0.2, 2, 12);
		viewer.setSurface(domain(), m0, m1);
		int[] n = shot(viewer.getViewer());
		assertTrue(n[0] > 20 && n[1] > 100 && n[2] > 100);
	}
}
