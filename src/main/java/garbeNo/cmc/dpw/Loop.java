package garbeNo.cmc.dpw;

import java.io.Serializable;

import mfc.field.Complex;
import mfc.polynomial.ComplexLaurentPolynomial;

import garbeNo.cmc.math.Math2;
import garbeNo.cmc.util.Eval;
import garbeNo.cmc.util.ParseException;

public class Loop implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Negate a Laurent polynomial.
     */
    public static void neg(ComplexLaurentPolynomial p) {
        // Negates in place, so every holder of p sees the change; im is indexed with re's length,
        // so it must be at least as long.
        for (int i = 0; i < p.re().length; i++) {
            p.re()[i] = -p.re()[i];
            p.im()[i] = -p.im()[i];
        }
    }
    
    /**
     * Truncate a number if it is too small.
     */
    public static double chop(double d, double epsilon) {
        // Magnitudes strictly below epsilon become 0.0, while exactly epsilon is kept; NaN is
        // returned unchanged because the comparison is false.
        if (Math.abs(d) < epsilon) return 0.0;
        return d;
    }
    
    /**
     * Truncate a number if it is too small.
     */
    public static double chop(double d) {
        return chop(d, 1e-10);
    }
    
    /**
     * Truncate numbers which are too small. 
     */
    public static void chop(ComplexLaurentPolynomial p, double epsilon) {
        // Works in place, and real and imaginary parts are chopped separately, so 1e-12+3i becomes
        // 3i.
        double[] re = p.re(), im = p.im();
        for (int i = 0; i < re.length; i++) re[i] = chop(re[i], epsilon);
        for (int i = 0; i < im.length; i++) im[i] = chop(im[i], epsilon);
    }

    /**
     * Truncate numbers which are too small. 
     */
    public static void chop(ComplexLaurentPolynomial p) {
        chop(p, 1e-10);
    }
    
    /**
     * Adjoint.
     */
    public static ComplexLaurentPolynomial star(ComplexLaurentPolynomial a) {
        // The coefficient at degree i is conjugated and moved to degree -i, so (2+i)t^3 becomes
        // (2-i)t^-3 and a range [lower, upper] becomes [-upper, -lower]; a itself is not changed.
        int lower = a.getLowerDegree(), upper = a.getDegree();
        ComplexLaurentPolynomial s = new ComplexLaurentPolynomial();
        Complex t = new Complex();
        for (int i = lower; i <= upper; i++) {
            a.getCoefficient(i, t);
            Complex ti = new Complex(t);
            ti.assignConjugate();
            s.setCoefficient(-i, ti);
        }
        return s;
    }

    /**
     * Compute order of zero at given lambda.
     */
    public static int zeroOrder(
        ComplexLaurentPolynomial p,
        Complex lambda,
        double tolerance) 
    {
        Complex v = new Complex();
        int order = 0;
        // Only derivatives of order 0 to 5 are tested, so a result of 6 means "at least 6".
        while (order < 6) {
            p.evalDerivative(lambda, order, v);
            // A magnitude equal to tolerance still counts as zero.
            if (v.abs() > tolerance) return order;
            order++;
        }
        return order;
    }

    /**
     * Compute order of zero at given lambda. This is the minimum of the
     * orders of zero of the polynomials contained in the array p.
     */
    public static int zeroOrder(
        ComplexLaurentPolynomial[] p,
        Complex lambda,
        double tolerance)
    {
        // 10000 only seeds the minimum, and an empty array returns it; any non-empty array gives
        // at most 6.
        int order = 10000;
        for (int q = 0; q < p.length; q++) {
          order = Math.min(order, zeroOrder(p[q], lambda, tolerance));
        }
        return order;
    }

    /**
     * Divide polynomial p by a monomial (lambda - s) until we get 
     * zero as remainder. Before we get to zero as remainder we may 
     * get terms with lambda^(-k) if the loop is not in the image of the
     * set of 2x2 twisted polynomials at s. In this case we do not have 
     * a division with zero remainder and we return as much as we can.
     * 
     * @param p  polynomial
     * @param s  monomial (lambda - s)
     * @return polynomial q = p / (lambda - s), as much as 
     *         possible
     */
    public static ComplexLaurentPolynomial monomialDivide(
        ComplexLaurentPolynomial p,
        int              upper, 
        Complex  s)
    {
        Complex zero = new Complex(0);
        ComplexLaurentPolynomial q = new ComplexLaurentPolynomial();
        // upper is the degree bound of q; q is cut back at the first exact zero
        // remainder.
        q.setDegrees(p.getLowerDegree(), upper);
        Complex tmp = new Complex(0);
        // Up to p's degree each coefficient is -p_n/s; past it the previous value keeps being
        // divided by s until it equals zero exactly or n passes upper.
        for (int n = p.getLowerDegree(); n <= upper; n++) {
            if (n <= p.getDegree()) {
                tmp.assignMinus(p.getCoefficient(n));
            }
            else {
                if (tmp.equals(zero)) {
                    q.setDegree(n - 1);
                    return q;
                }
            }
            tmp.assignDivide(s);
            q.setCoefficient(n, tmp);
        }
        return q;
    }
    
    /** 1/a. */
    public static ComplexLaurentPolynomial inv(ComplexLaurentPolynomial a) {
        // Only series starting at degree 0 are handled; anything else throws a RuntimeException.
        if (a.getLowerDegree() != 0) {
          throw new RuntimeException();
        }
        int degree = a.getDegree();
        ComplexLaurentPolynomial r = new ComplexLaurentPolynomial(0, degree);
        
        Complex b = new Complex(a.getCoefficient(0));
        b.assignInvert();
        
        r.setCoefficient(0, b);
        // b holds -1/a_0, so r_n = -(1/a_0) * sum of a_(n-j) r_j over j < n; for a = 1+t with
        // degree 2 this gives 1 - t + t^2.
        b.assignNeg();
        
        Complex s = new Complex(0);
        Complex cCk = new Complex();
        Complex rCj = new Complex();
        Complex p   = new Complex();
        for (int n = 1; n <= degree; n++) {
            s.assign(0, 0);
            for (int j = 0; j < n; j++) {
                a.getCoefficient(n - j, cCk);
                r.getCoefficient(j,     rCj);
                p.assignTimes(cCk, rCj);
                s.assignPlus(p);
            }
            s.assignTimes(b);
            r.setCoefficient(n, s);
        }
        return r;
    }

    /** Square root. */
    public static ComplexLaurentPolynomial sqrt(ComplexLaurentPolynomial a) {
        if (a.getLowerDegree() != 0) {
          throw new RuntimeException();
        }
        int degree = a.getDegree();
        ComplexLaurentPolynomial r = new ComplexLaurentPolynomial(0, degree);
        
        Complex b = new Complex(a.getCoefficient(0));
        Math2.sqrt(b, b);
        r.setCoefficient(0, b);
        // b becomes 1/(2 r_0), the divisor in r_n = (a_n - sum of r_k r_(n-k), k from 1 to n-1) /
        // (2 r_0).
        b.assignInvert();
        b.assignTimes(1/2.0,0);
        
        Complex s  = new Complex(0);
        Complex cj = new Complex();
        Complex ck = new Complex();
        Complex p  = new Complex();
        for (int n = 1; n <= degree; n++) {
            s.assign(0, 0);
            // For n=5 kmax is 2, covering pairs (1,4) and (2,3), which are then doubled; for n=4
            // kmax is 1 and r_2 squared is added once below. For a = 1+t this gives 1 + t/2 -
            // t^2/8.
            int kmax = (n%2==0) ? (n-2)/2 : (n-1)/2;
            for (int k = 1; k <= kmax; k++) {
                r.getCoefficient(k, cj);
                r.getCoefficient(n-k, ck);
                p.assignTimes(cj, ck);
                s.assignPlus(p);
            }
            s.assignTimes(2, 0);
            if (n%2==0) {
                r.getCoefficient(n/2, cj);
                cj.assignTimes(cj);
                s.assignPlus(cj);
            }
            a.getCoefficient(n, cj);
            // s becomes a_n minus the sum of cross terms.
            s.assignMinus(cj, s);
            s.assignTimes(b);
            r.setCoefficient(n, s);
        }
        return r;
    }
    
    /**
     * Assign a loop from a string. The string syntax is for example
     * "(1+4*i)t^-3 +(-8-i)t^0 +(0.5)t^2".
     */
    public static void assign(ComplexLaurentPolynomial p, String str) 
        throws ParseException
    {
        // Only the exact text "0" takes this path; "0.0" is evaluated as a constant.
        if (str.equals("0")) { 
            p.assignZero();
            return;
        }
        // check if there is a "t"
        if (str.indexOf("t^") == -1) {
            // if not the case, we expect a constant.
            p.assignMonomial(0, Eval.evalComplex(str, "Parse error in loop evaluation"));
            return;
        }
        // otherwise it is a polynomial
        p.assignZero();
        // Extreme start values let the first term set both bounds.
        int minDegree = Integer.MAX_VALUE;
        int maxDegree = Integer.MIN_VALUE;
        while (str.length()!=0) {
            int tPos = str.indexOf("t^");
            // Every term needs "t^" followed by at least one character.
            if (tPos == -1 || tPos >= str.length()-2 || 
                str.charAt(tPos + 1) != '^')
            {
                throw new ParseException("Parse error in loop evaluation.");
            }
            // Separators such as " +" left over from the previous term stay in front of this
            // coefficient text.
            String tStr = str.substring(0, tPos).trim();
            if (tStr.length() == 0) {
                throw new ParseException("Parse error in loop evaluation.");
            }
            str = str.substring(tPos+2);
            int nPos = 0;
            // if we have a negative n, we expect a '-' at position zero
            if (str.charAt(0) == '-') nPos++; 
            // consume the characters between 0 and 9
            while (nPos < str.length() && str.charAt(nPos) >= '0' && 
                   str.charAt(nPos) <= '9') nPos++;
            // extract the string with n
            String nStr = str.substring(0, nPos);
            // convert the string to an integer
            int degree;
            try { degree = Integer.parseInt(nStr); }
            catch (NumberFormatException e) { throw new ParseException("Parse error in loop evaluation."); }
            // check whether this degree extends the range
            if (minDegree > degree) minDegree = degree;
            if (maxDegree < degree) maxDegree = degree;
            
            // set the coefficient of str at the given degree
            p.setCoefficient(degree, Eval.evalComplex(tStr, 
                    "Parse error in loop evaluation"));
            // are we done
            if (nPos == str.length()) break;
            // otherwise continue
            str = str.substring(nPos);
        }
        // The range is fixed afterwards to the smallest and largest exponent read.
        p.setDegrees(minDegree, maxDegree);
    }
    
    /** Loop as a String */    
    public static String toString(ComplexLaurentPolynomial p) {
        double re[] = p.re(), im[] = p.im();
        StringBuffer buff = new StringBuffer(300);
        Complex tmp = new Complex();
        // Coefficient arrays start at the lower degree, so degree j sits at index j - lower. Every
        // term, the first included, is written as "+(c)t^j".
        for (int j = p.getLowerDegree(); j <= p.getDegree(); j++) {
            tmp.assign(
                re[j - p.getLowerDegree()], 
                im[j - p.getLowerDegree()]);
            buff.append("+(");
            buff.append(Math2.toString(tmp));
            buff.append(")");
            buff.append("t^");
            buff.append(j);
            if (j != p.getDegree())
                buff.append(" ");
        }
        return buff.toString();
    }

    public static String toMathematicaString(ComplexLaurentPolynomial p) {
        String ret = toString(p);
        ret = ret.replaceAll("z", "t");
        ret = ret.replaceAll("i", "I");
        ret = ret.replaceAll("E", "*^");
        return ret;
    }

    public static String toMathematicaString(
            ComplexLaurentPolynomial[] p) {
        String ret = "{";
        for (int i = 0; i < p.length; i++) {
            ret += toMathematicaString(p[i]);
            if (i != p.length - 1) ret += ",\n";
        }
        ret += "}";
        return ret;
    }
    
    public static String toMathematicaString(
            ComplexLaurentPolynomial[][] p) {
        String ret = "{";
        for (int i = 0; i < p.length; i++) {
            ret += toMathematicaString(p[i]);
            if (i != p.length - 1) ret += ",\n";
        }
        ret += "}";
        return ret;
    }
}
