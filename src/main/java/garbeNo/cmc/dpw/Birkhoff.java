package garbeNo.cmc.dpw;

import java.io.Serializable;

import mfc.matrix.ComplexLaurentPolynomial2By2;
import mfc.polynomial.ComplexLaurentPolynomial;

/**
   See <code>BirkhoffFactorization</code> for more details about
   Birkhoff factorizations.
 */
public class Birkhoff implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     Factorization order: the first factor is the negative part,
     the second the positive part.
    */
    public final static int NEG_POS = 0;
    /**
     Factorization order: the first factor is the positive part,
     the second the negative part.
    */
    public final static int POS_NEG = 1;

    /**
       Denotes the first place in a pair.
       @see #factor(ComplexLaurentPolynomial, int, int, int)
     */
    public final static int FIRST = 0;

    /**
       Denotes the second place in a pair.
       @see #factor(ComplexLaurentPolynomial, int, int, int)
     */
    public final static int SECOND = 1;

    /**
       Computes a Birkhoff factorization of a Laurent polynomial,
       truncated to the degrees <code>-degree..degree</code>, in the
       given factorization order (<code>POS_NEG</code> or
       <code>NEG_POS</code>).
       @param x      the polynomial to factor
       @param degree the truncation degree
       @param a      the factorization order
       @param c      passed through to the numerical factorization
       @return an array with the first and the second Birkhoff factor.
       @see #factor(ComplexLaurentPolynomial2By2, int, int, int)
     */
    public static ComplexLaurentPolynomial[] factor(ComplexLaurentPolynomial x, int degree, int a, int c) {
        int D = degree;
        int first = FIRST;
        int second = SECOND;
        ComplexLaurentPolynomial poly = null;

        // Only a polynomial already spanning exactly -D..D is used as is; any other range is
        // resized on a new polynomial built from x, so setDegrees is never called on x itself.
        if (x.getLowerDegree() == -D && x.getDegree() == D) {
            poly = x;
        } else {
            poly = new ComplexLaurentPolynomial(x);
            poly.setDegrees(-D, D);
        }
        // The numerical routine takes [row][column][coefficient] arrays, so a scalar polynomial is
        // passed as a 1x1 matrix.
        double[][][] r = new double[1][1][];
        double[][][] i = new double[1][1][];
        r[0][0] = poly.re();
        i[0][0] = poly.im();

        double[][][] res = new double[1][1][];
        double[][][] ims = new double[1][1][];

        ComplexLaurentPolynomial pos = new ComplexLaurentPolynomial();

        // Here first is FIRST, so this reduces to a == NEG_POS: the first factor gets -D..0 (D =
        // 10 gives -10..0), otherwise 0..D. Any a other than NEG_POS or POS_NEG gives 0..D.
        if (a == POS_NEG && first == SECOND || a == NEG_POS && first == FIRST) {
            pos.setDegrees(-D, 0);
        } else {
            pos.setDegrees(0, D);
        }

        res[0][0] = pos.re();
        ims[0][0] = pos.im();

        // pos is returned without reading res back, so this call has to fill the arrays that
        // pos.re() and pos.im() returned. r and i are reused unchanged for the second call.
        syviRio.algebra.loopGroup.BirkhoffFactorization.factor(r, i, res, ims, a, first, c);

        ComplexLaurentPolynomial neg = new ComplexLaurentPolynomial(0, D);

        // Here second is SECOND, so this reduces to a == POS_NEG: the second factor gets -D..0 in
        // POS_NEG order and 0..D in NEG_POS order.
        if (a == POS_NEG && second == SECOND || a == NEG_POS && second == FIRST) {
            neg.setDegrees(-D, 0);
        } else {
            neg.setDegrees(0, D);
        }

        // res and ims now point at neg's entries, so the second call cannot overwrite pos.
        res[0][0] = neg.re();
        ims[0][0] = neg.im();

        syviRio.algebra.loopGroup.BirkhoffFactorization.factor(r, i, res, ims, a, second, c);

        // Factors are returned in factorization order, so with NEG_POS the one named pos holds the
        // negative part.
        return new ComplexLaurentPolynomial[] { pos, neg };
    }

    /**
       Computes a Birkhoff factorization of a matrix of Laurent
       polynomials, truncated to the degrees <code>-degree..degree</code>,
       in the given factorization order (<code>POS_NEG</code> or
       <code>NEG_POS</code>).
       @param x      the matrix to factor
       @param degree the truncation degree
       @param a      the factorization order
       @param c      passed through to the numerical factorization
       @return an array with the first and the second Birkhoff factor.
       @see #factor(ComplexLaurentPolynomial, int, int, int)
     */
    public static ComplexLaurentPolynomial2By2[] factor(ComplexLaurentPolynomial2By2 x, int degree, int a, int c) {
        int D = degree;
        int first = FIRST;
        int second = SECOND;
        ComplexLaurentPolynomial2By2 poly = null;

        // Same range rule as for a scalar: x is passed to setDegrees only if it already spans
        // -D..D.
        if (x.getLowerDegree() == -D && x.getDegree() == D) {
            poly = x;
        } else {
            poly = new ComplexLaurentPolynomial2By2(x);
            poly.setDegrees(-D, D);
        }
        // Entries use row-major layout: [0][0] is A, [0][1] is B, [1][0] is C and [1][1] is D. res
        // and ims use the same layout.
        double[][][] r = new double[2][2][];
        double[][][] i = new double[2][2][];

        r[0][0] = poly.getA().re();
        i[0][0] = poly.getA().im();
        r[0][1] = poly.getB().re();
        i[0][1] = poly.getB().im();
        r[1][0] = poly.getC().re();
        i[1][0] = poly.getC().im();
        r[1][1] = poly.getD().re();
        i[1][1] = poly.getD().im();

        double[][][] res = new double[2][2][];
        double[][][] ims = new double[2][2][];

        ComplexLaurentPolynomial2By2 pos = new ComplexLaurentPolynomial2By2();

        // Reduces to a == NEG_POS, as in the scalar case.
        if (a == POS_NEG && first == SECOND || a == NEG_POS && first == FIRST) {
            pos.setDegrees(-D, 0);
        } else {
            pos.setDegrees(0, D);
        }

        res[0][0] = pos.getA().re();
        ims[0][0] = pos.getA().im();
        res[0][1] = pos.getB().re();
        ims[0][1] = pos.getB().im();
        res[1][0] = pos.getC().re();
        ims[1][0] = pos.getC().im();
        res[1][1] = pos.getD().re();
        ims[1][1] = pos.getD().im();

        // This call fills the first factor through pos's entries.
        syviRio.algebra.loopGroup.BirkhoffFactorization.factor(r, i, res, ims, a, first, c);

        ComplexLaurentPolynomial2By2 neg = new ComplexLaurentPolynomial2By2();

        // Reduces to a == POS_NEG, as in the scalar case.
        if (a == POS_NEG && second == SECOND || a == NEG_POS && second == FIRST) {
            neg.setDegrees(-D, 0);
        } else {
            neg.setDegrees(0, D);
        }

        res[0][0] = neg.getA().re();
        ims[0][0] = neg.getA().im();
        res[0][1] = neg.getB().re();
        ims[0][1] = neg.getB().im();
        res[1][0] = neg.getC().re();
        ims[1][0] = neg.getC().im();
        res[1][1] = neg.getD().re();
        ims[1][1] = neg.getD().im();

        // res and ims were rebound to neg's entries just above.
        syviRio.algebra.loopGroup.BirkhoffFactorization.factor(r, i, res, ims, a, second, c);

        return new ComplexLaurentPolynomial2By2[] { pos, neg };
    }
}
