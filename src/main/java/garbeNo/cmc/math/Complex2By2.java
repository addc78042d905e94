/*
 * Formats a 2 by 2 complex matrix as a nested Mathematica list, row by row, with line breaks after
 * each comma and Math2 formatting each entry, so a = 1 prints as 1.0+0.0 I.
 */
package garbeNo.cmc.math;

import mfc.field.Complex;
import mfc.matrix.AbstractComplex2By2;

public class Complex2By2 extends mfc.matrix.Complex2By2 {
public static String toMathematicaString(AbstractComplex2By2 M) {
	Complex a = M.getA();
	Complex b = M.getB();
	Complex c = M.getC();
	Complex d = M.getD();
	
	StringBuffer buffer = new StringBuffer().append("{{");
	buffer.append(Math2.toMathematicaString(a));
	buffer.append(",\n");
	buffer.append(Math2.toMathematicaString(b));
	buffer.append("},\n{");
	buffer.append(Math2.toMathematicaString(c));
	buffer.append(",\n");
	buffer.append(Math2.toMathematicaString(d));
	buffer.append("}}");
	
	return buffer.toString();
}
}
