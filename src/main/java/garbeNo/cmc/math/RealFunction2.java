/*
 * A real function of x that writes its two-component value into y.
 */
package garbeNo.cmc.math;

public interface RealFunction2 {
public void f(double x, double[] y);
}
