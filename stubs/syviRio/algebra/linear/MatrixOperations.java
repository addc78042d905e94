// Stand-in for the outside library syviRio (class syviRio.algebra.linear.MatrixOperations): matrix operations on double arrays;
// the output may alias an input.
package syviRio.algebra.linear;

public class MatrixOperations {
	/** out = A^T */
	public static void transpose(double[][] a, double[][] out) {
		double[][] t = new double[a[0].length][a.length];
		for (int i = 0; i < a.length; i++)
			for (int j = 0; j < a[0].length; j++)
				t[j][i] = a[i][j];
		for (int i = 0; i < t.length; i++)
			System.arraycopy(t[i], 0, out[i], 0, t[i].length);
	}

	/** out = A x */
	public static void times(double[][] a, double[] x, double[] out) {
		double[] r = new double[a.length];
		for (int i = 0; i < a.length; i++)
			for (int j = 0; j < x.length; j++)
				r[i] += a[i][j] * x[j];
		System.arraycopy(r, 0, out, 0, r.length);
	}
}
