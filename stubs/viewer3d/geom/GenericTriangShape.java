// Stand-in for the outside library viewer3d (class viewer3d.geom.GenericTriangShape): triangles, three point
// indices each, over xyz points.
package viewer3d.geom;

public class GenericTriangShape extends AbstractMutableShape implements TriangShape {
	double[] points = new double[0];
	int[] indices = new int[0];

	public double[] getPoints() {
		return points;
	}

	public int[] getIndices() {
		return indices;
	}

	/** Keeps the arrays given. */
	public void assign(double[] points, int[] indices) {
		this.points = points;
		this.indices = indices;
		fireShapeChange(3);
	}
}
