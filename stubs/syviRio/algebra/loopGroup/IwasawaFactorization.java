// Stand-in for the outside library syviRio (class syviRio.algebra.loopGroup.IwasawaFactorization): Iwasawa
// factorization X = F B of a truncated n x n Laurent loop ([row][col][coefficient], symmetric range), F unitary on
// |lambda| = 1, B holomorphic in the disk with B(0) upper triangular, real positive diagonal. From X*X = B*B:
// P = B^-1 solves a finite block-Toeplitz system for X*X, normalised by a Cholesky split; F = XP, B = F*X.
// The workspace form ignores its workspace (input and output arrays may be the same).
package syviRio.algebra.loopGroup;

import org.apache.commons.math3.complex.Complex;

public class IwasawaFactorization {

	/** Writes the unitary factor over the range of the result arrays; a is the extra truncation length. */
	public static void factor(double[][][] xr, double[][][] xi, double[][][] fr, double[][][] fi, int a) {
		int D = (xr[0][0].length - 1) / 2;
		Complex[][][] x = BirkhoffFactorization.read(xr, xi);
		Complex[][][] q = BirkhoffFactorization.solve(BirkhoffFactorization.times(star(x), x), -2 * D, 2 * D + a, true, true);
		Complex[][] g = BirkhoffFactorization.inv(q[0]), l = new Complex[g.length][g.length];
		l[0][0] = new Complex(Math.sqrt(g[0][0].getReal()));
		if (g.length == 2) {
			l[0][1] = Complex.ZERO;
			l[1][0] = g[1][0].divide(l[0][0]);
			l[1][1] = new Complex(Math.sqrt(g[1][1].getReal() - l[1][0].abs() * l[1][0].abs()));
		}
		Complex[][][] f = BirkhoffFactorization.times(x, BirkhoffFactorization.times(q, new Complex[][][] { l }));
		BirkhoffFactorization.write(f, -D, fr, fi, (1 - fr[0][0].length) / 2);
	}

	public static void factor(double[][][] pa, double[][][] pb, double[][][] qa, double[][][] qb, double[][] pRow,
			double[][] qRow, double[] pCol, double[] qCol, double[] tRow, double[] u, double[][] work1, double[][] work2,
			double[][] pCol00, double[][] qCol00, int blockSize) {
		factor(pa, pb, qa, qb, blockSize);
	}

	/** Writes the positive factor B = F*X (x input, f its unitary factor) over 0..length-1. */
	public static void positivePart(double[][][] xr, double[][][] xi, double[][][] fr, double[][][] fi, double[][][] br, double[][][] bi) {
		int D = (xr[0][0].length - 1) / 2, E = (fr[0][0].length - 1) / 2;
		Complex[][][] b = BirkhoffFactorization.times(star(BirkhoffFactorization.read(fr, fi)), BirkhoffFactorization.read(xr, xi));
		BirkhoffFactorization.write(b, -D - E, br, bi, 0);
	}

	/** Conjugate transpose with lambda -> 1/lambda; a symmetric range stays the same. */
	static Complex[][][] star(Complex[][][] a) {
		int n = a[0].length, L = a.length;
		Complex[][][] s = new Complex[L][n][n];
		for (int k = 0; k < L; k++)
			for (int r = 0; r < n; r++)
				for (int c = 0; c < n; c++)
					s[k][r][c] = a[L - 1 - k][c][r].conjugate();
		return s;
	}
}
