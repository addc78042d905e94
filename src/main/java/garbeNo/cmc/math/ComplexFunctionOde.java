/*
 * Complex function that writes its value at z into result.
 */
package garbeNo.cmc.math;

import mfc.field.Complex;

public interface ComplexFunctionOde {

public void f(Complex z, Complex result);

}
