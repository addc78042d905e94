package garbeNo.cmc.dpw;

import java.io.Serializable;

import mfc.matrix.ComplexLaurentPolynomial2By2;
import mfc.polynomial.ComplexLaurentPolynomial;

public class RIwasawa implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Iwasawa factorization of a loop, either in the loop group
     * or in the twisted polynomial group.
     * @param a The loop in L2SL2C
     * @param n maximal twisting number
     * @param precision for loop group
     * @param useLoopGroup true if we use the loop group method,
     *     false for the twisted polynomial method.
     * @return the Iwasawa factors of a
     */
    public static ComplexLaurentPolynomial[] factor(
        ComplexLaurentPolynomial a, int n, int precision, boolean useLoopGroup) 
    {
        ComplexLaurentPolynomial ag = null;
        // The twisted polynomial method is delegated to Iwasawa.factor.
        if (useLoopGroup == false) {
        	return Iwasawa.factor(a, n, precision);
        }
        else {
            // check whether this is a loop or whether it is a 
            // polynomial
            if (a.getLowerDegree() == -n && a.getDegree() == n) {
                ag = a;
            }
            else {
                ag = new ComplexLaurentPolynomial(a);
                ag.setDegrees(-n, n);
            }
        }
        int maxLoopOrder = n;
        // Birkhoff splitting
        double[][][] fReQ = new double[1][1][];
        double[][][] fImQ = new double[1][1][];
        // The library receives the polynomials' own coefficient arrays and reads and writes them
        // directly.
        fReQ[0][0] =ag.re();
        fImQ[0][0] =ag.im();
        ComplexLaurentPolynomial uFlat = 
            new ComplexLaurentPolynomial(-maxLoopOrder, 0);
        double[][][] uReQ = new double[1][1][];
        double[][][] uImQ = new double[1][1][];
        uReQ[0][0] = uFlat.re();
        uImQ[0][0] = uFlat.im();
        syviRio.algebra.loopGroup.BirkhoffFactorization.factor(
            fReQ, fImQ, uReQ, uImQ, Birkhoff.NEG_POS, Birkhoff.FIRST, 1);
        // After each setDegrees the arrays are fetched again, so the library gets the current
        // storage.
        uFlat.setDegrees(-maxLoopOrder, maxLoopOrder);
        uReQ[0][0] = uFlat.re();
        uImQ[0][0] = uFlat.im();
        // Iwasawa splitting    
        ComplexLaurentPolynomial vFlat = 
            new ComplexLaurentPolynomial(-maxLoopOrder, maxLoopOrder);                
        double[][][] vReQ = new double[1][1][];
        double[][][] vImQ = new double[1][1][];
        vReQ[0][0] = vFlat.re();
        vImQ[0][0] = vFlat.im();
        syviRio.algebra.loopGroup.IwasawaFactorization.factor(
            uReQ, uImQ, vReQ, vImQ, precision);
        // u is narrowed to [0, n] to receive the positive part.
        uFlat.setDegrees(0, maxLoopOrder);
        uReQ[0][0] = uFlat.re();
        uImQ[0][0] = uFlat.im();
        syviRio.algebra.loopGroup.IwasawaFactorization.positivePart(
            fReQ, fImQ, vReQ, vImQ, uReQ, uImQ);
        // The factors are returned as {v, u} in this order.
        return new ComplexLaurentPolynomial[] { vFlat, uFlat };
    }    

    /** Iwasawa factorization of a 2 by 2 loop, either in the loop group
     * or in the twisted polynomial group.
     * @param a The loop in L2SL2C
     * @param n maximal twisting number
     * @param precision for loop group
     * @param useLoopGroup true if we use the loop group method,
     *     false for the twisted polynomial method.
     * @return the Iwasawa factors of a
     */
    public static ComplexLaurentPolynomial2By2[] factor(
        ComplexLaurentPolynomial2By2 a, int n, int precision, boolean useLoopGroup) 
    {
        ComplexLaurentPolynomial2By2 ag = null;
        if (useLoopGroup == false) {
        	return Iwasawa.factor(a, n, precision);
        }
        else {
            // check whether this is a loop or whether it is a 
            // polynomial
            if (a.getLowerDegree() == -n && a.getDegree() == n) {
                ag = a;
            }
            else {
                ag = new ComplexLaurentPolynomial2By2(a);
                ag.setDegrees(-n, n);
            }
        }
        int maxLoopOrder = n;
        // Birkhoff splitting
        ComplexLaurentPolynomial2By2 uFlat = 
            new ComplexLaurentPolynomial2By2(-maxLoopOrder, 0);
        // Arrays are indexed [row][column]: A and B in row 0, C and D in row 1.
        double[][][] fReQ = new double[2][2][];
        double[][][] fImQ = new double[2][2][];
        fReQ[0][0] =ag.getA().re();
        fImQ[0][0] =ag.getA().im();
        fReQ[0][1] =ag.getB().re();
        fImQ[0][1] =ag.getB().im();
        fReQ[1][0] =ag.getC().re();
        fImQ[1][0] =ag.getC().im();
        fReQ[1][1] =ag.getD().re();
        fImQ[1][1] =ag.getD().im();
        double[][][] uReQ = new double[2][2][];
        double[][][] uImQ = new double[2][2][];
        uReQ[0][0] = uFlat.getA().re();
        uImQ[0][0] = uFlat.getA().im();
        uReQ[0][1] = uFlat.getB().re();
        uImQ[0][1] = uFlat.getB().im();
        uReQ[1][0] = uFlat.getC().re();
        uImQ[1][0] = uFlat.getC().im();
        uReQ[1][1] = uFlat.getD().re();
        uImQ[1][1] = uFlat.getD().im();
        syviRio.algebra.loopGroup.BirkhoffFactorization.factor(
            fReQ, fImQ, uReQ, uImQ, Birkhoff.NEG_POS, Birkhoff.FIRST, 1);
        // As in the scalar case, the arrays are re-read after resizing.
        uFlat.setDegrees(-maxLoopOrder, maxLoopOrder);
        uReQ[0][0] = uFlat.getA().re();
        uImQ[0][0] = uFlat.getA().im();
        uReQ[0][1] = uFlat.getB().re();
        uImQ[0][1] = uFlat.getB().im();
        uReQ[1][0] = uFlat.getC().re();
        uImQ[1][0] = uFlat.getC().im();
        uReQ[1][1] = uFlat.getD().re();
        uImQ[1][1] = uFlat.getD().im();
        // Iwasawa splitting    
        ComplexLaurentPolynomial2By2 vFlat = 
            new ComplexLaurentPolynomial2By2(-maxLoopOrder, maxLoopOrder);                
        double[][][] vReQ = new double[2][2][];
        double[][][] vImQ = new double[2][2][];
        vReQ[0][0] = vFlat.getA().re();
        vImQ[0][0] = vFlat.getA().im();
        vReQ[0][1] = vFlat.getB().re();
        vImQ[0][1] = vFlat.getB().im();
        vReQ[1][0] = vFlat.getC().re();
        vImQ[1][0] = vFlat.getC().im();
        vReQ[1][1] = vFlat.getD().re();
        vImQ[1][1] = vFlat.getD().im();
        syviRio.algebra.loopGroup.IwasawaFactorization.factor(
            uReQ, uImQ, vReQ, vImQ, precision);
        uFlat.setDegrees(0, maxLoopOrder);
        uReQ[0][0] = uFlat.getA().re();
        uImQ[0][0] = uFlat.getA().im();
        uReQ[0][1] = uFlat.getB().re();
        uImQ[0][1] = uFlat.getB().im();
        uReQ[1][0] = uFlat.getC().re();
        uImQ[1][0] = uFlat.getC().im();
        uReQ[1][1] = uFlat.getD().re();
        uImQ[1][1] = uFlat.getD().im();
        syviRio.algebra.loopGroup.IwasawaFactorization.positivePart(
            fReQ, fImQ, vReQ, vImQ, uReQ, uImQ);
        return new ComplexLaurentPolynomial2By2[] { vFlat, uFlat };
    }    
     
}
