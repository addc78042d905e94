// Stand-in for the outside library jv (class jv.viewer.PvDisplay): a Swing component drawing the element edges of its
// geometries in a fixed oblique parallel projection fitted to the component.
package jv.viewer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;

import jv.geom.PgElementSet;
import jv.project.PgGeometryIf;
import jv.project.PvDisplayIf;

public class PvDisplay extends JComponent implements PvDisplayIf {
	private static final long serialVersionUID = 1L;
	/**
	 * The view angle is fixed: this stub has no camera to turn, unlike the JavaView display, which
	 * the user can rotate with the mouse.
	 */
	static final double CA = Math.cos(0.5), SA = Math.sin(0.5), CE = Math.cos(0.45), SE = Math.sin(0.45);
	Vector<PgGeometryIf> geometries = new Vector<PgGeometryIf>();

	public PvDisplay() {
		setPreferredSize(new Dimension(400, 400));
	}

	public void addGeometry(PgGeometryIf g) {
		geometries.add(g);
		repaint();
	}

	public void removeGeometry(PgGeometryIf g) {
		geometries.remove(g);
		repaint();
	}

	/** Turned by 0.5 about the z axis and seen from 0.45 above the xy plane. */
	static double[] project(double[] p) {
		double z = p.length > 2 ? p[2] : 0;
		return new double[] {CA*p[0] - SA*p[1], CE*z + SE*(SA*p[0] + CA*p[1])};
	}

	protected void paintComponent(Graphics g) {
		g.setColor(Color.black);
		g.fillRect(0, 0, getWidth(), getHeight());
		double[] b = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
		for (PgGeometryIf o : geometries)
			for (double[] v : ((PgElementSet) o).getVertices()) {
				double[] q = project(v);
				b[0] = Math.min(b[0], q[0]);
				b[1] = Math.min(b[1], q[1]);
				b[2] = Math.max(b[2], q[0]);
				b[3] = Math.max(b[3], q[1]);
			}
		double s = 0.9*Math.min(getWidth()/Math.max(b[2] - b[0], 1e-12), getHeight()/Math.max(b[3] - b[1], 1e-12));
		double cx = (b[0] + b[2])/2, cy = (b[1] + b[3])/2;
		for (PgGeometryIf o : geometries) {
			PgElementSet set = (PgElementSet) o;
			g.setColor(set.getGlobalElementColor());
			for (int[] e : set.getElements())
				for (int k = 0; k < e.length; k++) {
					double[] p = project(set.getVertices()[e[k]]), q = project(set.getVertices()[e[(k + 1)%e.length]]);
					g.drawLine((int) Math.round(getWidth()/2 + s*(p[0] - cx)), (int) Math.round(getHeight()/2 - s*(p[1] - cy)),
						(int) Math.round(getWidth()/2 + s*(q[0] - cx)), (int) Math.round(getHeight()/2 - s*(q[1] - cy)));
				}
		}
	}
}
