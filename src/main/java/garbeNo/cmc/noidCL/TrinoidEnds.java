/*
 * Glues three ends onto an input surface, with a weight, length and count for each end. A
 * three-slot permutation reorders these values and sets the sign passed to the inherited
 * glueDelaunayEnd. Symmetry 2 is handed to a StarnoidEnds that uses the first end's settings and
 * StarnoidDomain's tables. The passthrough and null handling match StarnoidEnds, and endData and
 * endEdgeData must be set before the general path runs.
 */
package garbeNo.cmc.noidCL;

import garbeNo.cmc.noid.TrinoidData;
import garbeNo.cmc.surface.Surface;

public class TrinoidEnds
extends DelaunayEnds
{
  // properties

  public TrinoidData getData()
  {
    // The getter returns a new TrinoidData; the setter assigns into the field's own object and
    // fires an event even when nothing changed.
    return new TrinoidData(data);
  }

  public void setData(TrinoidData value)
  {
    data.assign(value);
    firePropertyChange("data");
  }

  public double getLength1()
  {
    return length1;
  }

  public void setLength1(double value)
  {
    if (length1 == value)
      return;
    length1 = value;
    firePropertyChange("length1");
  }

  public double getLength2()
  {
    return length2;
  }

  public void setLength2(double value)
  {
    if (length2 == value)
      return;
    length2 = value;
    firePropertyChange("length2");
  }

  public double getLength3()
  {
    return length3;
  }

  public void setLength3(double value)
  {
    if (length3 == value)
      return;
    length3 = value;
    firePropertyChange("length3");
  }

  public int getCount1()
  {
    return count1;
  }

  public void setCount1(int value)
  {
    if (count1 == value)
      return;
    count1 = value;
    firePropertyChange("count1");
  }

  public int getCount2()
  {
    return count2;
  }

  public void setCount2(int value)
  {
    if (count2 == value)
      return;
    count2 = value;
    firePropertyChange("count2");
  }

  public int getCount3()
  {
    return count3;
  }

  public void setCount3(int value)
  {
    if (count3 == value)
      return;
    count3 = value;
    firePropertyChange("count3");
  }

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

  public int[] getPermutation()
  {
    // Returns a copy, so callers cannot change the stored permutation.
    int[] permutationCopy = new int[permutation.length];
    System.arraycopy(permutation, 0, permutationCopy, 0, permutation.length);
    return permutationCopy;
  }

  public void setPermutation(int[] value)
  {
    if (permutation == value)
      return;
    // The array is reallocated only when the length differs; otherwise the values are copied into
    // the existing array.
    if (permutation.length != value.length)
      permutation = new int[value.length];
    System.arraycopy(value, 0, permutation, 0, value.length);
    firePropertyChange("permutation");
  }

  public void setEndData(int[][] value)
  {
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
    // Symmetry 2 uses only count1, weight1 and length1, and takes the end tables from
    // StarnoidDomain rather than the fields set here.
    if (symmetry == 2)
      {
        StarnoidEnds ends = new StarnoidEnds();
        ends.setCount(count1);
        ends.setWeight(data.weight1);
        ends.setLength(length1);
        ends.setEndData(StarnoidDomain.getEndData());
        ends.setEndEdgeData(StarnoidDomain.getEndEdgeData());
        ends.setGridEnabled(gridEnabled);
        ends.setGridDx(gridDx);
        ends.setGridDy(gridDy);
        ends.setSurfaceIn(surfaceIn);
        ends.update();
        surfaceOut = ends.surfaceOut;
      }
    else
      {
        // Slot k takes the value that perm[k] names, so perm {2,0,1} gives weights {weight3,
        // weight1, weight2} and sign 1.
        double[] w = permute(data.weight1, data.weight2, data.weight3, permutation);
        double[] l = permute(length1, length2, length3, permutation);
        int[] c = permute(count1, count2, count3, permutation);
        int s = sign(permutation);
        glueDelaunayEnd(endData, endEdgeData, w, l, c, s);
      }
  }

  // algorithms -- private

  private int sign(int[] perm)
  {
    // Returns 1 for the identity and the two 3-cycles, and -1 for every other array, so {1,0,2}
    // gives -1.
    return ((perm[0] == 0 && perm[1] == 1 && perm[2] == 2)
         || (perm[0] == 1 && perm[1] == 2 && perm[2] == 0)
         || (perm[0] == 2 && perm[1] == 0 && perm[2] == 1))
         ? 1 : -1;
  }

  private double[] permute(double a, double b, double c, int[] perm)
  {
    double[] x = new double[3];
    // An entry of 0 selects a, 1 selects b and any other value selects c.
    x[0] = perm[0] == 0 ? a : perm[0] == 1 ? b : c;
    x[1] = perm[1] == 0 ? a : perm[1] == 1 ? b : c;
    x[2] = perm[2] == 0 ? a : perm[2] == 1 ? b : c;
    return x;
  }

  private int[] permute(int a, int b, int c, int[] perm)
  {
    int[] x = new int[3];
    x[0] = perm[0] == 0 ? a : perm[0] == 1 ? b : c;
    x[1] = perm[1] == 0 ? a : perm[1] == 1 ? b : c;
    x[2] = perm[2] == 0 ? a : perm[2] == 1 ? b : c;
    return x;
  }

  // fields

  double length1 = 2.5;
  double length2 = 2.5;
  double length3 = 2.5;
  int count1 = 20;
  int count2 = 20;
  int count3 = 20;

  boolean mixed;
  int symmetry;
  /**
   * Starts as {0,0,0}, so until it is set every slot receives the first value and sign gives -1.
   */
  int[] permutation = new int[3];

  TrinoidData data = new TrinoidData();

  int[][] endData;
  int[][] endEdgeData;

  public static String[][] properties = {{"enabled"},
                                         {"weight1", "weight2", "weight3"},
                                         {"length1", "length2", "length3"},
                                         {"count1", "count2", "count3"},
                                         {"vertexCount", "faceCount"}};

}
