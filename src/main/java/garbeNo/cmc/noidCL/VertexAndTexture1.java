/*
 * Holds one row of points as interleaved pairs: the real and imaginary parts in vertex and the u
 * and v values in texture. reverse builds a row in the opposite order, and VertexAndTexture2
 * copies a row into its first or last grid row.
 */
package garbeNo.cmc.noidCL;

import mfc.field.Complex;

public class VertexAndTexture1
{
  // construction

  public VertexAndTexture1(int x)
  {
    vertex = new double[2*x];
    texture = new double[2*x];
  }

  public VertexAndTexture1(double[] vertex, double[] texture)
  {
    // The arrays are kept by reference, and x() is derived from the length of vertex alone.
    this.vertex = vertex;
    this.texture = texture;
  }

  // properties

  public int x()                // # of points
  {
    return vertex.length/2;
  }

  public void set(int x, Complex z, double u, double v)
  {
    vertex[2*x] = z.re;
    vertex[2*x + 1] = z.im;
    texture[2*x] = u;
    texture[2*x + 1] = v;
  }

  // calculation

  static VertexAndTexture1 reverse(VertexAndTexture1 src)
  {
    int x = src.x();
    VertexAndTexture1 vt = new VertexAndTexture1(x);
    // i steps over pair starts; with x=3, i=0 takes the pair at indices 4 and 5, and i=4 takes the
    // pair at 0 and 1.
    for (int i = 0; i < 2*x; i += 2)
      {
        vt.vertex[i] = src.vertex[2*x - 2 - i];
        vt.vertex[i + 1] = src.vertex[2*x - 1 - i];
        vt.texture[i] = src.texture[2*x - 2 - i];
        vt.texture[i + 1] = src.texture[2*x - 1 - i];
      }
    return vt;
  }

  // fields

  public double[] vertex;
  public double[] texture;

}
