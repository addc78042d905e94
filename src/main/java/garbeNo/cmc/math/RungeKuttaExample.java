/*
 * Supplies a cubic right-hand side to the inherited RungeKutta integrator and prints U[1] after
 * one integrate call.
 */
package garbeNo.cmc.math;

public class RungeKuttaExample extends RungeKutta {
  void function(double[] U) {
    double x = U[0];
    U[1] = 0.3*x*x*x+0.9*x*x+1.3*x-4.5;
  }
  
  public static void main(String args[]) {
    double[] U = new double[2];
    U[0] = 0.0;
    U[1] = 0.0;
  
    RungeKuttaExample example = new RungeKuttaExample();
    example.integrate(U, 1.0, 1);
    System.out.println(U[1]);
  }
}
