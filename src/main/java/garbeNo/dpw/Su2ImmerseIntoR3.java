/*
 * Turns each matrix of u into one point of R3, stored as three consecutive doubles. These are half
 * the difference of the imaginary parts of the diagonal entries a and d, then the real and
 * imaginary parts of b. The points array is rebuilt on every compute with length three times the
 * matrix count.
 */
package garbeNo.dpw;

import java.io.Serializable;

import mfc.field.Complex;
import mfc.matrix.Complex2By2;

/**
 * projects a su(2)-valued function into R3.
 */
public class Su2ImmerseIntoR3 implements Serializable {
  
  private static final long serialVersionUID = 1L;
  /**
	 * holds the su(2)-valued functions.
	 */
  Complex2By2 u[];

  public void setU(Complex2By2 newValue[]) {
    u = newValue;
  }

  /**
	 * the points as double array.
	 */
  double points[];

  public double[] getPoints() {
    return points;
  }

  public void compute() {
    if (u == null)
      return;
    int numPoints = u.length;
    points = new double[3 * numPoints];
    if (points.length != 3 * numPoints)
      points = new double[3 * numPoints];
    Complex a = new Complex(), b = new Complex(), d = new Complex();
    int k = 0;
    for (int i = 0; i < numPoints; i++) {
      u[i].getA(a);
      u[i].getB(b);
      u[i].getD(d);
      // E.g. a.im = 1 and d.im = -1 give 1.
      points[k++] = (a.im - d.im) / 2;
      points[k++] = b.re;
      points[k++] = b.im;
    }
  }
}
