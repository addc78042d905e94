// Stand-in for the outside library pelvaNex (class pelvaNex.shape.Polygon): the closed polygon through its points.
package pelvaNex.shape;

import pelvaNex.MoebiusGraphics;

public class Polygon extends PointSet {
	private static final long serialVersionUID = 1L;

	protected void drawPoints(MoebiusGraphics g) {
		int n = getNumOfPoints();
		for (int i = 0; i < n; i++)
			g.lineSeg(getX(i), getY(i), getX((i + 1)%n), getY((i + 1)%n));
		super.drawPoints(g);
	}
}
