/*
 * Builds complex-valued functions on many kinds of domain by wrapping other functions in anonymous
 * classes. Each composition overload takes an outer function f and an inner function g. It returns
 * an object of g's own domain type whose valueAt runs g first and hands g's result to f, and every
 * bound or size getter forwards to g on each call. The first group pairs a complex-to-complex f
 * with a complex-valued g, and the second pairs a real-to-complex f with a real-valued g from
 * RealFunction. multiplicationBy, additionOf and inclusionOfReals supply ready-made functions, and
 * the nested interfaces at the end define the domain types.
 */
package mfc.field;

import mfc.field.Field.Complex;

/**
 * Holds only static factories and nested interfaces and keeps no state of its own, so the only
 * state in any returned function is what its factory captured.
 */
public class ComplexFunction {
	
	//OnIndex composition
	public static OnIndex composition(final OnComplex f, final OnIndex g) {
		// Composes lazily: nothing is evaluated here, and f and g are only captured. A null f or g
		// is not rejected at this point; it fails with a NullPointerException on the first call
		// that reaches it.
		return new OnIndex() {
			// Read from g on every call, not copied at construction. f only maps values and never
			// positions, so the composite has exactly g's index range.
			public int getNumIndices() {return g.getNumIndices();}
			public Complex valueAt(int gd) {
				// g runs first, then f on its result, so index 3 yields f(g(3)). No check against
				// getNumIndices happens here, and any int reaches g unchanged.
				return f.valueAt(g.valueAt(gd));
			}
		};
	}
	
	//OnNonNegativeIntegers composition
	public static OnNonNegativeIntegers composition(final OnComplex f, final OnNonNegativeIntegers g) {
		// No size getter is needed because OnNonNegativeIntegers declares only valueAt, so the
		// domain carries no bound to forward.
		return new OnNonNegativeIntegers() {
			public Complex valueAt(int gd) {
				// A negative argument is not rejected here; it goes to g as given, and whatever g
				// does with it is what the composite does.
				return f.valueAt(g.valueAt(gd));
			}
		};
	}

	//OnIntegers composition
	public static OnIntegers composition(final OnComplex f, final OnIntegers g) {
		// The anonymous OnIntegers is also an OnNonNegativeIntegers through interface inheritance,
		// so the result can be handed to code expecting either type.
		return new OnIntegers() {
			public Complex valueAt(int gd) {
				return f.valueAt(g.valueAt(gd));
			}
		};
	}
	
	//OnInterval composition
	//signature: Complex valueAt(double x) + double getA() + double getB()
	public static OnInterval composition(final OnComplex f, final OnInterval g) {
		return new OnInterval() {
			// A and B are forwarded from g. Because f changes only values, the composite is
			// defined on the same interval as g.
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public Complex valueAt(double gd) {
				// x is not checked against getA or getB; any double is passed straight to g.
				return f.valueAt(g.valueAt(gd));
			}
		};
	}
	
	//OnNonNegativeReals composition
	public static OnNonNegativeReals composition(final OnComplex f, final OnNonNegativeReals g) {
		// Same pattern as the integer versions. OnNonNegativeReals has no bound to forward.
		return new OnNonNegativeReals() {
			public Complex valueAt(double gd) {
				return f.valueAt(g.valueAt(gd));
			}
		};
	}
	
	//OnReal composition
	public static OnReals composition(final OnComplex f, final OnReals g) {
		return new OnReals() {
			public Complex valueAt(double gd) {
				// Nested use works the same way: composition(f2, composition(f1, g)) evaluates
				// f2(f1(g(x))), with one wrapper per level and no caching between calls.
				return f.valueAt(g.valueAt(gd));
			}
		};
	}
	
	//OnIndexCrossIndex composition
	//signature: Complex valueAt(int d1, int d2) + int getNumRows() + int getNumColumns()
	public static OnIndexCrossIndex composition(final OnComplex f, final OnIndexCrossIndex g) {
		return new OnIndexCrossIndex() {
			// One getter exists per finite index factor. getNumRows belongs to the first factor,
			// the x argument, and getNumColumns belongs to the second, the y argument.
			public int getNumRows() {return g.getNumRows();}
			public int getNumColumns() {return g.getNumColumns();}
			public Complex valueAt(int x, int y) {
				// valueAt(1, 2) computes g.valueAt(1, 2) first and then f of that single complex
				// value; f never sees the indices.
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnINdexCrossNonNegativeIntegers composition
	public static OnIndexCrossNonNegativeIntegers composition(final OnComplex f, final OnIndexCrossNonNegativeIntegers g) {
		// Only the first factor is an index, so only a row count exists. The second int ranges
		// over the nonnegative integers and has no getter.
		return new OnIndexCrossNonNegativeIntegers() {
			public int getNumRows() {return g.getNumRows();}
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnINdexCrossIntegers composition
	public static OnIndexCrossIntegers composition(final OnComplex f, final OnIndexCrossIntegers g) {
		// The Integers column domain adds no getter. The result is also an
		// OnIndexCrossNonNegativeIntegers because this interface extends it.
		return new OnIndexCrossIntegers() {
			public int getNumRows() {return g.getNumRows();}
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnINdexCrossInterval composition
	//signature: Complex valueAt(int i, double y) + int getNumRows() +  double getC() + double getD()
	public static OnIndexCrossInterval composition(final OnComplex f, final OnIndexCrossInterval g) {
		return new OnIndexCrossInterval() {
			// Three bounds pass through: the row count for the index factor, plus C and D for the
			// interval in the second position.
			public int getNumRows() {return g.getNumRows();}
			public double getC() {return g.getC();}
			public double getD() {return g.getD();}
			public Complex valueAt(int x, final double y) {
				// The int selects a row and the double a point of the second factor; both reach g
				// unchanged, and neither is checked against the forwarded bounds.
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnINdexCrossNonNegativeReals composition
	public static OnIndexCrossNonNegativeReals composition(final OnComplex f, final OnIndexCrossNonNegativeReals g) {
		// Only the row count is forwarded; the nonnegative real factor has none.
		return new OnIndexCrossNonNegativeReals() {
			public int getNumRows() {return g.getNumRows();}
			public Complex valueAt(int x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnINdexCrossReals composition
	public static OnIndexCrossReals composition(final OnComplex f, final OnIndexCrossReals g) {
		// The row count is again the only getter, since the column factor here is all reals.
		return new OnIndexCrossReals() {
			public int getNumRows() {return g.getNumRows();}
			public Complex valueAt(int x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeIntegersCrossIndex composition
	public static OnNonNegativeIntegersCrossIndex composition(final OnComplex f, final OnNonNegativeIntegersCrossIndex g) {
		return new OnNonNegativeIntegersCrossIndex() {
			// Here the index factor is second, so the only size forwarded is the column count.
			public int getNumColumns() {return g.getNumColumns();}
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnNonNegativeIntegersCrossNonNegativeIntegers composition
	public static OnNonNegativeIntegersCrossNonNegativeIntegers composition(final OnComplex f, final OnNonNegativeIntegersCrossNonNegativeIntegers g) {
		// With two unbounded factors there is nothing to forward besides the value itself.
		return new OnNonNegativeIntegersCrossNonNegativeIntegers() {
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeIntegersCrossIntegers composition
	public static OnNonNegativeIntegersCrossIntegers composition(final OnComplex f, final OnNonNegativeIntegersCrossIntegers g) {
		// This type extends the nonnegative-by-nonnegative one, so the composite also fits where
		// that narrower type is expected.
		return new OnNonNegativeIntegersCrossIntegers() {
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeIntegersCrossInterval composition
	//signature: Complex valueAt(int d, double x) + double getC() + double getD()
	public static OnNonNegativeIntegersCrossInterval composition(final OnComplex f, final OnNonNegativeIntegersCrossInterval g) {
		return new OnNonNegativeIntegersCrossInterval() {
			// getC and getD bound the double in second position; the int factor has no bound to
			// forward.
			public double getC() {return g.getC();}
			public double getD() {return g.getD();}
			public Complex valueAt(int x, final double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeIntegersCrossNonNegativeReals composition
	public static OnNonNegativeIntegersCrossNonNegativeReals composition(final OnComplex f, final OnNonNegativeIntegersCrossNonNegativeReals g) {
		// Value-only composition; the mixed int and double domain has no getters.
		return new OnNonNegativeIntegersCrossNonNegativeReals() {
			public Complex valueAt(int x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeIntegersCrossReals composition
	public static OnNonNegativeIntegersCrossReals composition(final OnComplex f, final OnNonNegativeIntegersCrossReals g) {
		// Value-only composition, like the nonnegative-reals version above, which this result type
		// also extends.
		return new OnNonNegativeIntegersCrossReals() {
			public Complex valueAt(int x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntegersCrossIndex composition
	public static OnIntegersCrossIndex composition(final OnComplex f, final OnIntegersCrossIndex g) {
		return new OnIntegersCrossIndex() {
			// The column count comes from g, and the int row argument is unbounded in either sign.
			public int getNumColumns() {return g.getNumColumns();}
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnIntegersCrossNonNegativeIntegers composition
	public static OnIntegersCrossNonNegativeIntegers composition(final OnComplex f, final OnIntegersCrossNonNegativeIntegers g) {
		// Value-only composition; the result also serves as an
		// OnNonNegativeIntegersCrossNonNegativeIntegers.
		return new OnIntegersCrossNonNegativeIntegers() {
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntegersCrossIntegers composition
	public static OnIntegersCrossIntegers composition(final OnComplex f, final OnIntegersCrossIntegers g) {
		// OnIntegersCrossIntegers has two parent interfaces, and the returned object satisfies
		// both as well as their shared root.
		return new OnIntegersCrossIntegers() {
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntegersCrossInterval composition
	//signature: Complex valueAt(int d, double x) + double getC() + double getD()
	public static OnIntegersCrossInterval composition(final OnComplex f, final OnIntegersCrossInterval g) {
		return new OnIntegersCrossInterval() {
			// C and D bound the double in second position, and are read from g on every call.
			public double getC() {return g.getC();}
			public double getD() {return g.getD();}
			public Complex valueAt(int x, final double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntegersCrossNonNegativeReals composition
	public static OnIntegersCrossNonNegativeReals composition(final OnComplex f, final OnIntegersCrossNonNegativeReals g) {
		// Value-only composition over an int row and a nonnegative real column.
		return new OnIntegersCrossNonNegativeReals() {
			public Complex valueAt(int x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntegersCrossReals composition
	public static OnIntegersCrossReals composition(final OnComplex f, final OnIntegersCrossReals g) {
		// Value-only composition over ints by reals; the result also fits where the
		// nonnegative-integer-by-reals type is expected.
		return new OnIntegersCrossReals() {
			public Complex valueAt(int x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntervalCrossIndex composition
	//signature: Complex valueAt(double x, int j) + int getNumColumns() + double getA() + double getB()
	public static OnIntervalCrossIndex composition(final OnComplex f, final OnIntervalCrossIndex g) {
		return new OnIntervalCrossIndex() {
			// Three getters are forwarded: A and B for the double row argument and the column
			// count for the int.
			public int getNumColumns() {return g.getNumColumns();}
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public Complex valueAt(final double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnIntervalCrossNonNegativeIntegers composition
	public static OnIntervalCrossNonNegativeIntegers composition(final OnComplex f, final OnIntervalCrossNonNegativeIntegers g) {
		// A and B bound x; the nonnegative-integer column has no bound.
		return new OnIntervalCrossNonNegativeIntegers() {
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntervalCrossIntegers composition
	public static OnIntervalCrossIntegers composition(final OnComplex f, final OnIntervalCrossIntegers g) {
		// The result also serves as an OnIntervalCrossNonNegativeIntegers, which this type
		// extends.
		return new OnIntervalCrossIntegers() {
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntervalCrossInterval composition
	//signature: complex valueAt(double x, double y) + double getA() + double getB() + double getC() + double getD()
	public static OnIntervalCrossInterval composition(final OnComplex f, final OnIntervalCrossInterval g) {
		return new OnIntervalCrossInterval() {
			// All four bounds pass through: A and B for x, and C and D for y.
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public double getC() {return g.getC();}
			public double getD() {return g.getD();}
			public Complex valueAt(final double x, final double y) {
				// A point outside either pair of bounds is not rejected here; it goes to g
				// unchanged.
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntervalCrossNonNegativeReals composition
	public static OnIntervalCrossNonNegativeReals composition(final OnComplex f, final OnIntervalCrossNonNegativeReals g) {
		// Only x is bounded, so only A and B are forwarded.
		return new OnIntervalCrossNonNegativeReals() {
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public Complex valueAt(double x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntervalCrossReals composition
	public static OnIntervalCrossReals composition(final OnComplex f, final OnIntervalCrossReals g) {
		// Same as the previous overload; the result type extends OnIntervalCrossNonNegativeReals.
		return new OnIntervalCrossReals() {
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public Complex valueAt(double x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeRealsCrossINdex composition
	//signature: Complex valueAt(double x, int d) + int getNumColumns()
	public static OnNonNegativeRealsCrossIndex composition(final OnComplex f, final OnNonNegativeRealsCrossIndex g) {
		return new OnNonNegativeRealsCrossIndex() {
			// The column count bounds the int argument y; x is a nonnegative real with no getter.
			public int getNumColumns() {return g.getNumColumns();}
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnNonNegativeRealsCrossNonNegativeIntegers composition
	//signature: Complex valueAt(double x, int d)
	public static OnNonNegativeRealsCrossNonNegativeIntegers composition(final OnComplex f, final OnNonNegativeRealsCrossNonNegativeIntegers g) {
		// Value-only composition; neither factor has a bound.
		return new OnNonNegativeRealsCrossNonNegativeIntegers() {
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeRealsCrossIntegers composition
	//signature: Complex valueAt(double x, int d)
	public static OnNonNegativeRealsCrossIntegers composition(final OnComplex f, final OnNonNegativeRealsCrossIntegers g) {
		// The result also fits where the nonnegative-by-nonnegative mixed type is expected,
		// through inheritance.
		return new OnNonNegativeRealsCrossIntegers() {
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeRealsCrossInterval composition
	//signature: Complex valueAt(double x, double t) + double getC() + double getD()
	public static OnNonNegativeRealsCrossInterval composition(final OnComplex f, final OnNonNegativeRealsCrossInterval g) {
		return new OnNonNegativeRealsCrossInterval() {
			// C and D bound the second double, t; the first factor has no bound.
			public double getC() {return g.getC();}
			public double getD() {return g.getD();}
			public Complex valueAt(final double x, final double t) {
				return f.valueAt(g.valueAt(x, t));
			}
		};
	}
	
	//OnNonNegativeRealsCrossNonNegativeReals composition
	//signature: Complex valueAt(double x, double t)
	public static OnNonNegativeRealsCrossNonNegativeReals composition(final OnComplex f, final OnNonNegativeRealsCrossNonNegativeReals g) {
		// Value-only composition on the root real-by-real type, which several other types extend.
		return new OnNonNegativeRealsCrossNonNegativeReals() {
			public Complex valueAt(final double x, final double t) {
				return f.valueAt(g.valueAt(x, t));
			}
		};
	}
	
	//OnNonNegativeRealsCrossReals composition
	//signature: Complex valueAt(double x, double t)
	public static OnNonNegativeRealsCrossReals composition(final OnComplex f, final OnNonNegativeRealsCrossReals g) {
		// Value-only composition; the result is also an OnNonNegativeRealsCrossNonNegativeReals.
		return new OnNonNegativeRealsCrossReals() {
			public Complex valueAt(final double x, final double t) {
				return f.valueAt(g.valueAt(x, t));
			}
		};
	}
	
	//OnRealsCrossIndex composition
	//signature: Complex valueAt(double x, int j) + int getNumColumns()
	public static OnRealsCrossIndex composition(final OnComplex f, final OnRealsCrossIndex g) {
		return new OnRealsCrossIndex() {
			// The column count is forwarded for the int argument; x may be any double.
			public int getNumColumns() {return g.getNumColumns();}
			public Complex valueAt(final double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnRealsCrossNonNegativeIntegers composition
	public static OnRealsCrossNonNegativeIntegers composition(final OnComplex f, final OnRealsCrossNonNegativeIntegers g) {
		// Value-only composition over all reals by nonnegative integers.
		return new OnRealsCrossNonNegativeIntegers() {
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnRealsCrossIntegers composition
	public static OnRealsCrossIntegers composition(final OnComplex f, final OnRealsCrossIntegers g) {
		// OnRealsCrossIntegers has two parents, so the composite fits where either half-domain
		// type is expected.
		return new OnRealsCrossIntegers() {
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnRealsCrossInterval composition
	public static OnRealsCrossInterval composition(final OnComplex f, final OnRealsCrossInterval g) {
		return new OnRealsCrossInterval() {
			// getC and getD come from g, so the composite is bounded in t exactly as g is.
			public double getC() {return g.getC();}
			public double getD() {return g.getD();}
			public Complex valueAt(final double x, final double t) {
				return f.valueAt(g.valueAt(x, t));
			}
		};
	}
	
	//OnRealsCrossNonNegativeReals composition
	public static OnRealsCrossNonNegativeReals composition(final OnComplex f, final OnRealsCrossNonNegativeReals g) {
		// Value-only composition; the result is also the nonnegative-by-nonnegative type through
		// its parent.
		return new OnRealsCrossNonNegativeReals() {
			public Complex valueAt(final double x, final double t) {
				return f.valueAt(g.valueAt(x, t));
			}
		};
	}
	
	//OnRealsCrossReals composition
	public static OnRealsCrossReals composition(final OnComplex f, final OnRealsCrossReals g) {
		// The widest real-by-real overload; Java chooses it over narrower ones whenever g's static
		// type is OnRealsCrossReals.
		return new OnRealsCrossReals() {
			public Complex valueAt(final double x, final double t) {
				return f.valueAt(g.valueAt(x, t));
			}
		};
	}
	
	
	//Multiplication by a Complex number:
	public static OnComplex multiplicationBy(final Complex complex) {
		// The argument is turned into an mfc.field.Complex once, when the function is created, and
		// not on each evaluation. Every later call reuses the same c.
		final mfc.field.Complex c = new mfc.field.Complex(complex);
		// The returned OnComplex fits as f in any first-group composition; for example,
		// composition(multiplicationBy(k), g) applies c.times to every value of g.
		return new OnComplex() {
			public Complex valueAt(Complex z) {
				// c is the receiver and z the argument of times. A null z is passed straight
				// through, so its handling is left to times.
				return c.times(z);
				
			};
		};
	}
	
	//Addition of a Complex number:
	public static OnComplex additionOf(final Complex complex) {
		// As in multiplicationBy, c is built from the argument once, when the function is created.
		final mfc.field.Complex c = new mfc.field.Complex(complex);
		return new OnComplex() {
			public Complex valueAt(Complex z) {
				// Each evaluation returns c.plus(z) with c on the left; combined with composition
				// it applies this to every value of an inner function.
				return c.plus(z);
				
			};
		};
	}
	
	
	//Compositions with Reals/not-Complex Classes
	
	//Left Compositions [f.o g], where f is OnReals and g is a RealFunction
	
	//OnIndex composition
	public static OnIndex composition(final OnReals f, final mfc.function.RealFunction.OnIndex g) {
		// Java picks between this overload and the first group's OnIndex overload by the static
		// types of f and g. Passing an OnComplex f with a ComplexFunction.OnIndex g selects the
		// other one.
		return new OnIndex() {
			// The index count again comes from g on every call, now a RealFunction.OnIndex.
			public int getNumIndices() {return g.getNumIndices();}
			public Complex valueAt(int gd) {
				// g's real result becomes f's double argument, so f alone decides how a real maps
				// to a complex value. With f = inclusionOfReals() and g(2) = 1.5, the result has
				// real part 1.5 and imaginary part 0.
				return f.valueAt(g.valueAt(gd));
			}
		};
	}
	
	//OnNonNegativeIntegers composition
	public static OnNonNegativeIntegers composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeIntegers g) {
		// Real-valued g, complex-valued result; there is no bound to forward.
		return new OnNonNegativeIntegers() {
			public Complex valueAt(int gd) {
				return f.valueAt(g.valueAt(gd));
			}
		};
	}

	//OnIntegers composition
	public static OnIntegers composition(final OnReals f, final mfc.function.RealFunction.OnIntegers g) {
		// Same as above for all integers; the result is also an OnNonNegativeIntegers.
		return new OnIntegers() {
			public Complex valueAt(int gd) {
				return f.valueAt(g.valueAt(gd));
			}
		};
	}
	
	//OnInterval composition
	//signature: Complex valueAt(double x) + double getA() + double getB()
	public static OnInterval composition(final OnReals f, final mfc.function.RealFunction.OnInterval g) {
		return new OnInterval() {
			// A and B are forwarded from the real function g unchanged.
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public Complex valueAt(double gd) {
				return f.valueAt(g.valueAt(gd));
			}
		};
	}
	
	//OnNonNegativeReals composition
	public static OnNonNegativeReals composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeReals g) {
		// Value-only composition of a real-valued g with a real-to-complex f.
		return new OnNonNegativeReals() {
			public Complex valueAt(double gd) {
				return f.valueAt(g.valueAt(gd));
			}
		};
	}
	
	//OnReal composition
	public static OnReals composition(final OnReals f, final mfc.function.RealFunction.OnReals g) {
		// With f = inclusionOfReals(), this lifts a real function on the reals to a complex-valued
		// one without changing its values.
		return new OnReals() {
			public Complex valueAt(double gd) {
				return f.valueAt(g.valueAt(gd));
			}
		};
	}
	
	//OnIndexCrossIndex composition
	//signature: Complex valueAt(int d1, int d2) + int getNumRows() + int getNumColumns()
	public static OnIndexCrossIndex composition(final OnReals f, final mfc.function.RealFunction.OnIndexCrossIndex g) {
		return new OnIndexCrossIndex() {
			// Both sizes come from the real-valued g; f affects neither.
			public int getNumRows() {return g.getNumRows();}
			public int getNumColumns() {return g.getNumColumns();}
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnINdexCrossNonNegativeIntegers composition
	public static OnIndexCrossNonNegativeIntegers composition(final OnReals f, final mfc.function.RealFunction.OnIndexCrossNonNegativeIntegers g) {
		// Only the row count is forwarded, as in the first group's matching overload.
		return new OnIndexCrossNonNegativeIntegers() {
			public int getNumRows() {return g.getNumRows();}
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnINdexCrossIntegers composition
	public static OnIndexCrossIntegers composition(final OnReals f, final mfc.function.RealFunction.OnIndexCrossIntegers g) {
		// Row count from g; the integer column is unbounded.
		return new OnIndexCrossIntegers() {
			public int getNumRows() {return g.getNumRows();}
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnINdexCrossInterval composition
	//signature: Complex valueAt(int i, double y) + int getNumRows() +  double getC() + double getD()
	public static OnIndexCrossInterval composition(final OnReals f, final mfc.function.RealFunction.OnIndexCrossInterval g) {
		// Row count plus C and D for the second, double factor, all read from g.
		return new OnIndexCrossInterval() {
			public int getNumRows() {return g.getNumRows();}
			public double getC() {return g.getC();}
			public double getD() {return g.getD();}
			public Complex valueAt(int x, final double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnINdexCrossNonNegativeReals composition
	public static OnIndexCrossNonNegativeReals composition(final OnReals f, final mfc.function.RealFunction.OnIndexCrossNonNegativeReals g) {
		// Row count only; the nonnegative real column has none.
		return new OnIndexCrossNonNegativeReals() {
			public int getNumRows() {return g.getNumRows();}
			public Complex valueAt(int x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnINdexCrossReals composition
	public static OnIndexCrossReals composition(final OnReals f, final mfc.function.RealFunction.OnIndexCrossReals g) {
		// Row count only; the result also fits the nonnegative-reals-column type.
		return new OnIndexCrossReals() {
			public int getNumRows() {return g.getNumRows();}
			public Complex valueAt(int x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeIntegersCrossIndex composition
	public static OnNonNegativeIntegersCrossIndex composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeIntegersCrossIndex g) {
		// Column count from g for the second, int factor.
		return new OnNonNegativeIntegersCrossIndex() {
			public int getNumColumns() {return g.getNumColumns();}
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnNonNegativeIntegersCrossNonNegativeIntegers composition
	public static OnNonNegativeIntegersCrossNonNegativeIntegers composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeIntegersCrossNonNegativeIntegers g) {
		// Value-only composition over nonnegative integer pairs.
		return new OnNonNegativeIntegersCrossNonNegativeIntegers() {
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeIntegersCrossIntegers composition
	public static OnNonNegativeIntegersCrossIntegers composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeIntegersCrossIntegers g) {
		// Value-only; the result extends the nonnegative-by-nonnegative integer type.
		return new OnNonNegativeIntegersCrossIntegers() {
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeIntegersCrossInterval composition
	//signature: Complex valueAt(int d, double x) + double getC() + double getD()
	public static OnNonNegativeIntegersCrossInterval composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeIntegersCrossInterval g) {
		// C and D bound the double in second position.
		return new OnNonNegativeIntegersCrossInterval() {
			public double getC() {return g.getC();}
			public double getD() {return g.getD();}
			public Complex valueAt(int x, final double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeIntegersCrossNonNegativeReals composition
	public static OnNonNegativeIntegersCrossNonNegativeReals composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeIntegersCrossNonNegativeReals g) {
		// Value-only composition; no getters exist for this domain.
		return new OnNonNegativeIntegersCrossNonNegativeReals() {
			public Complex valueAt(int x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeIntegersCrossReals composition
	public static OnNonNegativeIntegersCrossReals composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeIntegersCrossReals g) {
		// Value-only composition with a real-valued inner function.
		return new OnNonNegativeIntegersCrossReals() {
			public Complex valueAt(int x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntegersCrossIndex composition
	public static OnIntegersCrossIndex composition(final OnReals f, final mfc.function.RealFunction.OnIntegersCrossIndex g) {
		// Column count from g; the int row may be negative.
		return new OnIntegersCrossIndex() {
			public int getNumColumns() {return g.getNumColumns();}
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnIntegersCrossNonNegativeIntegers composition
	public static OnIntegersCrossNonNegativeIntegers composition(final OnReals f, final mfc.function.RealFunction.OnIntegersCrossNonNegativeIntegers g) {
		// Value-only; the result also serves the nonnegative-by-nonnegative integer type.
		return new OnIntegersCrossNonNegativeIntegers() {
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntegersCrossIntegers composition
	public static OnIntegersCrossIntegers composition(final OnReals f, final mfc.function.RealFunction.OnIntegersCrossIntegers g) {
		// Value-only; both parent interfaces are satisfied by the one valueAt.
		return new OnIntegersCrossIntegers() {
			public Complex valueAt(int x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntegersCrossInterval composition
	//signature: Complex valueAt(int d, double x) + double getC() + double getD()
	public static OnIntegersCrossInterval composition(final OnReals f, final mfc.function.RealFunction.OnIntegersCrossInterval g) {
		// C and D come from the real function g.
		return new OnIntegersCrossInterval() {
			public double getC() {return g.getC();}
			public double getD() {return g.getD();}
			public Complex valueAt(int x, final double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntegersCrossNonNegativeReals composition
	public static OnIntegersCrossNonNegativeReals composition(final OnReals f, final mfc.function.RealFunction.OnIntegersCrossNonNegativeReals g) {
		// Value-only composition over ints by nonnegative reals.
		return new OnIntegersCrossNonNegativeReals() {
			public Complex valueAt(int x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntegersCrossReals composition
	public static OnIntegersCrossReals composition(final OnReals f, final mfc.function.RealFunction.OnIntegersCrossReals g) {
		// Value-only; the result also fits the nonnegative-integers-by-reals type.
		return new OnIntegersCrossReals() {
			public Complex valueAt(int x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntervalCrossIndex composition
	//signature: Complex valueAt(double x, int j) + int getNumColumns() + double getA() + double getB()
	public static OnIntervalCrossIndex composition(final OnReals f, final mfc.function.RealFunction.OnIntervalCrossIndex g) {
		// A and B for x and the column count for y, all from g.
		return new OnIntervalCrossIndex() {
			public int getNumColumns() {return g.getNumColumns();}
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public Complex valueAt(final double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnIntervalCrossNonNegativeIntegers composition
	public static OnIntervalCrossNonNegativeIntegers composition(final OnReals f, final mfc.function.RealFunction.OnIntervalCrossNonNegativeIntegers g) {
		// A and B only; the nonnegative integer column is unbounded.
		return new OnIntervalCrossNonNegativeIntegers() {
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntervalCrossIntegers composition
	public static OnIntervalCrossIntegers composition(final OnReals f, final mfc.function.RealFunction.OnIntervalCrossIntegers g) {
		// A and B only; the result extends the nonnegative-integer-column version.
		return new OnIntervalCrossIntegers() {
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntervalCrossInterval composition
	//signature: complex valueAt(double x, double y) + double getA() + double getB() + double getC() + double getD()
	public static OnIntervalCrossInterval composition(final OnReals f, final mfc.function.RealFunction.OnIntervalCrossInterval g) {
		// All four bounds come from the real-valued g, so the composite shares its rectangle.
		return new OnIntervalCrossInterval() {
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public double getC() {return g.getC();}
			public double getD() {return g.getD();}
			public Complex valueAt(final double x, final double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntervalCrossNonNegativeReals composition
	public static OnIntervalCrossNonNegativeReals composition(final OnReals f, final mfc.function.RealFunction.OnIntervalCrossNonNegativeReals g) {
		// A and B bound x; y has no bound.
		return new OnIntervalCrossNonNegativeReals() {
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public Complex valueAt(double x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnIntervalCrossReals composition
	public static OnIntervalCrossReals composition(final OnReals f, final mfc.function.RealFunction.OnIntervalCrossReals g) {
		// A and B only; the result also fits the nonnegative-reals-column type.
		return new OnIntervalCrossReals() {
			public double getA() {return g.getA();}
			public double getB() {return g.getB();}
			public Complex valueAt(double x, double y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeRealsCrossINdex composition
	//signature: Complex valueAt(double x, int d) + int getNumColumns()
	public static OnNonNegativeRealsCrossIndex composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeRealsCrossIndex g) {
		// Column count from g for the int argument.
		return new OnNonNegativeRealsCrossIndex() {
			public int getNumColumns() {return g.getNumColumns();}
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnNonNegativeRealsCrossNonNegativeIntegers composition
	//signature: Complex valueAt(double x, int d)
	public static OnNonNegativeRealsCrossNonNegativeIntegers composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeRealsCrossNonNegativeIntegers g) {
		// Value-only composition; no getters.
		return new OnNonNegativeRealsCrossNonNegativeIntegers() {
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeRealsCrossIntegers composition
	//signature: Complex valueAt(double x, int d)
	public static OnNonNegativeRealsCrossIntegers composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeRealsCrossIntegers g) {
		// Value-only; the result also fits the nonnegative-by-nonnegative mixed type.
		return new OnNonNegativeRealsCrossIntegers() {
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnNonNegativeRealsCrossInterval composition
	//signature: Complex valueAt(double x, double t) + double getC() + double getD()
	public static OnNonNegativeRealsCrossInterval composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeRealsCrossInterval g) {
		// C and D bound t, the second argument.
		return new OnNonNegativeRealsCrossInterval() {
			public double getC() {return g.getC();}
			public double getD() {return g.getD();}
			public Complex valueAt(final double x, final double t) {
				return f.valueAt(g.valueAt(x, t));
			}
		};
	}
	
	//OnNonNegativeRealsCrossNonNegativeReals composition
	//signature: Complex valueAt(double x, double t)
	public static OnNonNegativeRealsCrossNonNegativeReals composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeRealsCrossNonNegativeReals g) {
		// Value-only composition on the root real-by-real type.
		return new OnNonNegativeRealsCrossNonNegativeReals() {
			public Complex valueAt(final double x, final double t) {
				return f.valueAt(g.valueAt(x, t));
			}
		};
	}
	
	//OnNonNegativeRealsCrossReals composition
	//signature: Complex valueAt(double x, double t)
	public static OnNonNegativeRealsCrossReals composition(final OnReals f, final mfc.function.RealFunction.OnNonNegativeRealsCrossReals g) {
		// Value-only; the result also fits the root real-by-real type.
		return new OnNonNegativeRealsCrossReals() {
			public Complex valueAt(final double x, final double t) {
				return f.valueAt(g.valueAt(x, t));
			}
		};
	}
	
	//OnRealsCrossIndex composition
	//signature: Complex valueAt(double x, int j) + int getNumColumns()
	public static OnRealsCrossIndex composition(final OnReals f, final mfc.function.RealFunction.OnRealsCrossIndex g) {
		// Column count for the int argument, forwarded from g.
		return new OnRealsCrossIndex() {
			public int getNumColumns() {return g.getNumColumns();}
			public Complex valueAt(final double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}

	//OnRealsCrossNonNegativeIntegers composition
	public static OnRealsCrossNonNegativeIntegers composition(final OnReals f, final mfc.function.RealFunction.OnRealsCrossNonNegativeIntegers g) {
		// Value-only composition over reals by nonnegative integers.
		return new OnRealsCrossNonNegativeIntegers() {
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnRealsCrossIntegers composition
	public static OnRealsCrossIntegers composition(final OnReals f, final mfc.function.RealFunction.OnRealsCrossIntegers g) {
		// Value-only; one valueAt satisfies both parent interfaces.
		return new OnRealsCrossIntegers() {
			public Complex valueAt(double x, int y) {
				return f.valueAt(g.valueAt(x, y));
			}
		};
	}
	
	//OnRealsCrossInterval composition
	public static OnRealsCrossInterval composition(final OnReals f, final mfc.function.RealFunction.OnRealsCrossInterval g) {
		// C and D bound t; x may be any double.
		return new OnRealsCrossInterval() {
			public double getC() {return g.getC();}
			public double getD() {return g.getD();}
			public Complex valueAt(final double x, final double t) {
				return f.valueAt(g.valueAt(x, t));
			}
		};
	}
	
	//OnRealsCrossNonNegativeReals composition
	public static OnRealsCrossNonNegativeReals composition(final OnReals f, final mfc.function.RealFunction.OnRealsCrossNonNegativeReals g) {
		// Value-only composition over reals by nonnegative reals.
		return new OnRealsCrossNonNegativeReals() {
			public Complex valueAt(final double x, final double t) {
				return f.valueAt(g.valueAt(x, t));
			}
		};
	}
	
	//OnRealsCrossReals composition
	public static OnRealsCrossReals composition(final OnReals f, final mfc.function.RealFunction.OnRealsCrossReals g) {
		// The widest real-by-real overload in this group; Java chooses it when g is statically a
		// RealFunction.OnRealsCrossReals.
		return new OnRealsCrossReals() {
			public Complex valueAt(final double x, final double t) {
				return f.valueAt(g.valueAt(x, t));
			}
		};
	}
	
	
	//inclusion function of form z = x + 0*i for x in Reals.
	public static OnReals inclusionOfReals() {
		// Passed as f to a second-group composition, this turns a real-valued g into a
		// complex-valued function with the same domain and getters.
		return new OnReals() {
			public Complex valueAt(final double t) {
				// Each call allocates a new anonymous Complex that captures t, and t is final so
				// the inner class may capture it. For t = 2.5 the value reports real part 2.5.
				return new Complex() {
					public double getRe() {
						return t;
					}
					public double getIm() {
						// The imaginary part is always zero, so every value of this function lies
						// on the real axis.
						return 0;
					}
				};
			}
		};
	}
	
	
	//Function types, named by their domain
	
	public interface OnRealsCrossReals extends OnNonNegativeRealsCrossReals, OnRealsCrossNonNegativeReals {
		/**
		 * Redeclares the valueAt inherited from both parents. Both paths end at
		 * OnNonNegativeRealsCrossNonNegativeReals with the same signature, so one implementing
		 * method satisfies all three.
		 */
		Complex valueAt(double x, double y);
	}
	
	/**
	 * In each cross type the first factor names the domain of x and the second that of y. A Reals
	 * factor extends its NonNegative counterpart, so a function on a larger domain stands in for
	 * one on a smaller.
	 */
	public interface OnRealsCrossNonNegativeReals extends OnNonNegativeRealsCrossNonNegativeReals {
		Complex valueAt(double x, double y);
	}
	
	/**
	 * Extends only the nonnegative-reals-by-interval type. C and D bound y, and x has no bound.
	 */
	public interface OnRealsCrossInterval extends OnNonNegativeRealsCrossInterval {
		double getC();
		double getD();
		Complex valueAt(double x, double y);
	}
	
	/**
	 * Its two parents shrink either x to the nonnegative reals or y to the nonnegative integers,
	 * and both restate the same valueAt.
	 */
	public interface OnRealsCrossIntegers extends OnNonNegativeRealsCrossIntegers, OnRealsCrossNonNegativeIntegers {
		Complex valueAt(double x, int y);
	}
	
	/**
	 * One parent narrows x to the nonnegative reals; y stays a nonnegative int.
	 */
	public interface OnRealsCrossNonNegativeIntegers extends OnNonNegativeRealsCrossNonNegativeIntegers {
		Complex valueAt(double x, int y);
	}
	
	public interface OnRealsCrossIndex extends OnNonNegativeRealsCrossIndex {
		/**
		 * The column count bounds the int argument y. There is no row bound because x is a real.
		 */
		int getNumColumns();
		Complex valueAt(double x, int y);
	}
	
	public interface OnNonNegativeRealsCrossReals extends OnNonNegativeRealsCrossNonNegativeReals {
		/**
		 * Narrows only x relative to OnRealsCrossReals, which extends this type.
		 */
		Complex valueAt(double x, double y);
	}
	
	/**
	 * Every type whose two factors are each Reals or NonNegativeReals ends up extending this one.
	 */
	public interface OnNonNegativeRealsCrossNonNegativeReals {
		Complex valueAt(double x, double y);
	}
	
	/**
	 * Not a subtype of the real-by-real root, so it cannot be passed where that type is expected
	 * even though valueAt has the same signature.
	 */
	public interface OnNonNegativeRealsCrossInterval {
		double getC();
		double getD();
		Complex valueAt(double x, double y);
	}
	
	/**
	 * Adds no members beyond restating valueAt; the subtype link alone widens y from nonnegative
	 * integers to all integers.
	 */
	public interface OnNonNegativeRealsCrossIntegers extends OnNonNegativeRealsCrossNonNegativeIntegers {
		Complex valueAt(double x, int y);
	}
	
	/**
	 * Root for the reals-by-integers family; OnNonNegativeRealsCrossIntegers and
	 * OnRealsCrossNonNegativeIntegers both extend it.
	 */
	public interface OnNonNegativeRealsCrossNonNegativeIntegers {
		Complex valueAt(double x, int y);
	}
	
	/**
	 * Stands apart from the nonnegative-integer types because it carries a column count.
	 */
	public interface OnNonNegativeRealsCrossIndex {
		int getNumColumns();
		Complex valueAt(double x, int y);
	}
	
	/**
	 * An interval in x with all reals in y. It extends the version whose y is nonnegative and
	 * restates A and B.
	 */
	public interface OnIntervalCrossReals extends OnIntervalCrossNonNegativeReals {
		double getA();
		double getB();
		Complex valueAt(double x, double y);
	}
	
	/**
	 * A and B bound x; y is a nonnegative double with no getter.
	 */
	public interface OnIntervalCrossNonNegativeReals {
		double getA();
		double getB();
		Complex valueAt(double x, double y);
	}
	
	/**
	 * Extends no other interface, and no type in this class extends it.
	 */
	public interface OnIntervalCrossInterval {
		double getA();
		double getB();
		double getC();
		double getD();
		Complex valueAt(double x, double y);
	}
	
	/**
	 * Widens y from nonnegative integers to all integers and keeps the A and B bounds on x.
	 */
	public interface OnIntervalCrossIntegers extends OnIntervalCrossNonNegativeIntegers {
		double getA();
		double getB();
		Complex valueAt(double x, int y);
	}
	
	/**
	 * A and B bound x only; the int factor has no getter.
	 */
	public interface OnIntervalCrossNonNegativeIntegers {
		double getA();
		double getB();
		Complex valueAt(double x, int y);
	}
	
	/**
	 * Not a subtype of OnIntervalCrossNonNegativeIntegers; the column count for y makes it a
	 * separate type.
	 */
	public interface OnIntervalCrossIndex {
		double getA();
		double getB();
		int getNumColumns();
		Complex valueAt(double x, int y);
	}
	
	/**
	 * Int row and real column; it extends the version with a nonnegative int row.
	 */
	public interface OnIntegersCrossReals extends OnNonNegativeIntegersCrossReals {
		Complex valueAt(int x, double y);
	}
	
	/**
	 * Widens x to all ints while y stays a nonnegative double.
	 */
	public interface OnIntegersCrossNonNegativeReals extends OnNonNegativeIntegersCrossNonNegativeReals {
		Complex valueAt(int x, double y);
	}
	
	/**
	 * C and D bound y; the int row is unbounded and may be negative.
	 */
	public interface OnIntegersCrossInterval extends OnNonNegativeIntegersCrossInterval {
		double getC();
		double getD();
		Complex valueAt(int x, double y);
	}
	
	/**
	 * Has two parents, each narrowing one factor to the nonnegative integers.
	 */
	public interface OnIntegersCrossIntegers extends OnIntegersCrossNonNegativeIntegers, OnNonNegativeIntegersCrossIntegers {
		Complex valueAt(int x, int y);
	}
	
	/**
	 * Widens x to negative ints as well; y stays nonnegative.
	 */
	public interface OnIntegersCrossNonNegativeIntegers extends OnNonNegativeIntegersCrossNonNegativeIntegers {
		Complex valueAt(int x, int y);
	}
	
	public interface OnIntegersCrossIndex extends OnNonNegativeIntegersCrossIndex {
		/**
		 * The column count bounds y, while x may be any int.
		 */
		int getNumColumns();
		Complex valueAt(int x, int y);
	}
	
	/**
	 * Widens y from nonnegative reals to all reals for a nonnegative int x.
	 */
	public interface OnNonNegativeIntegersCrossReals extends OnNonNegativeIntegersCrossNonNegativeReals {
		Complex valueAt(int x, double y);
	}
	
	/**
	 * Root of the nonnegative-int-by-real family.
	 */
	public interface OnNonNegativeIntegersCrossNonNegativeReals {
		Complex valueAt(int x, double y);
	}
	
	/**
	 * C and D bound y; this type extends no other.
	 */
	public interface OnNonNegativeIntegersCrossInterval {
		double getC();
		double getD();
		Complex valueAt(int x, double y);
	}
	
	/**
	 * Widens y to all ints with the same valueAt signature.
	 */
	public interface OnNonNegativeIntegersCrossIntegers extends OnNonNegativeIntegersCrossNonNegativeIntegers {
		Complex valueAt(int x, int y);
	}
	
	/**
	 * Root of the integer-pair family; every int-by-int type without a size getter ends up
	 * extending it.
	 */
	public interface OnNonNegativeIntegersCrossNonNegativeIntegers {
		Complex valueAt(int x, int y);
	}
	
	public interface OnNonNegativeIntegersCrossIndex {
		/**
		 * The column count applies to y, the second argument.
		 */
		int getNumColumns();
		Complex valueAt(int x, int y);
	}
	
	public interface OnIndexCrossReals extends OnIndexCrossNonNegativeReals {
		/**
		 * Row count for x; y ranges over all reals.
		 */
		int getNumRows();
		Complex valueAt(int x, double y);
	}
	
	/**
	 * Row count for x; y is a nonnegative double.
	 */
	public interface OnIndexCrossNonNegativeReals {
		int getNumRows();
		Complex valueAt(int x, double y);
	}
	
	public interface OnIndexCrossInterval {
		/**
		 * Three bounds: the row count for x, and C and D for the double y.
		 */
		int getNumRows();
		double getC();
		double getD();
		Complex valueAt(int x, double y);
	}
	
	public interface OnIndexCrossIntegers extends OnIndexCrossNonNegativeIntegers {
		/**
		 * Widens y from nonnegative ints to all ints and keeps the row count.
		 */
		int getNumRows();
		Complex valueAt(int x, int y);
	}
	
	public interface OnIndexCrossNonNegativeIntegers {
		/**
		 * Row count bounds x; y is any nonnegative int.
		 */
		int getNumRows();
		Complex valueAt(int x, int y);
	}
	
	public interface OnIndexCrossIndex {
		/**
		 * The only type with both sizes: rows for x, columns for y.
		 */
		int getNumRows();
		int getNumColumns();
		Complex valueAt(int x, int y);
	}
	
	public interface OnComplex {
		/**
		 * Serves as the outer function f in the first group of compositions and as the return type
		 * of multiplicationBy and additionOf.
		 */
		Complex valueAt(Complex z);
	}
	
	/**
	 * Adds nothing to OnNonNegativeReals; the subtype link alone lets a function on all reals be
	 * used on the nonnegative reals.
	 */
	public interface OnReals extends OnNonNegativeReals {}
	
	public interface OnNonNegativeReals {
		/**
		 * The base single-real type; OnReals and every composite built for it satisfy this
		 * signature.
		 */
		Complex valueAt(double x);
	}
	
	public interface OnInterval {
		/**
		 * A and B are bounds reported by the implementation; this interface itself does not relate
		 * them to valueAt's argument.
		 */
		double getA();
		double getB();
		Complex valueAt(double x);
	}
	
	/**
	 * Like OnReals, it exists only for the subtype link to OnNonNegativeIntegers.
	 */
	public interface OnIntegers extends OnNonNegativeIntegers {}
	
	public interface OnNonNegativeIntegers {
		/**
		 * Single-int valuation shared with OnIntegers through inheritance.
		 */
		Complex valueAt(int i);
	}
	
	public interface OnIndex {
		/**
		 * Not related to OnNonNegativeIntegers by inheritance, so an OnIndex cannot be passed
		 * where that type is expected, nor the reverse.
		 */
		int getNumIndices();
		Complex valueAt(int i);
	}

}
