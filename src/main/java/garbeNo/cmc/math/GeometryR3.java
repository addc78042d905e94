package garbeNo.cmc.math;

import syviRio.algebra.linear.VectorOperations;
import syviRio.algebra.linear.solve.AXB;

/**
 * Vectors are double arrays of length 3, except in dist.
 */
public class GeometryR3 {

/** distance from point x to point y */
static public double dist(double[] x, double[] y) {
	double[] p = new double[x.length];
	VectorOperations.minus(x,y,p);
	return Math.sqrt(VectorOperations.times(p,p));
}
/** divides v by its norm.  
! results in a Runtime exception if v is effectively 0 */
static public void normalize(double[] v) {
	double norm = Math.sqrt(VectorOperations.times(v,v));
	if (Math2.effectivelyZero(norm)) {
		throw new RuntimeException();
	}
	VectorOperations.times(v,1/norm,v);
}
/** take cross product s = a x b */
static public void cross(double[] a, double[] b, double[] s) {
	s[0] = a[1] * b[2] - a[2] * b[1];
	s[1] = a[2] * b[0] - a[0] * b[2];
	s[2] = a[0] * b[1] - a[1] * b[0];
}
/** calculate center, radius and unit normal in R^3 
 * of circle determined by a b c
 */
static public void circleData(double[] a, double[] b, double[] c, double[] center, double[] r, double[] normal) {
	double[][] M = new double[3][3];
	VectorOperations.minus(a, b, M[0]);
	VectorOperations.minus(c, b, M[1]);
	cross(M[1], M[0], normal);
	normalize(normal);
	VectorOperations.assign(normal, M[2]);
	double[] v = new double[3];
	v[0] = 1.0/2 * VectorOperations.times(M[0], M[0]);
	v[1] = 1.0/2 * VectorOperations.times(M[1], M[1]);
	v[2] = 0;
	
	double[] x = new double[3];
	boolean exists = AXB.solve(M, x, v);
	if (!exists) {
		throw new RuntimeException();
	}
	VectorOperations.plus(x, b, center);
	// r is a one-element output array.
	r[0] = Math.sqrt(VectorOperations.times(x, x));
}

}
