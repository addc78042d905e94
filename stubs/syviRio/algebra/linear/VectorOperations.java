// Stand-in for the outside library syviRio (class syviRio.algebra.linear.VectorOperations): vector arithmetic on double arrays;
// outputs may alias inputs.
package syviRio.algebra.linear;

public class VectorOperations {
	public static void assign(double[] a, double[] out) {
		System.arraycopy(a, 0, out, 0, a.length);
	}

	public static void neg(double[] a, double[] out) {
		for (int i = 0; i < a.length; i++)
			out[i] = -a[i];
	}

	public static void plus(double[] a, double[] b, double[] out) {
		for (int i = 0; i < a.length; i++)
			out[i] = a[i] + b[i];
	}

	public static void minus(double[] a, double[] b, double[] out) {
		for (int i = 0; i < a.length; i++)
			out[i] = a[i] - b[i];
	}

	public static void times(double[] a, double s, double[] out) {
		for (int i = 0; i < a.length; i++)
			out[i] = a[i] * s;
	}

	/** dot product */
	public static double times(double[] a, double[] b) {
		double s = 0;
		for (int i = 0; i < a.length; i++)
			s += a[i] * b[i];
		return s;
	}
}
