/*
 * A complex function with the same value at every z: f ignores z and writes the stored real number
 * into result.
 */
package garbeNo.cmc.potential;

import mfc.field.Complex;

import garbeNo.cmc.math.ComplexFunction;

/**
 * The constant function of z.
 */
public class ConstantComplexFunction extends ComplexFunction {

    final Complex value;

    public ConstantComplexFunction(double re) {
        value = new Complex(re);
    }

    public void f(Complex z, Complex result) {
        result.assign(value);
    }
}
