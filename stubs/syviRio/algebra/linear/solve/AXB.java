// Stand-in for the outside library syviRio (class syviRio.algebra.linear.solve.AXB): solves A x = b through commons-math3's LU
// decomposition.
package syviRio.algebra.linear.solve;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.DecompositionSolver;
import org.apache.commons.math3.linear.LUDecomposition;

public class AXB {
	/** x = A^-1 b; false (x untouched) when A is singular; A and b are not changed */
	public static boolean solve(double[][] a, double[] x, double[] b) {
		double max = 0;
		for (double[] row : a)
			for (double v : row)
				max = Math.max(max, Math.abs(v));
		// singular: a pivot below 1e-13 of the largest entry
		DecompositionSolver s = new LUDecomposition(new Array2DRowRealMatrix(a), Math.max(1e-13 * max, Double.MIN_VALUE)).getSolver();
		if (!s.isNonSingular())
			return false;
		System.arraycopy(s.solve(new ArrayRealVector(b)).toArray(), 0, x, 0, x.length);
		return true;
	}
}
