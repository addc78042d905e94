/*
 * After the inherited triangulation, compute splits the triangulator's outer boundary into one
 * index polyline per circle-boundary segment. It then wraps the points, triangle indices and these
 * polylines in a Surface, which getSurface returns.
 */
package garbeNo.cmc.domain;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.cmc.surface.Surface;

public class CircleDomainSurface extends CircleDomain
  implements Serializable
{

  public Surface getSurface () {
    return surface;
  }

  public void compute() {
    super.compute();
  
    double[][] circlePoints = circleBoundary.getBoundaries()[0];
    int[] bPoints = getTriangulator().getBoundaries()[0];

    // Split the triangulated boundary into one polyline per segment
    // between consecutive points of the circle boundary.
    int[] lengths = new int[circlePoints.length];

    Complex p = new Complex();
    Complex q = new Complex();
    int i = 0;
    for (int j = 0; j < circlePoints.length-1; j++) {
      q.assign(circlePoints[j+1][0], circlePoints[j+1][1]);
      int count = 0;
      do {
	getPoint(bPoints[i++], p);
	count++;
      } while (!p.equals(q));
      lengths[j] = count;
      // Step back so the matched point also starts the next run.
      i--;
    }
    // The last run closes the loop, from i to the end plus one wrap-around point; for example, 6
    // boundary indices with circle points at 0, 2 and 4 give the runs 0-1-2, 2-3-4 and 4-5-0.
    lengths[circlePoints.length-1] = bPoints.length - i + 1;
    
    int[][][] boundaryIndices = new int[1][][];
    int[][] polygons = new int[lengths.length][];
    boundaryIndices[0] = polygons;
    i = 0;
    for (int j = 0; j < lengths.length; j++) {
      polygons[j] = new int[lengths[j]];
      for (int k = 0; k < lengths[j]; k++)
	if (i < bPoints.length)
	  polygons[j][k] = bPoints[i++];
	else
	  polygons[j][k] = bPoints[0];
      i--;
    }
    
    surface = new Surface(getPoints(), 2,
			  getIndices(), 3,
			  boundaryIndices);
    
  }

  protected Surface surface;

  private static final long serialVersionUID = 1L;
}
