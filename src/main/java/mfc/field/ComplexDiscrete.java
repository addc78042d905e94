/*
 * Builds complex sequences and grids whose values are computed on each `valueAt` call rather than
 * stored. `derivative` and `multiplicativeDerivative` turn a sequence into its forward differences
 * or forward ratios. `unitCircle` gives points on the unit circle that repeat every n steps.
 * `unitSquare` gives a grid of points spread across the unit square.
 */
package mfc.field;

public class ComplexDiscrete {
	
	public static ComplexFunction.OnIntegers derivative(final ComplexFunction.OnIntegers c) {	// forward discrete derivative
		return new ComplexFunction.OnIntegers() {
			// Each returned function has one scratch value, shared by all its `valueAt` calls.
			// Example: for c(i) = i², `valueAt(2)` is c(3) − c(2) = 9 − 4 = 5.
			Complex v = new Complex();
			public Field.Complex valueAt(int i) {
				v.assign(c.valueAt(i+1));
				return v.minus(c.valueAt(i));
			}
		};
	}

	public static ComplexFunction.OnIntegers multiplicativeDerivative(final ComplexFunction.OnIntegers c) {	// multiplicative discrete derivative
		return new ComplexFunction.OnIntegers() {
			Complex v = new Complex();
			// Example: for c(i) = 2^i, `valueAt(3)` is c(4) / c(3) = 16 / 8 = 2.
			public Field.Complex valueAt(int i) {
				v.assign(c.valueAt(i+1));
				return v.divide(c.valueAt(i));
			}
		};
	}

	public static ComplexPeriodicFunction.OnIntegers unitCircle(final int n) {
		return new ComplexPeriodicFunction.OnIntegers() {
			// The angle step is 2π/n, so step i lies at angle a·i. Example: for n = 4, i = 1 gives
			// (cos π/2, sin π/2) ≈ (0, 1), and i = 5 gives the same point again.
			double a = 2*Math.PI/n;
			public int getPeriod() {
				return n;
			}
			public Field.Complex valueAt(int i) {
				return new ComplexConstant(Math.cos(a*i), Math.sin(a*i));
			}
		};
	}
	
	public static ComplexFunction.OnIndexCrossIndex unitSquare(final int m, final int n) {
		return new ComplexFunction.OnIndexCrossIndex() {
			
			public int getNumRows() {
				return m;
			}
			public int getNumColumns() {
				return n;
			}
			public Field.Complex valueAt(int i, int j) {
				// Row i maps to real part i/(m−1) and column j to imaginary part j/(n−1), so the
				// grid spans 0 to 1 on both axes. Example: m = 3 gives real parts 0, 0.5 and 1.
				return new ComplexConstant((double) i / (m-1),(double) j / (n-1));
			}

		};
	}
	
}
