/*
 * Keeps private copies of a quad mesh of 2D points and splits each quad into triangles. It makes
 * two triangles per quad, optionally across the other diagonal, or four triangles that fan around
 * an added center point. The two settings are observable properties. setGeometry copies the input
 * and fires a change. Points and indices must be read under the same quadCenters setting, because
 * the center indices point past the original vertices.
 */
package garbeNo.cmc.surface;

import java.io.Serializable;

import garbeNo.cmc.util.PropertyChangeSupport;

public class QuadToTriangle extends PropertyChangeSupport implements Serializable {

    private static final long serialVersionUID = 1L;

    public QuadToTriangle ()
    {
    }
    
    public boolean getQuadCenters()
	{
		return quadCenters;
	}

	public void setQuadCenters(boolean quadCenters)
	{
		// An unchanged value returns early, so no change event fires.
		if (this.quadCenters == quadCenters) return;
		this.quadCenters = quadCenters;
		firePropertyChange ("quadCenters");
	}

	public boolean getTriangleFlip()
	{
		return triangleFlip;
	}

	public void setTriangleFlip(boolean triangleFlip)
	{
		if (this.triangleFlip == triangleFlip) return;
		this.triangleFlip = triangleFlip;
		firePropertyChange ("triangleFlip");
	}
	

  public void update()	
	{
		
	}  
	
	public int getVertexCount()
	{
		return point.length/pointStride;
	}
	
  public int getFaceCount()
  {
  	return index.length/indexStride;
  }  

	/**
	 * Lengths are checked against the fixed strides of 2 and 4. The arrays are copied, so later
	 * edits by the caller do not reach this object.
	 */
	public void setGeometry (double[] point, int[] index)
  {
    if (point.length % pointStride != 0)
    	throw new IllegalArgumentException ("point.length not divisible by "+pointStride);
    if (index.length % indexStride != 0)
    	throw new IllegalArgumentException ("point.length not divisible by "+indexStride);

    this.point = new double [point.length];
    System.arraycopy (point, 0, this.point, 0, point.length);
    this.index = new int [index.length];
    System.arraycopy (index, 0, this.index, 0, index.length);
    
    firePropertyChange ();
  }

	public double[] getPoints()
	{
		// With quadCenters on, the original points are followed by one center point per quad.
		if (quadCenters)
			return GetPointsQuadCenters();
		else {
      double[] p = new double [point.length];
      System.arraycopy (point, 0, p, 0, point.length);
			return p;			
		}
	}

	public int[] getIndices()
	{
		if (quadCenters)
			return GetIndicesAsQuadCenters();
		else if (triangleFlip)
			return GetIndicesFlipped();
		else
			return GetIndices();
	}


  double[] GetPointsQuadCenters()
  {
  	// Each face adds one 2D point, which is two doubles.
  	double[] p = new double [point.length + index.length/indexStride*2];
  	System.arraycopy (point, 0, p, 0, point.length);
  	
  	if (point.length % 2 != 0) throw new RuntimeException();
  	
  	// lc starts just after the original points. Each center is the mean of its corners: (0,0),
  	// (2,0), (2,2), (0,2) give (1,1).
  	for (int lc=point.length,f=0; f < index.length; f +=indexStride) {
  		double x = 0;
  		double y = 0;
  		for (int i=0; i < indexStride; ++i) {
        x += point[2*index[f+i]];
        y += point[2*index[f+i]+1];
  		}
  		x /= indexStride;
  		y /= indexStride;
  		p[lc++] = x;
  		p[lc++] = y;
  	}
  	return p;
  }

  /**
   * Quad a,b,c,d is split along the diagonal a-c into (a,b,c) and (c,d,a).
   */
  int[] GetIndices()
  {
    int[] tri = new int [index.length/indexStride*2*3];
    
    for (int t=0,f=0; f < index.length; f +=indexStride) {
      tri[t++] = index[f+0];
      tri[t++] = index[f+1];
      tri[t++] = index[f+2];
      tri[t++] = index[f+2];
      tri[t++] = index[f+3];
      tri[t++] = index[f+0];
    }
    return tri;
  }


  /**
   * The split uses the other diagonal, b-d, giving (d,a,b) and (b,c,d).
   */
  int[] GetIndicesFlipped()
  {
    int[] tri = new int [index.length/indexStride*2*3];
    
    for (int t=0,f=0; f < index.length; f +=indexStride) {
      tri[t++] = index[f+3];
      tri[t++] = index[f+0];
      tri[t++] = index[f+1];
      tri[t++] = index[f+1];
      tri[t++] = index[f+2];
      tri[t++] = index[f+3];
    }
    return tri;
  }
  

  /**
   * Each quad edge forms a triangle with the quad's center, giving four triangles per quad.
   */
  int[] GetIndicesAsQuadCenters()
	{
		int[] tri = new int [index.length/indexStride*4*3];
		
    int c = point.length/pointStride;		
		
		for (int t=0,f=0; f < index.length; f += 4) {
			int i0 = index[f+0];
			int i1 = index[f+1];
			int i2 = index[f+2];
			int i3 = index[f+3];
      // The center of face f/4 sits at vertex c+f/4, in the same order GetPointsQuadCenters
      // appends them; with 9 points, the quad at f=4 uses vertex 10.
      int ic = c+f/4;			
			tri[t++] = i0;
			tri[t++] = i1;
			tri[t++] = ic;
			tri[t++] = i1;
			tri[t++] = i2;
			tri[t++] = ic;
			tri[t++] = i2;
			tri[t++] = i3;
			tri[t++] = ic;
			tri[t++] = i3;
			tri[t++] = i0;
			tri[t++] = ic;
		}
		return tri;
	}
	
    /**
     * The first row lists properties that have both getters and setters here; the second row lists
     * properties that have only getters.
     */
    public static String properties[][] = {{
    	"quadCenters",
    	"triangleFlip",
    	},{
    	"vertexCount",
    	"faceCount",
    	}
    };    
    
    /**
     * By default, quads are split around their centers.
     */
    boolean quadCenters = true;
		boolean triangleFlip = false;
		
		int pointStride = 2;
		int indexStride = 4;	
	
		double[] point = new double[0];
		int[] index = new int[0];			
}
