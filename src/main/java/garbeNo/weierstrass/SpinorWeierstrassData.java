/*
 * Weierstrass data evaluated at z into two complex output values.
 */
package garbeNo.weierstrass;

import mfc.field.Complex;

public interface SpinorWeierstrassData extends WeierstrassData {
	public void evalSpinorWeierstrassData(Complex z, Complex value1, Complex value2);
}
