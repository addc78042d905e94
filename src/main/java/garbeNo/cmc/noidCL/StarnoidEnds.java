/*
 * Glues ends onto an input surface for a single end, using one weight, one length and one count.
 * update clears the output when there is no input and copies the input through when disabled.
 * Otherwise it wraps each value in a one-element array for the inherited glueDelaunayEnd. The end
 * tables must be set through setEndData and setEndEdgeData before an enabled update.
 */
package garbeNo.cmc.noidCL;

import garbeNo.cmc.surface.Surface;

public class StarnoidEnds
extends DelaunayEnds
{
  // properties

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

  public double getLength()
  {
    return length;
  }

  public void setLength(double value)
  {
    if (length == value)
      return;
    length = value;
    firePropertyChange("length");
  }

  public int getCount()
  {
    return count;
  }

  public void setCount(int value)
  {
    if (count == value)
      return;
    count = value;
    firePropertyChange("count");
  }

  public void setEndData(int[][] value)
  {
    // The table is kept by reference, so later changes the caller makes to it show up in the next
    // update.
    endData = value;
  }

  public void setEndEdgeData(int[][] value)
  {
    endEdgeData = value;
  }

  // algorithms -- protected

  public void update()
  {
    if (surfaceIn == null)
      {
        surfaceOut = null;
        return;
      }
    if (!enabled)
      {
        if (surfaceOut == null)
          surfaceOut = new Surface(surfaceIn);
        else
          surfaceOut.assign(surfaceIn);
        return;
      }
    // glueDelaunayEnd takes one value per end in arrays, and the final 1 is the same sign
    // TrinoidEnds passes for an even permutation.
    double[] w = {weight};
    double[] l = {length};
    int[] c = {count};
    glueDelaunayEnd(endData, endEdgeData, w, l, c, 1);
  }

  // fields

  double weight;

  double length = 2.5;
  int count = 20;

  int[][] endData;
  int[][] endEdgeData;

  public static String[][] properties = {{"enabled"},
                                         {"weight"},
                                         {"length", "count"},
                                         {"vertexCount", "faceCount"}};

}
