/*
 * Wraps the inherited move step: when symmetric the input surface is copied through, otherwise
 * computeData runs on the stored end table and transformZ follows.
 */
package garbeNo.cmc.noidCL;

import garbeNo.cmc.surface.Surface;

/** Moves the podnoid.  In the symmetric case the surface is passed
 *  through unchanged. */
public class PodnoidMove
    extends NoidMove
{
    public boolean getMixed()  { return mixed; }
    public void setMixed(boolean v)
    {
        if (mixed == v) return;
        mixed = v;
        firePropertyChange("mixed");
    }

    public boolean getSymmetric() { return symmetric; }
    public void setSymmetric(boolean v)
    {
        if (symmetric == v) return;
        symmetric = v;
        firePropertyChange("symmetric");
    }

    public void setEndData(int[][] endData) {
        this.endData = endData;
    }
    
    public void update()
    {
        if (surfaceIn == null)
            surfaceOut = null;
        else if (symmetric)
            if (surfaceOut == null)
                surfaceOut = new Surface(surfaceIn);
            else
                surfaceOut.assign(surfaceIn);
        else
        {
            // Builds a two-row table with the stored rows swapped, row 1 first; the rows
            // themselves are shared, and the stored endData must hold at least two rows.
            int[][] endData = new int[2][];
            endData[0] = this.endData[1];
            endData[1] = this.endData[0];
            computeData(endData);
            transformZ();
        }
    }

    boolean mixed;
    boolean symmetric;
    int[][] endData;
}
