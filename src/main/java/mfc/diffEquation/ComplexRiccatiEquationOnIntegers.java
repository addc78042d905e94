/*
 * Computes the parallel transport of the recurrence up to index n as a Moebius map. It solves from
 * -1, 0 and 1, takes each solution at n, and passes the three start points and the three results
 * to Moebius.assign.
 */
package mfc.diffEquation;

import mfc.field.Complex;
import mfc.group.Moebius;

public abstract class ComplexRiccatiEquationOnIntegers
   extends ComplexFirstOrderEquationOnIntegers{
	public Moebius parallelTransport(int n){
		Complex p = new Complex(-1,0), q = new Complex(0,0), r = new Complex(1,0);
		Complex a = new Complex(solveWithInitialData(p).valueAt(n));
		Complex b = new Complex(solveWithInitialData(q).valueAt(n));
		Complex c = new Complex(solveWithInitialData(r).valueAt(n));
		Moebius t = new Moebius();
		t.assign(p, q, r, a, b, c);
		return t;
	}
}
