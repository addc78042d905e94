/*
 * Describes points joined by faces, where each face is a run of numOfPointsPerFace vertex indices
 * in a flat array. A spanning tree over the points is grown from a start vertex by sweeping all
 * faces again and again. Each sweep links every reached corner to the unreached corners of the
 * same face, until a sweep adds nothing. The tree is kept in from and to with the start as
 * from[0], and setIndexOfStartPoint rebuilds it through the subclass's generateSegments(int).
 */
package garbeNo.domain;

import java.io.Serializable;

import mfc.field.Complex;

public abstract class AbstractTriangulatedDomain implements IndexedDomain,Serializable {
  public abstract double[] getPoints();
  public abstract int[] getIndices();
  public abstract int[] getNeighbors();
  public abstract void generateSegments(int start);
  @Override
public int getNumOfSegments() {
    return getNumOfPoints()-1;
  }
  @Override
public void getSegment(final int segment,final int[] ends) {
    ends[0] = this.from[segment];
    ends[1] = this.to[segment];
  }
  public int getIndexOfStartPoint() {
    // This holds only after segments have been generated, because the arrays start out empty.
    return from[0];
  }
  public void setIndexOfStartPoint(final int start) {
    // Regeneration is skipped when the start vertex is unchanged.
    if (from.length>0&&start==from[0]) return;
    if (start<0||start>=getNumOfPoints())
      throw new IllegalArgumentException("no point with that index");
    generateSegments(start);
  }
  public int getNumOfPointsPerFace() {
    return numOfPointsPerFace;
  }
  public void setNumOfPointsPerFace(final int numOfPointsPerFace) {
    if (numOfPointsPerFace<2)
      throw new IllegalArgumentException("numOfPointsPerFace must be at least 2");
    this.numOfPointsPerFace = numOfPointsPerFace;
  }
  public void generateSegments(final int[] indices,final int start) {
    this.from = new int[getNumOfSegments()];
    this.to = new int[getNumOfSegments()];
    int numOfSegments = 0;
    boolean[] reached = new boolean[getNumOfPoints()];
    reached[start] = true;
    boolean change = true;
    int numOfCorners = numOfPointsPerFace;
    // grow the tree across faces until no new vertex is reached
    while(change) {
      change = false;
      // Later sweeps pick up faces that had no reached corner on an earlier pass. For example,
      // with face (0,1,2) and start 0, corner 0 adds 0->1 and 0->2 in one step.
      for(int i = 0;i<indices.length;i+=numOfCorners)
        for(int k = 0;k<numOfCorners;++k)
          if (reached[indices[i+k]])
            for(int j = 1;j<numOfCorners;++j)
              if (!reached[indices[i+(k+j)%numOfCorners]]) {
                from[numOfSegments] = indices[i+k];
                to[numOfSegments] = indices[i+(k+j)%numOfCorners];
                reached[indices[i+(k+j)%numOfCorners]] = true;
                ++ numOfSegments;
                change = true;
              }
    }
    // Fewer than n-1 segments means some vertex has no face path to the start; the unreached
    // vertices are printed before the exception is thrown.
    if (numOfSegments!=getNumOfSegments()) {
      System.out.println("numOfSegments : "+numOfSegments+" != "+getNumOfSegments());
      for(int i = 0;i<reached.length;++i)
        if (!reached[i]) System.out.println(i+" was not reached");
      throw new RuntimeException("not all vertices have been reached");
    }
  }
  /**
   * A linear scan on squared distances, so no square root is taken; on a tie the lower index wins.
   */
  public int getIndexOfClosestPointTo(Complex z) {
    final int numOfPoints = getNumOfPoints();
    if (numOfPoints==0) throw new RuntimeException("empty point list");
    Complex current = new Complex();
    int index = 0;
    getPoint(0,current);
    double squaredDistance = z.distSqr(current);
    for(int i = 1;i<numOfPoints;++i) {
      getPoint(i,current);
      if (z.distSqr(current)<squaredDistance) {
        index = i;
        squaredDistance = z.distSqr(current);
      }
    }
    return index;
  }
  int[] from = new int[0];
  int[] to = new int[0];
  int numOfPointsPerFace = 3;
  private static final long serialVersionUID = 1L;
}
