/*
 * Loads polylines into the inherited line-set shape as one flat coordinate array, an index array
 * and a per-line length array. Property-change firing is switched off while the coordinates and
 * indices are both replaced, and switched back on afterwards.
 */
package garbeNo.cmc.surface2d;

public class IndexedLineSet extends pelvaNex.shape.IndexedLineSet {
  public void add(double[][] coords) {
    // Each row is a flat x,y array for one polyline. For {{0,0,1,0},{2,2,3,3,4,4}}, aCoords gets
    // 10 values, aLength is {2,3} and aIndex is 0..4.
    int numOfCoordinates = 0;
    for (int i=0; i<coords.length; i++) 
      numOfCoordinates += coords[i].length;
    double[] aCoords = new double[numOfCoordinates];
    int[] aLength = new int[coords.length];
    int destPos = 0;
    for (int i=0; i<coords.length; i++) {
      int length = coords[i].length;
      aLength[i] = length/2;
      System.arraycopy(coords[i], 0, aCoords, destPos, length);
      destPos += length;
    }
    // Points are used in storage order, so index i simply names point i.
    int[] aIndex = new int[aCoords.length/2];
    for (int i=0; i<aCoords.length/2; i++) {
      aIndex[i] = i;
    }
    setDoFirePropertyChange(false);
    assignCoords(aCoords);
    setIndexAndLength(aIndex, aLength);
    setDoFirePropertyChange(true);
  }
  /**
   * All lines share one coordinate array, and each row of index is one line listing point numbers.
   * The rows' lengths become aLength and their concatenation becomes aIndex.
   */
  public void add(double[] coords,  int[][] index) {
    int numOfIndices = 0;
    for (int i=0; i<index.length; i++) 
      numOfIndices += index[i].length;
    int[] aLength = new int[index.length];
    int[] aIndex = new int[numOfIndices];
    int destPos = 0;
    for (int i=0; i<index.length; i++) {
      int length = index[i].length;
      aLength[i] = length;
      System.arraycopy(index[i], 0, aIndex, destPos, length);
      destPos += length;
    }
    setDoFirePropertyChange(false);
    assignCoords(coords);
    setIndexAndLength(aIndex, aLength);
    setDoFirePropertyChange(true);
  } 
  public void removeAll() {
    setNumOfPoints(0);
  }
  public int getPointCount() {
    return getNumOfPoints();
  }
  public int getLineCount() {
    // Reports 0 lines before any length array has been set.
    return getLength() == null ? 0 : getNumOfComponents();
  }
  public static String[][] properties = {
    {"pointCount", "lineCount"},
    {"lineWidth", "pointRadius"},
    {"labelPointsWithIndex", "pickable" }
  };
}
