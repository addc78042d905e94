/*
 * Computes the parallel transport of the recurrence on the non-negative integers up to n. It
 * solves from -1, 0 and 1 and builds a Moebius map from the start points and their values at n.
 * extendTrivially runs a finite-index Riccati equation on all non-negative integers.
 */
package mfc.diffEquation;

import mfc.field.Complex;
import mfc.field.Field;
import mfc.group.Moebius;

public abstract class ComplexRiccatiEquationOnNonNegativeIntegers
   extends ComplexFirstOrderEquationOnNonNegativeIntegers{
	public Moebius parallelTransport(int n){
		Complex p = new Complex(-1,0), q = new Complex(0,0), r = new Complex(1,0);
		Complex a = new Complex(solveWithInitialData(p).valueAt(n));
		Complex b = new Complex(solveWithInitialData(q).valueAt(n));
		Complex c = new Complex(solveWithInitialData(r).valueAt(n));
		Moebius t = new Moebius();
		// Each call prints the three transported values to standard output.
		System.out.println(a + " " + b + " " + c);
		t.assign(p, q, r, a, b, c);
		return t;
	}

	/**
	 * From index getNumIndices() on, next returns its input unchanged, so the sequence stays
	 * constant after the finite equation's last step.
	 */
	public static ComplexRiccatiEquationOnNonNegativeIntegers extendTrivially(
			final ComplexRiccatiEquationOnIndex equation){
		return new ComplexRiccatiEquationOnNonNegativeIntegers(){
			public Field.Complex next(Field.Complex value, int index){
				return (index > equation.getNumIndices()-1 ?
					value : equation.next(value,index));
			}
		};
	}
}
