package garbeNo.cmc.noid;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.cmc.surface.Surface;

public class CircleDomainSurface extends CircleDomain implements Serializable {

  public Surface getSurface() { return surface; }

  public void compute() {
    super.compute();
    // boundary of circles (effectively the same as that of the triangulation)
    double[][] b = circleBoundary.getBoundaries()[0];
    // boundary vertex indices of the triangulation
    int[] bnew = getTriangulator().getBoundaries()[0];

    // compute the boundaries from the existing ones from Triangle
    int[] n = new int[b.length];
    Complex bend = new Complex(), bPlus

    = new Complex();
    int i_bnew = 0;
    // Assumes bnew starts at b[0] and meets each later circle vertex, by exact equals, in the same
    // order; otherwise reads run past bnew. Example: bnew p0,q,p1,r,p2,s with circle vertices
    // p0,p1,p2 gives lines p0 q p1, p1 r p2, p2 s p0.
    for(int i = 0; i < b.length - 1; i++){
      bPlus.assign(b[i+1][0], b[i+1][1]);
      int j = 0;
      while (true) {
      	getPoint(bnew[i_bnew++], bend);
        if (bend.equals(bPlus)) {
        	break;
        } else {
        	j++;
        }
      }
      n[i] = j + 1; // + one to make lines overlap
      i_bnew--; // decrement again so next run starts one before (looking for j+1)
    }
    // length from last b vertex to end of bnew
    n[b.length - 1] = (bnew.length - i_bnew) + 1; // + one to close the polygon

    int[][][] line = new int[1][n.length][];
    int[][] l = line[0];
    for (int i = 0, ii = 0; i < n.length; i++) {
      l[i] = new int[n[i]];
      for (int j = 0; j < n[i]; j++) {
        if (ii < bnew.length) {
          l[i][j] = bnew[ii++];
        } else {
          // Past the end, wrap to the first vertex to close the loop.
          l[i][j] = bnew[0];
        }
      }
      ii--; // decrement again so next run starts on the last vertex of the previous line
    }

    surface = new Surface(
      getPoints(),
      2,
      getIndices(),
      3,
      line);

  }

  /** the computed Surface */
  protected Surface surface;

  private static final long serialVersionUID = 1L;

}
