/*
 * Writes Weierstrass data into caller-supplied outputs x and y: either the standard pair exp(z)
 * and i, or a spinor pair scaled by the unit complex number c.
 */
package garbeNo.weierstrass.example;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.weierstrass.SpinorWeierstrassData;
import garbeNo.weierstrass.StandardWeierstrassData;

public class  Helicoid
implements StandardWeierstrassData, SpinorWeierstrassData, Serializable
{

	private static final long serialVersionUID = 1L;

	public void evalStandardWeierstrassData(Complex z, Complex x, Complex y) {
    x.assignExp(z);        //exp(z) 
    y.assign(0.0 ,1.0);   //i
  }

	/**
	 * c = exp(i*pi/4), so c*c = i, which matches the standard second value.
	 */
	final static Complex c = new Complex(0, Math.PI/4).exp() ;
	 
  final Complex e = new Complex() , p = new Complex();
  public void evalSpinorWeierstrassData(Complex z, Complex x, Complex y) {
    // Example: z = 0 gives p = 1, so x = y = c.
    e.assignDivide(z,2.0);
    p.assignExp(e);    
    
    x.assignTimes(p,c);  //c*exp(z/2)
    y.assign(c) ;  y.assignDivide(p); //c/exp(z/2)
  }

}
