/*
 * Runs a Birkhoff factorization on each 2 by 2 Laurent polynomial matrix in X and leaves the
 * results in Y, one matrix per vertex. The caller sets X, and may change blockSize, enabled or
 * verbose, before calling compute(), then reads Y. compute() sets up one set of work arrays, sized
 * from blockSize and from the degree of X[0], and reuses it for every entry. For each entry it
 * splits X[i] and Y[i] into real and imaginary coefficient arrays, passes them to the library
 * factor routine, and fires a progress event.
 */
package garbeNo.dpw;

import mfc.matrix.ComplexLaurentPolynomial2By2;

public class BirkhoffFactorization
{
  private static final long serialVersionUID = 1L;

  public int getBlockSize() { return blockSize; }
  /**
   * Only takes effect on the next compute(), where nwork = 2 * blockSize sets the size of the
   * square pivot and solve work arrays.
   */
  public void setBlockSize(int newValue) {
    if (this.blockSize == newValue) { return; }
    this.blockSize = newValue;
  }

  public boolean getEnabled() { return enabled; }
  public void setEnabled(boolean newValue) {
    if (this.enabled == newValue) { return; }
    this.enabled = newValue;
  }
  
  public ComplexLaurentPolynomial2By2[] getX() { return X; }
  /**
   * Stores the array reference; Y is not cleared here and keeps old results until the next
   * compute().
   */
  public void setX(ComplexLaurentPolynomial2By2[] newValue) { X = newValue; }
  public ComplexLaurentPolynomial2By2[] getY() { return Y; }
  
  public int getDegree() {
    // Reads only X[0], giving 0 when X is null or empty, which matches the single degree compute()
    // applies to all entries.
    return X != null && X.length > 0? X[0].getDegree(): 0;
  }
  
  public int getVertexCount() {
    return X == null ? 0 : X.length;
  }

  public boolean getVerbose() { return verbose; }
  public void setVerbose(boolean newValue) { verbose = newValue; }
  
  /** Does Birkhoff factorization */
  public void compute() {
    // When disabled or when X is null, compute() returns before touching Y, so earlier results
    // stay readable.
    if (!enabled) { return; }
    if (X == null) { return; }
    // Milliseconds held as a double; the verbose output divides the elapsed time by 1000.0 to
    // print seconds.
    double startTime = System.currentTimeMillis();

    int i;

    // the degree of the first term is used for all terms
    int degree = X[0].getDegree();

    if (verbose) {
      System.err.println("Birkhoff: points " + X.length);
      System.err.println("Birkhoff: degree " + degree);
      System.err.println("Birkhoff: blockSize " + blockSize);
    }

    // workspace variables
    double[][][] xr = new double[2][2][];
    double[][][] xi = new double[2][2][];
    double[][][] yr = new double[2][2][degree + 1];
    double[][][] yi = new double[2][2][degree + 1];
    double[][][] wr = new double[2][2][degree + 1];
    double[][][] wi = new double[2][2][degree + 1];
    // With the default blockSize of 11 this is 22, so ar and ai are 22 by 22.
    int nwork = 2 * blockSize;
    double[][] ar = new double[nwork][nwork];
    double[][] ai = new double[nwork][nwork];
    double[] ipivr = new double[nwork];
    double[] ipivi = new double[nwork];
    double[] rwork1 = new double[nwork];
    double[] rwork2 = new double[nwork];
    double[][] ar4r = new double[2][nwork];
    double[][] ar4i = new double[2][nwork];
    double[][] ai4r = new double[2][2];
    double[][] ai4i = new double[2][2];
    double[][] ai2r = new double[2][2];
    double[][] ai2i = new double[2][2];
    double[][][] ab4r = new double[2][2][degree + 1];
    double[][][] ab4i = new double[2][2][degree + 1];
    double[] c1r = new double[2 * degree + 1];
    double[] c1i = new double[2 * degree + 1];
    
    // allocate output Laurent polynomials
    if (Y == null || Y.length != X.length) {
      // Y is replaced only when its length differs from X. Otherwise its existing objects are
      // reused, and each is resized only if its range differs from -degree..degree. For example,
      // degree 3 gives entries spanning -3..3, which is 7 coefficients.
      Y = new ComplexLaurentPolynomial2By2[X.length];
    }
    for (i = 0; i < X.length; i++) {
      if (Y[i] == null) {
        Y[i] = new ComplexLaurentPolynomial2By2(-degree, degree);
      }
      else if (Y[i].getLowerDegree() != -degree ||
          Y[i].getDegree() != degree)
      {
        Y[i].setDegrees(-degree, degree);
      }

      // x record
      xr[0][0] = X[i].getA().re();
      xi[0][0] = X[i].getA().im();
      xr[0][1] = X[i].getB().re();
      xi[0][1] = X[i].getB().im();
      xr[1][0] = X[i].getC().re();
      xi[1][0] = X[i].getC().im();
      xr[1][1] = X[i].getD().re();
      xi[1][1] = X[i].getD().im();
      // y record
      yr[0][0] = Y[i].getA().re();
      yi[0][0] = Y[i].getA().im();
      yr[0][1] = Y[i].getB().re();
      yi[0][1] = Y[i].getB().im();
      yr[1][0] = Y[i].getC().re();
      yi[1][0] = Y[i].getC().im();
      yr[1][1] = Y[i].getD().re();
      yi[1][1] = Y[i].getD().im();
  
      // The last three arguments are fixed verbosity flags for the routine and do not follow the
      // verbose field.
      syviRio.algebra.loopGroup.BirkhoffFactorization.factor(
          // input
          xr, // [2][2][], from X
          xi, // [2][2][], from X
          // output
          yr, // [2][2][], from Y
          yi, // [2][2][], from Y
          wr, // [2][2][degree+1],
          wi, // [2][2][degree+1],
          // workspace - doubles
          ar, // [nwork][nwork],
          ai, // [nwork][nwork],
          ipivr, // [nwork],
          ipivi, // [nwork],
          rwork1, // [nwork],
          rwork2, // [nwork],
          ar4r, // [2][nwork]
          ar4i, // [2][nwork]
          ai4r, // [2][2]
          ai4i, // [2][2]
          ai2r, // [2][2]
          ai2i, // [2][2]
          ab4r, // [2][2][degree+1]
          ab4i, // [2][2][degree+1]
          c1r, // [2*degree+1]
          c1i, // [2*degree+1]
          // miscellaneous
          0, // int factor_verbose_flag,
          0, // int dgetrf_verbose_flag,
          1 // int dgetrs_verbose_flag
      );
      
      // Reports the zero-based index i against the total, so the last event carries X.length - 1
      // out of X.length.
      progressSupport.fireProgressEvent(this, i, X.length);
    }

    double endTime = System.currentTimeMillis();
    if (verbose) {
      System.err.println("Birkhoff: time " + (endTime - startTime)/1000.0);
    }
  }
  
  int blockSize = 11;
  boolean enabled = true;
  boolean verbose = false;
  ComplexLaurentPolynomial2By2[] X;
  ComplexLaurentPolynomial2By2[] Y;
  
  public void addProgressListener(ProgressListener pl) {
    progressSupport.addProgressListener(pl);
  }
  
  public void removeProgressListener(ProgressListener pl) {
    progressSupport.removeProgressListener(pl);
  }
  
  ProgressSupport progressSupport = new ProgressSupport();

}
