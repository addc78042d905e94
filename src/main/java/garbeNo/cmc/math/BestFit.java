package garbeNo.cmc.math;

import syviRio.algebra.linear.solve.AXB;

/** Least squares plane fit for a set of points (x,y,z), given as
 consecutive triples in one array.

 Three fits are tried, each solving for one coordinate:
  x = b y + c z + d
  y = b x + c z + d
  z = b x + c y + d
 The one with the smallest squared residual is returned as
 coefficients s of the plane s[0] x + s[1] y + s[2] z + s[3] = 0.
*/



public class BestFit {
/**
 * Needs a length divisible by 3 and at least three points.
 */
static public double[] bestFit(double[] points) {
if (points.length % 3 != 0) {
	throw new IllegalArgumentException("point.length must be divisible by 3");
}
if (points.length / 3 < 3) {
	throw new IllegalArgumentException("must be at least three points");
}

// N is the point count, so 9 entries give N = 3.
int N = points.length / 3 ;

double X = 0;
double Y = 0;
double Z = 0;
 
double XX = 0;
double XY = 0;
double XZ = 0;
double YY = 0;
double YZ = 0;
double ZZ = 0;
	

// These sums are all the normal equations need, so the points are read only once.
for (int i = 0; i < points.length; i+=3) {
	double x = points[i];
	double y = points[i+1];
	double z = points[i+2];
	
	X += x; 
	Y += y; 
	Z += z; 
	
	XX += x*x;
	XY += x*y;
	XZ += x*z;
	YY += y*y;
	YZ += y*z;
	ZZ += z*z;
}

// The three fits share these arrays; each block fills every entry before it solves.
double[][] matrix = new double[3][3];
double[] result = new double[3];
double[] vect = new double[3];

boolean exists1;
double dx1 = 0;
double[] s1 = new double[4];
{
/* fit x = b y + c z + d */
matrix[0][0] = YY;
matrix[0][1] = YZ;
matrix[0][2] = Y;

matrix[1][0] = YZ;
matrix[1][1] = ZZ;
matrix[1][2] = Z;

matrix[2][0] = Y;
matrix[2][1] = Z;
matrix[2][2] = N;

vect[0] = XY;
vect[1] = XZ;
vect[2] = X;

// Normal equations of the least squares problem in the unknowns (b, c, d).
exists1 = AXB.solve(matrix, result, vect);
if (exists1) {
	// This is the expanded sum over all points of (x - b y - c z - d)^2.
	dx1 = XX - 2*XY*result[0] + YY*result[0]*result[0] - 2*XZ*result[1]	+ 2*YZ*result[0]*result[1] 
		+ ZZ*result[1]*result[1]	- 2*X*result[2] + 2*Y*result[0]*result[2] 
		+ 2*Z*result[1]*result[2] + N*result[2]*result[2];

	// Moving x to the other side gives -x + b y + c z + d = 0.
	s1[0] = -1;
	s1[1] = result[0];
	s1[2] = result[1];
	s1[3] = result[2];
}


}

boolean exists2;
double dx2 = 0;
double[] s2 = new double[4];
{
/* fit y = b x + c z + d */
matrix[0][0] = XX;
matrix[0][1] = XZ;
matrix[0][2] = X;

matrix[1][0] = XZ;
matrix[1][1] = ZZ;
matrix[1][2] = Z;

matrix[2][0] = X;
matrix[2][1] = Z;
matrix[2][2] = N;

vect[0] = XY;
vect[1] = YZ;
vect[2] = Y;

exists2 = AXB.solve(matrix, result, vect);
if (exists2) {
	dx2 = YY - 2*XY*result[0] + XX*result[0]*result[0] - 2*YZ*result[1]	+ 2*XZ*result[0]*result[1] 
		+ ZZ*result[1]*result[1]	- 2*Y*result[2] + 2*X*result[0]*result[2] 
		+ 2*Z*result[1]*result[2] + N*result[2]*result[2];

	s2[0] = result[0];
	s2[1] = -1;
	s2[2] = result[1];
	s2[3] = result[2];
}
}

boolean exists3;
double dx3 = 0;
double[] s3 = new double[4];
{
/* fit z = b x + c y + d */
matrix[0][0] = XX;
matrix[0][1] = XY;
matrix[0][2] = X;

matrix[1][0] = XY;
matrix[1][1] = YY;
matrix[1][2] = Y;

matrix[2][0] = X;
matrix[2][1] = Y;
matrix[2][2] = N;

vect[0] = XZ;
vect[1] = YZ;
vect[2] = Z;

exists3 = AXB.solve(matrix, result, vect);
if (exists3) {
	dx3 = ZZ - 2*XZ*result[0] + XX*result[0]*result[0] - 2*YZ*result[1]	+ 2*XY*result[0]*result[1] 
		+ YY*result[1]*result[1]	- 2*Z*result[2] + 2*X*result[0]*result[2] 
		+ 2*Y*result[1]*result[2] + N*result[2]*result[2];

	s3[0] = result[0];
	s3[1] = result[1];
	s3[2] = -1;
	s3[3] = result[2];
}
}


double[] s = null;
// The smallest residual wins, and on a tie the earlier fit wins. At least one fit must be
// solvable.
if (exists1 && exists2 && exists3) {
	if ((dx1 <= dx2) && (dx1 <= dx3)) {
		s = s1;
	} else 
	if ((dx2 <= dx1) && (dx2 <= dx3)) {
		s = s2;
	} else { 
		s = s3;
	}
} else 
if (exists1 && exists2) {
	if (dx1 <= dx2) {
		s = s1;
	} else { 
		s = s2;
	}
} else if (exists1 && exists3) {
	if (dx1 <= dx3) {
		s = s1;
	} else { 
		s = s3;
	}
} else if (exists2 && exists3) {
	if (dx2 <= dx3) {
		s = s2;
	} else { 
		s = s3;
	}
} else if (exists1 || exists2 || exists3) {
	s = exists1 ? s1 : exists2 ? s2 : s3;
} else {
	throw new RuntimeException("points lie on a line");
}

return s;
}
}
