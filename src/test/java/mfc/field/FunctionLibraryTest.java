/*
 * Checks the complex function library on small samples. LINE holds 0, 1, 2, and by the test's note
 * unitSquare(3,3) is i/2 + (j/2)i. The expected values fit unitCircle(4) giving i^k.
 */
package mfc.field;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import mfc.function.RealFunction;

public class FunctionLibraryTest {
	static final ComplexFunction.OnIndex LINE = new ComplexFunctionOnIndex(new Complex[] {new Complex(0), new Complex(1), new Complex(2)});

	static void near(double re, double im, Field.Complex z) {
		assertEquals(re, z.getRe(), 1e-12);
		assertEquals(im, z.getIm(), 1e-12);
	}

	@Test
	public void extrapolationContinuesTheLineBothWays() {
		ComplexFunction.OnIntegers f = ComplexExtrapolation.extendLinearly(LINE);
		near(3, 0, f.valueAt(3));
		near(-2, 0, f.valueAt(-2));
		// With period 3, -4 wraps to 2, so the value is LINE(2) = 2.
		near(2, 0, ComplexExtrapolation.extendPeriodically(LINE).valueAt(-4));
		// unitSquare(3,3) is (i/2, j/2): the first coordinate continues to 3/2
		near(1.5, 0.5, ComplexExtrapolation.extendColumnsLinearly(ComplexDiscrete.unitSquare(3, 3)).valueAt(3, 1));
		near(0.5, 1.5, ComplexExtrapolation.extendRowsLinearly(ComplexDiscrete.unitSquare(3, 3)).valueAt(1, 3));
	}

	@Test
	public void interpolationReachesTheLastSample() {
		ComplexFunction.OnInterval f = ComplexInterpolation.linear(LINE);
		near(1.5, 0, f.valueAt(1.5));
		near(2, 0, f.valueAt(2));
		// Column 2 gives real part 1, and the fractional 0.5 gives imaginary part 0.5/2 = 0.25.
		near(1, 0.25, ComplexInterpolation.linearBetweenColumns(ComplexDiscrete.unitSquare(3, 3)).valueAt(2, 0.5));
		near(1, 1, ComplexInterpolation.linearBetweenRows(ComplexDiscrete.unitSquare(3, 3)).valueAt(2.0, 2));
	}

	@Test
	public void restrictionSubdivisionAndDerivative() {
		ComplexFunction.OnIndex r = ComplexRestriction.toInterval(LINE, 1, 2);
		assertEquals(2, r.getNumIndices());
		near(1, 0, r.valueAt(0));
		ComplexPeriodicFunction.OnIntegers s = ComplexSubdivision.fourPointSubdivision(ComplexDiscrete.unitCircle(4));
		assertEquals(8, s.getPeriod());
		// The period of 4 doubles to 8. The new point between 1 and i weights those two by 9/16
		// and -i and -1 by -1/16, giving 10/16 = 0.625 in each part.
		near(0.625, 0.625, s.valueAt(1));
		near(0, 1, s.valueAt(2));
		// The derivative at 0 is z(1) - z(0) = i - 1; the multiplicative one at 3 wraps to
		// z(0)/z(3) = 1/(-i) = i.
		near(-1, 1, ComplexDiscrete.derivative(ComplexDiscrete.unitCircle(4)).valueAt(0));
		near(0, 1, ComplexDiscrete.multiplicativeDerivative(ComplexDiscrete.unitCircle(4)).valueAt(3));
	}

	@Test
	public void compositions() {
		ComplexFunction.OnIndex f = ComplexFunction.composition(ComplexFunction.multiplicationBy(new Complex(0, 1)),
				ComplexFunction.composition(ComplexFunction.additionOf(new Complex(1)), LINE));
		assertEquals(3, f.getNumIndices());
		// (2 + 1)·i = 3i.
		near(0, 3, f.valueAt(2));
		near(9, 0, ComplexFunction.composition(ComplexFunction.inclusionOfReals(), (RealFunction.OnReals) x -> x * x).valueAt(3));
	}

	@Test
	public void storageWrapsPeriodicIndices() {
		ComplexPeriodicFunctionOnIndexCrossIntegers p = new ComplexPeriodicFunctionOnIndexCrossIntegers(2, 3);
		p.setValueAt(1, -1, new Complex(5, 1));
		assertEquals(3, p.getPeriod());
		// With period 3, indices -1, 2 and 5 reach the same entry.
		near(5, 1, p.valueAt(1, 2));
		near(5, 1, p.valueAt(1, 5));
		ComplexPeriodicFunctionOnIntegers c = new ComplexPeriodicFunctionOnIntegers(ComplexDiscrete.unitCircle(4));
		near(0, 1, c.valueAt(-3));
		ComplexFunctionOnIndex l = new ComplexFunctionOnIndex(LINE);
		l.setValueAt(0, new Complex(7));
		// The copy holds its own values, so writing 7 there leaves LINE at 0.
		near(7, 0, l.getValueArray()[0]);
		near(0, 0, LINE.valueAt(0));
	}
}
