/*
 * Writes a grid of 3D points as OOGL MESH text: a header with both grid sizes, then one "x y z"
 * line per point in array order.
 */
package garbeNo.cmc.surface;

import java.io.PrintStream;

public class OoglMeshWrite
{
	public static void write (PrintStream out, double[] point, int pointStride, int sizeX, int sizeY)
	{
		int i, j;
		if (pointStride != 3)
			throw new IllegalArgumentException ("pointStride != 3");

		if (point.length % pointStride != 0)
			throw new IllegalArgumentException ("point.length not a multiple of "+pointStride);

		if (sizeX < 2)
			throw new IllegalArgumentException ("mesh size x < 2");
		if (sizeY < 2)
			throw new IllegalArgumentException ("mesh size y < 2");
		// A 2x3 mesh therefore needs 6 points, which is 18 doubles.
		if (point.length/3 != sizeX*sizeY)
			throw new IllegalArgumentException ("inconsistent mesh");
		
		out.println ("MESH "+sizeX+" "+sizeY);
		int m=0;
		for (i=0; i < sizeX; ++i)
			for (j=0; j < sizeY; ++j) {
				// Java evaluates the operands left to right, so the three m++ read x, y and z in
				// order.
				out.println (point[m++]+" "+point[m++]+" "+point[m++]);
			}
	}
}
