/*
 * Moves a copy of the input surface into place. It fits a circle through three points that
 * endData[0] selects, then applies a fixed quarter-turn about the y axis together with a shift
 * along z equal to the circle centre's x coordinate.
 */
package garbeNo.cmc.noidCL;

import garbeNo.cmc.math.GeometryR3;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.surface.SurfaceTransform;

public class StarnoidMove
extends NoidMove
{
  // algorithms -- protected

  public void setEndData(int[][] value)
  {
    endData = value;
  }

  public void update()
  {
    if (surfaceIn == null)
      {
        surfaceOut = null;
        return;
      }
    // Quarter-turn about the y axis, handed to SurfaceTransform together with dv.
    double[][] rotation = {{0,0,1},{0,1,0},{-1,0,0}};
    double[][] x = pointsFromEndData(surfaceIn, endData[0]);
    double[] rad = new double[1];
    double[] cen = new double[3];
    double[] norm = new double[3];
    // circleData writes the centre, radius and normal into the arrays passed in; only cen[0] is
    // used afterwards, and x must supply at least three points.
    GeometryR3.circleData(x[0], x[1], x[2], cen, rad, norm);
    double[] dv = new double[3];
    dv[0] = 0;
    dv[1] = 0;
    dv[2] = 0;
    // The translation is nonzero only in z.
    dv[2] = cen[0];
    if (surfaceOut == null)
      surfaceOut = new Surface(surfaceIn);
    else
      surfaceOut.copy(surfaceIn);
    SurfaceTransform.transform(surfaceOut, rotation, dv);
  }

  // fields

  boolean mixed;
  int[][] endData;

}
