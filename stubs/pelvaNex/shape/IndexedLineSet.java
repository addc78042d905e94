// Stand-in for the outside library pelvaNex (class pelvaNex.shape.IndexedLineSet): polylines through the points;
// index lists the point indices of all polylines one after the other, length the count of each.
package pelvaNex.shape;

import pelvaNex.MoebiusGraphics;

public class IndexedLineSet extends PointSet {
	private static final long serialVersionUID = 1L;
	int[] index, length;

	public void setIndexAndLength(int[] index, int[] length) {
		this.index = index;
		this.length = length;
		firePropertyChange("index");
	}

	/** Null while no polylines are set. */
	public int[] getLength() {
		return length;
	}

	public int getNumOfComponents() {
		return length == null ? 0 : length.length;
	}

	/** 0 clears the polylines too. */
	public void setNumOfPoints(int n) {
		if (n == 0) index = length = null;
		super.setNumOfPoints(n);
	}

	protected void drawPoints(MoebiusGraphics g) {
		for (int c = 0, k = 0; c < getNumOfComponents(); k += length[c++])
			for (int i = k + 1; i < k + length[c]; i++)
				g.lineSeg(getX(index[i-1]), getY(index[i-1]), getX(index[i]), getY(index[i]));
		super.drawPoints(g);
	}
}
