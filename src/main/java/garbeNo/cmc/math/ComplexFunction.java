/*
 * Bridges a two-argument complex function f(z, result), which subclasses supply, to
 * single-argument and FunctionOnComplex forms.
 */
package garbeNo.cmc.math;

import mfc.field.Complex;

public abstract class ComplexFunction implements ComplexFunctionOde, Complex.FunctionOnComplex {
	
public Complex f(Complex z) {	
	Complex result = new Complex();
	f(z, result);
	return result;
}	
public void eval(Complex z, Complex result) {
	// z is copied and the value built in a separate object so that result may be the same object
	// as z.
	Complex zz = new Complex(z);
	Complex value = new Complex();
	f(zz, value);
	result.re = value.re;
	result.im = value.im;
}	
public Complex eval(Complex z) {	
	Complex zz = new Complex(z);
	Complex value = new Complex();
	f(zz, value);
	return new Complex(value.re, value.im);
}

}
