package garbeNo.dpw;

import java.io.Serializable;

import mfc.field.Complex;
import mfc.matrix.Complex2By2;

/**
 * computes the points of a surface in S3 from the given
 * matrix-valued functions.
 */
public class ImmerseIntoS3 implements Serializable {
	
	/**
	 * holds the su(2)-valued functions.
	 */
	Complex2By2 u[];
	public void setU(Complex2By2 newValue[]) { u = newValue; }
	
	final Complex a = new Complex(); 
	final Complex b = new Complex();
	
	/**
	 * the points as double array.
	 */
	double points[];
	public double[] getPoints() { return points; }
	
	public void compute() {
		if(u==null) return;
		int numPoints = u.length;
		// The array is reused when the size matches, so earlier getPoints results are overwritten.
		if(points == null || points.length != 4*numPoints)
			points = new double[4*numPoints];
		int k=0;
		for(int i=0; i<numPoints; i++) {
			u[i].getA(a);
			u[i].getB(b);
			// Four coordinates per matrix: a.re, a.im, b.re, b.im.
			points[k++] = a.re;
			points[k++] = a.im;
			points[k++] = b.re;
			points[k++] = b.im;
		}
	}
	

	private static final long serialVersionUID = 1L;
}
