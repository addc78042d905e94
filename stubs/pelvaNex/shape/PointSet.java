// Stand-in for the outside library pelvaNex (class pelvaNex.shape.PointSet): points kept as interleaved x, y; draws
// them as dots of the point radius through the overridable drawPoints.
package pelvaNex.shape;

import java.util.Arrays;

import pelvaNex.MoebiusGraphics;

public class PointSet extends AbstractShape {
	private static final long serialVersionUID = 1L;
	double[] coords = new double[0];

	public int getNumOfPoints() {
		return coords.length/2;
	}

	/** Keeps the first points; new ones are at 0. */
	public void setNumOfPoints(int n) {
		coords = Arrays.copyOf(coords, 2*n);
		firePropertyChange("numOfPoints");
	}

	public void setCoords(int i, double x, double y) {
		coords[2*i] = x;
		coords[2*i+1] = y;
		firePropertyChange("coords");
	}

	/** Copies the interleaved x, y values; the point count follows their number. */
	public void assignCoords(double[] xy) {
		coords = xy.clone();
		firePropertyChange("coords");
	}

	public double getX(int i) {
		return coords[2*i];
	}

	public double getY(int i) {
		return coords[2*i+1];
	}

	public void draw(MoebiusGraphics g) {
		super.draw(g);
		drawPoints(g);
	}

	protected void drawPoints(MoebiusGraphics g) {
		for (int i = 0; i < getNumOfPoints(); i++)
			g.point(getX(i), getY(i));
	}
}
