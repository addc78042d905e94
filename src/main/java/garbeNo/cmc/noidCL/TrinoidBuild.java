/*
 * Assembles a trinoid surface from an input piece. When the input is missing the output is
 * cleared, and when the build is disabled or level is not positive the input is copied through.
 * Symmetry 2 hands the work to a three-ended StarnoidBuild. Other symmetries choose a
 * reflect-and-glue table from hasAttachedEnds, mixed and symmetry. stripLines runs at the end of
 * every update.
 */
package garbeNo.cmc.noidCL;

import garbeNo.cmc.surface.Surface;

public class TrinoidBuild
extends Build
{
  // properties

  public int getLevel()
  {
    return level;
  }

  public void setLevel(int value)
  {
    if (level == value)
      return;
    level = value;
    firePropertyChange("level");
  }

  public boolean getHasAttachedEnds()
  {
    return hasAttachedEnds;
  }

  public void setHasAttachedEnds(boolean value)
  {
    if (hasAttachedEnds == value)
      return;
    hasAttachedEnds = value;
    firePropertyChange("hasAttachedEnds");
  }

  public boolean getMixed()
  {
    return mixed;
  }

  public void setMixed(boolean value)
  {
    if (mixed == value)
      return;
    mixed = value;
    firePropertyChange("mixed");
  }

  public int getSymmetry()
  {
    return symmetry;
  }

  public void setSymmetry(int value)
  {
    if (symmetry == value)
      return;
    symmetry = value;
    firePropertyChange("symmetry");
  }

  // construction

  public void resetLevel()
  {
    // Assigns level directly without firePropertyChange, so listeners are not told about this
    // change: symmetry 2 gives 4, symmetry 1 gives 2, and anything else gives 1.
    if (symmetry == 2)
      level = 4;
    else if (symmetry == 1)
      level = 2;
    else
      level = 1;
  }

  // algorithms

  public void update()
  {
    if (surfaceIn == null)
      surfaceOut = null;
    else if (!(enabled && level > 0))
      {
        if (surfaceOut == null)
          surfaceOut = new Surface(surfaceIn);
        else
          surfaceOut.assign(surfaceIn);
      }
    else if (symmetry == 2)
      {
        // The trinoid with symmetry 2 is built as a starnoid with three ends, and its output
        // surface is taken over as this object's output.
        StarnoidBuild noid = new StarnoidBuild();
        noid.setEndCount(3);
        noid.setLevel(level);
        noid.setHasAttachedEnds(hasAttachedEnds);
        noid.setSurfaceIn(surfaceIn);
        noid.update();
        surfaceOut = noid.surfaceOut;
      }
    else
      {
        // Packs the three settings into an index from 0 to 7 when symmetry is 0 or 1, for example
        // attached ends, not mixed and symmetry 0 give 4+0+1=5.
        int i = 4*(hasAttachedEnds ? 1 : 0) + 2*(mixed ? 1 : 0) + (1 - symmetry);
        int[][][] source = glueData[i];
        surfaceOut = reflectAndGlue(surfaceIn, source, level);
      }
    // Runs on every path, including the cleared and copied-through outputs.
    stripLines();
  }

  // fields

  int level = 4;
  boolean hasAttachedEnds;
  boolean mixed;
  int symmetry;

  /**
   * Eight tables in the order of the index above; the symmetry-1 entries, at even indices, hold
   * two groups, and the symmetry-0 entries hold one.
   */
  private final int[][][][] glueData =
                        {{{{9,0,0,0}},
                          {{2,0,6,0},{8,0,20,1},{18,1,14,1}}},

                         {{{2,0,4,0},{10,0,12,0},{18,0,20,0}}},

                         {{{4,0,0,0}},
                          {{2,0,9,0},{11,0,7,0},{19,1,23,1},{21,1,14,1}}},

                         {{{1,0,12,0,20,0},{22,0,17,0},{11,0,7,0,3,0}}},

                         {{{9,0,0,0,12,0}},
                          {{14,0,2,0,6,0,16,0},{18,0,8,0,28,1,38,1},
                                                {36,1,26,1,22,1,34,1}}},

                         {{{26,0,2,0,4,0,28,0},{30,0,10,0,12,0,32,0},
                                                {34,0,18,0,20,0,24,0}}},

                         {{{4,0,0,0,12,0}},
                          {{14,0,2,0,9,0,16,0},{18,0,11,0,7,0,27,1,31,1,38,1},
                                                {36,1,29,1,22,1,34,1}}},

                         {{{34,0,1,0,12,0,20,0,24,0},{26,0,22,0,17,0,28,0},
                                                      {30,0,11,0,7,0,3,0,32,0}}}};

  public static String[][] properties = {{"enabled"},
                                         {"weight1", "weight2", "weight3"},
                                         {"level", "hasAttachedEnds"},
                                         {"vertexCount", "faceCount"}};

}
