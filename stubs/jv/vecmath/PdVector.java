// Stand-in for the outside library jv (class jv.vecmath.PdVector): a vector of doubles.
package jv.vecmath;

import java.util.Arrays;

public class PdVector {
	public double[] data = new double[0];

	/** Copies len values of src from offset off. */
	public void set(double[] src, int off, int len) {
		data = Arrays.copyOfRange(src, off, off + len);
	}
}
