/*
 * Solves simple recurrences with the difference-equation classes and compares the results with
 * closed forms. sum gives the Lucas recurrence from 2 and 1, affine steps x→2x+1 and inverse
 * undoes that step. check reads the indices in a scrambled order, so a high index is asked for
 * before lower ones. The Riccati tests apply each parallel transport as a Möbius map to a real
 * point.
 */
package mfc.diffEquation;

import static org.junit.Assert.assertEquals;

import java.util.function.IntFunction;

import org.junit.Test;

import mfc.field.Complex;
import mfc.field.Field;
import mfc.group.Moebius;

public class DiffEquationTest {
	static Field.Complex sum(Field.Complex a, Field.Complex b) {return new Complex(a).plus(b);}
	static Field.Complex affine(Field.Complex x) {return new Complex(x).times(2).plus(new Complex(1));}
	static Field.Complex inverse(Field.Complex x) {return new Complex(x).minus(new Complex(1)).times(0.5);}

	/** Reads the indices in this order and checks the real parts. */
	static void check(IntFunction<Field.Complex> x, int[] at, double... want) {
		for (int k = 0; k < at.length; k++)
			assertEquals("x" + at[k], want[k], x.apply(at[k]).getRe(), 1e-12);
	}

	/**
	 * Evaluates (az + b)/(cz + d) at the real z and keeps the real part.
	 */
	static double apply(Moebius t, double z) {
		Complex w = new Complex(z);
		return t.a.times(w).plus(t.b).divide(t.c.times(w).plus(t.d)).getRe();
	}

	@Test
	public void lucasRecurrenceAnsweredAgainAfterRestart() {
		// The Lucas numbers are 2, 1, 3, 4, 7, 11 at indices 0..5.
		int[] at = {5, 0, 1, 2, 4};
		double[] lucas = {11, 2, 1, 3, 7};
		check(new ComplexSecondOrderEquationOnIndex() {
			protected int getNumIndices() {return 6;}
			protected Field.Complex next(Field.Complex a, Field.Complex b, int i) {return sum(a, b);}
		}.solveWithInitialData(new Complex(2), new Complex(1))::valueAt, at, lucas);
		check(new ComplexSecondOrderEquationOnNonNegativeIntegers() {
			protected Field.Complex next(Field.Complex a, Field.Complex b, int i) {return sum(a, b);}
		}.solveWithInitialData(new Complex(2), new Complex(1))::valueAt, at, lucas);
		// Going backwards, x(i-1) = x(i+1) - x(i): x(-1) = 1 - 2 = -1, x(-2) = 2 + 1 = 3, x(-3) =
		// -1 - 3 = -4.
		check(new ComplexSecondOrderEquationOnIntegers() {
			protected Field.Complex next(Field.Complex a, Field.Complex b, int i) {return sum(a, b);}
			protected Field.Complex previous(Field.Complex a, Field.Complex b, int i) {return new Complex(b).minus(a);}
		}.solveWithInitialData(new Complex(2), new Complex(1))::valueAt, new int[] {5, -3, 0, 1}, 11, -4, 2, 1);
	}

	@Test
	public void firstOrderStepsForwardAndBack() {
		// From 0, x→2x+1 gives 1, 3, 7 at 1..3; going back, (x-1)/2 gives -0.5 at -1 and -0.75 at
		// -2.
		check(new ComplexFirstOrderEquationOnNonNegativeIntegers() {
			protected Field.Complex next(Field.Complex x, int i) {return affine(x);}
		}.solveWithInitialData(new Complex(0))::valueAt, new int[] {3, 1, 0}, 7, 1, 0);
		check(new ComplexFirstOrderEquationOnIntegers() {
			protected Field.Complex next(Field.Complex x, int i) {return affine(x);}
			protected Field.Complex previous(Field.Complex x, int i) {return inverse(x);}
		}.solveWithInitialData(new Complex(0))::valueAt, new int[] {3, -2, 0}, 7, -0.75, 0);
	}

	@Test
	public void riccatiParallelTransportIsMoebius() {
		ComplexRiccatiEquationOnIntegers z = new ComplexRiccatiEquationOnIntegers() {
			protected Field.Complex next(Field.Complex x, int i) {return affine(x);}
			protected Field.Complex previous(Field.Complex x, int i) {return inverse(x);}
		};
		// Three steps take 2 to 5, 11, 23; one step back takes 3 to (3-1)/2 = 1.
		assertEquals(23, apply(z.parallelTransport(3), 2), 1e-12);
		assertEquals(1, apply(z.parallelTransport(-1), 3), 1e-12);
		// two steps on the index range, the identity after them
		Moebius t = new ComplexRiccatiEquationOnIndex() {
			public int getNumIndices() {return 2;}
			protected Field.Complex next(Field.Complex x, int i) {return affine(x);}
		}.parallelTransport(5);
		// 2 goes to 5, then to 11.
		assertEquals(11, apply(t, 2), 1e-12);
	}
}
