/*
 * Reads a 2 by 2 matrix of Laurent polynomials in t from text and stores its entries, row by row,
 * as a, b, c and d of the Potential. assign checks the brackets and commas against a fixed pattern
 * and hands every other token to parseEntry, which splits it into (coefficient)t^n terms. Each
 * coefficient becomes an Expression, parsed once and later evaluated at a given z.
 */
package garbeNo.cmc.potential;

import java.util.StringTokenizer;

import mathExpr.ExpressionConfiguration;
import mathExpr.evaluator.complexEvaluator.ComplexType;

import mfc.field.Complex;

import garbeNo.cmc.math.ComplexFunction;
import garbeNo.cmc.util.ParseException;
import garbeNo.dpw.ComplexFunctionLaurentPolynomial;
import garbeNo.dpw.Potential;

/**
 * A potential read from a string such as "{{0,(1)t^-1},{(z)t^1,0}}": each entry is an expression
 * free of t or a sum of "(expr)t^n" terms, where expr may contain the conformal variable z.
 */
public class ParsePotential extends Potential {

    private static final long serialVersionUID = 1L;

    static final String FORM = "Parse error in potential: is not of the form \"{{*,*},{*,*}}\"";

    public void assign(String str) throws ParseException {
        ComplexFunctionLaurentPolynomial[] entry = new ComplexFunctionLaurentPolynomial[4];
        // Each bracket or comma must match the next character of this pattern; entries are not
        // part of it, so "{{a,b},{c,d}}" uses all nine characters and yields four entries.
        String pattern = "{{,},{,}}";
        int count = 0, index = 0;
        // With returnDelims true the delimiters come back as tokens, so the structure can be
        // checked one character at a time.
        StringTokenizer st = new StringTokenizer(str.trim(), "{},", true);
        while (st.hasMoreTokens()) {
            String token = st.nextToken().trim();
            // Blanks between delimiters, as in "{ {", give empty tokens, which are skipped.
            if (token.length() == 0) continue;
            char c = token.charAt(0);
            if (c != '{' && c != '}' && c != ',') {
                // A fifth entry fails here, before it would run past the array of four.
                if (index == 4) throw new ParseException(FORM);
                entry[index++] = parseEntry(token);
            } else if (count == pattern.length() || c != pattern.charAt(count++)) {
                throw new ParseException(FORM);
            }
        }
        // Catches text cut short, such as "{{a,b},{c,d}" with eight of the nine delimiters, or a
        // missing entry, as in "{{,b},{c,d}}", which leaves index at 3.
        if (count != pattern.length() || index != 4) throw new ParseException(FORM);
        // The fields change only after the whole text has parsed, so a failure leaves the earlier
        // entries in place.
        a = entry[0];
        b = entry[1];
        c = entry[2];
        d = entry[3];
    }

    /** One entry; its range always holds degree 0, where an unset coefficient counts as zero. */
    static ComplexFunctionLaurentPolynomial parseEntry(String str) throws ParseException {
        ComplexFunctionLaurentPolynomial p = new ComplexFunctionLaurentPolynomial();
        // Without "t^" the whole entry is one degree-0 coefficient, e.g. "z" or "0".
        if (str.indexOf("t^") == -1) {
            p.setCoefficient(0, new Expression(str));
            return p;
        }
        while (str.length() != 0) {
            int tPos = str.indexOf("t^");
            // Text before the next "t^" is the coefficient; once none is left tPos is -1 and the
            // empty coefficient fails, so "(1)t^2+3" is rejected at "+3".
            String coefficient = str.substring(0, tPos == -1 ? 0 : tPos).trim();
            if (coefficient.length() == 0) throw new ParseException("Parse error in potential: \"" + str + "\"");
            str = str.substring(tPos + 2);
            // An optional minus sign, then digits: in "-1+(2)t^0" nPos ends at 2, giving exponent
            // -1.
            int nPos = str.startsWith("-") ? 1 : 0;
            while (nPos < str.length() && Character.isDigit(str.charAt(nPos))) nPos++;
            try {
                // No digits after "t^", or only "-", leave a substring that Integer.parseInt
                // rejects.
                p.setCoefficient(Integer.parseInt(str.substring(0, nPos)), new Expression(coefficient));
            } catch (NumberFormatException e) {
                throw new ParseException("Parse error in potential: exponent in \"" + str + "\"");
            }
            // The rest, e.g. "+(2)t^0", starts with the sign joining the next term, which that
            // term's coefficient keeps as a unary sign.
            str = str.substring(nPos).trim();
        }
        return p;
    }

    /** A complex expression in z, parsed once and evaluated at each z. */
    static class Expression extends ComplexFunction {

        final ExpressionConfiguration expression = new ExpressionConfiguration(ComplexType.TYPE);

        Expression(String str) throws ParseException {
            try {
                // Bad syntax throws here; an unknown name only throws when evaluated, hence the
                // trial below.
                expression.setExpression(str);
                // A trial evaluation finds names other than z.
                f(new Complex(), new Complex());
            } catch (RuntimeException e) {
                // Both syntax errors and unset names arrive as RuntimeException and become a
                // ParseException quoting the whole text.
                throw new ParseException("Parse error in potential: \"" + str + "\"");
            }
        }

        public void f(Complex z, Complex result) {
            // One configuration serves every call, so each call rebinds z before it evaluates.
            expression.setVariable("z", z);
            result.assign((Complex) expression.evaluateExpression());
        }
    }
}
