package garbeNo.cmc.unitarize;

import java.io.Serializable;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;
import mfc.polynomial.ComplexLaurentPolynomial;

import garbeNo.cmc.dpw.Birkhoff;
import garbeNo.cmc.dpw.Iwasawa;
import garbeNo.cmc.dpw.Loop;
import garbeNo.cmc.dpw.Loop2By2;
import garbeNo.cmc.math.Math2;
import garbeNo.cmc.util.PropertyChangeSupport;

/** Compute a unitary gauge up to a complex multiple from one or two
	matrix monodromies. */
public class Unitarizer extends PropertyChangeSupport implements Serializable {
  public Unitarizer() {
    lambda = new Complex[2];
    lambda[0] = new Complex(1, 0); lambda[1] = new Complex(-1, 0); // by default unpunctured
  }
	public void setVerbose(boolean v) { verbose = v; }
	public boolean getVerbose() { return verbose; }
  /**
   * Null until compute has succeeded; otherwise a copy.
   */
  public ComplexLaurentPolynomial2By2 getValue() { return (unitarizer == null) ? null : new ComplexLaurentPolynomial2By2(unitarizer); }
  public ComplexLaurentPolynomial2By2 getMonodromy0() { return new ComplexLaurentPolynomial2By2(monodromy0); }
  public ComplexLaurentPolynomial2By2 getMonodromy1() { return new ComplexLaurentPolynomial2By2(monodromy1); }
  public void setMonodromy0(ComplexLaurentPolynomial2By2 m) { monodromy0 = new ComplexLaurentPolynomial2By2(m); }
  public void setMonodromy1(ComplexLaurentPolynomial2By2 m) { monodromy1 = new ComplexLaurentPolynomial2By2(m); }
  public void setMonodromy(int i, ComplexLaurentPolynomial2By2 m) {
    if(i == 0) 
      setMonodromy0(m);
    else if(i == 1) 
      setMonodromy1(m);
    else 
      throw new IllegalArgumentException("index must be 0 or 1");
  }
  public void setLambda(Complex[] t) {
    lambda = new Complex[t.length];
    for(int i = 0; i < t.length; i++) lambda[i] = new Complex(t[i]);
  }
  public Complex[] getLambda() { Complex[] l = new Complex[lambda.length];
    for(int i = 0; i < lambda.length; i++) l[i] = new Complex(lambda[i]);
    return l;
  }
  // --------- Auxiliary Values --------
  public ComplexLaurentPolynomial[][] getLinearMap() { return linearMap; }
  public ComplexLaurentPolynomial2By2 getKernel() { return K; }
  public ComplexLaurentPolynomial getKernelDet() { return det; }
  // --------- Computation -------------
  public void compute(boolean diagonal) { // compute unitarizer up to a constant multiple
    // Runs compute1 only for one monodromy without diagonal mode. compute2(false) is reached only
    // with two monodromies, which guarantees linearMap row 6 exists.
    if(monodromy0 == null) throw new IllegalArgumentException("no monodromies");
    monodromyCount = (monodromy1 == null) ? 1 : 2;
    if(monodromyCount == 1 && !diagonal)
      compute1();
    else
      compute2(diagonal);
  }
  public void compute1() {
    row = new int[] {0, 1};
    // Replaces lambda with the single value 1, so only zeros at 1 are removed and BirkhoffS1 never
    // takes its {1, -1} branch afterwards.
    lambda = new Complex[] {new Complex(1, 0)};
    computeLinearMap();
    removeZerosFromLinearMap();
    K = new ComplexLaurentPolynomial2By2();
    computeKernel1(linearMap, row, K);
    computeUnitarizer(K);
  }
  public void compute2(boolean diagonal) {
    // Rows 0 and 1 come from monodromy0's block, row 6 is the third row of monodromy1's block
    // (offset 4).
    row = new int[] {0, 1, 6};
    K = new ComplexLaurentPolynomial2By2();
    if(!diagonal) {
      computeLinearMap();
      removeZerosFromLinearMap();
      computeKernel2(linearMap, row, K);
    } else {
      // Diagonal mode skips the linear map: K = diag(C, -B) of monodromy0.
      K.setA(new ComplexLaurentPolynomial(monodromy0.getC()));
      K.setD(new ComplexLaurentPolynomial(monodromy0.getB()));
      Loop.neg(K.getD());
    }
    computeUnitarizer(K);
  }
  void computeUnitarizer(ComplexLaurentPolynomial2By2 K) {
    // Scales K so its A entry has constant coefficient -1: c = -1/a0, e.g. a0 = 2 gives c = -0.5.
    Complex c = new Complex();
    K.getA().getCoefficient(0, c);
    c.assignInvert();
    c.assignNeg();
    Loop2By2.assignTimes(K, c);
    if(lambda.length > 0) {
      if(verbose) System.err.println("K zero orders:");
      for(int i = 0; i < lambda.length; i++) {
        int ord = Loop2By2.zeroOrder(K, lambda[i], epsilon);
        removeZero(K, lambda[i], ord, degree);
        if(verbose) System.err.println("  (t0=" + lambda[i] + " ord=" + ord + ")");
      }
    }
    det = new ComplexLaurentPolynomial();
    K.determinant(det);
    // det(K) is split into a square-root-like factor that becomes the D entry of C below; the
    // Iwasawa factor's second part is kept as the result.
    ComplexLaurentPolynomial s = BirkhoffS1(det, degree, epsilon);
    ComplexLaurentPolynomial2By2 C = new ComplexLaurentPolynomial2By2();
    C.assignIdentity();
    C.setA(new ComplexLaurentPolynomial(K.getA()));
    C.setB(new ComplexLaurentPolynomial(K.getB()));
    C.setD(s);
    ComplexLaurentPolynomial2By2[] ApUp = Iwasawa.factor(C, degree, iwasawaBlockSize);
    unitarizer = ApUp[1];
  }
  /**
   * Each non-null monodromy fills its own block of four rows, at offset 0 or 4.
   */
  void computeLinearMap() { // compute the 4*monodromyCount by 4 matrix that linearly defines the kernel
    linearMap = new ComplexLaurentPolynomial[4 * monodromyCount][4];
    if(monodromy0 != null) linearMap(monodromy0, linearMap, 0);
    if(monodromy1 != null) linearMap(monodromy1, linearMap, 4);
  }
  void removeZerosFromLinearMap() {
    if(lambda.length > 0) {
      if(verbose) System.err.println("linear map zero orders:");
      for(int i = 0; i < lambda.length; i++) {
        for(int r = 0; r < row.length; r++) {
          int ord = Loop.zeroOrder(linearMap[row[r]], lambda[i], epsilon);
          removeZero(linearMap[row[r]], lambda[i], ord, degree);
          if(verbose) System.err.println("  (row=" + row[r] + " t0=" + lambda[i] + " ord=" + ord);
        }
      }
    }
  }
  /** Implement Birkhoff decomposition for charpolys. The variable
  'lambda' sets the singularities and the multiplicities. The
  algorithm presumes that each set of conjugate singularities do not
  split into two or more sets of singularites on the unit sphere as
  far as we are concerned. */
  ComplexLaurentPolynomial BirkhoffS1(ComplexLaurentPolynomial u, int degree, double epsilon) {            
    ComplexLaurentPolynomial p = new ComplexLaurentPolynomial(u);
    int[] lambda_ord = new int[lambda.length];
    // Exact comparison: only lambda exactly {1, -1} takes the zero-removal and multiply-back path.
    boolean sixPi = (lambda_ord.length == 2) &&
                    (lambda[0].re == 1 && lambda[0].im == 0) &&
                    (lambda[1].re == -1 && lambda[1].im == 0);
    if(sixPi) { // remove the zeros at lambda = 1 and lambda = -1
      if(verbose) System.err.println("Birkhoff zero orders:");
      for(int i = 0; i < lambda.length; i++) {
        lambda_ord[i] = Loop.zeroOrder(p, lambda[i], epsilon);
        p = removeZero(p, lambda[i], lambda_ord[i], degree);
        if(verbose) System.err.println("  (t0=" + lambda[i] + " ord=" + lambda_ord[i] + ")");
      }
    }
    ComplexLaurentPolynomial[] ApAm = Birkhoff.factor(p, degree, Birkhoff.POS_NEG, 1);
    ComplexLaurentPolynomial Ap = ApAm[0];
    ComplexLaurentPolynomial Am = ApAm[1];
    // The exceptional case is the unpunctured-sphere case (lambda.length = 2 &&
    // lambda[0] = 1 && lambda[1] = -1).
    if(sixPi) {
      ComplexLaurentPolynomial m1 = null;
      // Multiply back a factor for the removed zero orders.
      if(lambda_ord[0] == 0 && lambda_ord[1] == 0) // no zeros
        m1 = new ComplexLaurentPolynomial(new Complex(1));
      else if(lambda_ord[0] == 2 && lambda_ord[1] == 0) { // double zero at 1
        // m1 = lambda^-1 - 1 for a double zero at 1; below, lambda^-1 + 1 for one at -1.
        m1 = new ComplexLaurentPolynomial(-1, 0);
        m1.setCoefficient(-1, new Complex(1));
        m1.setCoefficient(0, new Complex(-1));
      } else if(lambda_ord[0] == 0 && lambda_ord[1] == 2) { // double zero at -1
        m1 = new ComplexLaurentPolynomial(-1, 0);
        m1.setCoefficient(-1, new Complex(1));
        m1.setCoefficient(0, new Complex(1));
      } else {
        System.err.println("bad order");
        throw new RuntimeException("bad order");
      }
      Am.assignTimes(m1);
    }
    // Am is scaled by the square root of Ap's constant coefficient; a near-zero coefficient
    // throws.
    Complex c = new Complex();
    Ap.getCoefficient(0, c);
    if(Math2.effectivelyZero(c)) throw new RuntimeException("division by zero " + c);
    Complex sd = new Complex();
    Math2.sqrt(c, sd);
    Am.assignTimes(sd);
    return Am;
  }
  // ----- Private Methods -----
  /** Compute the linear map for a single monodromy into the four rows of 'linearMap' starting at 'offset'.
	Do not specify a portion of 'linearMap' that would cause it to overflow. */
  void linearMap(ComplexLaurentPolynomial2By2 A, ComplexLaurentPolynomial[][] linearMap, int offset) {
  	ComplexLaurentPolynomial2By2 u = A;
  	ComplexLaurentPolynomial[][] v = linearMap;
    ComplexLaurentPolynomial2By2 starAdjoint = Loop2By2.star(u);
    starAdjoint.assign(Loop2By2.classicalAdjoint(starAdjoint));
    int b = offset;
    for(int i = 0; i < 4; i++) for(int j = 0; j < 4; j++) v[i + b][j] = new ComplexLaurentPolynomial();
    v[0 + b][0].assignMinus(u.getA(), starAdjoint.getA());
    v[0 + b][1].assign(u.getC());
    v[0 + b][2].assign(starAdjoint.getB());
    Loop.neg(v[0 + b][2]);
    v[1 + b][0].assign(u.getB());
    v[1 + b][1].assignMinus(u.getD(), starAdjoint.getA());
    v[1 + b][3].assign(starAdjoint.getB());
    Loop.neg(v[1 + b][3]);
    v[2 + b][0].assign(starAdjoint.getC());
    Loop.neg(v[2 + b][0]); 
    v[2 + b][2].assignMinus(u.getA(), starAdjoint.getD());
    v[2 + b][3].assign(u.getC());
    v[3 + b][1].assign(starAdjoint.getC());
    Loop.neg(v[3 + b][1]);
    v[3 + b][2].assign(u.getB());
    v[3 + b][3].assignMinus(u.getD(), starAdjoint.getD());
  }
	/** Compute the kernel for the given linear map from three of its rows and set its coeffs to 'kernel'. */
  void computeKernel2(ComplexLaurentPolynomial[][] linearMap, int[] row, ComplexLaurentPolynomial2By2 kernel) {
		if(row.length != 3) {
      System.err.println("internal error: row count is not 3");
      throw new RuntimeException("internal error: row count is not 3");
		}
		ComplexLaurentPolynomial[][] M = linearMap;    // matrix with coefficients that are Laurent polynomials
		// Signs of the six permutations of the three remaining columns in the order the j,k,l
		// loops visit them: (0,1,2)+, (0,2,1)-, (1,0,2)-, (1,2,0)+, (2,0,1)+, (2,1,0)-.
		int[] s = {1,-1,-1,1,1,-1};          // sign assignment for S3.
		ComplexLaurentPolynomial[] K = new ComplexLaurentPolynomial[4]; // Kernel
		for(int i = 0; i < 4; i++) {
		  int is = 0; K[i] = new ComplexLaurentPolynomial();
		  for(int j = 0; j < 4; j++) {
		    if(j == i) continue;
		    for(int k = 0; k < 4; k++) { if(k == i || k == j) continue;
		      for(int l = 0; l < 4; l++) { if(l == i || l == j || l == k) continue;
		        int is2 = s[is];
		        // Flipping the sign for even i gives the alternating cofactor sign, so K[i] is the
		        // signed 3x3 minor omitting column i.
		        if(i % 2 == 0) is2 = -is2;
		        ComplexLaurentPolynomial dd = new ComplexLaurentPolynomial();
		        dd.assign(M[row[0]][j]);
		        dd.assignTimes(M[row[1]][k]);
		        dd.assignTimes(M[row[2]][l]);
            if(is2 == 1) K[i].assignPlus(dd); else K[i].assignMinus(dd);
		        is++;
		      }
		    }
		  }
		}
    kernel.setA(K[0]);
    kernel.setB(K[1]);
    kernel.setC(K[2]);
    kernel.setD(K[3]);
    // Conjugate to make the kernel be in the correct Lie algebra
    // Adding the star of the kernel to itself makes the result equal to its own star.
    kernel.assignPlus(Loop2By2.star(kernel)); // conjugate (pull to su(2) var'ty)
  }
	/** Compute the kernel for the given (length 4 by 4 monodromy) linear map and set its coeffs to 'kernel'. */
  void computeKernel1(ComplexLaurentPolynomial[][] linearMap, int[] row, ComplexLaurentPolynomial2By2 kernel) {
    // Uses only the first two entries of 'row'; the C entry is set to zero.
    ComplexLaurentPolynomial dd = new ComplexLaurentPolynomial();
    ComplexLaurentPolynomial de = new ComplexLaurentPolynomial();
    int i = row[0]; int j = row[1];
    // The kernel entries are 2 by 2 minors of the two rows.
    dd.assignTimes(linearMap[i][1], linearMap[j][3]);
    de.assignTimes(linearMap[i][3], linearMap[j][1]);
    kernel.getA().assignMinus(dd, de);
    dd.assignTimes(linearMap[i][3], linearMap[j][0]);
    de.assignTimes(linearMap[i][0], linearMap[j][3]);
    kernel.getB().assignMinus(dd, de);
    kernel.getC().assignZero();
    dd.assignTimes(linearMap[i][0], linearMap[j][1]);
    de.assignTimes(linearMap[i][1], linearMap[j][0]);
    kernel.getD().assignMinus(dd, de);
    // Conjugate (pull to su(2) variation)
    kernel.assignPlus(Loop2By2.star(kernel));
  }
  /** Remove a multiple z0 root of order k from p. */
  static ComplexLaurentPolynomial removeZero(ComplexLaurentPolynomial p, Complex z0, int k, int degree) {
    ComplexLaurentPolynomial pp = new ComplexLaurentPolynomial(p);
    if(k == 0) return pp;
    if(k % 2 == 1) {
      // Subtracting p(z0) from the constant coefficient makes the value at z0 exactly zero before
      // dividing, absorbing numerical residue.
      Complex z = new Complex(pp.getCoefficient(0));
      z.assignMinus(pp.eval(z0));
      pp.setCoefficient(0, z);
      pp = Loop.monomialDivide(pp, degree, z0);
      return removeZero(pp, z0, k - 1, degree);
    }
    for(int i = 0; i < k / 2; i++) {
      pp = removeZero(pp, z0, 1, degree);
      pp = removeZero(pp, z0, 1, degree);
      pp.assignTimes(new ComplexLaurentPolynomial(1));
    }
    return pp;
  }
  static void removeZero(ComplexLaurentPolynomial[] p, Complex z0, int k, int degree) {
    for(int i = 0; i < p.length; i++) p[i] = removeZero(p[i], z0, k, degree);
  }
  static void removeZero(ComplexLaurentPolynomial2By2 A, Complex z0, int k, int degree) {
    A.setA(removeZero(A.getA(), z0, k, degree));
    A.setB(removeZero(A.getB(), z0, k, degree));
    A.setC(removeZero(A.getC(), z0, k, degree));
    A.setD(removeZero(A.getD(), z0, k, degree));
  }
	// ----- Variables -----
  int degree = 20;
  int birkhoffBlockSize = 24; 
	int iwasawaBlockSize = 20;
	ComplexLaurentPolynomial2By2 unitarizer; // the primary desired quantity
	boolean verbose = false; // if true, then debugging notes are written to System.err
	ComplexLaurentPolynomial2By2 monodromy0;
	ComplexLaurentPolynomial2By2 monodromy1;
	Complex[] lambda; // lambda values whose zeros are removed
	ComplexLaurentPolynomial[][] linearMap;
	ComplexLaurentPolynomial2By2 K; // Unitarization kernel
	ComplexLaurentPolynomial det; // determinant of K
	/**
	 * Indices into linearMap: {0, 1} for one monodromy, {0, 1, 6} for two.
	 */
	int row[]; // rows of linearMap to use in computing 'K'.
	double epsilon = 1.0e-6; // tolerance used in computing zero orders
	int monodromyCount; // number of non-null monodromies, 1 or 2
	private static final long serialVersionUID = 1L;
}
