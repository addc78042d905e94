/*
 * Supplies constant standard Weierstrass data, x = 1 and y = 0.5, for every z.
 */
package garbeNo.weierstrass.example;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.weierstrass.StandardWeierstrassData;

public class Plain
implements StandardWeierstrassData, Serializable {

	private static final long serialVersionUID = 1L;

	public void evalStandardWeierstrassData(Complex z, Complex x, Complex y) {
    x.assign(1.0 ,0.0);
    y.assign(0.5 ,0.0);
  }
}
