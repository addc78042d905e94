// Stand-in for the outside library viewer3d (class viewer3d.scene.DefaultViewerConfiguration): a viewer frame whose
// component draws the triangle edges of its shapes in a fixed oblique parallel projection fitted to the component,
// and repaints when a shape changes.
package viewer3d.scene;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;

import viewer3d.geom.GenericTriangShape;

public class DefaultViewerConfiguration {
	static final double CA = Math.cos(0.5), SA = Math.sin(0.5), CE = Math.cos(0.45), SE = Math.sin(0.45);
	Vector<GenericTriangShape> shapes = new Vector<GenericTriangShape>();
	JFrame frame = new JFrame();
	JComponent view = new JComponent() {
		private static final long serialVersionUID = 1L;

		protected void paintComponent(Graphics g) {
			paintShapes(g, getWidth(), getHeight());
		}
	};

	public DefaultViewerConfiguration() {
		frame.getContentPane().add(view);
	}

	public Frame getViewerFrame() {
		return frame;
	}

	public void add(GenericTriangShape s) {
		shapes.add(s);
		s.addPropertyChangeListener(e -> view.repaint());
		view.repaint();
	}

	/** Point i turned by 0.5 about the z axis and seen from 0.45 above the xy plane. */
	static double[] project(double[] p, int i) {
		double x = p[3*i], y = p[3*i+1], z = p[3*i+2];
		return new double[] {CA*x - SA*y, CE*z + SE*(SA*x + CA*y)};
	}

	void paintShapes(Graphics g, int w, int h) {
		g.setColor(Color.black);
		g.fillRect(0, 0, w, h);
		double[] b = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
		for (GenericTriangShape s : shapes)
			for (int i = 0; i < s.getPoints().length/3; i++) {
				double[] q = project(s.getPoints(), i);
				b[0] = Math.min(b[0], q[0]);
				b[1] = Math.min(b[1], q[1]);
				b[2] = Math.max(b[2], q[0]);
				b[3] = Math.max(b[3], q[1]);
			}
		double f = 0.9*Math.min(w/Math.max(b[2] - b[0], 1e-12), h/Math.max(b[3] - b[1], 1e-12));
		double cx = (b[0] + b[2])/2, cy = (b[1] + b[3])/2;
		g.setColor(Color.white);
		for (GenericTriangShape s : shapes) {
			int[] t = s.getIndices();
			for (int k = 0; k < t.length/3*3; k++) {
				double[] p = project(s.getPoints(), t[k]), q = project(s.getPoints(), t[k%3 == 2 ? k - 2 : k + 1]);
				g.drawLine((int) Math.round(w/2 + f*(p[0] - cx)), (int) Math.round(h/2 - f*(p[1] - cy)),
					(int) Math.round(w/2 + f*(q[0] - cx)), (int) Math.round(h/2 - f*(q[1] - cy)));
			}
		}
	}
}
