/*
 * A point set that also draws the outline of each polygon element listed in a flat index array.
 * Each element holds indexStride point numbers, and numElements is set from the index length when
 * setIndex is called.
 */
package garbeNo.cmc.surface2d;

import pelvaNex.MoebiusGraphics;
import pelvaNex.shape.PointSet;

public class Mesh extends PointSet {
  int numElements;
  int indexStride;
  public int[] getIndex() {
    return index;
  }
  public void setIndex(int[] index, int indexStride) {
    // setIndex enforces two rules: each element needs at least three points, and the array must
    // split evenly into elements.
    if (indexStride < 3) 
      throw new IllegalArgumentException("indexStride must be >= 3");
    if (index.length % indexStride != 0) 
      throw new IllegalArgumentException(
        "length of index array must be multiple of "+indexStride
      );
    this.numElements = index.length/indexStride;
    this.index = index;
    this.indexStride = indexStride;
  }
  int[] index;
  public Mesh() {
    // The default is the unit square split into two triangles along the diagonal from (0,1) to
    // (1,0).
    setNumOfPoints(4);
    setIndex(new int[] {0, 1, 2, 3, 2, 1}, 3);
    setCoords(3, 0.0, 0.0);
    setCoords(2, 1.0, 0.0);
    setCoords(1, 0.0, 1.0); 
    setCoords(0, 1.0, 1.0);
  }
  
  public int getPointCount() {
    return getNumOfPoints();
  }
  public void draw(MoebiusGraphics g) {
    super.draw(g);
  }
  protected void drawPoints(MoebiusGraphics g) {
    g.setColor(super.getColor());
    int i = 0;
    // i walks the index array and advances exactly indexStride times per element. For stride 3,
    // element 0 draws 0-1 and 1-2, then closes 2 back to 0, since i-indexStride+1 = 2-3+1 = 0.
    for (int e=0; e<numElements; e++) {
      for (int j=0; j<indexStride-1; j++) {
        g.lineSeg(getX(index[i  ]), getY(index[i  ]), getX(index[i+1]), getY(index[i+1]));
        i++;
      }
      // closing edge back to the element's first vertex
      g.lineSeg(getX(index[i  ]), getY(index[i  ]), getX(index[i-indexStride+1]), getY(index[i-indexStride+1]));
      i++;    
    }
    // The inherited point drawing runs after the edges.
    super.drawPoints(g);
  }
  public static String[][] properties = {
    {"pointCount" },
    {"lineWidth", "pointRadius"},
    {"labelPointsWithIndex", "pickable" }
  };
  private static final long serialVersionUID = 1L;
  public int getNumElements() {
    return numElements;
  }
  public void setNumElements(int numElements) {
    this.numElements = numElements;
  }
}
