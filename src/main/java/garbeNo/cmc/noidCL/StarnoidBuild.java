/*
 * Builds a starnoid in update by passing the input piece to the inherited glueLoop with endCount
 * copies and the current level, then, once level exceeds endCount, reflecting the result and
 * gluing it along index rows computed in a loop. Two index layouts exist, chosen by
 * hasAttachedEnds, which differ in the per-piece stride and in how many indices are glued per end.
 * stripLines runs at the end of every update.
 */
package garbeNo.cmc.noidCL;

import garbeNo.cmc.surface.Surface;

/**
 * Glues copies of a basic piece in a loop and reflects the result
 * to build a starnoid.
 */
public class StarnoidBuild extends Build
{
    public int getLevel()
    {
        return level;
    }

    public void setLevel(int lvl)
    {
        if (level == lvl) return;
        level = lvl;
        firePropertyChange("level");
    }

    public int getEndCount()
    {
        return endCount;
    }

    public void setEndCount(int ec)
    {
        if (endCount == ec) return;
        endCount = ec;
        firePropertyChange("endCount");
    }

    public boolean getHasAttachedEnds()
    {
        return hasAttachedEnds;
    }

    public void setHasAttachedEnds(boolean value)
    {
        if (hasAttachedEnds == value) return;
        hasAttachedEnds = value;
        firePropertyChange("hasAttachedEnds");
    }

    /**
     * Sets level to one more than the number of ends, the lowest level
     * at which the reflected copy is glued on.
     */
    public void resetLevel()
    {
        // Assigns the field directly, so unlike setLevel no property change is fired.
        level = endCount + 1;
    }

    /** Puts the starnoid together. */
    public void update()
    {
        if (surfaceIn == null)
            surfaceOut = null;
        else if (!enabled || level <= 0)
            if (surfaceOut == null)
                surfaceOut = new Surface(surfaceIn);
            else
                surfaceOut.assign(surfaceIn);
        else
        {
            if (hasAttachedEnds)
            {
                surfaceOut = glueLoop(surfaceIn, endCount,
                                      new int[][][]{{{0, 0, 4, 0}}}, 16,
                                      new int[]{3, 1},
                                      new int[]{11, 1}, level);
                if (level > endCount)
                {
                    // Each row holds four index pairs; the strides alternate 24 and 8, so the
                    // indices advance 32 every two ends. For endCount 3 the rows begin 6, 2, then
                    // 30, 26, then 38, 34, and the last row takes 10 and 14 instead of k and l to
                    // close the loop.
                    int i = 6;
                    int j = 2;
                    int k = 18;
                    int l = 22;
                    int[][] glue = new int[endCount][8];
                    for (int m = 0; m < endCount; ++m)
                    {
                        glue[m][0] = i;
                        glue[m][1] = 0;
                        glue[m][2] = j;
                        glue[m][3] = 0;
                        glue[m][4] = (m == endCount - 1 ? 10 : k);
                        glue[m][5] = 1;
                        glue[m][6] = (m == endCount - 1 ? 14 : l);
                        glue[m][7] = 1;
                        int n = ((m & 1) == 0 ? 24 : 8);
                        i += n;
                        j += n;
                        k += n;
                        l += n;
                    }
                    surfaceOut = reflectAndGlue(surfaceOut, glue);
                }
            }
            else
            {
                surfaceOut = glueLoop(surfaceIn, endCount,
                                      new int[][][]{{{0, 0}}}, 8,
                                      new int[]{3, 1},
                                      new int[]{7, 1}, level);
                if (level > endCount)
                {
                    // Rows hold two index pairs with strides alternating 12 and 4; for endCount 3
                    // they are (2,0,10,1), (14,0,22,1) and (18,0,6,1), the last wrapping to 6.
                    int i = 2;
                    int j = 10;
                    int[][] glue = new int[endCount][4];
                    for (int k = 0; k < endCount; ++k)
                    {
                        glue[k][0] = i;
                        glue[k][1] = 0;
                        glue[k][2] = (k == endCount - 1 ? 6 : j);
                        glue[k][3] = 1;
                        int m = ((k & 1) == 0 ? 12 : 4);
                        i += m;
                        j += m;
                    }
                    surfaceOut = reflectAndGlue(surfaceOut, glue);
                }
            }
        }

        // Runs on every path, including the one where surfaceOut was set to null.
        stripLines();
    }

    int level = 5;
    int endCount;
    boolean hasAttachedEnds;
    public static String[][] properties = {
        {"enabled", "level"},
        {"endCount", "weight"},
        {"hasAttachedEnds"},
        {"vertexCount", "faceCount"}
    };
}
