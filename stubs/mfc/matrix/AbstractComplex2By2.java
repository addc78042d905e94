// Stand-in for the outside library mfc (class mfc.matrix.AbstractComplex2By2): read access to a complex 2x2 matrix.
package mfc.matrix;

import mfc.field.Complex;

public abstract class AbstractComplex2By2 {

	public abstract Complex getA();
	public abstract Complex getB();
	public abstract Complex getC();
	public abstract Complex getD();
}
