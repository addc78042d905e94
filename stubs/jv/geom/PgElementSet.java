// Stand-in for the outside library jv (class jv.geom.PgElementSet): vertices and polygonal elements (faces) of a
// surface, with the colour of its elements. The plain display draws element edges only, so normals and the
// show-flags are accepted and have no effect.
package jv.geom;

import java.awt.Color;
import java.util.Arrays;

import jv.project.PgGeometryIf;
import jv.vecmath.PdVector;
import jv.vecmath.PiVector;

public class PgElementSet implements PgGeometryIf {
	double[][] vertex = new double[0][];
	int[][] element = new int[0][];
	Color color = Color.white;

	public double[][] getVertices() {
		return vertex;
	}

	public int[][] getElements() {
		return element;
	}

	public Color getGlobalElementColor() {
		return color;
	}

	public void setNumVertices(int n) {
		vertex = Arrays.copyOf(vertex, n);
	}

	public void setVertex(int i, PdVector v) {
		vertex[i] = v.data.clone();
	}

	/** Each element keeps its own length. */
	public void setDimOfElements(int dim) {
	}

	public void setNumElements(int n) {
		element = Arrays.copyOf(element, n);
	}

	public void setElement(int i, PiVector e) {
		element[i] = e.data.clone();
	}

	public void setGlobalElementColor(Color c) {
		color = c;
	}

	public void makeElementNormals() {}
	public void showVertices(boolean b) {}
	public void showEdges(boolean b) {}
	public void showElements(boolean b) {}
	public void showBackface(boolean b) {}
}
