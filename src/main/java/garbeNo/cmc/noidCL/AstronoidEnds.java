package garbeNo.cmc.noidCL;

import garbeNo.cmc.surface.Surface;

/** Glues Delaunay ends to an astronoid. */
public class AstronoidEnds extends DelaunayEnds
{

  // --------------
  // Bean accessors
  // --------------
  
  /** Gets weight of pole0. */
  public double getWeight0()
  { return weight0; }
  public void setWeight0(double weight0)
  {
    // Equal values return without firing an event.
    if (this.weight0 == weight0) return;
    this.weight0 = weight0;
    firePropertyChange("weight0");
  }

  /** Gets weight of pole1. */
  public double getWeight1()
  { return weight1; }
  public void setWeight1(double weight1)
  {
    if (this.weight1 == weight1) return;
    this.weight1 = weight1;
    firePropertyChange("weight1");
  }

  /** Gets weight of pole infinity. */
  public double getWeightInf()
  { return weightInf; }
  public void setWeightInf(double weightInf)
  {
    if (this.weightInf == weightInf) return;
    this.weightInf = weightInf;
    firePropertyChange("weightInf");
  }

  /** Length of Delaunay end near pole0. */
  public double getLength0()
  { return length0; }
  public void setLength0(double length0)
  { 
    if (this.length0 == length0) return;
    this.length0 = length0;
    firePropertyChange("length0");
  }

  /** Length of Delaunay end near pole1. */
  public double getLength1()
  { return length1; }
  public void setLength1(double length1)
  { 
    if (this.length1 == length1) return;
    this.length1 = length1;
    firePropertyChange("length1");
  }

  /** Length of Delaunay end near pole infinity. */
  public double getLengthInf()
  { return lengthInf; }
  public void setLengthInf(double lengthInf)
  { 
    if (this.lengthInf == lengthInf) return;
    this.lengthInf = lengthInf;
    firePropertyChange("lengthInf");
  }

  /** Quotient count for Delaunay end near pole0. */
  public int getCount0()
  { return count0; }
  public void setCount0(int count0)
  {
    if (this.count0 == count0) return;
    this.count0 = count0;
    firePropertyChange("count0");
  }

  /** Quotient count for Delaunay end near pole1. */
  public int getCount1()
  { return count1; }
  public void setCount1(int count1)
  {
    if (this.count1 == count1) return;
    this.count1 = count1;
    firePropertyChange("count1");
  }

  /** Quotient count for Delaunay end near pole infinity. */
  public int getCountInf()
  { return countInf; }
  public void setCountInf(int countInf)
  {
    if (this.countInf == countInf) return;
    this.countInf = countInf;
    firePropertyChange("countInf");
  }

  
  // --------------
  // Public setters
  // --------------
  
  /** Sets endData. */
  public void setEndData(int[][] endData)
  { this.endData = endData; }

  /** Sets endEdgeData. */
  public void setEndEdgeData(int[][] endEdgeData)
  { this.endEdgeData = endEdgeData; }

  
  // --------------
  // Other methods
  // --------------
  
  /**
   * Gets surfaceIn. If not null and enabled, glues Delaunay ends to surfaceIn.
   * If not enabled, surfaceOut is a copy of surfaceIn; if surfaceIn is null, so is surfaceOut.
   */
  public void update()
  {
    // A null input always yields a null output, even when disabled.
    if (surfaceIn == null)
    {
      surfaceOut = null;
      return;
    }
    if (!enabled)
    { // return unchanged geometry
      // The existing output object is kept and overwritten, so holders of surfaceOut see the new
      // geometry.
      if (surfaceOut == null)
        surfaceOut = new Surface(surfaceIn);
      else
        surfaceOut.assign(surfaceIn);
      return;
    }

    // Each array lists pole0, pole1, poleInf in that order, which must match the row order of
    // endData and endEdgeData.
    glueDelaunayEnd(
      endData, 
      endEdgeData, 
      new double[] {weight0, weight1, weightInf},
      new double[] {length0, length1, lengthInf},
      new int[]    {count0,  count1,  countInf},
      1);
  }

  
  // --------------
  // Member data
  // --------------
  
  double weight0 ;  // Weight of pole0.
  double weight1 ;  // Weight of pole1.
  double weightInf; // Weight of pole infinity.
  double length0    = 2.5; // Length of Delaunay end near pole0.
  double length1    = 2.5; // Length of Delaunay end near pole1.
  double lengthInf  = 2.5; // Length of Delaunay end near pole infinity.
  int count0        = 20; // Quotient count for Delaunay end near pole0.
  int count1        = 20; // Quotient count for Delaunay end near pole1.
  int countInf      = 20; // Quotient count for Delaunay end near pole infinity.
  /**
   * Null until setEndData is called; update passes it on as is.
   */
  int[][] endData; // passed to glueDelaunayEnd
  int[][] endEdgeData; // passed to glueDelaunayEnd
  
  // --------------
  // Visibility
  // --------------

  public static String properties[][] =
  {
    {"enabled"},

    {"weight0", "weight1", "weightInf"},
    
    {"length0", "length1", "lengthInf", "count0", "count1", "countInf"},

    {"vertexCount", "faceCount"},
  };

}
