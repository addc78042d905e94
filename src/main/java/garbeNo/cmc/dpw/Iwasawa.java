package garbeNo.cmc.dpw;

import java.io.Serializable;

import mfc.matrix.ComplexLaurentPolynomial2By2;
import mfc.polynomial.ComplexLaurentPolynomial;

/**
   See <code>IwasawaFactorization</code> for more details about Iwasawa
   factorizations.
 */
public class Iwasawa implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
       Computes an Iwasawa factorization of a Laurent polynomial,
       truncated to the degrees <code>-degree..degree</code>.
       @param x      the polynomial to factor
       @param degree the truncation degree
       @param a      passed through to the numerical factorization
       @return an array with the computed factor and its positive part.
       @see #factor(ComplexLaurentPolynomial2By2, int, int)
    */
    public static ComplexLaurentPolynomial[] factor(ComplexLaurentPolynomial x, int degree, int a) {
        int D = degree;

        ComplexLaurentPolynomial poly = null;

        // x is resized only through a new polynomial, never in place.
        if (x.getLowerDegree() == -D && x.getDegree() == D) {
            poly = x;
        } else {
            poly = new ComplexLaurentPolynomial(x);
            poly.setDegrees(-D, D);
        }
        // A scalar is passed to the numerical routine as a 1x1 matrix.
        double[][][] r = new double[1][1][];
        double[][][] i = new double[1][1][];
        r[0][0] = poly.re();
        i[0][0] = poly.im();

        double[][][] res = new double[1][1][];
        double[][][] ims = new double[1][1][];

        ComplexLaurentPolynomial hol = null;

        // hol spans the full range -D..D; the positive part below spans only 0..D.
        hol = new ComplexLaurentPolynomial(-D, D);

        res[0][0] = hol.re();
        ims[0][0] = hol.im();

        // hol is returned without reading res back, so this call has to fill hol's coefficient
        // arrays.
        syviRio.algebra.loopGroup.IwasawaFactorization.factor(r, i, res, ims, a);

        ComplexLaurentPolynomial pos = new ComplexLaurentPolynomial(0, D);

        double[][][] posRes = new double[1][1][];
        double[][][] posIms = new double[1][1][];

        posRes[0][0] = pos.re();
        posIms[0][0] = pos.im();

        // Must run after factor, because it takes the factor just written into res and ims
        // together with the input, and fills pos.
        syviRio.algebra.loopGroup.IwasawaFactorization.positivePart(r, i, res, ims, posRes, posIms);

        return new ComplexLaurentPolynomial[] { hol, pos };
    }

    /**
       Computes an Iwasawa factorization of a matrix of Laurent
       polynomials, truncated to the degrees <code>-degree..degree</code>.
       @param x      the matrix to factor
       @param degree the truncation degree
       @param a      passed through to the numerical factorization
       @return an array with the computed factor and its positive part.
       @see #factor(ComplexLaurentPolynomial, int, int)
    */
    public static ComplexLaurentPolynomial2By2[] factor(ComplexLaurentPolynomial2By2 x, int degree, int a) {

        int D = degree;

        ComplexLaurentPolynomial2By2 poly = null;

        // Same range rule as for a scalar: setDegrees is applied only to a new matrix.
        if (x.getLowerDegree() == -D && x.getDegree() == D) {
            poly = x;
        } else {
            poly = new ComplexLaurentPolynomial2By2(x);
            poly.setDegrees(-D, D);
        }
        // Row-major layout: [0][0] is A, [0][1] is B, [1][0] is C, [1][1] is D.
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

        ComplexLaurentPolynomial2By2 hol = new ComplexLaurentPolynomial2By2(-D, D);

        double[][][] res = new double[2][2][];
        double[][][] ims = new double[2][2][];

        res[0][0] = hol.getA().re();
        ims[0][0] = hol.getA().im();
        res[0][1] = hol.getB().re();
        ims[0][1] = hol.getB().im();
        res[1][0] = hol.getC().re();
        ims[1][0] = hol.getC().im();
        res[1][1] = hol.getD().re();
        ims[1][1] = hol.getD().im();

        // Fills hol's four entries through res and ims.
        syviRio.algebra.loopGroup.IwasawaFactorization.factor(r, i, res, ims, a);

        ComplexLaurentPolynomial2By2 pos = new ComplexLaurentPolynomial2By2(0, D);

        double[][][] posRes = new double[2][2][];
        double[][][] posIms = new double[2][2][];

        posRes[0][0] = pos.getA().re();
        posIms[0][0] = pos.getA().im();
        posRes[0][1] = pos.getB().re();
        posIms[0][1] = pos.getB().im();
        posRes[1][0] = pos.getC().re();
        posIms[1][0] = pos.getC().im();
        posRes[1][1] = pos.getD().re();
        posIms[1][1] = pos.getD().im();

        // Must follow factor, since it reads the factor from res and ims.
        syviRio.algebra.loopGroup.IwasawaFactorization.positivePart(r, i, res, ims, posRes, posIms);

        return new ComplexLaurentPolynomial2By2[] { hol, pos };
    }
}
