// Stand-in for the outside library syviRio (class syviRio.algebra.loopGroup.BirkhoffFactorization): Birkhoff
// factorization X = X-X+ (order 0) or X+X- (order 1) of a truncated n x n Laurent loop ([row][col][coefficient],
// symmetric range), X-(infinity) = I. The other factor's inverse solves a finite block-Toeplitz system
// (commons-math3 LU); the wanted factor is the product with X. The workspace form ignores its workspace.
package syviRio.algebra.loopGroup;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;

public class BirkhoffFactorization {

	/** which = 0: the first factor, 1: the second; a negative factor is written over -(length-1)..0. */
	public static void factor(double[][][] xr, double[][][] xi, double[][][] yr, double[][][] yi, int order, int which, int c) {
		int D = (xr[0][0].length - 1) / 2;
		boolean neg = (order == 0) == (which == 0);
		factor(xr, xi, yr, yi, order, which, 2 * D + c, neg ? 1 - yr[0][0].length : 0);
	}

	/** Writes the negative factor of X = X-X+ into y over -D..D (D from the length of y). */
	public static void factor(double[][][] xr, double[][][] xi, double[][][] yr, double[][][] yi, double[][][] wr,
			double[][][] wi, double[][] ar, double[][] ai, double[] ipivr, double[] ipivi, double[] rwork1,
			double[] rwork2, double[][] ar4r, double[][] ar4i, double[][] ai4r, double[][] ai4i, double[][] ai2r,
			double[][] ai2i, double[][][] ab4r, double[][][] ab4i, double[] c1r, double[] c1i, int factorVerbose,
			int dgetrfVerbose, int dgetrsVerbose) {
		int D = (yr[0][0].length - 1) / 2;
		factor(xr, xi, yr, yi, 0, 0, 2 * D + ar.length / 2, -D);
	}

	static void factor(double[][][] xr, double[][][] xi, double[][][] yr, double[][][] yi, int order, int which, int M, int lo) {
		int D = (xr[0][0].length - 1) / 2;
		boolean left = which == 0, neg = (order == 0) == left;
		Complex[][][] x = read(xr, xi), w = solve(x, -D, M, neg, left);
		int wLo = neg ? 0 : -M;
		if (!neg) {
			Complex[][][] w0 = { inv(w[M]) };
			w = left ? times(w, w0) : times(w0, w);
		}
		write(left ? times(x, w) : times(w, x), wLo - D, yr, yi, lo);
	}

	/** W over 0..M (pos) or -M..0 with (XW)_k (right) or (WX)_k = delta_k0 I for k in that range. */
	static Complex[][][] solve(Complex[][][] x, int xLo, int M, boolean pos, boolean right) {
		int n = x[0].length, m = n * (M + 1), o = pos ? 0 : -M;
		double[][] a = new double[2 * m][2 * m], b = new double[2 * m][n];
		for (int k = 0; k <= M; k++)
			for (int j = 0; j <= M; j++)
				for (int r = 0; r < n; r++)
					for (int s = 0; s < n; s++) {
						int d = k - j - xLo;
						if (d < 0 || d >= x.length)
							continue;
						Complex e = right ? x[d][r][s] : x[d][s][r];
						int p = k * n + r, q = j * n + s;
						a[p][q] = a[p + m][q + m] = e.getReal();
						a[p + m][q] = e.getImaginary();
						a[p][q + m] = -e.getImaginary();
					}
		for (int r = 0; r < n; r++)
			b[-o * n + r][r] = 1;
		RealMatrix u = new LUDecomposition(new Array2DRowRealMatrix(a, false)).getSolver().solve(new Array2DRowRealMatrix(b, false));
		Complex[][][] w = new Complex[M + 1][n][n];
		for (int j = 0; j <= M; j++)
			for (int s = 0; s < n; s++)
				for (int c = 0; c < n; c++) {
					Complex e = new Complex(u.getEntry(j * n + s, c), u.getEntry(j * n + s + m, c));
					if (right)
						w[j][s][c] = e;
					else
						w[j][c][s] = e;
				}
		return w;
	}

	static Complex[][][] read(double[][][] re, double[][][] im) {
		int n = re.length;
		Complex[][][] x = new Complex[re[0][0].length][n][n];
		for (int k = 0; k < x.length; k++)
			for (int r = 0; r < n; r++)
				for (int c = 0; c < n; c++)
					x[k][r][c] = new Complex(re[r][c][k], im[r][c][k]);
		return x;
	}

	/** Writes the coefficients lo..lo+length-1 of the loop a (starting at aLo) into re, im. */
	static void write(Complex[][][] a, int aLo, double[][][] re, double[][][] im, int lo) {
		for (int r = 0; r < re.length; r++)
			for (int c = 0; c < re.length; c++)
				for (int k = 0; k < re[r][c].length; k++) {
					int d = k + lo - aLo;
					boolean in = d >= 0 && d < a.length;
					re[r][c][k] = in ? a[d][r][c].getReal() : 0;
					im[r][c][k] = in ? a[d][r][c].getImaginary() : 0;
				}
	}

	/** Full product; its range starts at the sum of the lower degrees. */
	static Complex[][][] times(Complex[][][] a, Complex[][][] b) {
		int n = a[0].length;
		Complex[][][] y = new Complex[a.length + b.length - 1][n][n];
		for (Complex[][] e : y)
			for (Complex[] row : e)
				java.util.Arrays.fill(row, Complex.ZERO);
		for (int i = 0; i < a.length; i++)
			for (int j = 0; j < b.length; j++)
				for (int r = 0; r < n; r++)
					for (int c = 0; c < n; c++)
						for (int s = 0; s < n; s++)
							y[i + j][r][c] = y[i + j][r][c].add(a[i][r][s].multiply(b[j][s][c]));
		return y;
	}

	static Complex[][] inv(Complex[][] a) {
		if (a.length == 1)
			return new Complex[][] { { a[0][0].reciprocal() } };
		Complex d = a[0][0].multiply(a[1][1]).subtract(a[0][1].multiply(a[1][0]));
		return new Complex[][] { { a[1][1].divide(d), a[0][1].negate().divide(d) },
				{ a[1][0].negate().divide(d), a[0][0].divide(d) } };
	}
}
