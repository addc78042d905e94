/*
 * Builds a flat surface patch from a rectangular grid of complex points, for a domain with a
 * settable number of ends. Each grid point is scaled, passed through tanh and raised to the power
 * 2/endCount. setData fills endCount and weight from AstronoidData. compute checks the parameters
 * and, only if they pass, calls computeDomain, which replaces the stored surface. Every setter
 * fires a change event only when the value actually changes, and the vertex and face counts read 0
 * until the first successful compute.
 */
package garbeNo.cmc.noidCL;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.cmc.math.Math2;
import garbeNo.cmc.noid.AstronoidData;
import garbeNo.cmc.surface.Surface;

public class StarnoidDomain
extends NoidDomainOde
implements Serializable
{
  // construction

  public void setData(AstronoidData data)
    throws RuntimeException
  {
    // Both checks run before any property is set, so a rejected AstronoidData leaves endCount and
    // weight as they were.
    if (data.weight0 != 0)
      throw new RuntimeException("weight0 must be 0");
    if (data.weightInf != 0)
      throw new RuntimeException("weightInf must be 0");
    setEndCount(data.degree);
    setWeight(data.weight1);
  }

  // properties

  public int getEndCount()
  {
    return endCount;
  }

  public void setEndCount(int value)
  {
    if (endCount == value)
      return;
    endCount = value;
    firePropertyChange("endCount");
  }

  public double getWeight()
  {
    return weight;
  }

  public void setWeight(double value)
  {
    if (weight == value)
      return;
    weight = value;
    firePropertyChange("weight");
  }

  public double getXdist()
  {
    return xdist;
  }

  public void setXdist(double value)
  {
    if (xdist == value)
      return;
    xdist = value;
    firePropertyChange("xdist");
  }

  public int getXcount()
  {
    return xcount;
  }

  public void setXcount(int value)
  {
    if (xcount == value)
      return;
    xcount = value;
    firePropertyChange("xcount");
  }

  public int getYcount()
  {
    return ycount;
  }

  public void setYcount(int value)
  {
    if (ycount == value)
      return;
    ycount = value;
    firePropertyChange("ycount");
  }

  public Surface getSurface()
  {
    // Hands back a new Surface built from the stored one instead of the field itself.
    return new Surface(surface);
  }

  // grid

  public boolean getGridEnabled()
  {
    return gridEnabled;
  }

  public void setGridEnabled(boolean value)
  {
    if (gridEnabled == value)
      return;
    gridEnabled = value;
    firePropertyChange("gridEnabled");
  }

  public int getGridDx()
  {
    return gridDx;
  }

  public void setGridDx(int value)
  {
    if (gridDx == value)
      return;
    gridDx = value;
    firePropertyChange("gridDx");
  }

  public int getGridDy()
  {
    return gridDy;
  }

  public void setGridDy(int value)
  {
    if (gridDy == value)
      return;
    gridDy = value;
    firePropertyChange("gridDy");
  }

  // properties -- read-only

  public int getVertexCount()
  {
    return surface == null ? 0 : surface.getVertexCount();
  }

  public int getFaceCount()
  {
    return surface == null ? 0 : surface.getFaceCount();
  }

  // N-th pole on the unit circle
  public Complex getPole(int N)
  {
    // The angle is 2*pi*N/endCount in floating point, so endCount 4 and N 1 give pi/2, and N equal
    // to endCount lands on the same point as N 0.
    return Math2.polar(1, Math.PI*2*N/endCount);
  }

  public static int[][] getEndData()
  {
    return endData;
  }

  public static int[][] getEndEdgeData()
  {
    return endEdgeData;
  }

  // algorithms

  public void compute()
  {
    try
      {
        // Each failed check throws into the catch just below, so bad parameters end the call
        // quietly and the previous surface stays as it was; xdist is rejected when it is negative
        // or effectively zero.
        if (endCount < 2)
          throw new IllegalArgumentException("endCount < 2");
        if (Math2.effectivelyZero(xdist) || xdist < 0)
          throw new IllegalArgumentException("xdist <= 0");
        if (xcount < 2)
          throw new IllegalArgumentException("xcount < 2");
        if (ycount < 2)
          throw new IllegalArgumentException("ycount < 2");
      }
    catch (IllegalArgumentException e)
      {
        return;
      }
    // endCount widens to double here, so the exponent 2/end in computeDomain is real division:
    // endCount 4 gives 0.5, not 0.
    computeDomain(endCount, weight, xdist, xcount, ycount);
  }

  // algorithms -- protected

  public void computeDomain(double end, double weight, double xdist, int xcount, int ycount)
  {
    // ydist is (pi/8)*sqrt|weight|, about 0.278 for the default weight 0.5.
    double ydist = 0.25*((Math.PI/2)*Math.sqrt(Math.abs(weight)));
    Complex z = new Complex();
    VertexAndTexture2 vt = new VertexAndTexture2(xcount, ycount);
    for (int i = 0; i < xcount; i++)
      {
        // x and y each run from 0 to 1 inclusive, which is why compute needs at least two points
        // per direction; they also become the texture coordinates, unscaled.
        double x = i/((double)xcount - 1);
        for (int j = 0; j < ycount; j++)
          {
            double y = j/((double)ycount - 1);
            z.assign(x*xdist, y*ydist);
            // After this scaling the imaginary part reaches ydist*2/sqrt|weight|, which is pi/4
            // for any weight, while the real part reaches 2*xdist/sqrt|weight|.
            z.assignTimes(2/Math.sqrt(Math.abs(weight)));
            Math2.tanh(z, z);
            Math2.pow(z, 2/end, z);
            vt.set(i, j, z, x, y);
          }
      }
    // The grid settings are read only here, so changing them has no effect on the surface until
    // compute runs again.
    surface = VertexAndTexture2.getSurface(vt, gridEnabled, gridDx, gridDy);
  }

  // fields

  int endCount = 4;
  double weight = 0.5;

  double xdist = 1;         // X distance
  int xcount = 20;          // X vertex count
  int ycount = 6;           // Y vertex count

  Surface surface;

  // grid

  boolean gridEnabled = false;
  int gridDx = 3;           // x spacing of extra grid lines
  int gridDy = 3;           // y spacing of extra grid lines

  /**
   * Shared end tables that TrinoidEnds and TrinoidMove pass on to StarnoidEnds and StarnoidMove;
   * the getters return these arrays themselves, not copies.
   */
  private static final int[][] endData = {{1}};
  private static final int[][] endEdgeData = {{0,2}};

  /**
   * Property names in display rows; the last row holds the read-only counts.
   */
  public static String[][] properties = {{"endCount", "weight"},
                                         {"xdist", "xcount", "ycount"},
                                         {"gridEnabled", "gridDx", "gridDy"},
                                         {"vertexCount", "faceCount"}};

  // serialization identifier

  static private final long serialVersionUID = 1L;

}
