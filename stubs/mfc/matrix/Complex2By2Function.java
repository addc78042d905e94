// Stand-in for the outside library mfc (interface mfc.matrix.Complex2By2Function): a 2x2-matrix-valued function of z.
package mfc.matrix;

import mfc.field.Complex;

public interface Complex2By2Function {

	void eval(Complex z, Complex2By2 out);
}
