// Stand-in for the outside library pelvaNex (class pelvaNex.moebius.PelvaNex): the Swing component of a 2D viewer. It
// is built on the in-tree pelvaNex.viewer.AbstractViewer with the plain drawer, picker and bounder, and paints the
// viewer's shapes on its background. (The in-tree AbstractJViewerCanvas does the same, but keeps its viewer
// package-private, out of reach of the add/remove/encompass members here.)
package pelvaNex.moebius;

import java.awt.Graphics;

import javax.swing.JComponent;

import pelvaNex.AbstractBounder;
import pelvaNex.AbstractDrawer;
import pelvaNex.AbstractPicker;
import pelvaNex.Attributes;
import pelvaNex.MoebiusShape;
import pelvaNex.viewer.AbstractViewer;

public class PelvaNex extends JComponent {
	private static final long serialVersionUID = 1L;
	final AbstractViewer viewer = new AbstractViewer(this, new AbstractDrawer(), new AbstractPicker(), new AbstractBounder());

	public void setAttributes(Attributes a) {
		viewer.setAttributes(a);
	}

	public void add(MoebiusShape s) {
		viewer.add(s);
	}

	public void remove(MoebiusShape s) {
		viewer.remove(s);
	}

	/** Removes all shapes. */
	public void removeAll() {
		viewer.removeAll();
	}

	public void set(int i, MoebiusShape s) {
		viewer.set(i, s);
	}

	/** Fits the shapes into the component. */
	public void encompass() {
		viewer.encompass();
		repaint();
	}

	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		viewer.setSize(getSize());
		viewer.draw(g);
	}
}
