/*
 * Stores a grid of points, with vertex and texture pairs interleaved along each row, and turns it
 * into a Surface. It flattens both arrays row by row and adds quad faces and column-mode lines,
 * plus extra grid lines when gridEnabled is set. attachFront and attachBack overwrite the first or
 * last row with a VertexAndTexture1 row of the same length.
 */
package garbeNo.cmc.noidCL;

import mfc.field.Complex;

import garbeNo.cmc.surface.Quad;
import garbeNo.cmc.surface.Surface;

public class VertexAndTexture2
{
  // construction

  public VertexAndTexture2(int x, int y)
  {
    // Each of the x rows holds y points as 2*y doubles.
    vertex = new double[x][2*y];
    texture = new double[x][2*y];
  }

  // properties

  public int x()                // # of rows
  {
    return vertex.length;
  }

  public int y()                // # of columns
  {
    // Reads row 0, so the grid needs at least one row.
    return vertex[0].length/2;
  }

  public void set(int x, int y, Complex z, double u, double v)
  {
    vertex[x][2*y] = z.re;
    vertex[x][2*y + 1] = z.im;
    texture[x][2*y] = u;
    texture[x][2*y + 1] = v;
  }

  // calculation

  public static Surface getSurface(VertexAndTexture2 vt, boolean gridEnabled,
                                   int gridDx, int gridDy)
  {
    // With the grid on, Surface receives two line sets, the column lines followed by the extra
    // grid lines spaced gridDx and gridDy apart.
    int[][][] lines = null;
    if (gridEnabled)
      lines = new int[][][] {Quad.linesColMode(vt.x(), vt.y()),
                             Quad.gridLinesColMode(vt.x(), vt.y(), gridDx, gridDy)};
    else 
      lines = new int[][][] {Quad.linesColMode(vt.x(), vt.y())};

    // The 2s match the two doubles stored per vertex and per texture point, and the 4 matches the
    // four-index quad faces.
    return new Surface(flatten(vt.vertex), 2,
                       Quad.facesColMode(vt.x(), vt.y()), 4,
                       flatten(vt.texture), 2, lines);
  }

  public static void attachFront(VertexAndTexture2 vt, VertexAndTexture1 vt1)
  {
    // Throws when the row lengths differ; the arrays are copied into row 0, so the row object is
    // not shared.
    if (vt.y() != vt1.x())
      throw new RuntimeException();
    System.arraycopy(vt1.vertex, 0, vt.vertex[0], 0, vt1.vertex.length);
    System.arraycopy(vt1.texture, 0, vt.texture[0], 0, vt1.texture.length);
  }

  public static void attachBack(VertexAndTexture2 vt, VertexAndTexture1 vt1)
  {
    if (vt.y() != vt1.x())
      throw new RuntimeException();
    int i = vt.x(); // row count
    System.arraycopy(vt1.vertex, 0, vt.vertex[i - 1], 0, vt1.vertex.length);
    System.arraycopy(vt1.texture, 0, vt.texture[i - 1], 0, vt1.texture.length);
  }

  // algorithms

  static double[] flatten(double[][] data)
  {
    // Row i starts at i*y in the flat array, so with y=12 row 2 starts at 24; all rows are taken
    // to be as long as row 0.
    int x = data.length;
    int y = data[0].length;
    double[] xy = new double[x*y];
    for (int i = 0; i < x; i++)
      System.arraycopy(data[i], 0, xy, i*y, y);
    return xy;
  }

  // fields

  public double[][] vertex;
  public double[][] texture;

}
