/*
 * Applies in-place 2D operations to a Surface whose vertices are interleaved x, y pairs. rotate
 * builds a unit complex number and hands it to scale, which multiplies every point by it as a
 * complex number.
 */
package garbeNo.cmc.surface;

import mfc.field.Complex;

import garbeNo.cmc.math.Math2;

public class SurfaceTransform2D {
  public static void reflect(Surface pointSet, boolean yReflect) {
    // When yReflect is false, the vertices are left untouched.
    if (yReflect) {
      for (int i=0; i<pointSet.getVertex().length; i+=2) {
        pointSet.getVertex()[i+1] = -pointSet.getVertex()[i+1];
      }
    }
  }
  public static void rotate(Surface pointSet, double radians) {
    Complex multiplier = new Complex(Math.cos(radians), Math.sin(radians));
    scale(pointSet, multiplier); 
  }
  public static void scale(Surface pointSet, Complex multiplier) {
    // Returns early when the multiplier is effectively 1, for example a rotation by 0 radians.
    if (Math2.effectivelyZero( (Math2.sqr(multiplier.re-1)+multiplier.im*multiplier.im))) return;
    for (int i=0; i<pointSet.getVertex().length; i+=2) {
      double x = pointSet.getVertex()[i];
      double y = pointSet.getVertex()[i+1];
      // (re + i·im)(x + i·y), so the multiplier (0,1) maps (1,0) to (0,1), a quarter turn.
      pointSet.getVertex()[i] = multiplier.re*x - multiplier.im*y;
      pointSet.getVertex()[i+1] = multiplier.im*x + multiplier.re*y;
    }
  }
}
