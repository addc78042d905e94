package garbeNo.weierstrass;

import mfc.field.Complex;

/**
 * Weierstrass data evaluated at z into a g value and a dz value.
 */
public interface StandardWeierstrassData extends WeierstrassData {
	public void evalStandardWeierstrassData(Complex z, Complex g, Complex dz);
}
