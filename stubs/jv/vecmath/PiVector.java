// Stand-in for the outside library jv (class jv.vecmath.PiVector): a vector of ints.
package jv.vecmath;

import java.util.Arrays;

public class PiVector {
	public int[] data = new int[0];

	/** Copies len values of src from offset off. */
	public void set(int[] src, int off, int len) {
		data = Arrays.copyOfRange(src, off, off + len);
	}
}
