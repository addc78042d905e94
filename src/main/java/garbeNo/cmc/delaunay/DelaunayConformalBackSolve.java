/*
 * Finds the parameter at which a DelaunayConformal curve reaches a given metric value. compute
 * starts from x0 = 0.1 and its metric y0, integrates f from y0 to the target metric with the ODE
 * solver, and returns 0.1 plus that integral. f uses a2 and b2 set by compute, so f is only
 * meaningful after compute has set them.
 */
package garbeNo.cmc.delaunay;

import syviRio.calculus.odeSolving.Extrap;

import garbeNo.cmc.math.OdeSolverReal;
import garbeNo.cmc.math.Real;
import garbeNo.cmc.math.RealFunction;

public
class DelaunayConformalBackSolve implements RealFunction {

   double a2;
   double b2;

   public double compute(double weight, double metric) {
      // Weights of 0.99 or more short-circuit to 0 without integrating.
      if (weight >= 0.99) return 0.0;
      double a = 0.5 - 0.5 * Math.sqrt(1-weight);
      double b = 0.5 + 0.5 * Math.sqrt(1-weight);
      // The target is clamped to [a, b], where a and b are twice DelaunayConformal's a and b. For
      // example, weight 0.75 gives a = 0.25 and b = 0.75, so a target of 0.9 becomes 0.75.
      if (metric < a) metric = a;
      if (metric > b) metric = b;
      a2 = a*a;
      b2 = b*b;
      DelaunayConformal conformal = new DelaunayConformal(weight);
      OdeSolverReal integrator = new OdeSolverReal();
      integrator.setIntegrator(new Extrap());
      double x0 = 0.1;
      double[] tmp2 = new double[2];
      conformal.metric(tmp2,x0);
      double y0 = tmp2[0];
      a = 0.5 - 0.5 * Math.sqrt(1-weight);
      Real y = new Real(x0);
      // The integration variable starts at y0 and runs by metric − y0, so it ends at the target. y
      // accumulates the integral starting from x0.
      integrator.integrate(new Real(y0),
                           y,
                           metric - y0,
                           this);
      conformal.metric(tmp2, y.value);
      return y.value;
   }

   public double f(double x) {
      return 1/Math.sqrt(-(x*x - a2) * (x*x - b2));
   }

   // usage : DelaunayConformalBackSolve [u] [x]
   public static void main(String argv[]) {
      double weight = Double.parseDouble(argv[0]);
      double  metric = Double.parseDouble(argv[1]);
      double t = (new DelaunayConformalBackSolve()).compute(weight,metric);
      // The result goes to standard error.
      System.err.println(t);
   }
}
