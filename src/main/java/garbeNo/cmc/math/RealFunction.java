/*
 * A real function of one real variable returning its value.
 */
package garbeNo.cmc.math;

public interface RealFunction {
public double f(double x);
}
