package garbeNo.function;

import mfc.field.Complex;

/**
 * Receives the complex parameter that an implementation uses for its next evaluation.
 */
public interface ComplexParametrized {

	public void setComplexParameter(Complex param);

}
