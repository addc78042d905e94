/*
 * Produces surfaceOut from surfaceIn on each update(). With no input the output is null. When
 * enabled and level is above zero, it calls glueLoop with degree, level and one of two fixed index
 * tables chosen by hasAttachedEnds. Otherwise the input is copied through: into a new Surface the
 * first time, and by assign afterwards. Setters fire a change only when the value differs.
 */
package garbeNo.cmc.noidCL;

import garbeNo.cmc.surface.Surface;

public class AstronoidBuild extends Build {
  public int getLevel() {
    return level;
  }
  public void setLevel(int level) {
    if (this.level == level) return;
    this.level = level;
    firePropertyChange("level");
  }
  public int getDegree() {
    return degree;
  }
  public void setDegree(int degree) {
    if (this.degree == degree) return;
    this.degree = degree;
    firePropertyChange("degree");
  }
  public boolean getHasAttachedEnds() {
    return hasAttachedEnds;
  }
  public void setHasAttachedEnds(boolean hasAttachedEnds) {
    if (this.hasAttachedEnds == hasAttachedEnds) return;
    this.hasAttachedEnds = hasAttachedEnds;
    firePropertyChange("hasAttachedEnds");
  }
  /**
   * Sets level without firing a change. With degree at its default 0 the level becomes 0, so the
   * next update() copies the input through unchanged.
   */
  public void resetLevel() {
    level = degree;
  }
  public void update() {
    if (surfaceIn == null) {
      surfaceOut = null;
    } else if (enabled && level>0) {
      int degree = this.degree;
      int hasZ = 0;
      int hasN = 1;
      if (!hasAttachedEnds) {
        // Every second table entry is hasZ, which is 0. This variant passes two index pairs per
        // group, 40 and two six-entry arrays; the attached-ends variant passes four pairs per
        // group, 64 and two ten-entry arrays.
        surfaceOut = glueLoop(
          surfaceIn, degree, 
          new int [] [] [] {
            {
              {0,hasZ,4,hasZ}, 
              {14,hasZ,18,hasZ}
            }
          },
          40, 
          new int [] 
          { 16, hasZ, 11, hasZ,  2, hasZ
          }, 
          new int [] 
          { 36, hasZ, 31, hasZ, 22, hasZ
          }, 
          level
        );
      } else {
        surfaceOut = glueLoop(
          surfaceIn, degree, 
          new int [] [] [] {
            {
              {22,hasZ,0,hasZ,4,hasZ,24,hasZ}, 
              {26,hasZ,14,hasZ,18,hasZ,28,hasZ}
            }
          },
          64, 
          new int [] 
          {30,hasZ,16,hasZ,
           11,hasZ,2,hasZ,
           20,hasZ
          }, 
          new int [] 
            {62,hasZ, 48,hasZ, 43,hasZ,
             34,hasZ, 52,hasZ}, 
          level
        );
      }
    } else if (surfaceOut == null) {
      surfaceOut = new Surface(surfaceIn);
    } else {
      surfaceOut.assign(surfaceIn);
    }
  }
  /**
   * level starts at 4 while degree starts at 0, so gluing is active by default only when enabled
   * is set.
   */
  int level = 4;
  int degree;
  boolean hasAttachedEnds;
  public static String [] [] properties = {{"enabled", "level"}, {"degree"}, {"hasAttachedEnds"}, {"vertexCount", "faceCount"}};
}
