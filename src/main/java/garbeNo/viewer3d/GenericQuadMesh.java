/*
 * Holds a quad mesh shape's grid of points as one flat xyz array, plus its two grid sizes. Points
 * are either copied out of a DoubleArrayValued into an array the mesh owns, or taken over as the
 * caller's own array. Both paths check the length against the sizes and then fire a shape change.
 */
package garbeNo.viewer3d;

import java.io.Serializable;

import syviRio.function.DoubleArrayValued;

import viewer3d.geom.AbstractMutableShape;
import viewer3d.geom.QuadMeshShape;

public class GenericQuadMesh extends AbstractMutableShape implements Serializable, QuadMeshShape {
	private static final long serialVersionUID = 1L;
	public GenericQuadMesh() {}
	double[] point = {0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 1, 0};
	int xSize = 2, ySize = 2;
	public int getXSize() {
		return xSize;
	}
	public void setXSize(int xSize) {
		this.xSize = xSize;
	}
	public int getYSize() {
		return ySize;
	}
	public void setYSize(int ySize) {
		this.ySize = ySize;
	}
	public double[] getPoints() {
	  return point;
	}
	public void setPoints(DoubleArrayValued pointFunction) {
		assign(pointFunction, xSize, ySize);
	}
	public void assign(DoubleArrayValued pointFunction, int xSize, int ySize) {
		 // Each grid point needs 3 values, so xSize 4 and ySize 3 need 36 doubles.
		 if ( 3 * xSize * ySize != pointFunction.getDoubleArrayValueLength() )
        throw new IllegalArgumentException("number of points does not match grid sizes");
      // Reallocates when the current array belongs to a caller, so copied values never overwrite
      // it.
      if ( !createdPointArray || point.length != pointFunction.getDoubleArrayValueLength() ) {
			point = new double[pointFunction.getDoubleArrayValueLength()];
			createdPointArray = true;
		}
		pointFunction.getDoubleArrayValue(point, 0);
		this.xSize = xSize;
		this.ySize = ySize;
		// 1: points changed
		fireShapeChange(1);
	}
	boolean createdPointArray = true;
	public void setPoints(double[] value) {
		assign(value, xSize, ySize);
	} 
	public void assign(double[] value, int xSize, int ySize) {
		if ( value.length != 3 * xSize * ySize )
        throw new IllegalArgumentException("number of points does not match grid sizes");
      createdPointArray = false;
		point = value;
		this.xSize = xSize;
		this.ySize = ySize;
		fireShapeChange(1);
	}
}
