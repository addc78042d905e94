/*
 * Places a trinoid surface. Input with mixed set is copied through unchanged. Symmetry 2 is handed
 * to StarnoidMove with StarnoidDomain's end table. Every other symmetry runs the inherited
 * computeData on this object's endData and then transformX.
 */
package garbeNo.cmc.noidCL;

import garbeNo.cmc.surface.Surface;

public class TrinoidMove
extends NoidMove
{
  // properties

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

  public void setEndData(int[][] value)
  {
    endData = value;
  }

  // algorithms -- protected

  public void update()
  {
    if (surfaceIn == null)
      {
        surfaceOut = null;
        return;
      }
    // With mixed set, no transform is applied and the output is just the input.
    if (mixed)
      {
        if (surfaceOut == null)
          surfaceOut = new Surface(surfaceIn);
        else
          surfaceOut.assign(surfaceIn);
        return;
      }
    if (symmetry == 2)
      {
        // The output is read through getSurfaceOut after update has run on the helper.
        StarnoidMove starnoidMove = new StarnoidMove();
        starnoidMove.setEndData(StarnoidDomain.getEndData());
        starnoidMove.setSurfaceIn(surfaceIn);
        starnoidMove.update();
        surfaceOut = starnoidMove.getSurfaceOut();
      }
    else
      {
        // endData must be set before this branch runs; computeData is called first, then
        // transformX.
        computeData(endData);
        transformX();
      }
  }

  // fields

  boolean mixed;
  int symmetry;

  int[][] endData;

}
