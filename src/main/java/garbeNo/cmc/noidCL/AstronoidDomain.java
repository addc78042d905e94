package garbeNo.cmc.noidCL;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.cmc.math.ComplexFunctionOde;
import garbeNo.cmc.math.Math2;
import garbeNo.cmc.noid.AstronoidData;
import garbeNo.cmc.surface.Glue;
import garbeNo.cmc.surface.JvxWrite;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.Array;

/**
 * Domain for astronoids.
 */
public class AstronoidDomain extends NoidDomainOde implements Serializable
{
  /** Loads data from data-structure noid. */
  public void setData(AstronoidData data)
  {
    // One "data" event covers all of the copied fields; the per-field setters below fire their own
    // events instead.
    this.data.assign(data);
    firePropertyChange("data");
  }

  /** Degree of astronoid. */
  public int  getDegree()   
  { return data.degree; }
  public void setDegree(int degree)
  { 
    // Equal values return before any event fires. For the double setters, NaN never equals itself,
    // so setting NaN always fires.
    if (data.degree == degree) return;
    data.degree = degree; 
    firePropertyChange("degree");
  }
  
  /** Weights for pole 0. */
  public double getWeight0() 
  { return data.weight0; }
  public void setWeight0(double weight0)
  { 
    if (data.weight0 == weight0) return;
    data.weight0 = weight0; 
    firePropertyChange("weight0");
  }

  /** Weights for pole 1. */
  public double getWeight1()
  { return data.weight1; }
  public void setWeight1(double weight1)
  { 
    if (data.weight1 == weight1) return;
    data.weight1 = weight1; 
    firePropertyChange("weight1");
  }

  /** Weights for pole infinity. */
  public double getWeightInf()
  { return data.weightInf; }
  public void setWeightInf(double weightInf)
  { 
    if (data.weightInf == weightInf) return;
    data.weightInf = weightInf; 
    firePropertyChange("weightInf");
  }

  /** X-extent of domain near pole 0. */
  public double getXdist0()
  { return xdist0; }
  public void setXdist0(double xdist0)
  {
    if (this.xdist0 == xdist0) return;
    this.xdist0 = xdist0; 
    firePropertyChange("xdist0");
  }

  /** X-extent of domain near pole 1. */
  public double getXdist1()
  { return xdist1; }
  public void setXdist1(double xdist1)
  {
    if (this.xdist1 == xdist1) return;
    this.xdist1 = xdist1; 
    firePropertyChange("xdist1");
  }

  /** X-extent of domain near pole infinity. */
  public double getXdist2()
  { return xdist2; }
  public void setXdist2(double xdist2)
  {
    if (this.xdist2 == xdist2) return;
    this.xdist2 = xdist2; 
    firePropertyChange("xdist2");
  }
  
  /** X-vertex-count of domain near pole 0. */
  public int getXcount0()
  { return xcount0; }
  public void setXcount0(int xcount0)
  {
    if (this.xcount0 == xcount0) return;
    this.xcount0 = xcount0; 
    firePropertyChange("xcount0");
  }

  /** X-vertex-count of domain near pole 1. */
  public int getXcount1()
  { return xcount1; }
  public void setXcount1(int xcount1)
  {
    if (this.xcount1 == xcount1) return;
    this.xcount1 = xcount1; 
    firePropertyChange("xcount1");
  }

  /** X-vertex-count of domain near pole infinity. */
  public int getXcount2()
  { return xcount2; }
  public void setXcount2(int xcount2)
  {
    if (this.xcount2 == xcount2) return;
    this.xcount2 = xcount2; 
    firePropertyChange("xcount2");
  }

  /** Y-vertex-count of domain near pole 0. */
  public int getYcount0()
  { return ycount0; }
  public void setYcount0(int ycount0)
  {
    if (this.ycount0 == ycount0) return;
    this.ycount0 = ycount0; 
    firePropertyChange("ycount0");
  }

  /** Y-vertex-count of domain near pole 1. */
  public int getYcount1()
  { return ycount1; }
  public void setYcount1(int ycount1)
  {
    if (this.ycount1 == ycount1) return;
    this.ycount1 = ycount1; 
    firePropertyChange("ycount1");
  }

  /** Y-vertex-count of domain near pole infinity. */
  public int getYcount2()
  { return ycount2; }
  public void setYcount2(int ycount2)
  {
    if (this.ycount2 == ycount2) return;
    this.ycount2 = ycount2; 
    firePropertyChange("ycount2");
  }
  
  /** Output surface. */
  public Surface getSurface()
  {
    // Each call builds a new Surface from the stored one. Before compute() has run, the stored
    // surface is still null.
    return new Surface(surface);
  }

  /** If true, domain grid lines will be painted on image surface. */
  public boolean getGridEnabled()
  { return gridEnabled; }
  public void setGridEnabled(boolean gridEnabled)
  { 
    if (this.gridEnabled == gridEnabled) return;
    this.gridEnabled = gridEnabled; 
    firePropertyChange("gridEnabled");
  }

  /** Number of grid lines per domain unit in x. */
  public int getGridDx()
  { return gridDx; }
  public void setGridDx(int gridDx)
  { 
    if (this.gridDx == gridDx) return;
    this.gridDx = gridDx;
    firePropertyChange("gridDx");
  }
  
  /** Number of grid lines per domain unit in y. */
  public int getGridDy()
  { return gridDy; }
  public void setGridDy(int gridDy)
  { 
    if (this.gridDy == gridDy) return;
    this.gridDy = gridDy;
    firePropertyChange("gridDy");
  }

  /** Number of vertices on output surface. */
  public int getVertexCount()
  { return (surface == null) ? 0 : surface.getVertexCount(); }
  
  /** Number of faces on output surface. */
  public int getFaceCount()
  { return (surface == null) ? 0 : surface.getFaceCount(); }
  
  /** Returns the given root of unity of order degree. */
  public Complex getPole(int pole)
  { return Math2.polar(1.0, 2*Math.PI*pole/data.degree); }
  
  /** Edge-index data of the ends. */
  public int[][] getEndData()
  { return endData; }
  
  /** Edge data of the ends. */
  public int[][] getEndEdgeData()
  { return endEdgeData; }
  
  /**
   * Computes the astronoid, and stores the surface in this.surface.
   */
  public void compute()
  {
    // parameter checks
    try 
    {
      // Only a near-zero weight is rejected. The sign is allowed because QSqrtFunction works with
      // absolute values.
      if (Math2.effectivelyZero(data.weight0))
        throw new IllegalArgumentException("weight0 == 0");
      if (Math2.effectivelyZero(data.weight1))
        throw new IllegalArgumentException("weight1 == 0");
      if (Math2.effectivelyZero(data.weightInf))
        throw new IllegalArgumentException("weightInf == 0");
      if (data.degree < 2) 
        throw new IllegalArgumentException("degree < 2");
      // Extents must be strictly positive. effectivelyZero also rejects tiny positive values.
      if (Math2.effectivelyZero(xdist0) || xdist0 < 0)
        throw new IllegalArgumentException("xdist0 <= 0");
      if (Math2.effectivelyZero(xdist1) || xdist1 < 0)
        throw new IllegalArgumentException("xdist1 <= 0");
      if (Math2.effectivelyZero(xdist2) || xdist2 < 0)
        throw new IllegalArgumentException("xdist2 <= 0");
      // Every grid direction needs at least two vertices so that each strip spans a nonzero range.
      if (xcount0 < 2) 
        throw new IllegalArgumentException("xcount0 < 2");
      if (xcount1 < 2) 
        throw new IllegalArgumentException("xcount1 < 2");
      if (xcount2 < 2) 
        throw new IllegalArgumentException("xcount2 < 2");
      if (ycount0 < 2) 
        throw new IllegalArgumentException("ycount0 < 2");
      if (ycount1 < 2) 
        throw new IllegalArgumentException("ycount1 < 2");
      if (ycount2 < 2) 
        throw new IllegalArgumentException("ycount2 < 2");
    }
    catch (IllegalArgumentException ex)
    {
      throw ex;
    }

    // The function works on its own copy of data with weights made positive. Setter changes after
    // this point do not affect this run.
    QSqrtFunction function = new QSqrtFunction(data);

    Complex     z           = new Complex(0.0);
    Complex     point       = new Complex();
    
    // The imaginary ranges are measured as integrals from this fixed point 0.2 to each umbilic.
    Complex     mid         = new Complex(.2);
    
    Complex     umbilic0    = new Complex();
    // Index 0 is the first umbilic from root r0. Index degree is the first umbilic from root r1.
    function.umbilic(0, umbilic0);
    
    Complex     umbilic1    = new Complex();
    function.umbilic(data.degree, umbilic1);
    
    // find imaginary ranges along poles
    double yhi; // imaginary range along pole0 
    double ylo; // imaginary range along pole1
    {
      integrate(mid, umbilic0, function, point);
      yhi = point.im;
      integrate(mid, umbilic1, function, point);
      ylo  = point.im;
    }

    // find real ranges near the two umbilics
    double xlo;  // real range along y = 0
    double xhi; // real range along pole1
    double ytop; // imaginary part of the shifted image near pole1
    double x0 = 0.5;
    {
      Complex p0 = new Complex();
      integrate(umbilic0, new Complex(x0), function, p0); 
      OdePoint(new Complex(p0), new Complex(x0), function, point); 
      xlo = point.re;
    }
    double x1   = 4.25;
    {
      Complex p1 = new Complex();
      integrate(umbilic1, new Complex(x1), function, p1); 
      p1.assignPlus(0, ylo); // shift image by ylo
      ytop = p1.im;
      OdePoint(new Complex(p1), new Complex(x1), function, point); 
      xhi = point.re;
    }
    
    // create vertex arrays for boundary ends
    VertexAndTexture1 end0 = new VertexAndTexture1(ycount0);
    // end0 covers imaginary range 0..yhi and end2 covers ylo..ytop, matching the planes they are
    // attached to below.
    OdeLine(z, new Complex(xlo, 0), 0, yhi, 0, 0, 1, new Complex(xlo, 0), umbilic0, function, end0);
    VertexAndTexture1 end2 = new VertexAndTexture1(ycount2);
    OdeLine(new Complex(0, ytop), new Complex(xhi, 0), ylo, ytop, 0, 0, 1, umbilic1, new Complex(xhi, 0), function, end2);
    
    // create vertex arrays for boundary planes
    VertexAndTexture2 plane0 = new VertexAndTexture2(xcount0, ycount0); // left
    // All planes share one rule: the left, bottom and right planes use the y-count of their
    // neighbouring end strip. The bottom, middle and top planes all use xcount1, so their widths
    // match when glued.
    OdePlane(z, new Complex(xlo,0), -xdist0, 0, 0, yhi, 0, 1, 1, 0, false, true, function, plane0);
    
    VertexAndTexture2 plane1 = new VertexAndTexture2(xcount1, ycount0); // bottom
    OdePlane(z, new Complex(xlo,0), 0, xdist1, 0, yhi, 0, 1, 1, 0,  true, false, function, plane1);
    
    Complex basept = new Complex(1, 0.05);
    Complex baseval = new Complex(); // z-value of basept 
    // The middle plane starts from the integral value at basept, not at z, so it continues from
    // where the bottom plane's region begins.
    integrate(new Complex(xlo,0), basept, function, baseval);
    VertexAndTexture2 plane2 = new VertexAndTexture2(xcount1, ycount1); // middle
    OdePlane(baseval, basept, 0, xdist1, yhi, ylo, 0, 1, 1, 0, false, false, function, plane2);

    VertexAndTexture2 plane3 = new VertexAndTexture2(xcount1, ycount2); // top
    OdePlane(z, new Complex(xlo,0), 0, xdist1, ylo, ytop, 0, 1, 1, 0,  true, false, function, plane3);

    VertexAndTexture2 plane4 = new VertexAndTexture2(xcount2, ycount2); // right
    OdePlane(new Complex(0, ytop), new Complex(xhi, 0), -xdist2, 0, ylo, ytop, 0, 1, 1, 0,  false, true, function, plane4);

    // set corner connectivity
    VertexAndTexture2.attachBack(plane0, end0);
    VertexAndTexture2.attachFront(plane1, end0);
    VertexAndTexture2.attachFront(plane3, end2);
    VertexAndTexture2.attachBack(plane4, end2);

    // convert to surfaces
    Surface surface0 = VertexAndTexture2.getSurface(plane0, gridEnabled, gridDx, gridDy);
    Surface surface1 = VertexAndTexture2.getSurface(plane1, gridEnabled, gridDx, gridDy);
    Surface surface2 = VertexAndTexture2.getSurface(plane2, gridEnabled, gridDx, gridDy);
    Surface surface3 = VertexAndTexture2.getSurface(plane3, gridEnabled, gridDx, gridDy);
    Surface surface4 = VertexAndTexture2.getSurface(plane4, gridEnabled, gridDx, gridDy);

    // glue edges together
    Glue     glue     = new Glue();
    surface = surface0;
    // The line indices are taken on the accumulated surface, so they only hold for this glue
    // order. The second line is reversed so both edges run the same way.
    surface = glue.glue(surface, surface1, surface.getLine()[0][1], Array.reverse(surface1.getLine()[0][3]));
    surface = glue.glue(surface, surface2, surface.getLine()[0][6], Array.reverse(surface2.getLine()[0][0]));
    surface = glue.glue(surface, surface3, surface.getLine()[0][10], Array.reverse(surface3.getLine()[0][0]));
    surface = glue.glue(surface, surface4, surface.getLine()[0][15], Array.reverse(surface4.getLine()[0][1]));
  }


  //--------------------------------------------
  // INTERNAL CLASS QSqrtFunction
  //--------------------------------------------

  /**
   * Computes dz for an astronoid.
   */
  class QSqrtFunction implements ComplexFunctionOde
  {
    QSqrtFunction(AstronoidData data)
    { 
      // copy weights to positive
      this.data.assign(data);
      // Weights are made positive before computeUmbilics runs, so the umbilics never see a
      // negative weight.
      this.data.weight0   = Math.abs(data.weight0);
      this.data.weight1   = Math.abs(data.weight1);
      this.data.weightInf = Math.abs(data.weightInf);
      computeUmbilics();
    }

    /** Returns ith umbilic. For internal use only. Not thread safe. */
    public void umbilic(int i, Complex out)
    { out.assign(umbilic[i]); }

    // computes umbilics in z-plane, for the integrator
    void computeUmbilics()
    {
      int    d = data.degree;     // degree
      double a = data.weight0;
      double b = data.weight1;
      double c = data.weightInf;

      // degree umbilics for each of the two roots
      umbilic = new Complex[2*d];

      // solve the equation and compute the two roots
      double s0 = a - d*d*b + c;
      // With t = -0.5*(s0 ± s1)/c, t solves c*t^2 + s0*t + a = 0. Math.sqrt and Math.log return
      // NaN for negative arguments, so r0 and r1 are finite only when the discriminant is
      // nonnegative and both roots are positive.
      double s1 = Math.sqrt(s0*s0 - 4*a*c);
      double r0 = Math.log(-0.5*(s0 + s1)/c)/d;
      double r1 = Math.log(-0.5*(s0 - s1)/c)/d;

      for (int i = 0; i < d; ++i)
      {
        // The half-step offset puts umbilics midway between the poles at angles 2*pi*k/d. Each
        // umbilic satisfies u^d = -t. Example: a = b = c = 1, d = 2 gives s0 = -2, s1 = 0, t = 1,
        // r = 0, and umbilics at i and -i for both roots.
        Complex p = new Complex(r0, 2*Math.PI*(i+.5)/d);
        p.assignExp(); 
        umbilic[i] = p;
        p = new Complex(r1, 2*Math.PI*(i+.5)/d);
        p.assignExp(); 
        umbilic[i + d] = p;
      }
    }

    /**
     * The math.
     * 
     * Computes dz = KC * prod_i sqrt(w - u_i) / (w*(w^n - 1)),
     * where u_i are the umbilics and KC = -sqrt(c)/4.
     * 
     * @param w     A point in the complex plane.
     * @param z     Output mapped point in range domain.
     */
    public void f(Complex w, Complex z)
    {
      int     n   = data.degree;                // degree
      double  c   = data.weightInf;
      // c is already nonnegative here, so Math.sqrt gives a real KC.
      double  KC  = -0.25*Math.sqrt(c);

      Complex sqrt = new Complex(KC);           // numerator

      Complex work = new Complex();             // workspace
      // The product runs over all 2*degree umbilics, d from each root.
      for (int i = 0; i < 2*n; ++i)
      {
        work.assignMinus(w, umbilic[i]);
        Math2.sqrt(work, umbilic[i], work);
        sqrt.assignTimes(work);
      }
      // The denominator w*(w^n - 1) vanishes at w = 0 and at every pole returned by getPole.
      Math2.pow(w, n, work);                    // w^n
      work.assignMinus(1.0);
      work.assignTimes(w);
      z.assignDivide(sqrt, work);
    }
    
    // ---------------------------------
    // members
    // ---------------------------------
    
    AstronoidData data = new AstronoidData();             // weights are always converted from negative to positive
    Complex[]  umbilic;                        // the umbilics
  }

  
  // ---------------------------------
  // members
  // ---------------------------------

  AstronoidData           data     = new AstronoidData();
  /**
   * These defaults satisfy the checks in compute(): extents > 0 and counts >= 2.
   */
  double xdist0    = 1.0;
  double xdist1    = 1.0;
  double xdist2    = 1.0;
  int    xcount0   = 20;
  int    xcount1   = 20;
  int    xcount2   = 20;
  int    ycount0   = 5;
  int    ycount1   = 5;
  int    ycount2   = 5;
  Surface   surface;                  // output surface
  boolean   symmetric;
  boolean   gridEnabled = false;      // draw grid on surface
  int       gridDx      = 3;          // number of grid lines per domain unit ... only used if gridEnabled is true
  int       gridDy      = 3;          // number of grid lines per domain unit ... only used if gridEnabled is true

  // ------------------------------------------
  // connectivity data static arrays
  // ------------------------------------------

  
  /** edge-indexes of endpoints. */
  private static final int endData[][] = new int[][]
  {
      {3},          // pole0
      {5, 9, 13},   // postSingularity: endEdge, tip, startEdge
      {19},         // poleInf
  };
  
  /**
   * Rows follow the same end order as endData: pole0, the middle end, then poleInf.
   */
  private static final int endEdgeData[][] = new int[][]
  {
      {2, 0},       // pole0
      {4, 14},      // singularity
      {18, 16},     // poleInf
  };

  // ------------------------------------------
  // properties
  // ------------------------------------------

  public static String properties[][] =
  {
    {"endCount", "weight0", "weight1", "weightInf"},
    
    {"xdist0", "xdist1", "xdist2", "xcount0", "xcount1", "xcount2", "ycount0", "ycount1", "ycount2"},

    {"gridEnabled", "gridDx", "gridDy"},

    {"vertexCount", "faceCount"},
  };

  private static final long serialVersionUID = 1L;

  // ------------------------------------------
  // main
  // ------------------------------------------
  
  /** Reads degree weight0 weight1 weightInf from command line and outputs jvx to stdout. */
  public static void main(String[] args)
  {
    AstronoidData data = new AstronoidData();
    data.degree = Integer.parseInt(args[0]);
    data.weight0 = Double.parseDouble(args[1]);
    data.weight1 = Double.parseDouble(args[2]);
    data.weightInf = Double.parseDouble(args[3]);

    AstronoidDomain astro = new AstronoidDomain();
    astro.setData(data);

    astro.compute();
    
    Surface surface = astro.getSurface();
    
    JvxWrite.write(System.out, surface);
  }
}
