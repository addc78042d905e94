// Stand-in for the outside library syviRio (class syviRio.algebra.linear.Inversion): matrix inverse, column by column through AXB.
package syviRio.algebra.linear;

import syviRio.algebra.linear.solve.AXB;

public class Inversion {
	/** inv = A^-1 (inv may be A); false when A is singular */
	public static boolean compute(double[][] a, double[][] inv) {
		int n = a.length;
		double[][] r = new double[n][n];
		double[] e = new double[n], x = new double[n];
		for (int j = 0; j < n; j++) {
			e[j] = 1;
			if (!AXB.solve(a, x, e))
				return false;
			e[j] = 0;
			for (int i = 0; i < n; i++)
				r[i][j] = x[i];
		}
		for (int i = 0; i < n; i++)
			System.arraycopy(r[i], 0, inv[i], 0, n);
		return true;
	}
}
