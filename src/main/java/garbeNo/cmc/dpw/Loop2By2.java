/*
 * Applies entry-wise operations to 2 by 2 matrices of complex Laurent polynomials by handing each
 * of the four entries A, B, C, D to the single-polynomial helpers in Loop. The in-place methods
 * (neg, assignTimes, chop) change the matrix passed in, while star and classicalAdjoint build new
 * matrices and leave their argument unchanged. zeroOrder reduces four per-entry orders to their
 * minimum. assign and toMathematicaString convert between a matrix and the nested-brace text
 * {{a,b},{c,d}}, with each entry written in Loop's polynomial syntax.
 */
package garbeNo.cmc.dpw;

import java.io.Serializable;
import java.util.StringTokenizer;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;
import mfc.polynomial.ComplexLaurentPolynomial;

import garbeNo.cmc.util.ParseException;

public class Loop2By2 implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**
     * Negates the coefficient arrays of all four entries in place.
     */
    public static void neg(ComplexLaurentPolynomial2By2 f) {
        Loop.neg(f.getA());
        Loop.neg(f.getB());
        Loop.neg(f.getC());
        Loop.neg(f.getD());
    }

    /**
     * Scales the matrix by the scalar polynomial p in place, one entry at a time.
     */
    public static void assignTimes(
            ComplexLaurentPolynomial2By2 f, ComplexLaurentPolynomial p)
    {
        f.getA().assignTimes(p);
        f.getB().assignTimes(p);
        f.getC().assignTimes(p);
        f.getD().assignTimes(p);
    }

    public static void assignTimes(
            ComplexLaurentPolynomial2By2 f, Complex c)
    {
        f.getA().assignTimes(c);
        f.getB().assignTimes(c);
        f.getC().assignTimes(c);
        f.getD().assignTimes(c);
    }

    /**
     * Truncate numbers which are too small. 
     */
    public static void chop(ComplexLaurentPolynomial2By2 p, double epsilon) {
        Loop.chop(p.getA(), epsilon);
        Loop.chop(p.getB(), epsilon);
        Loop.chop(p.getC(), epsilon);
        Loop.chop(p.getD(), epsilon);
    }

    /**
     * Truncate numbers which are too small. 
     */
    public static void chop(ComplexLaurentPolynomial2By2 p) {
        // Uses the same default threshold as Loop.chop.
        chop(p, 1e-10);
    }
    
    /**
     * Adjoint of a 2 by 2 matrix. 
     */
    public static ComplexLaurentPolynomial2By2 star(ComplexLaurentPolynomial2By2 f) {
        // Conjugate transpose: B and C trade places, and Loop.star conjugates each coefficient and
        // moves degree i to -i, so a coefficient at t^2 in f's C lands at t^-2 in g's B.
        ComplexLaurentPolynomial2By2 g = new ComplexLaurentPolynomial2By2();
        g.setA(Loop.star(f.getA()));
        g.setB(Loop.star(f.getC()));
        g.setC(Loop.star(f.getB()));
        g.setD(Loop.star(f.getD()));
        return g;
    }

    /**
     * Compute the classical adjoint of a 2 by 2 matrix f = {{a,b},{c,d}},
     * that is {{d,-b},{-c,a}}.
     */
    public static ComplexLaurentPolynomial2By2 classicalAdjoint(ComplexLaurentPolynomial2By2 f) {
        ComplexLaurentPolynomial2By2 g = new ComplexLaurentPolynomial2By2();
        // Entries are copied before negation so f itself is left untouched.
        g.setA(new ComplexLaurentPolynomial(f.getD()));
        g.setB(new ComplexLaurentPolynomial(f.getB())); Loop.neg(g.getB());
        g.setC(new ComplexLaurentPolynomial(f.getC())); Loop.neg(g.getC());
        g.setD(new ComplexLaurentPolynomial(f.getA()));
        return g;
    }

    /**
     * Compute order of zero at given lambda. This is the minimum of the
     * orders of zero of the polynomials contained in the array f.
     * @param f Matrix
     * @param lambda Complex number to compute order at
     * @param tolerance double accuracy
     * @return order of zero 
     */
    public static int zeroOrder(
            ComplexLaurentPolynomial2By2 f,
            Complex lambda, 
            double tolerance)
    {
        // Loop.zeroOrder never returns more than 6, so the starting value 10000 is always
        // replaced; entry orders 2, 0, 3, 1 give 0.
        int order = 10000;
        order = Math.min(order, Loop.zeroOrder(f.getA(), lambda, tolerance));
        order = Math.min(order, Loop.zeroOrder(f.getB(), lambda, tolerance));
        order = Math.min(order, Loop.zeroOrder(f.getC(), lambda, tolerance));
        order = Math.min(order, Loop.zeroOrder(f.getD(), lambda, tolerance));
        return order;
    }

    /**
     * Read in from a string
     * @param f 2 by 2 loop of polynomials
     * @param string representation of the loop
     */
    public static void assign(ComplexLaurentPolynomial2By2 f, String string)
        throws ParseException
    {
        // The array holds f's own entries, so each parsed entry is written straight into f; if a
        // later entry fails, the earlier ones are already overwritten.
        ComplexLaurentPolynomial p[] = 
            new ComplexLaurentPolynomial[] { 
            f.getA(), f.getB(), f.getC(), f.getD()
        };
        // Delimiters must appear exactly in this order; count is the position reached in it and
        // index is the next entry to fill.
        String pattern = "{{,},{,}}";
        int count = 0;
        int index = 0;
        // Returning delimiters as tokens lets their order be checked; whitespace-only tokens are
        // skipped below.
        StringTokenizer st = new StringTokenizer(string.trim(), "{},", true);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.trim().length() == 0) continue;
            char c = token.charAt(0);
            if (!(c == '{' || c == '}' || c == ',')) {
                // A fifth entry fails like a misplaced delimiter.
                if (index == p.length) {
                    throw new ParseException(
                            "Parse error in loop evaluation: string is not "
                                    + "of the form \"{{*,*},{*,*}}\"");
                }
                try {
                    Loop.assign(p[index], token.trim());
                    index++;
                } catch (ParseException e) {
                    // Maps index 0..3 to matrix positions 11, 12, 21, 22 for the message, so index
                    // 2 reports xi_21.
                    int i = 1 + index / 2;
                    int j = 1 + index % 2;
                    throw new ParseException("Parse error in loop evaluation: entry xi_"
                            + i + j + "=\"" + token.trim() + "\"");
                }
            }
            else {
                // The length check stops charAt from running past the pattern when an extra
                // delimiter follows all nine, as in a trailing '}'.
                if (count == pattern.length() || c != pattern.charAt(count)) {
                    throw new ParseException(
                            "Parse error in loop evaluation: string is not "
                                    + "of the form \"{{*,*},{*,*}}\"");
                }
                count++;
            }
        }
        // Catches input that ends early, such as "{{1,0},{0,1}" with eight delimiters, or an empty
        // slot as in "{{,0},{0,1}}", which leaves index at 3.
        if (count != pattern.length() || index != 4) {
            throw new ParseException(
                    "Parse error in loop evaluation: is not "
                            + "of the form \"{{*,*},{*,*}}\".");
        }
    }
    
    /** Loop as a String */
    public static String toMathematicaString(ComplexLaurentPolynomial2By2 f) {
        String ret = "{{";
        ret += Loop.toMathematicaString(f.getA());
        ret += ",\n";
        ret += Loop.toMathematicaString(f.getB());
        ret += "},\n{";
        ret += Loop.toMathematicaString(f.getC());
        ret += ",\n";
        ret += Loop.toMathematicaString(f.getD());
        return ret + "}}";
    }

}
