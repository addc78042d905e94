/*
 * Writes a mesh as Wavefront OBJ text. It first checks that the strides divide the arrays and that
 * face indices stay below the point count. It then prints one "v" line per point, optionally one
 * "vt" line per texture group, and one "f" line per face with indices shifted to start at 1. With
 * a texture, the index array holds interleaved vertex/texture index pairs.
 */
package garbeNo.cmc.surface;

import java.io.PrintStream;

public class ObjWrite
{
	/**
	 * Passes a null texture, so no "vt" lines are written and each face corner uses a single index
	 * entry.
	 */
	public static void write (PrintStream out, double[] point, int pointStride, int[] index, int indexStride)
	{
		write (out, point, pointStride, null, 0, index, indexStride);
	}

  public static void write (PrintStream out, double[] point, int pointStride, double[] texture, int textureStride, int[] index, int indexStride)
  {
  	if (point.length % pointStride != 0)
  		throw new IllegalArgumentException ("number of points ("+point.length+") is not divisible by "+pointStride);
  	if (index.length % indexStride != 0)
  		throw new IllegalArgumentException ("number of face indices ("+index.length+") is not divisible by "+indexStride);
  	for (int i=0; i < index.length; ++i)
      if (index[i] >= point.length/pointStride)
        throw new IllegalArgumentException ("index "+i+" is out of range");
    if (texture != null) {
      // Counts are compared by integer division, so one texture group is needed per point.
      if (texture.length/textureStride != point.length/pointStride)
  		  throw new IllegalArgumentException ("texture count does not match point count");
      if (texture.length % textureStride != 0)
    		throw new IllegalArgumentException ("number of texture indices ("+texture.length+") is not divisible by "+textureStride);
    }

    // m is a running read position into the flat array; it is reset before the texture and face
    // sections.
    int m = 0;
    for (int i=0; i < point.length/pointStride; ++i) {
      out.print ("v ");
      for (int j=0; j < pointStride; ++j) {
        // Each value goes through PrintStream.print(double); for stride 3 and point {1,2,3} the
        // line reads "v 1.0 2.0 3.0".
        out.print (point[m++]);
        if (j != pointStride-1)
        	 out.print (" ");        
      }
      out.println ();
    }
    if (texture != null) {
      m = 0;
      for (int i=0; i < texture.length; i += textureStride) {
        out.print ("vt ");
        for (int j=0; j < textureStride; ++j) {
          out.print (texture[m++]);
          if (j != textureStride-1)
            out.print (" ");
        }
        out.println ();
      }
    }
    m = 0;
    // With a texture, a face takes 2*indexStride index entries.
    for (int i=0; i < index.length; i += (texture != null ? 2 : 1) * indexStride) {
      out.print ("f ");
      for (int j=0; j < indexStride; ++j) {
      	// OBJ counts from 1, so index 0 prints as 1; with a texture, the pair {0,2} prints as
      	// "1/3".
      	out.print (index[m++]+1);
        if (texture != null)
	      	out.print ("/"+(index[m++]+1));
        if (j != indexStride-1)
        	out.print (" ");
      }
      out.println ();
    }    
  }
}
