/*
 * Wraps complex-valued functions given on bounded or half-bounded domains (an index range 0..N-1,
 * an interval [a,b] or [c,d], the non-negative integers or reals) so they can be evaluated at any
 * integer or real argument. Each static method returns an anonymous object that holds only the
 * given function c. Every valueAt call either maps the argument back into c's domain, by periodic
 * wrapping or clamping, or replaces the value with ZERO or with a straight-line continuation of
 * two end samples. For two-argument functions the Columns methods act on the first argument and
 * the Rows methods on the second, while sizes, bounds or periods of the other argument are
 * forwarded from c. Nothing is cached, and bounds are re-read from c inside valueAt, except where
 * a linear extension captures its size once at creation.
 */
package mfc.field;

/**
 * Static methods to extend complex functions beyond their domains of definition.
 */
public class ComplexExtrapolation {

	/**
	 * The given function c is extended periodically to all integers.
	 * @param c the complex function c(i) defined for integers i = 0..N-1
	 */
	public static ComplexPeriodicFunction.OnIntegers extendPeriodically(final ComplexFunction.OnIndex c) {
		// The result holds only c and computes each value on demand; its period is the index count
		// N, read from c on every call.
		return new ComplexPeriodicFunction.OnIntegers() {
			public int getPeriod() {
				return c.getNumIndices();
			}
			@Override
			public Field.Complex valueAt(int i) {
				// N is re-read on each call; N = 0 would make the remainders below throw
				// ArithmeticException, since Java integer % by zero does.
				int N = c.getNumIndices();
				int j;
				// Non-negative i reduces directly, e.g. N = 5 and i = 12 give j = 2.
				if (i >= 0) {
					j = i % N;
				}
				else {
					// Java's % keeps the sign of the dividend, so for negative i the remainder
					// lies in (-N, 0] and adding N moves it into (0, N]. With N = 5 and i = -7: -7
					// % 5 = -2, plus 5 gives 3.
					j = i % N + N;
					// The second reduction covers exact multiples of N: i = -5 gives 0 + 5 = 5,
					// which must fold back to 0 or c would be asked for index N.
					j %= N;
				}
				// Every integer that reaches this point has 0 ≤ j ≤ N-1, so c is only read inside
				// its domain.
				return c.valueAt(j);
			}
		};
	}

	/**
	 * The given function c is extended to all integers by zero.
	 * @param c the complex function c(i) defined for integers i = 0..N-1
	 */
	public static ComplexFunction.OnIntegers extendByZero(final ComplexFunction.OnIndex c) {
		// Unlike the periodic wrapper, this result reports no period; it only screens the argument
		// before reading c.
		return new ComplexFunction.OnIntegers() {
			@Override
			public Field.Complex valueAt(int i) {
				int N = c.getNumIndices();
				// Both ends are inclusive, so 0..N-1 reach c and every other i returns
				// ComplexConstant.ZERO without calling c; with N = 0 every i gives ZERO.
				return ((i >= 0) && (i <= N-1)) ? c.valueAt(i) : ComplexConstant.ZERO;
			}
		};
	}
	
	/**
	 * The given function c is extended to all integers by constant extension to the ends.
	 * @param c the complex function c(i) defined for integers i = 0..N-1
	 */
	public static ComplexFunction.OnIntegers extendConstant(final ComplexFunction.OnIndex c) {
		return new ComplexFunction.OnIntegers() {
			@Override
			public Field.Complex valueAt(int i) {
				int N = c.getNumIndices();
				// The lower clamp runs before the upper one: with N = 4, i = -3 reads c(0) and i =
				// 9 reads c(3). When N = 0 both steps apply in turn, and every i ends as -1 before
				// it is passed to c.
				if (i < 0) {
					i = 0;
				}
				if (i > N-1) {
					i = N-1;
				}
				return c.valueAt(i);
			}
		};
	}
	
	/**
	 * The given function c is extended to all integers by linear extension of the line joining the last two points.
	 * @param c the complex function c(i) defined for integers i = 0..N-1
	 */
	public static ComplexFunction.OnIntegers extendLinearly(final ComplexFunction.OnIndex c) {
		// n is read once here, whereas the zero and constant extensions above re-read the size on
		// every call.
		final int n = c.getNumIndices();
		// With no samples there is no line to continue, so the constant extension is returned
		// instead.
		if (n == 0) {
			return extendConstant(c);
		}
		return new ComplexFunction.OnIntegers() {
			@Override
			public Field.Complex valueAt(int i) {
				// Left of 0 the line through c(0) and c(1) is continued as v + (v - c(1))·(-i).
				// With c(0) = 1, c(1) = 3 and i = -2: v - c(1) = -2, times 2 is -4, so the result
				// is -3, which matches 1 + 2·(-2). This branch reads c(1), so it relies on n ≥ 2.
				if (i < 0) {
					// c.valueAt yields a Field.Complex; building a Complex from it gives access to
					// the plus, minus and times used to extend the line.
					Complex v = new Complex(c.valueAt(0));
					return v.plus(v.minus(c.valueAt(1)).times(-i));
				}
				// Right of n-1 the slope comes from the last two samples and is applied i-n+1
				// times. With n = 4, c(2) = 5, c(3) = 7 and i = 6: 7 + (7 - 5)·3 = 13. This reads
				// c(n-2), so it also relies on n ≥ 2.
				if (i > n-1) {
					Complex v = new Complex(c.valueAt(n-1));
					return v.plus(v.minus(c.valueAt(n-2)).times(i-n+1));
				}
				// Inside 0..n-1 the samples are returned as given, so the extension agrees with c
				// on its domain.
				return c.valueAt(i);
			}
		};
	}

	/**
	 * The given function c defined on non-negative integers is extended to all integers by zero.
	 * @param c the complex function c(i) defined for integers i ≥ 0
	 */
	public static ComplexFunction.OnIntegers extendByZero(final ComplexFunction.OnNonNegativeIntegers c) {
		return new ComplexFunction.OnIntegers() {
			@Override
			public Field.Complex valueAt(int i) {
				// Only negative i need a value of their own, since c covers every i ≥ 0; i = 0
				// goes to c.
				return i < 0 ? ComplexConstant.ZERO : c.valueAt(i);
			}
		};
	}
	
	/**
	 * The given function c defined on non-negative integers is extended to all integers by constant extension to the end (0).
	 * @param c the complex function c(i) defined for integers i ≥ 0
	 */
	public static ComplexFunction.OnIntegers extendConstant(final ComplexFunction.OnNonNegativeIntegers c) {
		return new ComplexFunction.OnIntegers() {
			@Override
			public Field.Complex valueAt(int i) {
				// Every negative i reads c(0), so i = -10 and i = 0 give the same value;
				// non-negative i pass through unchanged.
				if (i < 0) {
					i = 0;
				}
				return c.valueAt(i);
			}
		};
	}
	
	/**
	 * The given function c defined on non-negative integers is extended to all integers by linear extension of the line joining the first two points.
	 * @param c the complex function c(i) defined for integers i ≥ 0
	 */
	public static ComplexFunction.OnIntegers extendLinearly(final ComplexFunction.OnNonNegativeIntegers c) {
		return new ComplexFunction.OnIntegers() {
			@Override
			public Field.Complex valueAt(int i) {
				// The left-side line through c(0) and c(1) is the same as in the index version:
				// with c(0) = 2, c(1) = 5 and i = -1 the result is 2 + (2 - 5)·1 = -1. No
				// right-hand case exists because c has no upper end, and no size is checked, so c
				// must answer valueAt(1).
				if (i < 0) {
					Complex v = new Complex(c.valueAt(0));
					return v.plus(v.minus(c.valueAt(1)).times(-i));
				}
				return c.valueAt(i);
			}
		};
	}
	
	/**
	 * The given function c is extended periodically to the real line.
	 * @param c the complex function c(t) defined on [a,b]
	 */
	public static ComplexPeriodicFunction.OnReals extendPeriodically(final ComplexFunction.OnInterval c) {
		// The period b - a and the bounds used in valueAt are both read from c on each call.
		return new ComplexPeriodicFunction.OnReals() {
			public double getPeriod() {
				return c.getB()-c.getA();
			}
			@Override
			public Field.Complex valueAt(double t) {
				double a = c.getA();
				double b = c.getB();
				// q counts whole periods from a to t, rounded down so that points left of a also
				// wrap forward; the argument a + ((t - a) - q(b - a)) lies in [a, b) in exact
				// arithmetic.
				double q = Math.floor((t-a)/(b-a));
				// With a = 1 and b = 3: t = 6.5 gives q = floor(2.75) = 2 and argument 2.5; t =
				// -0.5 gives q = floor(-0.75) = -1 and argument 1.5; t = 3 gives q = 1 and
				// argument 1, so c(b) is not sampled. If b equals a, the division produces an
				// infinity or NaN and the argument becomes NaN.
				return c.valueAt(t-a-q*(b-a)+a);
			}
		};
	}
	
	/**
	 * The given function c is extended to the real line by zero.
	 * @param c the complex function c(t) defined on [a,b]
	 */
	public static ComplexFunction.OnReals extendByZero(final ComplexFunction.OnInterval c) {
		return new ComplexFunction.OnReals() {
			@Override
			public Field.Complex valueAt(double t) {
				double a = c.getA();
				double b = c.getB();
				// Both ends are inclusive, so t = a and t = b reach c and only points strictly
				// outside give ZERO. A NaN t fails both comparisons and is passed to c.
				return ((t<a)||(t>b)) ? ComplexConstant.ZERO : c.valueAt(t);
			}
		};
	}

	/**
	 * The given function c is extended to the real line by constant extension at the ends.
	 * @param c the complex function c(t) defined on [a,b]
	 */
	public static ComplexFunction.OnReals extendConstant(final ComplexFunction.OnInterval c) {
		return new ComplexFunction.OnReals() {
			@Override
			public Field.Complex valueAt(double t) {
				double a = c.getA();
				double b = c.getB();
				// t is clamped into [a, b]: with a = 0 and b = 2, t = -1 reads c(0) and t = 5
				// reads c(2). A NaN t fails both tests and is passed to c unchanged.
				if (t < a) {
					t = a;
				}
				if (t > b) {
					t = b;
				}
				return c.valueAt(t);
			}
		};
	}

	/**
	 * The given function c defined on non-negative reals is extended to the real line by zero.
	 * @param c the complex function c(t) defined for t ≥ 0
	 */
	public static ComplexFunction.OnReals extendByZero(final ComplexFunction.OnNonNegativeReals c) {
		return new ComplexFunction.OnReals() {
			@Override
			public Field.Complex valueAt(double t) {
				// In Java -0.0 < 0.0 is false, so t = -0.0 is treated like 0 and goes to c; any
				// negative t, including negative infinity, gives ZERO.
				return (t<0.0) ? ComplexConstant.ZERO : c.valueAt(t);
			}
		};
	}
	
	/**
	 * The given function c defined on non-negative reals is extended to the real line by constant extension to negative values.
	 * @param c the complex function c(t) defined for t ≥ 0
	 */
	public static ComplexFunction.OnReals extendConstant(final ComplexFunction.OnNonNegativeReals c) {
		return new ComplexFunction.OnReals() {
			@Override
			public Field.Complex valueAt(double t) {
				// Every negative t reads c(0.0), holding the value at 0 constant to the left; t ≥
				// 0 is passed unchanged.
				return (t<0.0) ? c.valueAt(0.0) : c.valueAt(t);
			}
		};
	}


	/**
	 * Periodically extend a complex function c(x,j) in the second co-ordinate from j ∈ [0,n) to j ∈ ℤ.
	 * @param c the complex function c(x,j)
	 */
	public static ComplexPeriodicFunction.OnIndexCrossIntegers extendPeriodically(final ComplexFunction.OnIndexCrossIndex c) {
		// Only the second argument is wrapped: the row count is forwarded from c and the period is
		// c's column count.
		return new ComplexPeriodicFunction.OnIndexCrossIntegers() {
			@Override
			public int getNumRows() {
				return c.getNumRows();
			}
			@Override
			public int getPeriod() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(int x, int j) {
				// j is reduced exactly as in the one-dimensional index wrap; a column count of 0
				// makes the % throw ArithmeticException.
				int N = c.getNumColumns();
				int i;
				if (j >= 0) {
					i = j % N;
				}
				else {
					// Negative j lands in (0, N] after N is added, and the second % turns N into
					// 0: with N = 5, j = -5 gives 0 + 5 = 5 and then 0.
					i = j % N + N;
					i %= N;
				}
				// x is passed through unchanged, so its range is whatever c accepts.
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Periodically extend a complex function c(x,j) in the second co-ordinate from j ∈ [0,n) to j ∈ ℤ.
	 * @param c the complex function c(x,j)
	 */
	public static ComplexPeriodicFunction.OnNonNegativeIntegersCrossIntegers extendPeriodically(final ComplexFunction.OnNonNegativeIntegersCrossIndex c) {
		// Same column wrap as the index-row version; the returned object overrides only getPeriod
		// and valueAt, and x is forwarded to c.
		return new ComplexPeriodicFunction.OnNonNegativeIntegersCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(int x, int j) {
				// N is read from c per call: with N = 3, j = 7 maps to 1 and j = -1 maps to -1 + 3
				// = 2.
				int N = c.getNumColumns();
				int i;
				if (j >= 0) {
					i = j % N;
				}
				else {
					i = j % N + N;
					i %= N;
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Periodically extend a complex function c(x,j) in the second co-ordinate from j ∈ [0,n) to j ∈ ℤ.
	 * @param c the complex function c(x,j)
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossIntegers extendPeriodically(final ComplexFunction.OnIntegersCrossIndex c) {
		// Only j is folded into 0..N-1; x may be any integer that c accepts.
		return new ComplexPeriodicFunction.OnIntegersCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(int x, int j) {
				int N = c.getNumColumns();
				int i;
				// N = 0 throws from the % here too; for N = 4, j = -8 gives 0 + 4 = 4 and the
				// second % makes it 0.
				if (j >= 0) {
					i = j % N;
				}
				else {
					i = j % N + N;
					i %= N;
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Periodically extend a complex function c(x,j) in the second co-ordinate from j ∈ [0,n) to j ∈ ℤ.
	 * @param c the complex function c(x,j)
	 */
	public static ComplexPeriodicFunction.OnIntervalCrossIntegers extendPeriodically(final ComplexFunction.OnIntervalCrossIndex c) {
		// The interval bounds of the real first argument are forwarded from c, and t is not
		// checked against them here.
		return new ComplexPeriodicFunction.OnIntervalCrossIntegers() {
			@Override
			public double getA() {
				return c.getA();
			}
			@Override
			public double getB() {
				return c.getB();
			}
			@Override
			public int getPeriod() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(double t, int j) {
				// The integer second argument wraps as before: with N = 3, j = -8 gives -2 + 3 =
				// 1.
				int N = c.getNumColumns();
				int i;
				if (j >= 0) {
					i = j % N;
				}
				else {
					i = j % N + N;
					i %= N;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * Periodically extend a complex function c(x,j) in the second co-ordinate from j ∈ [0,n) to j ∈ ℤ.
	 * @param c the complex function c(x,j)
	 */
	public static ComplexPeriodicFunction.OnNonNegativeRealsCrossIntegers extendPeriodically(final ComplexFunction.OnNonNegativeRealsCrossIndex c) {
		// Same wrap of j, with the real first argument t forwarded to c unchanged.
		return new ComplexPeriodicFunction.OnNonNegativeRealsCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(double t, int j) {
				// The period and the wrap both use c's column count, read on each call, so they
				// always agree.
				int N = c.getNumColumns();
				int i;
				if (j >= 0) {
					i = j % N;
				}
				else {
					i = j % N + N;
					i %= N;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * Periodically extend a complex function c(x,j) in the second co-ordinate from j ∈ [0,n) to j ∈ ℤ.
	 * @param c the complex function c(x,j)
	 */
	public static ComplexPeriodicFunction.OnRealsCrossIntegers extendPeriodically(final ComplexFunction.OnRealsCrossIndex c) {
		// Same wrap of j; t is forwarded for any real value.
		return new ComplexPeriodicFunction.OnRealsCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(double t, int j) {
				// With N = 2, odd j read column 1 and even j read column 0, for negative j as well
				// (j = -1 gives 1, j = -2 gives 0).
				int N = c.getNumColumns();
				int i;
				if (j >= 0) {
					i = j % N;
				}
				else {
					i = j % N + N;
					i %= N;
				}
				return c.valueAt(t, i);
			}
		};
	}

	
	
	/**
	 * Periodically extend a complex function c(x,y) in the second co-ordinate from y ∈ [c,d] to y ∈ ℝ.
	 * @param c the complex function c(x,y)
	 */
	public static ComplexPeriodicFunction.OnIndexCrossReals extendPeriodically(final ComplexFunction.OnIndexCrossInterval c) {
		// Only the real second argument is wrapped; the row count is forwarded and the period d -
		// c is re-read from c on each call.
		return new ComplexPeriodicFunction.OnIndexCrossReals() {
			@Override
			public int getNumRows() {
				return c.getNumRows();
			}
			@Override
			public double getPeriod() {
				return c.getD() - c.getC();
			}
			@Override
			public Field.Complex valueAt(int j, double t) {
				double d = c.getD();
				// The local is named c0 because c already names the wrapped function.
				double c0 = c.getC();
				// The offset is measured from d and divided by c - d, which is negative when c <
				// d. So q = floor((t - d)/(c - d)), and the argument d + ((t - d) - q(c - d)) lies
				// in (c, d] in exact arithmetic, not in [c, d) as in the one-dimensional interval
				// wrap.
				double q = Math.floor((t-d)/(c0-d));
				// With c = 0 and d = 2: t = 3 gives q = floor(-0.5) = -1 and argument 1; t = 0
				// gives q = 1 and argument 2, so d is sampled in place of c.
				return c.valueAt(j, t-d-q*(c0-d)+d);
			}
		};
	}
	
	/**
	 * Periodically extend a complex function c(x,y) in the second co-ordinate from y ∈ [c,d] to y ∈ ℝ.
	 * @param c the complex function c(x,y)
	 */
	public static ComplexPeriodicFunction.OnNonNegativeIntegersCrossReals extendPeriodically(final ComplexFunction.OnNonNegativeIntegersCrossInterval c) {
		// Same wrap of t into (c, d]; the first argument j is forwarded and only getPeriod and
		// valueAt are provided.
		return new ComplexPeriodicFunction.OnNonNegativeIntegersCrossReals() {
			@Override
			public double getPeriod() {
				return c.getD() - c.getC();
			}
			@Override
			public Field.Complex valueAt(int j, double t) {
				double d = c.getD();
				double c0 = c.getC();
				// With c = 0, d = 2 and t = 2: q = floor(0) = 0, so the argument stays 2.
				double q = Math.floor((t-d)/(c0-d));
				return c.valueAt(j, t-d-q*(c0-d)+d);
			}
		};
	}
	
	/**
	 * Periodically extend a complex function c(x,y) in the second co-ordinate from y ∈ [c,d] to y ∈ ℝ.
	 * @param c the complex function c(x,y)
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossReals extendPeriodically(final ComplexFunction.OnIntegersCrossInterval c) {
		// Same real wrap; j is forwarded for any integer c accepts.
		return new ComplexPeriodicFunction.OnIntegersCrossReals() {
			@Override
			public double getPeriod() {
				return c.getD() - c.getC();
			}
			@Override
			public Field.Complex valueAt(int j, double t) {
				double d = c.getD();
				double c0 = c.getC();
				// With c = 0, d = 2 and t = -0.5: (-2.5)/(-2) = 1.25, q = 1, and the argument is
				// -0.5 - 2 + 2 + 2 = 1.5.
				double q = Math.floor((t-d)/(c0-d));
				return c.valueAt(j, t-d-q*(c0-d)+d);
			}
		};
	}
	
	/**
	 * Periodically extend a complex function c(x,y) in the second co-ordinate from y ∈ [c,d] to y ∈ ℝ.
	 * @param c the complex function c(x,y)
	 */
	public static ComplexPeriodicFunction.OnIntervalCrossReals extendPeriodically(final ComplexFunction.OnIntervalCrossInterval c) {
		// Forwards the first-argument bounds a and b and wraps only y; the reported period is d -
		// c.
		return new ComplexPeriodicFunction.OnIntervalCrossReals() {
			@Override
			public double getA() {
				return c.getA();
			}
			@Override
			public double getB() {
				return c.getB();
			}
			@Override
			public double getPeriod() {
				return c.getD() - c.getC();
			}
			@Override
			public Field.Complex valueAt(double t, double y) {
				double d = c.getD();
				double c0 = c.getC();
				// If c equals d the divisor is zero and, as in the one-dimensional interval wrap,
				// the argument passed to c becomes NaN.
				double q = Math.floor((y-d)/(c0-d));
				return c.valueAt(t, y-d-q*(c0-d)+d);
			}
		};
	}
	
	/**
	 * Periodically extend a complex function c(x,y) in the second co-ordinate from y ∈ [c,d] to y ∈ ℝ.
	 * @param c the complex function c(x,y)
	 */
	public static ComplexPeriodicFunction.OnNonNegativeRealsCrossReals extendPeriodically(final ComplexFunction.OnNonNegativeRealsCrossInterval c) {
		// Same y wrap, with the real first argument t passed through unchanged.
		return new ComplexPeriodicFunction.OnNonNegativeRealsCrossReals() {
			@Override
			public double getPeriod() {
				return c.getD() - c.getC();
			}
			@Override
			public Field.Complex valueAt(double t, double y) {
				double d = c.getD();
				double c0 = c.getC();
				// With c = 1, d = 3 and y = 5: (2)/(-2) = -1, q = -1, and the argument is 5 - 3 -
				// 2 + 3 = 3.
				double q = Math.floor((y-d)/(c0-d));
				return c.valueAt(t, y-d-q*(c0-d)+d);
			}
		};
	}
	
	/**
	 * Periodically extend a complex function c(x,y) in the second co-ordinate from y ∈ [c,d] to y ∈ ℝ.
	 * @param c the complex function c(x,y)
	 */
	public static ComplexPeriodicFunction.OnRealsCrossReals extendPeriodically(final ComplexFunction.OnRealsCrossInterval c) {
		// Same y wrap; t is forwarded for any real value.
		return new ComplexPeriodicFunction.OnRealsCrossReals() {
			@Override
			public double getPeriod() {
				return c.getD() - c.getC();
			}
			@Override
			public Field.Complex valueAt(double t, double y) {
				double d = c.getD();
				double c0 = c.getC();
				// Any y already in (c, d] gives a quotient in [0, 1), so q = 0 and y reaches c
				// unchanged.
				double q = Math.floor((y-d)/(c0-d));
				return c.valueAt(t, y-d-q*(c0-d)+d);
			}
		};
	}

	
	
	
	/**
	 * Extend a complex function on finite index columns by zero to all integer columns.
	 */
	public static ComplexFunction.OnIntegersCrossIndex extendColumnsByZero(final ComplexFunction.OnIndexCrossIndex c) {
		// The column count of the untouched second argument is forwarded from c.
		return new ComplexFunction.OnIntegersCrossIndex() {
			@Override
			public int getNumColumns() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(int x, int i) {
				int N = c.getNumRows();
				// x is tested against c's row count with both ends inclusive; any x outside 0..N-1
				// gives ZERO whatever i is, and i itself is not range-checked.
				return ((x >= 0) && (x <= N-1)) ? c.valueAt(x, i) : ComplexConstant.ZERO;
			}
		};
	}
	
	/**
	 * Extend a complex function on finite index columns by zero to all integer columns.
	 */
	public static ComplexFunction.OnIntegersCrossNonNegativeIntegers extendColumnsByZero(final ComplexFunction.OnIndexCrossNonNegativeIntegers c) {
		// Same zero extension in x, with i passed to c unchanged.
		return new ComplexFunction.OnIntegersCrossNonNegativeIntegers() {
			@Override
			public Field.Complex valueAt(int x, int i) {
				int N = c.getNumRows();
				// With N = 3, x = -1 and x = 3 give ZERO while x = 0, 1 and 2 reach c.
				return ((x >= 0) && (x <= N-1)) ? c.valueAt(x, i) : ComplexConstant.ZERO;
			}
		};
	}
	
	/**
	 * Extend a complex function on finite index columns by zero to all integer columns.
	 */
	public static ComplexFunction.OnIntegersCrossIntegers extendColumnsByZero(final ComplexFunction.OnIndexCrossIntegers c) {
		return new ComplexFunction.OnIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int x, int i) {
				int N = c.getNumRows();
				// N is read from c on each call; with no rows every x gives ZERO.
				return ((x >= 0) && (x <= N-1)) ? c.valueAt(x, i) : ComplexConstant.ZERO;
			}
		};
	}
	
	/**
	 * Extend a complex function on finite index columns by zero to all integer columns.
	 */
	public static ComplexFunction.OnIntegersCrossInterval extendColumnsByZero(final ComplexFunction.OnIndexCrossInterval c) {
		// The second argument's interval bounds c and d are forwarded; t is not checked against
		// them.
		return new ComplexFunction.OnIntegersCrossInterval() {
			@Override
			public double getC() {
				return c.getC();
			}
			@Override
			public double getD() {
				return c.getD();
			}

			@Override
			public Field.Complex valueAt(int x, double t) {
				int N = c.getNumRows();
				// Only x is screened; t reaches c as given, even outside [c, d].
				return ((x >= 0) && (x <= N-1)) ? c.valueAt(x, t) : ComplexConstant.ZERO;
			}
		};
	}
	
	/**
	 * Extend a complex function on finite index columns by zero to all integer columns.
	 */
	public static ComplexFunction.OnIntegersCrossNonNegativeReals extendColumnsByZero(final ComplexFunction.OnIndexCrossNonNegativeReals c) {
		return new ComplexFunction.OnIntegersCrossNonNegativeReals() {
			@Override
			public Field.Complex valueAt(int x, double t) {
				int N = c.getNumRows();
				// Same row screen for a second argument t ≥ 0, which is passed on unchanged.
				return ((x >= 0) && (x <= N-1)) ? c.valueAt(x, t) : ComplexConstant.ZERO;
			}
		};
	}
	
	/**
	 * Extend a complex function on finite index columns by zero to all integer columns.
	 */
	public static ComplexFunction.OnIntegersCrossReals extendColumnsByZero(final ComplexFunction.OnIndexCrossReals c) {
		return new ComplexFunction.OnIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int x, double t) {
				int N = c.getNumRows();
				// Same row screen; t may be any real that c accepts.
				return ((x >= 0) && (x <= N-1)) ? c.valueAt(x, t) : ComplexConstant.ZERO;
			}
		};
	}
	
	/**
	 * Extend a complex function on finite index columns by zero to all integer columns.
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossIntegers extendColumnsByZero(final ComplexPeriodicFunction.OnIndexCrossIntegers c) {
		// The period in i is forwarded, because rows replaced wholly by ZERO stay periodic in i
		// and the rows inside 0..N-1 are c's own.
		return new ComplexPeriodicFunction.OnIntegersCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(int x, int i) {
				int N = c.getNumRows();
				// Inside 0..N-1 values come from c, so periodicity in i is whatever c provides.
				return ((x >= 0) && (x <= N-1)) ? c.valueAt(x, i) : ComplexConstant.ZERO;
			}
		};
	}
	
	/**
	 * Extend a complex function on finite index columns by zero to all integer columns.
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossReals extendColumnsByZero(final ComplexPeriodicFunction.OnIndexCrossReals c) {
		// The period in t is forwarded for the same reason: a ZERO row is periodic in t with any
		// period.
		return new ComplexPeriodicFunction.OnIntegersCrossReals() {
			public double getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(int x, double t) {
				int N = c.getNumRows();
				// x is checked against the row count read from c on this call.
				return ((x >= 0) && (x <= N-1)) ? c.valueAt(x, t) : ComplexConstant.ZERO;
			}
		};
	}
	
	
	/**
	 * Extend a complex function on non-negative integer columns by zero to all integer columns.
	 */
	public static ComplexFunction.OnIntegersCrossIndex extendColumnsByZero(final ComplexFunction.OnNonNegativeIntegersCrossIndex c) {
		// The column count is forwarded; only negative x are replaced.
		return new ComplexFunction.OnIntegersCrossIndex() {
			@Override
			public int getNumColumns() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(int x, int i) {
				// x < 0 gives ZERO; x ≥ 0 goes to c with no upper bound, since c covers every
				// non-negative x.
				return x < 0 ? ComplexConstant.ZERO : c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Extend a complex function on non-negative integer columns by zero to all integer columns.
	 */
	public static ComplexFunction.OnIntegersCrossNonNegativeIntegers extendColumnsByZero(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnIntegersCrossNonNegativeIntegers() {
			@Override
			public Field.Complex valueAt(int x, int i) {
				// Same lower-only screen in x, with i passed to c unchanged.
				return x < 0 ? ComplexConstant.ZERO : c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Extend a complex function on non-negative integer columns by zero to all integer columns.
	 */
	public static ComplexFunction.OnIntegersCrossIntegers extendColumnsByZero(final ComplexFunction.OnNonNegativeIntegersCrossIntegers c) {
		return new ComplexFunction.OnIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int x, int i) {
				// Same lower-only screen with an integer second argument of any sign.
				return x < 0 ? ComplexConstant.ZERO : c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Extend a complex function on non-negative integer columns by zero to all integer columns.
	 */
	public static ComplexFunction.OnIntegersCrossInterval extendColumnsByZero(final ComplexFunction.OnNonNegativeIntegersCrossInterval c) {
		// The bounds c and d of the real second argument are forwarded from c.
		return new ComplexFunction.OnIntegersCrossInterval() {
			@Override
			public double getC() {
				return c.getC();
			}
			@Override
			public double getD() {
				return c.getD();
			}

			@Override
			public Field.Complex valueAt(int x, double t) {
				// Only x is screened; t is not checked against [c, d].
				return x < 0 ? ComplexConstant.ZERO : c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * Extend a complex function on non-negative integer columns by zero to all integer columns.
	 */
	public static ComplexFunction.OnIntegersCrossNonNegativeReals extendColumnsByZero(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeReals c) {
		return new ComplexFunction.OnIntegersCrossNonNegativeReals() {
			@Override
			public Field.Complex valueAt(int x, double t) {
				// Same lower-only screen in x for a second argument t ≥ 0, passed on unchanged.
				return x < 0 ? ComplexConstant.ZERO : c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * Extend a complex function on non-negative integer columns by zero to all integer columns.
	 */
	public static ComplexFunction.OnIntegersCrossReals extendColumnsByZero(final ComplexFunction.OnNonNegativeIntegersCrossReals c) {
		return new ComplexFunction.OnIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int x, double t) {
				// Same lower-only screen; t may be any real that c accepts.
				return x < 0 ? ComplexConstant.ZERO : c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * Extend a complex function on non-negative integer columns by zero to all integer columns.
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossIntegers extendColumnsByZero(final ComplexPeriodicFunction.OnNonNegativeIntegersCrossIntegers c) {
		// The period in i is forwarded, since ZERO for every negative x is periodic in i.
		return new ComplexPeriodicFunction.OnIntegersCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(int x, int i) {
				// Non-negative x read c directly, so periodicity there comes from c.
				return x < 0 ? ComplexConstant.ZERO : c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Extend a complex function on non-negative integer columns by zero to all integer columns.
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossReals extendColumnsByZero(final ComplexPeriodicFunction.OnNonNegativeIntegersCrossReals c) {
		// The period in t is forwarded for the same reason as the integer-period version.
		return new ComplexPeriodicFunction.OnIntegersCrossReals() {
			public double getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(int x, double t) {
				// Negative x give ZERO for every t.
				return x < 0 ? ComplexConstant.ZERO : c.valueAt(x, t);
			}
		};
	}
	
	
	/**
	 * Extend a complex function on finite interval columns by zero to all real columns.
	 */
	public static ComplexFunction.OnRealsCrossIndex extendColumnsByZero(final ComplexFunction.OnIntervalCrossIndex c) {
		// The column count is forwarded; only the real first argument t is screened.
		return new ComplexFunction.OnRealsCrossIndex() {
			@Override
			public int getNumColumns() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(double t, int i) {
				// a and b are read from c on each call and are both inclusive: with a = 0 and b =
				// 1, t = 1 reaches c and t = 1.001 gives ZERO. A NaN t fails both tests and is
				// sent to c.
				return ((t<c.getA())||(t>c.getB())) ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * Extend a complex function on finite interval columns by zero to all real columns (of integers).
	 */
	public static ComplexFunction.OnRealsCrossNonNegativeIntegers extendColumnsByZero(final ComplexFunction.OnIntervalCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnRealsCrossNonNegativeIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				// Same interval screen on t, with i ≥ 0 passed on unchanged.
				return ((t<c.getA())||(t>c.getB())) ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}
	
	
	/**
	 * Extend a complex function on finite interval columns by zero to all real columns (of integers).
	 */
	public static ComplexFunction.OnRealsCrossIntegers extendColumnsByZero(final ComplexFunction.OnIntervalCrossIntegers c) {
		return new ComplexFunction.OnRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				// Same screen with an integer second argument of any sign.
				return ((t<c.getA())||(t>c.getB())) ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * Extend a complex function on finite interval columns by zero to all real columns (of reals).
	 */
	public static ComplexFunction.OnRealsCrossInterval extendColumnsByZero(final ComplexFunction.OnIntervalCrossInterval c) {
		// The second argument's bounds c and d are forwarded; only t1 is tested against [a, b].
		return new ComplexFunction.OnRealsCrossInterval() {
			@Override
			public double getC() {
				return c.getC();
			}

			@Override
			public double getD() {
				return c.getD();
			}

			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// t2 is passed through unchecked, so a t2 outside [c, d] still reaches c when t1
				// lies in [a, b].
				return ((t1<c.getA())||(t1>c.getB())) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * Extend a complex function on finite interval columns by zero to all real columns (of reals).
	 */
	public static ComplexFunction.OnRealsCrossNonNegativeReals extendColumnsByZero(final ComplexFunction.OnIntervalCrossNonNegativeReals c) {
		return new ComplexFunction.OnRealsCrossNonNegativeReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// Same t1 screen, with t2 ≥ 0 forwarded unchanged.
				return ((t1<c.getA())||(t1>c.getB())) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * Extend a complex function on finite interval columns by zero to all real columns (of reals).
	 */
	public static ComplexFunction.OnRealsCrossReals extendColumnsByZero(final ComplexFunction.OnIntervalCrossReals c) {
		return new ComplexFunction.OnRealsCrossReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// Same t1 screen; t2 may be any real that c accepts.
				return ((t1<c.getA())||(t1>c.getB())) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}
	

	/**
	 * Extend a complex function on finite interval columns by zero to all real columns (of integers).
	 */
	public static ComplexPeriodicFunction.OnRealsCrossIntegers extendColumnsByZero(final ComplexPeriodicFunction.OnIntervalCrossIntegers c) {
		// The period in i is forwarded, since ZERO outside [a, b] is periodic in i.
		return new ComplexPeriodicFunction.OnRealsCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(double t, int i) {
				// Inside [a, b] values come from c, so periodicity in i is c's own.
				return ((t<c.getA())||(t>c.getB())) ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}

	/**
	 * Extend a complex function on finite interval columns by zero to all real columns (of reals).
	 */
	public static ComplexPeriodicFunction.OnRealsCrossReals extendColumnsByZero(final ComplexPeriodicFunction.OnIntervalCrossReals c) {
		// The period in t2 is forwarded, because the screen depends only on t1.
		return new ComplexPeriodicFunction.OnRealsCrossReals() {
			@Override
			public double getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// t1 = a and t1 = b both reach c; only points strictly outside give ZERO.
				return ((t1<c.getA())||(t1>c.getB())) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}
	

	/**
	 * Extend a complex function on non-negative real columns by zero to all real columns (of integers).
	 */
	public static ComplexFunction.OnRealsCrossIndex extendColumnsByZero(final ComplexFunction.OnNonNegativeRealsCrossIndex c) {
		// The column count is forwarded; negative t give ZERO.
		return new ComplexFunction.OnRealsCrossIndex() {
			@Override
			public int getNumColumns() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(double t, int i) {
				// -0.0 < 0 is false, so t = -0.0 reaches c like 0.
				return (t<0) ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * Extend a complex function on non-negative real columns by zero to all real columns (of integers).
	 */
	public static ComplexFunction.OnRealsCrossNonNegativeIntegers extendColumnsByZero(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnRealsCrossNonNegativeIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				// Same lower-only screen on t with i ≥ 0 forwarded.
				return (t<0) ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}
	
	
	/**
	 * Extend a complex function on non-negative real columns by zero to all real columns (of integers).
	 */
	public static ComplexFunction.OnRealsCrossIntegers extendColumnsByZero(final ComplexFunction.OnNonNegativeRealsCrossIntegers c) {
		return new ComplexFunction.OnRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				// Same screen; i may be any integer c accepts.
				return (t<0) ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * Extend a complex function on non-negative real columns by zero to all real columns (of reals).
	 */
	public static ComplexFunction.OnRealsCrossInterval extendColumnsByZero(final ComplexFunction.OnNonNegativeRealsCrossInterval c) {
		// The bounds c and d of t2 are forwarded; only t1 is screened.
		return new ComplexFunction.OnRealsCrossInterval() {
			@Override
			public double getC() {
				return c.getC();
			}

			@Override
			public double getD() {
				return c.getD();
			}

			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// t2 is not checked against [c, d] here.
				return (t1<0) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * Extend a complex function on non-negative real columns by zero to all real columns (of reals).
	 */
	public static ComplexFunction.OnRealsCrossNonNegativeReals extendColumnsByZero(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeReals c) {
		return new ComplexFunction.OnRealsCrossNonNegativeReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// Only t1 is screened; t2 ≥ 0 goes to c unchanged.
				return (t1<0) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * Extend a complex function on non-negative real columns by zero to all real columns (of reals).
	 */
	public static ComplexFunction.OnRealsCrossReals extendColumnsByZero(final ComplexFunction.OnNonNegativeRealsCrossReals c) {
		return new ComplexFunction.OnRealsCrossReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// Only t1 is screened; t2 may be any real c accepts.
				return (t1<0) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}
	

	/**
	 * Extend a complex function on non-negative real columns by zero to all real columns (of integers).
	 */
	public static ComplexPeriodicFunction.OnRealsCrossIntegers extendColumnsByZero(final ComplexPeriodicFunction.OnNonNegativeRealsCrossIntegers c) {
		// The period in i is forwarded, since the screen depends only on t.
		return new ComplexPeriodicFunction.OnRealsCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(double t, int i) {
				// Negative t give ZERO for every i, which is periodic in i.
				return (t<0) ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}

	/**
	 * Extend a complex function on non-negative real columns by zero to all real columns (of reals).
	 */
	public static ComplexPeriodicFunction.OnRealsCrossReals extendColumnsByZero(final ComplexPeriodicFunction.OnNonNegativeRealsCrossReals c) {
		// The period in t2 is forwarded, since the screen depends only on t1.
		return new ComplexPeriodicFunction.OnRealsCrossReals() {
			@Override
			public double getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// Any negative t1 gives ZERO; t1 ≥ 0, including -0.0, goes to c.
				return (t1<0) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}
	

	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnIndexCrossIntegers extendRowsByZero(final ComplexFunction.OnIndexCrossIndex c) {
		// The row count is forwarded; the zero screen applies to the second argument i.
		return new ComplexFunction.OnIndexCrossIntegers() {
			@Override
			public int getNumRows() {
				return c.getNumRows();
			}
			@Override
			public Field.Complex valueAt(int j, int i) {
				// i is checked against c's column count with both ends inclusive; with no columns
				// the test i > -1 holds for every non-negative i, so every value is ZERO. j is not
				// range-checked.
				return ((i<0)||(i>c.getNumColumns()-1)) ? ComplexConstant.ZERO : c.valueAt(j, i);
			}
		};
	}


	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossIntegers extendRowsByZero(final ComplexFunction.OnNonNegativeIntegersCrossIndex c) {
		// Same screen on i, with j forwarded unchanged.
		return new ComplexFunction.OnNonNegativeIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int j, int i) {
				// With 4 columns, i = -1 and i = 4 give ZERO while i = 0..3 reach c.
				return ((i<0)||(i>c.getNumColumns()-1)) ? ComplexConstant.ZERO : c.valueAt(j, i);
			}
		};
	}
	
	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnIntegersCrossIntegers extendRowsByZero(final ComplexFunction.OnIntegersCrossIndex c) {
		// Same screen; the first argument j may be any integer c accepts.
		return new ComplexFunction.OnIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int j, int i) {
				// The column count is read from c on each call.
				return ((i<0)||(i>c.getNumColumns()-1)) ? ComplexConstant.ZERO : c.valueAt(j, i);
			}
		};
	}
	

	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnIntervalCrossIntegers extendRowsByZero(final ComplexFunction.OnIntervalCrossIndex c) {
		// The interval bounds a and b of the first argument are forwarded; t is not checked
		// against them.
		return new ComplexFunction.OnIntervalCrossIntegers() {
			@Override
			public double getA() {
				return c.getA();
			}
			@Override
			public double getB() {
				return c.getB();
			}

			@Override
			public Field.Complex valueAt(double t, int i) {
				// The column count is read from c on every call, and both ends of 0..N-1 are
				// inclusive.
				return ((i<0)||(i>c.getNumColumns()-1)) ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}


	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossIntegers extendRowsByZero(final ComplexFunction.OnNonNegativeRealsCrossIndex c) {
		// Same screen on i, with a real first argument t ≥ 0 passed unchanged.
		return new ComplexFunction.OnNonNegativeRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				// i is checked against the column count, so out-of-range columns give ZERO for
				// every t.
				return ((i<0)||(i>c.getNumColumns()-1)) ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnRealsCrossIntegers extendRowsByZero(final ComplexFunction.OnRealsCrossIndex c) {
		// Same screen; t may be any real c accepts.
		return new ComplexFunction.OnRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				// With 2 columns only i = 0 and i = 1 reach c.
				return ((i<0)||(i>c.getNumColumns()-1)) ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}
	

	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnIndexCrossIntegers extendRowsByZero(final ComplexFunction.OnIndexCrossNonNegativeIntegers c) {
		// The row count is forwarded; only negative i are replaced.
		return new ComplexFunction.OnIndexCrossIntegers() {
			@Override
			public int getNumRows() {
				return c.getNumRows();
			}
			
			@Override
			public Field.Complex valueAt(int j, int i) {
				// i ≥ 0 goes to c with no upper limit, since c covers every non-negative i.
				return i < 0 ? ComplexConstant.ZERO : c.valueAt(j, i);
			}
		};
	}


	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossIntegers extendRowsByZero(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnNonNegativeIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int j, int i) {
				// Same lower-only screen on i, with j forwarded unchanged.
				return i < 0 ? ComplexConstant.ZERO : c.valueAt(j, i);
			}
		};
	}
	
	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnIntegersCrossIntegers extendRowsByZero(final ComplexFunction.OnIntegersCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int j, int i) {
				// Same lower-only screen; j may be any integer c accepts.
				return i < 0 ? ComplexConstant.ZERO : c.valueAt(j, i);
			}
		};
	}
	

	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnIntervalCrossIntegers extendRowsByZero(final ComplexFunction.OnIntervalCrossNonNegativeIntegers c) {
		// Bounds a and b are forwarded; only negative i give ZERO, and t is not checked.
		return new ComplexFunction.OnIntervalCrossIntegers() {
			@Override
			public double getA() {
				return c.getA();
			}
			@Override
			public double getB() {
				return c.getB();
			}

			@Override
			public Field.Complex valueAt(double t, int i) {
				// i = 0 reaches c; i = -1 and below give ZERO.
				return i < 0 ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}


	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossIntegers extendRowsByZero(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnNonNegativeRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				// Same lower-only screen on i with t ≥ 0 forwarded.
				return i < 0 ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnRealsCrossIntegers extendRowsByZero(final ComplexFunction.OnRealsCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				// Same lower-only screen with t of any sign forwarded.
				return i < 0 ? ComplexConstant.ZERO : c.valueAt(t, i);
			}
		};
	}
	

	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnIndexCrossReals extendRowsByZero(final ComplexFunction.OnIndexCrossInterval c) {
		// The row count is forwarded; t is screened against [c, d].
		return new ComplexFunction.OnIndexCrossReals() {
			@Override
			public int getNumRows() {
				return c.getNumRows();
			}
			@Override
			public Field.Complex valueAt(int j, double t) {
				// c and d are read from c on each call and are both inclusive; a NaN t fails both
				// tests and is passed to c.
				return ((t<c.getC())||(t>c.getD())) ? ComplexConstant.ZERO : c.valueAt(j, t);
			}
		};
	}


	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossReals extendRowsByZero(final ComplexFunction.OnNonNegativeIntegersCrossInterval c) {
		return new ComplexFunction.OnNonNegativeIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int j, double t) {
				// Same [c, d] screen on t, with j ≥ 0 forwarded.
				return ((t<c.getC())||(t>c.getD())) ? ComplexConstant.ZERO : c.valueAt(j, t);
			}
		};
	}
	
	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnIntegersCrossReals extendRowsByZero(final ComplexFunction.OnIntegersCrossInterval c) {
		return new ComplexFunction.OnIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int j, double t) {
				// Same screen; j may be any integer c accepts.
				return ((t<c.getC())||(t>c.getD())) ? ComplexConstant.ZERO : c.valueAt(j, t);
			}
		};
	}
	

	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnIntervalCrossReals extendRowsByZero(final ComplexFunction.OnIntervalCrossInterval c) {
		// The first-argument bounds a and b are forwarded, and only t2 is screened against [c, d];
		// t1 is not checked against [a, b].
		return new ComplexFunction.OnIntervalCrossReals() {
			@Override
			public double getA() {
				return c.getA();
			}
			@Override
			public double getB() {
				return c.getB();
			}

			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// With c = 0 and d = 1: t2 = 0 and t2 = 1 reach c, and t2 = -0.5 gives ZERO.
				return ((t2<c.getC())||(t2>c.getD())) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}


	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossReals extendRowsByZero(final ComplexFunction.OnNonNegativeRealsCrossInterval c) {
		return new ComplexFunction.OnNonNegativeRealsCrossReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// Same t2 screen, with t1 ≥ 0 forwarded.
				return ((t2<c.getC())||(t2>c.getD())) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnRealsCrossReals extendRowsByZero(final ComplexFunction.OnRealsCrossInterval c) {
		return new ComplexFunction.OnRealsCrossReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// Same t2 screen; t1 may be any real c accepts.
				return ((t2<c.getC())||(t2>c.getD())) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}
	

	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnIndexCrossReals extendRowsByZero(final ComplexFunction.OnIndexCrossNonNegativeReals c) {
		// The row count is forwarded; negative t give ZERO.
		return new ComplexFunction.OnIndexCrossReals() {
			@Override
			public int getNumRows() {
				return c.getNumRows();
			}
			@Override
			public Field.Complex valueAt(int j, double t) {
				// -0.0 is not less than 0, so it reaches c like 0.
				return (t<0) ? ComplexConstant.ZERO : c.valueAt(j, t);
			}
		};
	}


	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossReals extendRowsByZero(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeReals c) {
		return new ComplexFunction.OnNonNegativeIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int j, double t) {
				// Same lower-only screen on t with j ≥ 0 forwarded.
				return (t<0) ? ComplexConstant.ZERO : c.valueAt(j, t);
			}
		};
	}
	
	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnIntegersCrossReals extendRowsByZero(final ComplexFunction.OnIntegersCrossNonNegativeReals c) {
		return new ComplexFunction.OnIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int j, double t) {
				// Same lower-only screen; j may be any integer c accepts.
				return (t<0) ? ComplexConstant.ZERO : c.valueAt(j, t);
			}
		};
	}
	

	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnIntervalCrossReals extendRowsByZero(final ComplexFunction.OnIntervalCrossNonNegativeReals c) {
		// Bounds a and b are forwarded; only t2 is screened, and only below 0.
		return new ComplexFunction.OnIntervalCrossReals() {
			@Override
			public double getA() {
				return c.getA();
			}
			@Override
			public double getB() {
				return c.getB();
			}

			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// Any negative t2 gives ZERO regardless of t1.
				return (t2<0) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}


	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossReals extendRowsByZero(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeReals c) {
		return new ComplexFunction.OnNonNegativeRealsCrossReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// Same lower-only screen on t2, with t1 ≥ 0 forwarded.
				return (t2<0) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * Extend a complex function by zero in the second co-ordinate.
	 */
	public static ComplexFunction.OnRealsCrossReals extendRowsByZero(final ComplexFunction.OnRealsCrossNonNegativeReals c) {
		return new ComplexFunction.OnRealsCrossReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				// Same lower-only screen; t1 may be any real c accepts.
				return (t2<0) ? ComplexConstant.ZERO : c.valueAt(t1, t2);
			}
		};
	}
	


	/**
	 * Clamps the first argument x into 0..N-1, with N the row count, so positions beyond either
	 * end repeat the edge rows; the column count is forwarded.
	 */
	public static ComplexFunction.OnIntegersCrossIndex extendColumnsConstant(final ComplexFunction.OnIndexCrossIndex c) {
		return new ComplexFunction.OnIntegersCrossIndex() {
			@Override
			public int getNumColumns() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(int x, int i) {
				int N = c.getNumRows();
				// With N = 3, x = -2 reads row 0 and x = 7 reads row 2. The lower clamp runs
				// first, so with no rows every x ends at -1.
				if (x < 0) {
					x = 0;
				}
				if (x > N-1) {
					x = N-1;
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Same clamp on x, with i forwarded unchanged.
	 */
	public static ComplexFunction.OnIntegersCrossNonNegativeIntegers extendColumnsConstant(final ComplexFunction.OnIndexCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnIntegersCrossNonNegativeIntegers() {
			@Override
			public Field.Complex valueAt(int x, int i) {
				int N = c.getNumRows();
				if (x < 0) {
					x = 0;
				}
				if (x > N-1) {
					x = N-1;
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Same clamp; i may be any integer c accepts.
	 */
	public static ComplexFunction.OnIntegersCrossIntegers extendColumnsConstant(final ComplexFunction.OnIndexCrossIntegers c) {
		return new ComplexFunction.OnIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int x, int i) {
				int N = c.getNumRows();
				if (x < 0) {
					x = 0;
				}
				if (x > N-1) {
					x = N-1;
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Forwards the second argument's bounds c and d and clamps only x; t is left as given.
	 */
	public static ComplexFunction.OnIntegersCrossInterval extendColumnsConstant(final ComplexFunction.OnIndexCrossInterval c) {
		return new ComplexFunction.OnIntegersCrossInterval() {
			@Override
			public double getC() {
				return c.getC();
			}

			@Override
			public double getD() {
				return c.getD();
			}

			@Override
			public Field.Complex valueAt(int x, double t) {
				int N = c.getNumRows();
				if (x < 0) {
					x = 0;
				}
				if (x > N-1) {
					x = N-1;
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * Same clamp on x with t ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnIntegersCrossNonNegativeReals extendColumnsConstant(final ComplexFunction.OnIndexCrossNonNegativeReals c) {
		return new ComplexFunction.OnIntegersCrossNonNegativeReals() {
			@Override
			public Field.Complex valueAt(int x, double t) {
				int N = c.getNumRows();
				if (x < 0) {
					x = 0;
				}
				if (x > N-1) {
					x = N-1;
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * Same clamp on x; t may be any real c accepts.
	 */
	public static ComplexFunction.OnIntegersCrossReals extendColumnsConstant(final ComplexFunction.OnIndexCrossReals c) {
		return new ComplexFunction.OnIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int x, double t) {
				int N = c.getNumRows();
				if (x < 0) {
					x = 0;
				}
				if (x > N-1) {
					x = N-1;
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * The period in i is forwarded, since clamping x leaves the second argument untouched.
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossIntegers extendColumnsConstant(final ComplexPeriodicFunction.OnIndexCrossIntegers c) {
		return new ComplexPeriodicFunction.OnIntegersCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(int x, int i) {
				int N = c.getNumRows();
				if (x < 0) {
					x = 0;
				}
				if (x > N-1) {
					x = N-1;
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * The period in t is forwarded for the same reason.
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossReals extendColumnsConstant(final ComplexPeriodicFunction.OnIndexCrossReals c) {
		return new ComplexPeriodicFunction.OnIntegersCrossReals() {
			public double getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(int x, double t) {
				int N = c.getNumRows();
				if (x < 0) {
					x = 0;
				}
				if (x > N-1) {
					x = N-1;
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	


	/**
	 * Only negative x are clamped to 0; there is no upper end to clamp. The column count is
	 * forwarded.
	 */
	public static ComplexFunction.OnIntegersCrossIndex extendColumnsConstant(final ComplexFunction.OnNonNegativeIntegersCrossIndex c) {
		return new ComplexFunction.OnIntegersCrossIndex() {
			@Override
			public int getNumColumns() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(int x, int i) {
				// x = -5 and x = 0 read the same row.
				if (x < 0) {
					x = 0;
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Same lower clamp on x, with i ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnIntegersCrossNonNegativeIntegers extendColumnsConstant(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnIntegersCrossNonNegativeIntegers() {
			@Override
			public Field.Complex valueAt(int x, int i) {
				if (x < 0) {
					x = 0;
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Same lower clamp; i may be any integer c accepts.
	 */
	public static ComplexFunction.OnIntegersCrossIntegers extendColumnsConstant(final ComplexFunction.OnNonNegativeIntegersCrossIntegers c) {
		return new ComplexFunction.OnIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int x, int i) {
				if (x < 0) {
					x = 0;
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Forwards the bounds c and d of t and clamps only negative x to 0.
	 */
	public static ComplexFunction.OnIntegersCrossInterval extendColumnsConstant(final ComplexFunction.OnNonNegativeIntegersCrossInterval c) {
		return new ComplexFunction.OnIntegersCrossInterval() {
			@Override
			public double getC() {
				return c.getC();
			}
			@Override
			public double getD() {
				return c.getD();
			}
			
			@Override
			public Field.Complex valueAt(int x, double t) {
				if (x < 0) {
					x = 0;
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * Same lower clamp on x with t ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnIntegersCrossNonNegativeReals extendColumnsConstant(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeReals c) {
		return new ComplexFunction.OnIntegersCrossNonNegativeReals() {
			@Override
			public Field.Complex valueAt(int x, double t) {
				if (x < 0) {
					x = 0;
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * Same lower clamp on x; t may be any real.
	 */
	public static ComplexFunction.OnIntegersCrossReals extendColumnsConstant(final ComplexFunction.OnNonNegativeIntegersCrossReals c) {
		return new ComplexFunction.OnIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int x, double t) {
				if (x < 0) {
					x = 0;
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * The period in i is forwarded, since only x is changed.
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossIntegers extendColumnsConstant(final ComplexPeriodicFunction.OnNonNegativeIntegersCrossIntegers c) {
		return new ComplexPeriodicFunction.OnIntegersCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(int x, int i) {
				if (x < 0) {
					x = 0;
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * The period in t is forwarded, since only x is changed.
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossReals extendColumnsConstant(final ComplexPeriodicFunction.OnNonNegativeIntegersCrossReals c) {
		return new ComplexPeriodicFunction.OnIntegersCrossReals() {
			public double getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(int x, double t) {
				if (x < 0) {
					x = 0;
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	
	


	/**
	 * Clamps the real first argument into [a, b], so values beyond either end repeat c's edge
	 * values; the column count is forwarded.
	 */
	public static ComplexFunction.OnRealsCrossIndex extendColumnsConstant(final ComplexFunction.OnIntervalCrossIndex c) {
		return new ComplexFunction.OnRealsCrossIndex() {
			@Override
			public int getNumColumns() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(double t, int i) {
				double a = c.getA();
				double b = c.getB();
				// With a = 0 and b = 2: t = -1 reads c(0, i) and t = 3.5 reads c(2, i); a NaN t
				// fails both tests and is passed unchanged.
				if (t < a) {
					t = a;
				}
				if (t > b) {
					t = b;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * Same clamp on t, with i ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnRealsCrossNonNegativeIntegers extendColumnsConstant(final ComplexFunction.OnIntervalCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnRealsCrossNonNegativeIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				double a = c.getA();
				double b = c.getB();
				if (t < a) {
					t = a;
				}
				if (t > b) {
					t = b;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	
	/**
	 * Same clamp on t; i may be any integer c accepts.
	 */
	public static ComplexFunction.OnRealsCrossIntegers extendColumnsConstant(final ComplexFunction.OnIntervalCrossIntegers c) {
		return new ComplexFunction.OnRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				double a = c.getA();
				double b = c.getB();
				if (t < a) {
					t = a;
				}
				if (t > b) {
					t = b;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * Forwards the bounds c and d of t2 and clamps only t1 into [a, b].
	 */
	public static ComplexFunction.OnRealsCrossInterval extendColumnsConstant(final ComplexFunction.OnIntervalCrossInterval c) {
		return new ComplexFunction.OnRealsCrossInterval() {
			@Override
			public double getC() {
				return c.getC();
			}

			@Override
			public double getD() {
				return c.getD();
			}

			@Override
			public Field.Complex valueAt(double t1, double t2) {
				double a = c.getA();
				double b = c.getB();
				if (t1 < a) {
					t1 = a;
				}
				if (t1 > b) {
					t1 = b;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * Same clamp on t1 with t2 ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnRealsCrossNonNegativeReals extendColumnsConstant(final ComplexFunction.OnIntervalCrossNonNegativeReals c) {
		return new ComplexFunction.OnRealsCrossNonNegativeReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				double a = c.getA();
				double b = c.getB();
				if (t1 < a) {
					t1 = a;
				}
				if (t1 > b) {
					t1 = b;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * Same clamp on t1; t2 may be any real.
	 */
	public static ComplexFunction.OnRealsCrossReals extendColumnsConstant(final ComplexFunction.OnIntervalCrossReals c) {
		return new ComplexFunction.OnRealsCrossReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				double a = c.getA();
				double b = c.getB();
				if (t1 < a) {
					t1 = a;
				}
				if (t1 > b) {
					t1 = b;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * The period in i is forwarded; only t is clamped.
	 */
	public static ComplexPeriodicFunction.OnRealsCrossIntegers extendColumnsConstant(final ComplexPeriodicFunction.OnIntervalCrossIntegers c) {
		return new ComplexPeriodicFunction.OnRealsCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(double t, int i) {
				double a = c.getA();
				double b = c.getB();
				if (t < a) {
					t = a;
				}
				if (t > b) {
					t = b;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * The period in t2 is forwarded; only t1 is clamped.
	 */
	public static ComplexPeriodicFunction.OnRealsCrossReals extendColumnsConstant(final ComplexPeriodicFunction.OnIntervalCrossReals c) {
		return new ComplexPeriodicFunction.OnRealsCrossReals() {
			public double getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				double a = c.getA();
				double b = c.getB();
				if (t1 < a) {
					t1 = a;
				}
				if (t1 > b) {
					t1 = b;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	
	


	/**
	 * Only negative t are clamped to 0; the column count is forwarded.
	 */
	public static ComplexFunction.OnRealsCrossIndex extendColumnsConstant(final ComplexFunction.OnNonNegativeRealsCrossIndex c) {
		return new ComplexFunction.OnRealsCrossIndex() {
			@Override
			public int getNumColumns() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(double t, int i) {
				// -0.0 is not less than 0 and so reaches c unchanged.
				if (t < 0) {
					t = 0;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * Same lower clamp on t, with i ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnRealsCrossNonNegativeIntegers extendColumnsConstant(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnRealsCrossNonNegativeIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				if (t < 0) {
					t = 0;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * Same lower clamp; i may be any integer.
	 */
	public static ComplexFunction.OnRealsCrossIntegers extendColumnsConstant(final ComplexFunction.OnNonNegativeRealsCrossIntegers c) {
		return new ComplexFunction.OnRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				if (t < 0) {
					t = 0;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * Forwards the bounds c and d of t2 and clamps only negative t1.
	 */
	public static ComplexFunction.OnRealsCrossInterval extendColumnsConstant(final ComplexFunction.OnNonNegativeRealsCrossInterval c) {
		return new ComplexFunction.OnRealsCrossInterval() {
			@Override
			public double getC() {
				return c.getC();
			}
			@Override
			public double getD() {
				return c.getD();
			}

			@Override
			public Field.Complex valueAt(double t1, double t2) {
				if (t1 < 0) {
					t1 = 0;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * Same lower clamp on t1 with t2 ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnRealsCrossNonNegativeReals extendColumnsConstant(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeReals c) {
		return new ComplexFunction.OnRealsCrossNonNegativeReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				if (t1 < 0) {
					t1 = 0;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * Same lower clamp on t1; t2 may be any real.
	 */
	public static ComplexFunction.OnRealsCrossReals extendColumnsConstant(final ComplexFunction.OnNonNegativeRealsCrossReals c) {
		return new ComplexFunction.OnRealsCrossReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				if (t1 < 0) {
					t1 = 0;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * The period in i is forwarded; only t is clamped.
	 */
	public static ComplexPeriodicFunction.OnRealsCrossIntegers extendColumnsConstant(final ComplexPeriodicFunction.OnNonNegativeRealsCrossIntegers c) {
		return new ComplexPeriodicFunction.OnRealsCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(double t, int i) {
				if (t < 0) {
					t = 0;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	/**
	 * The period in t2 is forwarded; only t1 is clamped.
	 */
	public static ComplexPeriodicFunction.OnRealsCrossReals extendColumnsConstant(final ComplexPeriodicFunction.OnNonNegativeRealsCrossReals c) {
		return new ComplexPeriodicFunction.OnRealsCrossReals() {
			public double getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				if (t1 < 0) {
					t1 = 0;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	
	
	


	/**
	 * Clamps the second argument i into 0..N-1, with N the column count; the row count is
	 * forwarded.
	 */
	public static ComplexFunction.OnIndexCrossIntegers extendRowsConstant(final ComplexFunction.OnIndexCrossIndex c) {
		return new ComplexFunction.OnIndexCrossIntegers() {
			@Override
			public int getNumRows() {
				return c.getNumRows();
			}
			@Override
			public Field.Complex valueAt(int j, int i) {
				int N = c.getNumColumns();
				// With N = 4: i = -1 reads column 0 and i = 10 reads column 3; with no columns
				// every i ends at -1 after both steps.
				if (i < 0) {
					i = 0;
				}
				if (i > N-1) {
					i = N-1;
				}
				return c.valueAt(j, i);
			}
		};
	}
	
	
	/**
	 * Same clamp on i, with j forwarded unchanged.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossIntegers extendRowsConstant(final ComplexFunction.OnNonNegativeIntegersCrossIndex c) {
		return new ComplexFunction.OnNonNegativeIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int j, int i) {
				int N = c.getNumColumns();
				if (i < 0) {
					i = 0;
				}
				if (i > N-1) {
					i = N-1;
				}
				return c.valueAt(j, i);
			}
		};
	}
	
	/**
	 * Same clamp on i; j may be any integer c accepts.
	 */
	public static ComplexFunction.OnIntegersCrossIntegers extendRowsConstant(final ComplexFunction.OnIntegersCrossIndex c) {
		return new ComplexFunction.OnIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int j, int i) {
				int N = c.getNumColumns();
				if (i < 0) {
					i = 0;
				}
				if (i > N-1) {
					i = N-1;
				}
				return c.valueAt(j, i);
			}
		};
	}
	
	/**
	 * Forwards the first-argument bounds a and b and clamps only i; t is not checked.
	 */
	public static ComplexFunction.OnIntervalCrossIntegers extendRowsConstant(final ComplexFunction.OnIntervalCrossIndex c) {
		return new ComplexFunction.OnIntervalCrossIntegers() {
			@Override
			public double getA() {
				return c.getA();
			}

			@Override
			public double getB() {
				return c.getB();
			}

			@Override
			public Field.Complex valueAt(double t, int i) {
				int N = c.getNumColumns();
				if (i < 0) {
					i = 0;
				}
				if (i > N-1) {
					i = N-1;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	
	
	/**
	 * Same clamp on i, with t ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossIntegers extendRowsConstant(final ComplexFunction.OnNonNegativeRealsCrossIndex c) {
		return new ComplexFunction.OnNonNegativeRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				int N = c.getNumColumns();
				if (i < 0) {
					i = 0;
				}
				if (i > N-1) {
					i = N-1;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	
	/**
	 * The integer second argument is named t2 here but is clamped into 0..N-1 just like i above.
	 */
	public static ComplexFunction.OnRealsCrossIntegers extendRowsConstant(final ComplexFunction.OnRealsCrossIndex c) {
		return new ComplexFunction.OnRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t1, int t2) {
				int N = c.getNumColumns();
				if (t2 < 0) {
					t2 = 0;
				}
				if (t2 > N-1) {
					t2 = N-1;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * Only negative i are clamped to 0; the row count is forwarded.
	 */
	public static ComplexFunction.OnIndexCrossIntegers extendRowsConstant(final ComplexFunction.OnIndexCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnIndexCrossIntegers() {
			@Override
			public int getNumRows() {
				return c.getNumRows();
			}
			@Override
			public Field.Complex valueAt(int j, int i) {
				if (i < 0) {
					i = 0;
				}
				return c.valueAt(j, i);
			}
		};
	}
	
	
	/**
	 * Same lower clamp on i, with j ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossIntegers extendRowsConstant(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnNonNegativeIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int j, int i) {
				if (i < 0) {
					i = 0;
				}
				return c.valueAt(j, i);
			}
		};
	}
	
	
	/**
	 * Same lower clamp; j may be any integer.
	 */
	public static ComplexFunction.OnIntegersCrossIntegers extendRowsConstant(final ComplexFunction.OnIntegersCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int j, int i) {
				if (i < 0) {
					i = 0;
				}
				return c.valueAt(j, i);
			}
		};
	}
	
	/**
	 * Forwards a and b and clamps only negative i to 0.
	 */
	public static ComplexFunction.OnIntervalCrossIntegers extendRowsConstant(final ComplexFunction.OnIntervalCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnIntervalCrossIntegers() {
			@Override
			public double getA() {
				return c.getA();
			}
			@Override
			public double getB() {
				return c.getB();
			}

			@Override
			public Field.Complex valueAt(double t, int i) {
				if (i < 0) {
					i = 0;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	
	
	/**
	 * Same lower clamp on i with t ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossIntegers extendRowsConstant(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnNonNegativeRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				if (i < 0) {
					i = 0;
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	
	/**
	 * The integer second argument t2 is clamped to 0 when negative.
	 */
	public static ComplexFunction.OnRealsCrossIntegers extendRowsConstant(final ComplexFunction.OnRealsCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t1, int t2) {
				if (t2 < 0) {
					t2 = 0;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * Clamps t into [c, d]; the row count is forwarded.
	 */
	public static ComplexFunction.OnIndexCrossReals extendRowsConstant(final ComplexFunction.OnIndexCrossInterval c) {
		return new ComplexFunction.OnIndexCrossReals() {
			@Override
			public int getNumRows() {
				return c.getNumRows();
			}
			@Override
			public Field.Complex valueAt(int j, double t) {
				double c0 = c.getC();
				double d = c.getD();
				// With c = 1 and d = 3: t = 0 reads c(j, 1) and t = 4 reads c(j, 3); a NaN t is
				// passed unchanged.
				if (t < c0) {
					t = c0;
				}
				if (t > d) {
					t = d;
				}
				return c.valueAt(j, t);
			}
		};
	}
	
	
	/**
	 * Same clamp on t, with j ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossReals extendRowsConstant(final ComplexFunction.OnNonNegativeIntegersCrossInterval c) {
		return new ComplexFunction.OnNonNegativeIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int j, double t) {
				double c0 = c.getC();
				double d = c.getD();
				if (t < c0) {
					t = c0;
				}
				if (t > d) {
					t = d;
				}
				return c.valueAt(j, t);
			}
		};
	}
	
	
	/**
	 * Same clamp on t; j may be any integer.
	 */
	public static ComplexFunction.OnIntegersCrossReals extendRowsConstant(final ComplexFunction.OnIntegersCrossInterval c) {
		return new ComplexFunction.OnIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int j, double t) {
				double c0 = c.getC();
				double d = c.getD();
				if (t < c0) {
					t = c0;
				}
				if (t > d) {
					t = d;
				}
				return c.valueAt(j, t);
			}
		};
	}
	
	/**
	 * Forwards the first-argument bounds a and b and clamps only t2 into [c, d].
	 */
	public static ComplexFunction.OnIntervalCrossReals extendRowsConstant(final ComplexFunction.OnIntervalCrossInterval c) {
		return new ComplexFunction.OnIntervalCrossReals() {
			@Override
			public double getA() {
				return c.getA();
			}
			@Override
			public double getB() {
				return c.getB();
			}

			@Override
			public Field.Complex valueAt(double t1, double t2) {
				double c0 = c.getC();
				double d = c.getD();
				if (t2 < c0) {
					t2 = c0;
				}
				if (t2 > d) {
					t2 = d;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	
	
	/**
	 * Same clamp on t2 with t1 ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossReals extendRowsConstant(final ComplexFunction.OnNonNegativeRealsCrossInterval c) {
		return new ComplexFunction.OnNonNegativeRealsCrossReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				double c0 = c.getC();
				double d = c.getD();
				if (t2 < c0) {
					t2 = c0;
				}
				if (t2 > d) {
					t2 = d;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	
	/**
	 * Same clamp on t2; t1 may be any real.
	 */
	public static ComplexFunction.OnRealsCrossReals extendRowsConstant(final ComplexFunction.OnRealsCrossInterval c) {
		return new ComplexFunction.OnRealsCrossReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				double c0 = c.getC();
				double d = c.getD();
				if (t2 < c0) {
					t2 = c0;
				}
				if (t2 > d) {
					t2 = d;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	/**
	 * Only negative t are clamped to 0; the row count is forwarded.
	 */
	public static ComplexFunction.OnIndexCrossReals extendRowsConstant(final ComplexFunction.OnIndexCrossNonNegativeReals c) {
		return new ComplexFunction.OnIndexCrossReals() {
			@Override
			public int getNumRows() {
				return c.getNumRows();
			}
			@Override
			public Field.Complex valueAt(int j, double t) {
				if (t < 0) {
					t = 0;
				}
				return c.valueAt(j, t);
			}
		};
	}
	
	
	/**
	 * Same lower clamp on t with j ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossReals extendRowsConstant(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeReals c) {
		return new ComplexFunction.OnNonNegativeIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int j, double t) {
				if (t < 0) {
					t = 0;
				}
				return c.valueAt(j, t);
			}
		};
	}
	
	
	/**
	 * Same lower clamp on t; j may be any integer.
	 */
	public static ComplexFunction.OnIntegersCrossReals extendRowsConstant(final ComplexFunction.OnIntegersCrossNonNegativeReals c) {
		return new ComplexFunction.OnIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int j, double t) {
				if (t < 0) {
					t = 0;
				}
				return c.valueAt(j, t);
			}
		};
	}
	
	/**
	 * Forwards a and b and clamps only negative t2 to 0.
	 */
	public static ComplexFunction.OnIntervalCrossReals extendRowsConstant(final ComplexFunction.OnIntervalCrossNonNegativeReals c) {
		return new ComplexFunction.OnIntervalCrossReals() {
			@Override
			public double getA() {
				return c.getA();
			}
			@Override
			public double getB() {
				return c.getB();
			}

			@Override
			public Field.Complex valueAt(double t1, double t2) {
				if (t2 < 0) {
					t2 = 0;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	
	
	/**
	 * Same lower clamp on t2 with t1 ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossReals extendRowsConstant(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeReals c) {
		return new ComplexFunction.OnNonNegativeRealsCrossReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				if (t2 < 0) {
					t2 = 0;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	
	/**
	 * Same lower clamp on t2; t1 may be any real.
	 */
	public static ComplexFunction.OnRealsCrossReals extendRowsConstant(final ComplexFunction.OnRealsCrossNonNegativeReals c) {
		return new ComplexFunction.OnRealsCrossReals() {
			@Override
			public Field.Complex valueAt(double t1, double t2) {
				if (t2 < 0) {
					t2 = 0;
				}
				return c.valueAt(t1, t2);
			}
		};
	}
	
	
	
	/**
	 * With no rows there is nothing to draw a line through, so the constant extension is returned;
	 * this check runs once, while N is read again on each call.
	 */
	public static ComplexFunction.OnIntegersCrossIndex extendColumnsLinearly(final ComplexFunction.OnIndexCrossIndex c) {
		if (c.getNumRows() == 0) {
			return extendColumnsConstant(c);
		}
		return new ComplexFunction.OnIntegersCrossIndex() {
			@Override
			public int getNumColumns() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(int x, int i) {
				int N = c.getNumRows();
				if (x < 0) {
					// Left of row 0 each column i continues its own line through rows 0 and 1:
					// with c(0, i) = 4, c(1, i) = 1 and x = -1 the result is 4 + (4 - 1)·1 = 7.
					// This reads row 1, so it relies on at least two rows.
					Complex v = new Complex(c.valueAt(0, i));
					return v.plus(v.minus(c.valueAt(1, i)).times(-x));
				}
				if (x > N-1) {
					// Past row N-1 the slope of rows N-2 and N-1 is applied x-N+1 times: with N =
					// 3, c(1, i) = 2, c(2, i) = 5 and x = 4 the result is 5 + 3·2 = 11.
					Complex v = new Complex(c.valueAt(N-1, i));
					return v.plus(v.minus(c.valueAt(N-2, i)).times(x-N+1));
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Same linear extension in x, with i ≥ 0 forwarded to every sample read.
	 */
	public static ComplexFunction.OnIntegersCrossNonNegativeIntegers extendColumnsLinearly(final ComplexFunction.OnIndexCrossNonNegativeIntegers c) {
		if (c.getNumRows() == 0) {
			return extendColumnsConstant(c);
		}
		return new ComplexFunction.OnIntegersCrossNonNegativeIntegers() {
			@Override
			public Field.Complex valueAt(int x, int i) {
				int N = c.getNumRows();
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, i));
					return v.plus(v.minus(c.valueAt(1, i)).times(-x));
				}
				if (x > N-1) {
					Complex v = new Complex(c.valueAt(N-1, i));
					return v.plus(v.minus(c.valueAt(N-2, i)).times(x-N+1));
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Same linear extension in x; i may be any integer c accepts.
	 */
	public static ComplexFunction.OnIntegersCrossIntegers extendColumnsLinearly(final ComplexFunction.OnIndexCrossIntegers c) {
		if (c.getNumRows() == 0) {
			return extendColumnsConstant(c);
		}
		return new ComplexFunction.OnIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int x, int i) {
				int N = c.getNumRows();
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, i));
					return v.plus(v.minus(c.valueAt(1, i)).times(-x));
				}
				if (x > N-1) {
					Complex v = new Complex(c.valueAt(N-1, i));
					return v.plus(v.minus(c.valueAt(N-2, i)).times(x-N+1));
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Forwards the bounds c and d; each t gets its own line in x, read at that same t.
	 */
	public static ComplexFunction.OnIntegersCrossInterval extendColumnsLinearly(final ComplexFunction.OnIndexCrossInterval c) {
		if (c.getNumRows() == 0) {
			return extendColumnsConstant(c);
		}
		return new ComplexFunction.OnIntegersCrossInterval() {
			@Override
			public double getC() {
				return c.getC();
			}
			@Override
			public double getD() {
				return c.getD();
			}
			
			@Override
			public Field.Complex valueAt(int x, double t) {
				int N = c.getNumRows();
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, t));
					return v.plus(v.minus(c.valueAt(1, t)).times(-x));
				}
				if (x > N-1) {
					Complex v = new Complex(c.valueAt(N-1, t));
					return v.plus(v.minus(c.valueAt(N-2, t)).times(x-N+1));
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * Same linear extension in x with t ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnIntegersCrossNonNegativeReals extendColumnsLinearly(final ComplexFunction.OnIndexCrossNonNegativeReals c) {
		if (c.getNumRows() == 0) {
			return extendColumnsConstant(c);
		}
		return new ComplexFunction.OnIntegersCrossNonNegativeReals() {
			@Override
			public Field.Complex valueAt(int x, double t) {
				int N = c.getNumRows();
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, t));
					return v.plus(v.minus(c.valueAt(1, t)).times(-x));
				}
				if (x > N-1) {
					Complex v = new Complex(c.valueAt(N-1, t));
					return v.plus(v.minus(c.valueAt(N-2, t)).times(x-N+1));
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * Same linear extension in x; t may be any real.
	 */
	public static ComplexFunction.OnIntegersCrossReals extendColumnsLinearly(final ComplexFunction.OnIndexCrossReals c) {
		if (c.getNumRows() == 0) {
			return extendColumnsConstant(c);
		}
		return new ComplexFunction.OnIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int x, double t) {
				int N = c.getNumRows();
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, t));
					return v.plus(v.minus(c.valueAt(1, t)).times(-x));
				}
				if (x > N-1) {
					Complex v = new Complex(c.valueAt(N-1, t));
					return v.plus(v.minus(c.valueAt(N-2, t)).times(x-N+1));
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * The period in i is forwarded: every sample in a line is read at the same i, so the result
	 * stays periodic in i whenever c is.
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossIntegers extendColumnsLinearly(final ComplexPeriodicFunction.OnIndexCrossIntegers c) {
		if (c.getNumRows() == 0) {
			return extendColumnsConstant(c);
		}
		return new ComplexPeriodicFunction.OnIntegersCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(int x, int i) {
				int N = c.getNumRows();
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, i));
					return v.plus(v.minus(c.valueAt(1, i)).times(-x));
				}
				if (x > N-1) {
					Complex v = new Complex(c.valueAt(N-1, i));
					return v.plus(v.minus(c.valueAt(N-2, i)).times(x-N+1));
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * The period in t is forwarded for the same reason.
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossReals extendColumnsLinearly(final ComplexPeriodicFunction.OnIndexCrossReals c) {
		if (c.getNumRows() == 0) {
			return extendColumnsConstant(c);
		}
		return new ComplexPeriodicFunction.OnIntegersCrossReals() {
			public double getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(int x, double t) {
				int N = c.getNumRows();
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, t));
					return v.plus(v.minus(c.valueAt(1, t)).times(-x));
				}
				if (x > N-1) {
					Complex v = new Complex(c.valueAt(N-1, t));
					return v.plus(v.minus(c.valueAt(N-2, t)).times(x-N+1));
				}
				return c.valueAt(x, t);
			}
		};
	}
	

	/**
	 * Only the left side needs a line, through rows 0 and 1; c has no upper end in x and no size
	 * is checked, so c must answer x = 1.
	 */
	public static ComplexFunction.OnIntegersCrossIndex extendColumnsLinearly(final ComplexFunction.OnNonNegativeIntegersCrossIndex c) {
		return new ComplexFunction.OnIntegersCrossIndex() {
			@Override
			public int getNumColumns() {
				return c.getNumColumns();
			}
			@Override
			public Field.Complex valueAt(int x, int i) {
				if (x < 0) {
					// With c(0, i) = 0, c(1, i) = 2 and x = -3: 0 + (0 - 2)·3 = -6.
					Complex v = new Complex(c.valueAt(0, i));
					return v.plus(v.minus(c.valueAt(1, i)).times(-x));
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Same left-side line in x, with i ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnIntegersCrossNonNegativeIntegers extendColumnsLinearly(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnIntegersCrossNonNegativeIntegers() {
			@Override
			public Field.Complex valueAt(int x, int i) {
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, i));
					return v.plus(v.minus(c.valueAt(1, i)).times(-x));
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Same left-side line; i may be any integer.
	 */
	public static ComplexFunction.OnIntegersCrossIntegers extendColumnsLinearly(final ComplexFunction.OnNonNegativeIntegersCrossIntegers c) {
		return new ComplexFunction.OnIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int x, int i) {
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, i));
					return v.plus(v.minus(c.valueAt(1, i)).times(-x));
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * Forwards c and d; each t gets its own left-side line in x.
	 */
	public static ComplexFunction.OnIntegersCrossInterval extendColumnsLinearly(final ComplexFunction.OnNonNegativeIntegersCrossInterval c) {
		return new ComplexFunction.OnIntegersCrossInterval() {
			@Override
			public double getC() {
				return c.getC();
			}
			@Override
			public double getD() {
				return c.getD();
			}
			
			@Override
			public Field.Complex valueAt(int x, double t) {
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, t));
					return v.plus(v.minus(c.valueAt(1, t)).times(-x));
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * Same left-side line in x with t ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnIntegersCrossNonNegativeReals extendColumnsLinearly(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeReals c) {
		return new ComplexFunction.OnIntegersCrossNonNegativeReals() {
			@Override
			public Field.Complex valueAt(int x, double t) {
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, t));
					return v.plus(v.minus(c.valueAt(1, t)).times(-x));
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * Same left-side line in x; t may be any real.
	 */
	public static ComplexFunction.OnIntegersCrossReals extendColumnsLinearly(final ComplexFunction.OnNonNegativeIntegersCrossReals c) {
		return new ComplexFunction.OnIntegersCrossReals() {
			@Override
			public Field.Complex valueAt(int x, double t) {
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, t));
					return v.plus(v.minus(c.valueAt(1, t)).times(-x));
				}
				return c.valueAt(x, t);
			}
		};
	}
	
	/**
	 * The period in i is forwarded, since each line reads c at the same i.
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossIntegers extendColumnsLinearly(final ComplexPeriodicFunction.OnNonNegativeIntegersCrossIntegers c) {
		return new ComplexPeriodicFunction.OnIntegersCrossIntegers() {
			@Override
			public int getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(int x, int i) {
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, i));
					return v.plus(v.minus(c.valueAt(1, i)).times(-x));
				}
				return c.valueAt(x, i);
			}
		};
	}
	
	/**
	 * The period in t is forwarded for the same reason.
	 */
	public static ComplexPeriodicFunction.OnIntegersCrossReals extendColumnsLinearly(final ComplexPeriodicFunction.OnNonNegativeIntegersCrossReals c) {
		return new ComplexPeriodicFunction.OnIntegersCrossReals() {
			public double getPeriod() {
				return c.getPeriod();
			}
			@Override
			public Field.Complex valueAt(int x, double t) {
				if (x < 0) {
					Complex v = new Complex(c.valueAt(0, t));
					return v.plus(v.minus(c.valueAt(1, t)).times(-x));
				}
				return c.valueAt(x, t);
			}
		};
	}



	
	
	
	/**
	 * With no columns the constant extension is returned; otherwise each row j is continued
	 * linearly past both ends in i, and N is read again on each call.
	 */
	public static ComplexFunction.OnIndexCrossIntegers extendRowsLinearly(final ComplexFunction.OnIndexCrossIndex c) {
		if (c.getNumColumns() == 0) {
			return extendRowsConstant(c);
		}
		return new ComplexFunction.OnIndexCrossIntegers() {
			@Override
			public int getNumRows() {
				return c.getNumRows();
			}
			@Override
			public Field.Complex valueAt(int j, int i) {
				int N = c.getNumColumns();
				if (i < 0) {
					// Left of column 0: v + (v - c(j, 1))·(-i); e.g. c(j, 0) = 3, c(j, 1) = 3.5
					// and i = -2 give 3 + (-0.5)·2 = 2. This reads column 1, so it relies on at
					// least two columns.
					Complex v = new Complex((c.valueAt(j, 0)));
					return v.plus(v.minus(c.valueAt(j, 1)).times(-i));
				}
				if (i > N-1) {
					// Right of column N-1 the last two columns set the slope: N = 2, c(j, 0) = 1,
					// c(j, 1) = 4 and i = 3 give 4 + 3·2 = 10.
					Complex v = new Complex(c.valueAt(j, N-1));
					return v.plus(v.minus(c.valueAt(j, N-2)).times(i-N+1));
				}
				return c.valueAt(j, i);
			}
		};
	}
	
	
	/**
	 * Same two-sided line in i, with j ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossIntegers extendRowsLinearly(final ComplexFunction.OnNonNegativeIntegersCrossIndex c) {
		if (c.getNumColumns() == 0) {
			return extendRowsConstant(c);
		}
		return new ComplexFunction.OnNonNegativeIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int j, int i) {
				int N = c.getNumColumns();
				if (i < 0) {
					Complex v = new Complex((c.valueAt(j, 0)));
					return v.plus(v.minus(c.valueAt(j, 1)).times(-i));
				}
				if (i > N-1) {
					Complex v = new Complex(c.valueAt(j, N-1));
					return v.plus(v.minus(c.valueAt(j, N-2)).times(i-N+1));
				}
				return c.valueAt(j, i);
			}
		};
	}
	
	/**
	 * Same two-sided line in i; j may be any integer.
	 */
	public static ComplexFunction.OnIntegersCrossIntegers extendRowsLinearly(final ComplexFunction.OnIntegersCrossIndex c) {
		if (c.getNumColumns() == 0) {
			return extendRowsConstant(c);
		}
		return new ComplexFunction.OnIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int j, int i) {
				int N = c.getNumColumns();
				if (i < 0) {
					Complex v = new Complex((c.valueAt(j, 0)));
					return v.plus(v.minus(c.valueAt(j, 1)).times(-i));
				}
				if (i > N-1) {
					Complex v = new Complex(c.valueAt(j, N-1));
					return v.plus(v.minus(c.valueAt(j, N-2)).times(i-N+1));
				}
				return c.valueAt(j, i);
			}
		};
	}
	
	
	/**
	 * Forwards a and b and extends each t linearly in i; t is not checked against [a, b].
	 */
	public static ComplexFunction.OnIntervalCrossIntegers extendRowsLinearly(final ComplexFunction.OnIntervalCrossIndex c) {
		if (c.getNumColumns() == 0) {
			return extendRowsConstant(c);
		}
		return new ComplexFunction.OnIntervalCrossIntegers() {
			@Override
			public double getA() {
				return c.getA();
			}

			@Override
			public double getB() {
				return c.getB();
			}


			@Override
			public Field.Complex valueAt(double t, int i) {
				int N = c.getNumColumns();
				if (i < 0) {
					Complex v = new Complex((c.valueAt(t, 0)));
					return v.plus(v.minus(c.valueAt(t, 1)).times(-i));
				}
				if (i > N-1) {
					Complex v = new Complex(c.valueAt(t, N-1));
					return v.plus(v.minus(c.valueAt(t, N-2)).times(i-N+1));
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	
	
	public static ComplexFunction.OnNonNegativeRealsCrossIntegers extendRowsLinearly(final ComplexFunction.OnNonNegativeRealsCrossIndex c) {
		// N is captured once here and used both for the empty check and inside valueAt.
		final int N = c.getNumColumns();
		if (N == 0) {
			return extendRowsConstant(c);
		}
		return new ComplexFunction.OnNonNegativeRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				if (i < 0) {
					Complex v = new Complex((c.valueAt(t, 0)));
					return v.plus(v.minus(c.valueAt(t, 1)).times(-i));
				}
				if (i > N-1) {
					Complex v = new Complex(c.valueAt(t, N-1));
					return v.plus(v.minus(c.valueAt(t, N-2)).times(i-N+1));
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	
	public static ComplexFunction.OnRealsCrossIntegers extendRowsLinearly(final ComplexFunction.OnRealsCrossIndex c) {
		// N is captured once here, as in the previous method, rather than read per call.
		final int N = c.getNumColumns();
		if (N == 0) {
			return extendRowsConstant(c);
		}
		return new ComplexFunction.OnRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				if (i < 0) {
					Complex v = new Complex((c.valueAt(t, 0)));
					return v.plus(v.minus(c.valueAt(t, 1)).times(-i));
				}
				if (i > N-1) {
					Complex v = new Complex(c.valueAt(t, N-1));
					return v.plus(v.minus(c.valueAt(t, N-2)).times(i-N+1));
				}
				return c.valueAt(t, i);
			}
		};
	}
	

	
	/**
	 * Only negative i need a line, through columns 0 and 1; no size is checked, so c must answer
	 * column 1.
	 */
	public static ComplexFunction.OnIndexCrossIntegers extendRowsLinearly(final ComplexFunction.OnIndexCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnIndexCrossIntegers() {
			@Override
			public int getNumRows() {
				return c.getNumRows();
			}
			@Override
			public Field.Complex valueAt(int j, int i) {
				if (i < 0) {
					// With c(j, 0) = 1, c(j, 1) = 0 and i = -4: 1 + 1·4 = 5.
					Complex v = new Complex((c.valueAt(j, 0)));
					return v.plus(v.minus(c.valueAt(j, 1)).times(-i));
				}
				return c.valueAt(j, i);
			}
		};
	}
	
	
	/**
	 * Same left-side line in i, with j ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossIntegers extendRowsLinearly(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnNonNegativeIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int j, int i) {
				if (i < 0) {
					Complex v = new Complex((c.valueAt(j, 0)));
					return v.plus(v.minus(c.valueAt(j, 1)).times(-i));
				}
				return c.valueAt(j, i);
			}
		};
	}
	
	/**
	 * Same left-side line in i; j may be any integer.
	 */
	public static ComplexFunction.OnIntegersCrossIntegers extendRowsLinearly(final ComplexFunction.OnIntegersCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnIntegersCrossIntegers() {
			@Override
			public Field.Complex valueAt(int j, int i) {
				if (i < 0) {
					Complex v = new Complex((c.valueAt(j, 0)));
					return v.plus(v.minus(c.valueAt(j, 1)).times(-i));
				}
				return c.valueAt(j, i);
			}
		};
	}
	
	
	/**
	 * Forwards a and b and extends each t linearly to negative i.
	 */
	public static ComplexFunction.OnIntervalCrossIntegers extendRowsLinearly(final ComplexFunction.OnIntervalCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnIntervalCrossIntegers() {
			@Override
			public double getA() {
				return c.getA();
			}

			@Override
			public double getB() {
				return c.getB();
			}


			@Override
			public Field.Complex valueAt(double t, int i) {
				if (i < 0) {
					Complex v = new Complex((c.valueAt(t, 0)));
					return v.plus(v.minus(c.valueAt(t, 1)).times(-i));
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	
	
	/**
	 * Same left-side line in i with t ≥ 0 forwarded.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossIntegers extendRowsLinearly(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnNonNegativeRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				if (i < 0) {
					Complex v = new Complex((c.valueAt(t, 0)));
					return v.plus(v.minus(c.valueAt(t, 1)).times(-i));
				}
				return c.valueAt(t, i);
			}
		};
	}
	
	
	/**
	 * Same left-side line in i; t may be any real, and i ≥ 0 reads c directly.
	 */
	public static ComplexFunction.OnRealsCrossIntegers extendRowsLinearly(final ComplexFunction.OnRealsCrossNonNegativeIntegers c) {
		return new ComplexFunction.OnRealsCrossIntegers() {
			@Override
			public Field.Complex valueAt(double t, int i) {
				if (i < 0) {
					Complex v = new Complex((c.valueAt(t, 0)));
					return v.plus(v.minus(c.valueAt(t, 1)).times(-i));
				}
				return c.valueAt(t, i);
			}
		};
	}
	
}
