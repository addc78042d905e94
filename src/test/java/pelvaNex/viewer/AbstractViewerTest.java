/*
 * Draws a grid and a coordinate system in a 200×100 AbstractJViewerCanvas, fits them with
 * encompass and writes the view as a binary PPM to a temporary file. It checks the bound, the file
 * size and that pixels were lit. A second test expects a background select action over an empty
 * ShapeSet to leave the viewer's background tool in place.
 */
package pelvaNex.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pelvaNex.AbstractBounder;
import pelvaNex.AbstractDrawer;
import pelvaNex.AbstractPicker;
import pelvaNex.MoebiusTool;
import pelvaNex.shape.CoordinateSystem;
import pelvaNex.shape.Grid;
import pelvaNex.shape.Rectangle;
import pelvaNex.shape.ShapeSet;
import pelvaNex.util.MoebiusTransformStack;

public class AbstractViewerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void encompassAndWritePPM() throws Exception {
		AbstractJViewerCanvas c = new AbstractJViewerCanvas(new AbstractDrawer(), new AbstractPicker(), new AbstractBounder());
		c.setBackground(Color.black);
		c.setSize(200, 100);
		c.validate();
		AbstractViewer v = c.viewer;
		v.add(new Grid(2, 3));
		v.add(new CoordinateSystem());
		// axes -5..5 fit the height 100: scale 0.9*10, centred in the canvas
		v.encompass();
		Rectangle b = v.getBound();
		assertEquals(90, b.h, 1e-9);
		assertEquals(90, b.w, 1e-9);
		assertEquals(100, b.x + b.w/2, 1e-9);
		assertEquals(50, b.y + b.h/2, 1e-9);

		File ppm = tmp.newFile("v.ppm");
		v.writePPM(ppm);
		byte[] d = Files.readAllBytes(ppm.toPath());
		int header = "P6\n# created by pelvaNex\n200 100\n255\n".length();
		// P6 stores three bytes per pixel, so 200·100·3 = 60000 bytes follow the header.
		assertEquals(header + 60000, d.length);
		int lit = 0;
		for (int i = header; i < d.length; i++)
			if (d[i] != 0) lit++;
		// The background is black, so unlit pixels are zero bytes; more than 500 non-zero bytes
		// shows that lines were drawn.
		assertTrue(lit > 500);
	}

	@Test
	public void pickPathShapeWithoutToolsKeepsTheBackgroundTool() {
		AbstractViewer v = new AbstractJViewerCanvas(new AbstractDrawer(), new AbstractPicker(), new AbstractBounder()).viewer;
		MoebiusTool t = new MoebiusTool();
		v.backgroundTool = t;
		v.new BackgroundSelectAction(new ShapeSet(), new MoebiusTransformStack()).actionPerformed(null);
		assertSame(t, v.backgroundTool);
	}
}
