/*
 * Declares periodic complex-valued function types over many domains, each adding `getPeriod` to a
 * domain type. Some also add a row count, or interval ends `getA` and `getB`. The `composition`
 * overloads build f∘g where g is periodic, returning an object that evaluates g and then f on
 * every call. That object forwards `getPeriod`, and `getNumRows` or `getA` and `getB` where
 * present, to g. The result therefore keeps g's period and shape, and reflects any later changes
 * to f or g. The first family takes an f over complex numbers with a complex periodic g. The
 * second takes an f over reals with a real periodic g from `mfc.function`.
 */
package mfc.field;

import mfc.function.RealPeriodicFunction;

public class ComplexPeriodicFunction {
	
	/**
	 * The integer period applies to a sequence on the integers.
	 */
	public interface OnIntegers extends ComplexFunction.OnIntegers {
		public int getPeriod();
		public Field.Complex valueAt(int x);
	}
	
	/**
	 * For a real domain the period is a double.
	 */
	public interface OnReals extends ComplexFunction.OnReals {
		public double getPeriod();
		public Field.Complex valueAt(double x);
	}


	/**
	 * In `ComplexPeriodicFunctionOnIndexCrossIntegers`, the period applies to the second argument
	 * j, while i ranges over `getNumRows` rows.
	 */
	public interface OnIndexCrossIntegers extends ComplexFunction.OnIndexCrossIntegers {
		public int getNumRows();
		public int getPeriod();
		public Field.Complex valueAt(int i, int j);
	}
	
	public interface OnNonNegativeIntegersCrossIntegers extends ComplexFunction.OnIntegersCrossIntegers {
		public int getPeriod();
		public Field.Complex valueAt(int i, int j);
	}

	/**
	 * Any `OnIntegersCrossIntegers` is also accepted wherever an
	 * `OnNonNegativeIntegersCrossIntegers` is expected.
	 */
	public interface OnIntegersCrossIntegers extends OnNonNegativeIntegersCrossIntegers, ComplexFunction.OnIntegersCrossIntegers {
		public int getPeriod();
		public Field.Complex valueAt(int i, int j);
	}

	/**
	 * Unlike most types here it extends no `ComplexFunction` interface. Its objects are not
	 * accepted where a general complex function type is expected.
	 */
	public interface OnIntervalCrossIntegers {
		public double getA();
		public double getB();
		public int getPeriod();
		public Field.Complex valueAt(double x, int j);
	}
	
	public interface OnNonNegativeRealsCrossIntegers {
		public int getPeriod();
		public Field.Complex valueAt(double x, int j);
	}
	
	/**
	 * Adds no members, so it differs from its parent only as a static type that selects its own
	 * `composition` overload.
	 */
	public interface OnRealsCrossIntegers extends OnNonNegativeRealsCrossIntegers {
	}
	
	
	/**
	 * The second argument is real, so the period here is a double, unlike `OnIndexCrossIntegers`.
	 */
	public interface OnIndexCrossReals extends ComplexFunction.OnIndexCrossReals {
		public int getNumRows();
		public double getPeriod();
		public Field.Complex valueAt(int i, double x);
	}
	
	public interface OnNonNegativeIntegersCrossReals extends ComplexFunction.OnIntegersCrossReals {
		public double getPeriod();
		public Field.Complex valueAt(int i, double x);
	}

	public interface OnIntegersCrossReals extends OnNonNegativeIntegersCrossReals, ComplexFunction.OnIntegersCrossReals {
		public double getPeriod();
		public Field.Complex valueAt(int i, double x);
	}

	/**
	 * Also extends no `ComplexFunction` interface; its compositions pass `getA` and `getB` through
	 * unchanged.
	 */
	public interface OnIntervalCrossReals {
		public double getA();
		public double getB();
		public double getPeriod();
		public Field.Complex valueAt(double x, double y);
	}
	
	public interface OnNonNegativeRealsCrossReals {
		public double getPeriod();
		public Field.Complex valueAt(double x, double y);
	}
	
	/**
	 * Adds no members beyond `OnNonNegativeRealsCrossReals`.
	 */
	public interface OnRealsCrossReals extends OnNonNegativeRealsCrossReals {
	}
	
	
	/**
	 * Example: for f(z) = z² and g = `ComplexDiscrete.unitCircle(4)`, `valueAt(1)` is f(≈ i) ≈ −1.
	 * `getPeriod` stays 4.
	 */
	public static OnIntegers composition(final ComplexFunction.OnComplex f, final OnIntegers g) {	
		return new OnIntegers() {
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i) {
				return f.valueAt(g.valueAt(i));
			}
		};
	}
	
	/**
	 * The same construction on the reals; the double period of g carries over unchanged.
	 */
	public static OnReals composition(final ComplexFunction.OnComplex f, final OnReals g) {	
		return new OnReals() {
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x) {
				return f.valueAt(g.valueAt(x));
			}
		};
	}


	/**
	 * The row count is forwarded as well, so the result has exactly g's rows. f is applied
	 * pointwise at (i, j).
	 */
	public static OnIndexCrossIntegers composition(final ComplexFunction.OnComplex f, final OnIndexCrossIntegers g) {	
		return new OnIndexCrossIntegers() {
			public int getNumRows() {
				return g.getNumRows();
			}
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i, int j) {
				return f.valueAt(g.valueAt(i,j));
			}
		};
	}
	
	/**
	 * An argument whose static type is only the non-negative variant selects this overload.
	 */
	public static OnNonNegativeIntegersCrossIntegers composition(final ComplexFunction.OnComplex f, final OnNonNegativeIntegersCrossIntegers g) {	
		return new OnNonNegativeIntegersCrossIntegers() {
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i, int j) {
				return f.valueAt(g.valueAt(i,j));
			}
		};
	}

	/**
	 * This overload is more specific than the one taking `OnNonNegativeIntegersCrossIntegers`.
	 * Java picks it for an `OnIntegersCrossIntegers` argument, so the wider return type is kept.
	 */
	public static OnIntegersCrossIntegers composition(final ComplexFunction.OnComplex f, final OnIntegersCrossIntegers g) {	
		return new OnIntegersCrossIntegers() {
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i, int j) {
				return f.valueAt(g.valueAt(i,j));
			}
		};
	}

	/**
	 * `getA`, `getB` and `getPeriod` all come from g. Only the values pass through f.
	 */
	public static OnIntervalCrossIntegers composition(final ComplexFunction.OnComplex f, final OnIntervalCrossIntegers g) {	
		return new OnIntervalCrossIntegers() {
			public double getA() {
				return g.getA();
			}
			public double getB() {
				return g.getB();
			}
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x, int j) {
				return f.valueAt(g.valueAt(x,j));
			}
		};
	}

	/**
	 * Chosen when the argument is typed only as the non-negative variant.
	 */
	public static OnNonNegativeRealsCrossIntegers composition(final ComplexFunction.OnComplex f, final OnNonNegativeRealsCrossIntegers g) {	
		return new OnNonNegativeRealsCrossIntegers() {
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x, int j) {
				return f.valueAt(g.valueAt(x,j));
			}
		};
	}

	/**
	 * More specific than the overload at 412, so an `OnRealsCrossIntegers` argument keeps its own
	 * type in the result.
	 */
	public static OnRealsCrossIntegers composition(final ComplexFunction.OnComplex f, final OnRealsCrossIntegers g) {	
		return new OnRealsCrossIntegers() {
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x, int j) {
				return f.valueAt(g.valueAt(x,j));
			}
		};
	}

	
	/**
	 * Forwards g's row count and double period; f is applied at each (i, x).
	 */
	public static OnIndexCrossReals composition(final ComplexFunction.OnComplex f, final OnIndexCrossReals g) {	
		return new OnIndexCrossReals() {
			public int getNumRows() {
				return g.getNumRows();
			}
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i, double x) {
				return f.valueAt(g.valueAt(i,x));
			}
		};
	}
	
	/**
	 * Chosen for an argument typed only as `OnNonNegativeIntegersCrossReals`.
	 */
	public static OnNonNegativeIntegersCrossReals composition(final ComplexFunction.OnComplex f, final OnNonNegativeIntegersCrossReals g) {	
		return new OnNonNegativeIntegersCrossReals() {
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i, double x) {
				return f.valueAt(g.valueAt(i,x));
			}
		};
	}

	/**
	 * More specific than the overload at 449, so it is picked for an `OnIntegersCrossReals`
	 * argument.
	 */
	public static OnIntegersCrossReals composition(final ComplexFunction.OnComplex f, final OnIntegersCrossReals g) {	
		return new OnIntegersCrossReals() {
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i, double x) {
				return f.valueAt(g.valueAt(i,x));
			}
		};
	}

	/**
	 * Forwards the interval ends and period of g unchanged.
	 */
	public static OnIntervalCrossReals composition(final ComplexFunction.OnComplex f, final OnIntervalCrossReals g) {	
		return new OnIntervalCrossReals() {
			public double getA() {
				return g.getA();
			}
			public double getB() {
				return g.getB();
			}
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x, double y) {
				return f.valueAt(g.valueAt(x,y));
			}
		};
	}

	/**
	 * Chosen for an argument typed only as the non-negative variant.
	 */
	public static OnNonNegativeRealsCrossReals composition(final ComplexFunction.OnComplex f, final OnNonNegativeRealsCrossReals g) {	
		return new OnNonNegativeRealsCrossReals() {
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x, double y) {
				return f.valueAt(g.valueAt(x,y));
			}
		};
	}

	/**
	 * More specific than the overload at 488 for an `OnRealsCrossReals` argument.
	 */
	public static OnRealsCrossReals composition(final ComplexFunction.OnComplex f, final OnRealsCrossReals g) {	
		return new OnRealsCrossReals() {
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x, double y) {
				return f.valueAt(g.valueAt(x,y));
			}
		};
	}

	
	
	/**
	 * Second family: g yields real numbers, f maps them to complex values, and the result takes
	 * g's integer period.
	 */
	public static OnIntegers composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnIntegers g) {	
		return new OnIntegers() {
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i) {
				return f.valueAt(g.valueAt(i));
			}
		};
	}

	/**
	 * A real periodic g on the reals gives a complex periodic result with the same double period.
	 */
	public static OnReals composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnReals g) {	
		return new OnReals() {
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x) {
				return f.valueAt(g.valueAt(x));
			}
		};
	}


	/**
	 * Keeps g's row count and integer period; each (i, j) passes g's real value to f.
	 */
	public static OnIndexCrossIntegers composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnIndexCrossIntegers g) {	
		return new OnIndexCrossIntegers() {
			public int getNumRows() {
				return g.getNumRows();
			}
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i, int j) {
				return f.valueAt(g.valueAt(i,j));
			}
		};
	}
	
	/**
	 * Matches the non-negative integer-by-integer real type of g.
	 */
	public static OnNonNegativeIntegersCrossIntegers composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnNonNegativeIntegersCrossIntegers g) {	
		return new OnNonNegativeIntegersCrossIntegers() {
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i, int j) {
				return f.valueAt(g.valueAt(i,j));
			}
		};
	}

	/**
	 * Preferred over the overload at 549 when g is a
	 * `RealPeriodicFunction.OnIntegersCrossIntegers`, if that type extends the non-negative one as
	 * in this file.
	 */
	public static OnIntegersCrossIntegers composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnIntegersCrossIntegers g) {	
		return new OnIntegersCrossIntegers() {
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i, int j) {
				return f.valueAt(g.valueAt(i,j));
			}
		};
	}

	/**
	 * Forwards `getA`, `getB` and the period from the real function g.
	 */
	public static OnIntervalCrossIntegers composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnIntervalCrossIntegers g) {	
		return new OnIntervalCrossIntegers() {
			public double getA() {
				return g.getA();
			}
			public double getB() {
				return g.getB();
			}
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x, int j) {
				return f.valueAt(g.valueAt(x,j));
			}
		};
	}

	/**
	 * Period and values come from the real g, wrapped by f.
	 */
	public static OnNonNegativeRealsCrossIntegers composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnNonNegativeRealsCrossIntegers g) {	
		return new OnNonNegativeRealsCrossIntegers() {
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x, int j) {
				return f.valueAt(g.valueAt(x,j));
			}
		};
	}

	/**
	 * Keeps the full reals-by-integers type of g in the result.
	 */
	public static OnRealsCrossIntegers composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnRealsCrossIntegers g) {	
		return new OnRealsCrossIntegers() {
			public int getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x, int j) {
				return f.valueAt(g.valueAt(x,j));
			}
		};
	}

	
	/**
	 * Row count and double period are taken from g.
	 */
	public static OnIndexCrossReals composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnIndexCrossReals g) {	
		return new OnIndexCrossReals() {
			public int getNumRows() {
				return g.getNumRows();
			}
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i, double x) {
				return f.valueAt(g.valueAt(i,x));
			}
		};
	}
	
	/**
	 * Covers a g typed as the non-negative integer-by-reals variant.
	 */
	public static OnNonNegativeIntegersCrossReals composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnNonNegativeIntegersCrossReals g) {	
		return new OnNonNegativeIntegersCrossReals() {
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i, double x) {
				return f.valueAt(g.valueAt(i,x));
			}
		};
	}

	/**
	 * Gives the result the full integers-by-reals type.
	 */
	public static OnIntegersCrossReals composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnIntegersCrossReals g) {	
		return new OnIntegersCrossReals() {
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(int i, double x) {
				return f.valueAt(g.valueAt(i,x));
			}
		};
	}

	/**
	 * Interval ends and period come from g; only the values pass through f.
	 */
	public static OnIntervalCrossReals composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnIntervalCrossReals g) {	
		return new OnIntervalCrossReals() {
			public double getA() {
				return g.getA();
			}
			public double getB() {
				return g.getB();
			}
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x, double y) {
				return f.valueAt(g.valueAt(x,y));
			}
		};
	}

	/**
	 * Covers a g typed as the non-negative reals-by-reals variant.
	 */
	public static OnNonNegativeRealsCrossReals composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnNonNegativeRealsCrossReals g) {	
		return new OnNonNegativeRealsCrossReals() {
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x, double y) {
				return f.valueAt(g.valueAt(x,y));
			}
		};
	}

	/**
	 * Gives the result the full reals-by-reals type.
	 */
	public static OnRealsCrossReals composition(final ComplexFunction.OnReals f, final RealPeriodicFunction.OnRealsCrossReals g) {	
		return new OnRealsCrossReals() {
			public double getPeriod() {
				return g.getPeriod();
			}
			public Field.Complex valueAt(double x, double y) {
				return f.valueAt(g.valueAt(x,y));
			}
		};
	}

}
