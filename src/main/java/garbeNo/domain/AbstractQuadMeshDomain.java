/*
 * Lays out an xCount by yCount grid of points, whose positions subclasses supply through
 * getPoint(x,y,point), and numbers them in one flat list with index x*yCount+y. It also builds a
 * spanning tree of xCount*yCount-1 segments, kept in the parallel arrays from and to and read back
 * through getSegment. generateSegments grows that tree outward from a root point, taking the
 * root's row or the root's column first depending on spanRows. It then checks that every segment
 * starts at a point reached earlier in the list. The setters don't rebuild the tree, so
 * generateSegments must run again after xCount, yCount or spanRows change.
 */
package garbeNo.domain;

import java.io.Serializable;

import mfc.field.Complex;

public abstract class AbstractQuadMeshDomain implements IndexedDomain,Serializable {
public int getXCount() {
    return this.xCount;
  }
public void setXCount(final int xCount) {
    // An unchanged value returns early; the segment arrays are left as they are either way.
    if (this.xCount==xCount) return;
    this.xCount = xCount;
  }
public int getYCount() {
    return this.yCount;
  }
public void setYCount(final int yCount) {
    if (this.yCount==yCount) return;
    this.yCount = yCount;
  }
public boolean getSpanRows() {
    return this.spanRows;
  }
public void setSpanRows(final boolean spanRows) {
    if (this.spanRows==spanRows) return;
    this.spanRows = spanRows;
  }
  /**
   * Subclasses write the position of grid point (x,y) into the given point rather than allocating
   * one.
   */
  public abstract void getPoint(int x,int y, Complex point);
public Complex getPoint(final int x, final int y) {
    Complex complex = new Complex();
    getPoint(x,y,complex);
    return complex;
  }
  @Override
public int getNumOfPoints() {
    // For example, a 4 by 5 grid gives 20 points.
    return xCount*yCount;
  }
  @Override
public int getNumOfSegments() {
    // A tree that spans n points has n-1 edges, so 20 points give 19 segments.
    return getNumOfPoints()-1;
  }
  @Override
public void getPoint(final int index, final Complex complex) {
    // Reverses the flat numbering, which matches linearIndex: with yCount 5, index 13 gives x 2
    // and y 3.
    getPoint(index/yCount,index%yCount,complex);
  }
public Complex getPoint(final int index) {
    Complex complex = new Complex();
    getPoint(index,complex);
    return complex;
  }
public double[] getPoints() {
    // Re and im pairs are interleaved in the same x-major order as the flat index, so point k sits
    // at entries 2k and 2k+1.
    double[] data = new double[xCount*yCount*2];
    int l = 0;
    Complex point = new Complex();
    for(int i = 0;i<xCount;++i)
      for(int j= 0;j<yCount;++j) {
        getPoint(i,j,point);
        data[l++] = point.re;
        data[l++] = point.im;
      }
    return data;
  }
  private final int linearIndex(final int i,final int j) {
    return i*yCount+j;
  }
  @Override
public void getSegment(final int segment,final int[] ends) {
    // Returns whatever the last generation stored; the initial arrays have three entries, which
    // matches the default 2 by 2 grid.
    ends[0] = this.from[segment];
    ends[1] = this.to[segment];
  }
  /**
   * Builds a comb with a spine along the first row or column and teeth off it, numbering points as
   * j*xCount+i rather than through linearIndex.
   */
  public void old_generateSegments() {
    final int numOfSegments = getNumOfSegments();
    if (from.length!=numOfSegments) from = new int[numOfSegments];
    if (to.length!=numOfSegments) to = new int[numOfSegments];
    int s = 0;
    if (spanRows) {
      for(;s<yCount-1;++s) {
        from[s] = s*xCount;
        to[s] = (s+1)*xCount;
      }
      for(int j = 0;j<yCount;++j) {
        int i2 = j*xCount;
        for(int k = 1;k<xCount;++k,++s) {
          from[s] = i2;
          to[s] = ++i2;
        }
      }
    }
    else {
      for(;s<xCount-1;++s) {
        from[s] = s;
        to[s] = s+1;
      }
      for(int i1 = 0;i1<xCount;++i1) {
        int i2 = i1;
        for(int k = 1;k<yCount;++k,++s) {
          from[s] = i2;
          to[s] = i2+=xCount;
        }
      }
    }
    if (s!=numOfSegments) throw new RuntimeException("internal error: contradictory number of segments");
  }
  public void generateSegments() {
    // Roots the tree at the grid centre, so a 4 by 5 grid starts at (2,2).
    generateSegments(xCount/2,yCount/2);
  }
  /**
   * Walks column x0 up and then down from y0. Each other column is joined through row y0 and then
   * walked up and down, first to the right and then to the left. The count is
   * (yCount-1)+(xCount-1)*yCount = xCount*yCount-1.
   */
  private void spanCols(final int x0,final int y0) {
    final int numOfSegments = getNumOfSegments();
    int s = 0;
    for(int j = y0+1;j<yCount;++j,++s) {
      from[s] = linearIndex(x0,j-1);
      to[s] = linearIndex(x0,j);
    }
    for(int j = y0-1;j>=0;--j,++s) {
      from[s] = linearIndex(x0,j+1);
      to[s] = linearIndex(x0,j);
    }
    for(int i = x0+1;i<xCount;++i) {
      from[s] = linearIndex(i-1,y0);
      to[s++] = linearIndex(i,y0);
      for(int j = y0+1;j<yCount;++j,++s) {
        from[s] = linearIndex(i,j-1);
        to[s] = linearIndex(i,j);
      }
      // Starting at j=y0 and linking to j-1 covers rows y0-1 down to 0.
      for(int j = y0;j>0;--j,++s) {
        from[s] = linearIndex(i,j);
        to[s] = linearIndex(i,j-1);
      }
    }
    for(int i = x0-1;i>=0;--i) {
      from[s] = linearIndex(i+1,y0);
      to[s++] = linearIndex(i,y0);
      for(int j = y0+1;j<yCount;++j,++s) {
        from[s] = linearIndex(i,j-1);
        to[s] = linearIndex(i,j);
      }
      for(int j = y0;j>0;--j,++s) {
        from[s] = linearIndex(i,j);
        to[s] = linearIndex(i,j-1);
      }
    }
    if (s!=numOfSegments) throw new RuntimeException("internal error: contradictory number of segments");
  }
  /**
   * The mirror of spanCols with the axes swapped: it takes row y0 first, then reaches each other
   * row through column x0.
   */
  private void spanRows(final int x0,final int y0) {
    final int numOfSegments = getNumOfSegments();
    int s = 0;
    for(int i = x0+1;i<xCount;++i,++s) {
      from[s] = linearIndex(i-1,y0);
      to[s] = linearIndex(i,y0);
    }
    for(int i = x0-1;i>=0;--i,++s) {
      from[s] = linearIndex(i+1,y0);
      to[s] = linearIndex(i,y0);
    }
    for(int j = y0+1;j<yCount;++j) {
      from[s] = linearIndex(x0,j-1);
      to[s++] = linearIndex(x0,j);
      for(int i = x0+1;i<xCount;++i,++s) {
        from[s] = linearIndex(i-1,j);
        to[s] = linearIndex(i,j);
      }
      for(int i = x0-1;i>=0;--i,++s) {
        from[s] = linearIndex(i+1,j);
        to[s] = linearIndex(i,j);
      }
    }
    for(int j = y0-1;j>=0;--j) {
      from[s] = linearIndex(x0,j+1);
      to[s++] = linearIndex(x0,j);
      for(int i = x0+1;i<xCount;++i,++s) {
        from[s] = linearIndex(i-1,j);
        to[s] = linearIndex(i,j);
      }
      for(int i = x0-1;i>=0;--i,++s) {
        from[s] = linearIndex(i+1,j);
        to[s] = linearIndex(i,j);
      }
    }
    // Each loop must add exactly one segment per point other than the root, or the counter ends up
    // different from n-1.
    if (s!=numOfSegments) throw new RuntimeException("internal error: contradictory number of segments");
  }
  public void generateSegments(final int x0,final int y0) {
    final int numOfSegments = getNumOfSegments();
    // The arrays are replaced only when their size no longer fits the point count.
    if (from.length!=numOfSegments) from = new int[numOfSegments];
    if (to.length!=numOfSegments) to = new int[numOfSegments];
    if (this.spanRows) spanRows(x0,y0);
    else spanCols(x0,y0);
    // every segment must start at an already reached point
    boolean[] visited = new boolean[getNumOfPoints()];
    // The root is (x0,y0), where the first edge starts.
    visited[linearIndex(x0,y0)] = true;
    for(int s = 0;s<numOfSegments;++s) {
      // This check makes sure that taking segments in index order always starts from a point that
      // has already been handled, which the integrator depends on.
      if (!visited[from[s]]) throw new RuntimeException("not a spanning tree at segment "+s+" ("+from[s]+","+to[s]+")");
      visited[to[s]] = true;
    }
  }
  /**
   * The defaults describe a 2 by 2 grid with three segments.
   */
  int xCount = 2;
  int yCount = 2;
  boolean spanRows = false;
  int[] from = new int[3];
  int[] to   = new int[3];
  private static final long serialVersionUID = 1L;
}
