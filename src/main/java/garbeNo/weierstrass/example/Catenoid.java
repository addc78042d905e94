/*
 * Writes Weierstrass data for z into caller-supplied outputs x and y: either the standard pair
 * exp(z) and 1, or a spinor pair whose quotient x/y is exp(z).
 */
package garbeNo.weierstrass.example;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.weierstrass.SpinorWeierstrassData;
import garbeNo.weierstrass.StandardWeierstrassData;

public final class Catenoid
implements StandardWeierstrassData, SpinorWeierstrassData, Serializable {

	private static final long serialVersionUID = 1L;
	
  /**
   * c*c = 1 is the standard zeta, as exp(i*pi/4) squared is the Helicoid's.
   */
  final static double c = 1.0;
  
  /**
   * Scratch values that every spinor evaluation overwrites.
   */
  final Complex e = new Complex() , p = new Complex();
  
  public void evalStandardWeierstrassData(Complex z, Complex x, Complex y) 
  {
    x.assignExp(z);        //exp(z) 
    y.assign(1.0 ,0.0);
  }

  public void evalSpinorWeierstrassData(Complex z, Complex x, Complex y) 
  {
    // Example: z = 0 gives p = 1, so x = y = c = 1.
    e.assignDivide(z,2.0);
    p.assignExp(e);     
    x.assignTimes(p,c);     //c*exp(z/2)
    y.assign(c ,0.0);  y.assignDivide(p); //c/exp(z/2)
  }

}
