/*
 * Holds a triangulation shape as a flat xyz point array plus an index array, with one triangle as
 * the default. Setting indices only raises a flag. The next setPoints call fires one shape change
 * whose code tells whether the indices changed too, then clears the flag, which is why the assign
 * methods set indices first.
 */
package garbeNo.viewer3d;

import java.io.Serializable;

import syviRio.function.DoubleArrayValued;

import viewer3d.geom.AbstractMutableShape;
import viewer3d.geom.TriangShape;

public class GenericTriangulation extends AbstractMutableShape implements Serializable, TriangShape {

	private static final long serialVersionUID = 1L;

	public GenericTriangulation() {}

	int[] index = {0, 1, 2};
	public int[] getIndices() {
		return index;
	}

	public void setIndices(int[] indices) {
		index = indices;
		indicesHaveChanged = true;
	}

	double[] point = {0, 0, 0, 1, 0, 0, 0, 1, 0};
	public double[] getPoints() {
		return point;
	}

	public void setPoints(DoubleArrayValued pointFunction) {
		// Copies into a fresh array when the current one was taken over from a caller or has a
		// different length.
		if ( !createdPointArray || point.length != pointFunction.getDoubleArrayValueLength() ) {
			point = new double[pointFunction.getDoubleArrayValueLength()];
			createdPointArray = true;
		}
		pointFunction.getDoubleArrayValue(point, 0);
		// 3: indices and points changed, 1: points changed
		if (indicesHaveChanged)
			fireShapeChange(3);
		else
			fireShapeChange(1);
		indicesHaveChanged = false;
	}

	boolean indicesHaveChanged = false;

	boolean createdPointArray = true;
	public void assign(DoubleArrayValued value, int[] indices) {
		setIndices(indices);
		setPoints(value);
	}

	public void setPoints(double[] value) {
		point = value;
		createdPointArray = false;
		if (indicesHaveChanged)
			fireShapeChange(3);
		else
			fireShapeChange(1);
		indicesHaveChanged = false;
	}
	public void assign(double[] value, int[] indices) {
		setIndices(indices);
		setPoints(value);
	}
}
