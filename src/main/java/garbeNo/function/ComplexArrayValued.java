package garbeNo.function;

import mfc.field.Complex;

/**
 * Writes a fixed-length run of complex values into a caller's array, starting at an offset.
 */
public interface ComplexArrayValued {

	public int getComplexArrayValueLength();

	public void getComplexArrayValue(Complex[] result, int offset);

}
