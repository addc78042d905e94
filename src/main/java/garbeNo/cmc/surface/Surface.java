/*
 * Holds a mesh as flat arrays: vertex coordinates with a stride, face index groups with a stride,
 * optional per-vertex texture coordinates and optional nested vertex-index lines. The assign
 * methods validate through the check methods before storing anything. The four-argument assign
 * clears texture and line, so those must be assigned after it. The getters return the internal
 * arrays themselves.
 */
package garbeNo.cmc.surface;

import garbeNo.cmc.util.PropertyChangeSupport;

public class Surface extends PropertyChangeSupport {

    // x1, y1, z1, x2, y2, z2, ..
	private double vertex[];
	private int vertexStride;

	private double texture[];
	private int textureStride;

	private int face[];
	private int faceStride;
	/**
	 * Three levels of arrays; checkLine requires each innermost value to be a vertex index.
	 */
	private int line[][][];

	public boolean equals (Surface surface)
	{
		return false;
	}

	/**
	 * The order matters: assign clears texture and line, and their checks compare against the
	 * vertex count that assign sets.
	 */
	public Surface (double[] v, int vs, int[] f, int fs)
	{
		assign (v, vs, f, fs);
	}

	public Surface (double[] v, int vs, int[] f, int fs, int[][][] l)
	{
		assign (v, vs, f, fs);
		assignLine (l);
	}

	public Surface (double[] v, int vs, int[] f, int fs, double[] t, int ts)
	{
		assign (v, vs, f, fs);
		assignTexture (t, ts);
	}

	public Surface (double[] v, int vs, int[] f, int fs, double[] t, int ts, int[][][] l)
	{
		assign (v, vs, f, fs);
		assignTexture (t, ts);
		assignLine (l);
	}

	public Surface (Surface src)
	{
		copy (src);
	}

	/**
	 * This makes deep copies of all arrays and reuses any existing array whose length already
	 * matches. A null texture or line in src is mirrored as null.
	 */
	public void copy (Surface src)
	{
		if (vertex == null || vertex.length != src.vertex.length)
			vertex = new double[src.vertex.length];
		System.arraycopy (src.vertex, 0, vertex, 0, src.vertex.length);
		vertexStride = src.vertexStride;

		if (face == null || face.length != src.face.length)
			face = new int[src.face.length];
		System.arraycopy (src.face, 0, face, 0, src.face.length);
		faceStride = src.faceStride;

		if (src.texture != null) {
			if (texture == null || texture.length != src.texture.length)
				texture = new double[src.texture.length];
			System.arraycopy (src.texture, 0, texture, 0, src.texture.length);
			textureStride = src.textureStride;
		} else {
			texture = null;
			textureStride = 0;
		}

    if (src.line != null) {
    	if (line == null || line.length != src.line.length)
    		line = new int[src.line.length][][];
  		for (int i=0; i < src.line.length; ++i) {
      	if (line[i] == null || line[i].length != src.line[i].length)
    			line[i] = new int[src.line[i].length][];
  			for (int j=0; j < src.line[i].length; ++j) {
        	if (line[i][j] == null || line[i][j].length != src.line[i][j].length)
      			line[i][j] = new int[src.line[i][j].length];
          System.arraycopy (src.line[i][j], 0, line[i][j], 0, src.line[i][j].length);
  			}
      }
    } else {
    	line = null;
    }
	}

	/**
	 * Vertex and face arrays are stored by reference, not copied, unlike texture.
	 */
	public void assign (double[] v, int vs, int[] f, int fs)
	{
		check (v, vs, f, fs);
		vertex = v;
		vertexStride = vs;
		face = f;
		faceStride = fs;
		// Clearing keeps an older texture or line from pairing with vertices it was not checked
		// against.
		assignTexture (null, 0);
		assignLine (null);
	}

	/**
	 * The texture and line of src go through their own checks against the vertex count that was
	 * just set.
	 */
	public void assign (Surface src)
	{
		assign (src.vertex, src.vertexStride, src.face, src.faceStride);
		assignTexture (src.texture, src.textureStride);
		assignLine (src.line);
	}

	/**
	 * checkTexture reads vertex and vertexStride, so vertices must be assigned before this call.
	 */
	public void assignTexture (double[] t, int ts)
	{
		checkTexture (t, ts);
		if (t != null) {
			textureStride = ts;
			texture = new double[t.length];
			System.arraycopy (t, 0, texture, 0, t.length);
		} else {
			texture = null;
			textureStride = 0;
		}
	}

  /**
   * The two outer levels are newly allocated, while the innermost int arrays are shared with l.
   */
  public void assignLine (int[][][] l)
	{
  	checkLine (l);
    if (l != null) {
    	line = new int[l.length][][];
  		for (int i=0; i < l.length; ++i) {
    		line[i] = new int[l[i].length][];
  			for (int j=0; j < l[i].length; ++j) {
          System.arraycopy (l[i], 0, line[i], 0, l[i].length);
  			}
      }
    } else {
    	line = null;
    }
	}

	/**
	 * Indices are only compared against the upper bound. With 6 doubles at stride 3 there are 2
	 * vertices, so every face index must be below 2.
	 */
	public static void check (double[] vertex, int vertexStride, int[] face, int faceStride)
	{
		if (vertex.length % vertexStride != 0)
			throw new IllegalArgumentException ("number of points ("+vertex.length+") is not divisible by "+vertexStride);
		if (face.length % faceStride != 0)
			throw new IllegalArgumentException ("number of face indices ("+face.length+") is not divisible by "+faceStride);
		for (int i=0; i < face.length; ++i)
      if (face[i] >= vertex.length/vertexStride)
        throw new IllegalArgumentException ("face["+i+"] is out of range");
	}

	/**
	 * With 4 vertices, a stride-2 texture must hold exactly 8 doubles.
	 */
	public void checkTexture (double[] texture, int textureStride)
	{
		if (texture != null) {
			if (texture.length % textureStride != 0)
				throw new IllegalArgumentException ("number of texture indices ("+texture.length+") is not divisible by "+textureStride);

			if (texture.length/textureStride != vertex.length/vertexStride)
				throw new IllegalArgumentException ("texture count "+(texture.length/textureStride)+" does not match point count "+(vertex.length/vertexStride));
		}
	}

	public void checkLine (int[][][] l)
	{
    if (l != null) {
  		for (int i=0; i < l.length; ++i) {
  			for (int j=0; j < l[i].length; ++j) {
  				for (int k=0; k < l[i][j].length; ++k) {
  					if (l[i][j][k] >= vertex.length/vertexStride)
   	  				throw new IllegalArgumentException ("line ["+i+"]["+j+"]["+k+"] is out of range");
  				}
  			}
      }
    }
	}


	/**
	 * Writing to the returned array changes this surface without passing through check.
	 */
	public double[] getVertex()
	{
		return vertex;
	}

	public int[] getFace()
	{
		return face;
	}

	public double[] getTexture()
	{
    return texture;
	}

	public int[][][] getLine()
	{
		return line;
	}

	public int getVertexCount()
	{
		return vertex.length/vertexStride;
	}

	public int getFaceCount()
	{
		return face.length/faceStride;
	}

	/**
	 * This dereferences texture, so it needs a texture to have been assigned.
	 */
	public int getTextureCount()
	{
		return texture.length/textureStride;
	}

	/**
	 * This counts only the outer level of line.
	 */
	public int getLineCount()
	{
		return line.length;
	}


	public int getVertexStride()
	{
		return vertexStride;
	}

	public int getFaceStride()
	{
		return faceStride;
	}

	public int getTextureStride()
	{
		return textureStride;
	}


}
