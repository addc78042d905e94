/*
 * Builds restricted views of complex-valued functions, computing nothing up front. Each static
 * method wraps its argument c in an anonymous implementation of a narrower ComplexFunction or
 * ComplexPeriodicFunction type, and each call on that view goes back to c. Index-type results
 * renumber from zero, so position k reads c at lowerBound+k and the count is
 * upperBound-lowerBound+1. Interval-type results keep the caller's coordinates and only report the
 * int bounds as endpoints. toIntervalOfRows cuts the first argument and toIntervalOfColumns the
 * second; row and column fix one argument to give a one-argument function, and the untouched
 * axis's size, endpoints or period are read from c. Nothing checks that an argument falls inside
 * the restricted range.
 */
package mfc.field;

import mfc.field.Field.Complex;

/**Create restriction functions on complex functions.
 */
public class ComplexRestriction{

	/**
	 * Restricts a finite indexed function to positions lowerBound..upperBound and renumbers them
	 * from zero. With lowerBound 2 and upperBound 5 the result has 4 indices: valueAt(0) reads
	 * c.valueAt(2) and valueAt(3) reads c.valueAt(5). c.getNumIndices() is never consulted, so
	 * keeping 0 <= lowerBound <= upperBound < c.getNumIndices() is the caller's job.
	 */
	public static ComplexFunction.OnIndex toInterval(final ComplexFunction.OnIndex c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				// Inclusive count: equal bounds give 1 index, upperBound = lowerBound - 1 gives 0,
				// and a smaller upperBound gives a negative count. The int subtraction can wrap:
				// lowerBound Integer.MIN_VALUE with upperBound Integer.MAX_VALUE yields 0.
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i){
				// The offset is added on every call rather than stored. i is not compared with
				// getNumIndices(), so valueAt(-1) reads c at lowerBound - 1, and
				// valueAt(getNumIndices()) reads c at upperBound + 1.
				return c.valueAt(lowerBound+i);
			}
		};
	}
	
	/**
	 * Turns a function on 0, 1, 2, ... into a finite one with upperBound-lowerBound+1 indices.
	 * Because the read argument is lowerBound+i with i starting at 0, keeping lowerBound >= 0
	 * makes every read for a non-negative i land on a non-negative argument of c.
	 */
	public static ComplexFunction.OnIndex toInterval(final ComplexFunction.OnNonNegativeIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i){
				return c.valueAt(lowerBound+i);
			}
		};
	}
	
	/**
	 * Here lowerBound may be negative. Bounds -3 and 3 give 7 indices: index 0 reads
	 * c.valueAt(-3), index 3 reads c.valueAt(0) and index 6 reads c.valueAt(3). The window always
	 * starts at zero, so a caller that needs the original argument must add lowerBound back.
	 */
	public static ComplexFunction.OnIndex toInterval(final ComplexFunction.OnIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i){
				// lowerBound+i is plain int addition and wraps past the int range. For example,
				// lowerBound Integer.MAX_VALUE with i = 1 reads c at Integer.MIN_VALUE.
				return c.valueAt(lowerBound+i);
			}
		};
	}
	
	/**
	 * Restricts a function on an interval to [lowerBound, upperBound] without changing
	 * coordinates. The new endpoints come from the arguments alone; c.getA() and c.getB() are
	 * never read, so the result reports exactly the caller's bounds.
	 */
	public static ComplexFunction.OnInterval toInterval(final ComplexFunction.OnInterval c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				// The int bound widens to double exactly, so the endpoints are whole numbers. A
				// range such as [0.5, 1.5] cannot be expressed through this method.
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x){
				// Unlike the index restrictions, x is passed through unshifted. In the view over
				// [2, 5], valueAt(2.5) reads c.valueAt(2.5), not c at 4.5. Nothing checks x
				// against getA() or getB().
				return c.valueAt(x);
			}
		};
	}
	
	/**
	 * Gives a function on the non-negative reals finite endpoints. A negative lowerBound yields a
	 * reported interval that reaches below zero, and reads there still go straight to c with x
	 * unchanged.
	 */
	public static ComplexFunction.OnInterval toInterval(final ComplexFunction.OnNonNegativeReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x){
				return c.valueAt(x);
			}
		};
	}
	
	/**
	 * Bounds a function on the whole real line by reporting lowerBound and upperBound as
	 * endpoints. With bounds -1 and 1, getA() is -1.0 and getB() is 1.0, and valueAt(0.25) still
	 * evaluates c at 0.25.
	 */
	public static ComplexFunction.OnInterval toInterval(final ComplexFunction.OnReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x){
				return c.valueAt(x);
			}
		};
	}

	/**
	 * Restricts the first argument of a two-index function to lowerBound..upperBound and renumbers
	 * rows from zero, leaving columns as they are. For rows 1..3 of a 5-by-4 c, the view is 3-by-4
	 * and valueAt(2, j) reads c.valueAt(3, j).
	 */
	public static ComplexFunction.OnIndexCrossIndex toIntervalOfRows(final ComplexFunction.OnIndexCrossIndex c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossIndex(){
			public int getNumRows(){
				// Uses the same inclusive formula as toInterval. c.getNumRows() is not used, so
				// nothing here keeps upperBound below c's row count.
				return upperBound-lowerBound+1;
			}
			public int getNumColumns(){
				// Forwarded on each call, so the column count is whatever c reports at that
				// moment.
				return c.getNumColumns();
			}
			public Complex valueAt(final int i,final int j){
				// Only the row argument is offset; j reaches c unchanged.
				return c.valueAt(lowerBound+i,j);
			}
		};
	}
	
	/**
	 * Cuts a finite block of rows out of a function whose rows run over the non-negative integers,
	 * while the column side stays indexed. The result has upperBound-lowerBound+1 rows, and row k
	 * is read from c's row lowerBound+k.
	 */
	public static ComplexFunction.OnIndexCrossIndex toIntervalOfRows(final ComplexFunction.OnNonNegativeIntegersCrossIndex c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossIndex(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public int getNumColumns(){
				return c.getNumColumns();
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(lowerBound+i,j);
			}
		};
	}
	
	/**
	 * Rows over all integers may start below zero. Bounds -2..2 give a 5-row view whose row 0 is
	 * c's row -2 and whose row 2 is c's row 0, with the column count taken from c.
	 */
	public static ComplexFunction.OnIndexCrossIndex toIntervalOfRows(final ComplexFunction.OnIntegersCrossIndex c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossIndex(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public int getNumColumns(){
				return c.getNumColumns();
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(lowerBound+i,j);
			}
		};
	}
	
	/**
	 * For a real first argument, the restriction only changes the reported row endpoints to
	 * lowerBound and upperBound. x goes to c as given, the column count is read from c, and c's
	 * own getA() and getB() are not consulted.
	 */
	public static ComplexFunction.OnIntervalCrossIndex toIntervalOfRows(final ComplexFunction.OnIntervalCrossIndex c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossIndex(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public int getNumColumns(){
				return c.getNumColumns();
			}
			public Complex valueAt(final double x,final int j){
				// x keeps its original coordinates. A caller iterating from getA() to getB()
				// therefore evaluates c on exactly that stretch of its first argument.
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * Gives the first argument of a non-negative-reals-by-index function the interval [lowerBound,
	 * upperBound], widened from int. Reads at any x, inside or outside those endpoints, still go
	 * to c.
	 */
	public static ComplexFunction.OnIntervalCrossIndex toIntervalOfRows(final ComplexFunction.OnNonNegativeRealsCrossIndex c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossIndex(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public int getNumColumns(){
				return c.getNumColumns();
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * Starts from a function on all reals by index and restricts only the reported endpoints.
	 * Bounds -4 and 4 report [-4.0, 4.0] for the first argument, while the column count comes from
	 * c.
	 */
	public static ComplexFunction.OnIntervalCrossIndex toIntervalOfRows(final ComplexFunction.OnRealsCrossIndex c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossIndex(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public int getNumColumns(){
				return c.getNumColumns();
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,j);
			}
		};
	}

	/**
	 * Restricts rows while the second argument stays over the non-negative integers, so the result
	 * has a row count but no column count. Row k maps to c's row lowerBound+k, and j passes
	 * through unchanged.
	 */
	public static ComplexFunction.OnIndexCrossNonNegativeIntegers toIntervalOfRows(final ComplexFunction.OnIndexCrossNonNegativeIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossNonNegativeIntegers(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(lowerBound+i,j);
			}
		};
	}
	
	/**
	 * Produces a finite row count from an unbounded row domain. A lowerBound of 0 keeps row 0 on
	 * c's row 0, while a negative lowerBound makes the early rows read negative row arguments of
	 * c.
	 */
	public static ComplexFunction.OnIndexCrossNonNegativeIntegers toIntervalOfRows(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossNonNegativeIntegers(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(lowerBound+i,j);
			}
		};
	}
	
	/**
	 * Integer rows may start below zero. Bounds -1..1 yield 3 rows: row 0 reads c at row -1 and
	 * row 2 reads c at row 1, with the column argument forwarded.
	 */
	public static ComplexFunction.OnIndexCrossNonNegativeIntegers toIntervalOfRows(final ComplexFunction.OnIntegersCrossNonNegativeIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossNonNegativeIntegers(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(lowerBound+i,j);
			}
		};
	}
	
	/**
	 * Reports lowerBound and upperBound as the first-argument endpoints. valueAt forwards both
	 * arguments unchanged, so the restriction narrows only what getA() and getB() report, not
	 * which x values reach c.
	 */
	public static ComplexFunction.OnIntervalCrossNonNegativeIntegers toIntervalOfRows(final ComplexFunction.OnIntervalCrossNonNegativeIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossNonNegativeIntegers(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * The reported endpoints come from the bounds rather than from zero. For example, bounds 3 and
	 * 7 report [3.0, 7.0], and valueAt(3.5, j) reads c.valueAt(3.5, j).
	 */
	public static ComplexFunction.OnIntervalCrossNonNegativeIntegers toIntervalOfRows(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossNonNegativeIntegers(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * Same endpoint-only restriction, starting from a function on all reals by non-negative
	 * integers; no column count exists on either side to forward.
	 */
	public static ComplexFunction.OnIntervalCrossNonNegativeIntegers toIntervalOfRows(final ComplexFunction.OnRealsCrossNonNegativeIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossNonNegativeIntegers(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,j);
			}
		};
	}

	/**
	 * Restricts rows of a function whose second argument ranges over all integers. Negative column
	 * arguments pass to c exactly as given, because only the row argument is offset.
	 */
	public static ComplexFunction.OnIndexCrossIntegers toIntervalOfRows(final ComplexFunction.OnIndexCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossIntegers(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(lowerBound+i,j);
			}
		};
	}
	
	/**
	 * Example: bounds 10 and 19 give 10 rows, and valueAt(0, -5) reads c.valueAt(10, -5).
	 */
	public static ComplexFunction.OnIndexCrossIntegers toIntervalOfRows(final ComplexFunction.OnNonNegativeIntegersCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossIntegers(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(lowerBound+i,j);
			}
		};
	}
	
	/**
	 * Both sides of c run over all integers; after the restriction only the row side has a count,
	 * and row k again reads row lowerBound+k.
	 */
	public static ComplexFunction.OnIndexCrossIntegers toIntervalOfRows(final ComplexFunction.OnIntegersCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossIntegers(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(lowerBound+i,j);
			}
		};
	}
	
	/**
	 * Endpoint-only restriction for a real first argument with an integer second argument. x and j
	 * are forwarded unchanged, and the endpoints are the bounds widened to double.
	 */
	public static ComplexFunction.OnIntervalCrossIntegers toIntervalOfRows(final ComplexFunction.OnIntervalCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossIntegers(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * The reported first-argument interval is [lowerBound, upperBound] whatever range c accepts;
	 * valueAt passes x and j straight through.
	 */
	public static ComplexFunction.OnIntervalCrossIntegers toIntervalOfRows(final ComplexFunction.OnNonNegativeRealsCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossIntegers(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * Bounds 0 and 1 report [0.0, 1.0], so a caller scanning the reported interval reads c for x
	 * from 0 to 1 at each column j.
	 */
	public static ComplexFunction.OnIntervalCrossIntegers toIntervalOfRows(final ComplexFunction.OnRealsCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossIntegers(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,j);
			}
		};
	}

	/**
	 * Restricts rows of a function whose second argument lies on a real interval. The column
	 * interval's endpoints come from c.getC() and c.getD() on each call, so only the row side is
	 * renumbered, with row k reading c at lowerBound+k.
	 */
	public static ComplexFunction.OnIndexCrossInterval toIntervalOfRows(final ComplexFunction.OnIndexCrossInterval c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossInterval(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public double getC(){
				return c.getC();
			}
			public double getD(){
				return c.getD();
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(lowerBound+i,y);
			}
		};
	}
	
	/**
	 * Same row cut and renumbering, from a non-negative integer row domain. y is forwarded
	 * unshifted, keeping the column interval in c's coordinates.
	 */
	public static ComplexFunction.OnIndexCrossInterval toIntervalOfRows(final ComplexFunction.OnNonNegativeIntegersCrossInterval c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossInterval(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public double getC(){
				return c.getC();
			}
			public double getD(){
				return c.getD();
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(lowerBound+i,y);
			}
		};
	}
	
	/**
	 * Rows over all integers: bounds -3..0 give 4 rows, and valueAt(3, y) reads c.valueAt(0, y).
	 */
	public static ComplexFunction.OnIndexCrossInterval toIntervalOfRows(final ComplexFunction.OnIntegersCrossInterval c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossInterval(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public double getC(){
				return c.getC();
			}
			public double getD(){
				return c.getD();
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(lowerBound+i,y);
			}
		};
	}
	
	/**
	 * Both arguments are real here. The first-axis endpoints become the bounds, the second-axis
	 * endpoints are forwarded from c, and valueAt forwards x and y unchanged, so no coordinate is
	 * shifted.
	 */
	public static ComplexFunction.OnIntervalCrossInterval toIntervalOfRows(final ComplexFunction.OnIntervalCrossInterval c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossInterval(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public double getC(){
				return c.getC();
			}
			public double getD(){
				return c.getD();
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * Endpoint-only restriction of a non-negative real first argument, with c's column interval
	 * kept through getC() and getD().
	 */
	public static ComplexFunction.OnIntervalCrossInterval toIntervalOfRows(final ComplexFunction.OnNonNegativeRealsCrossInterval c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossInterval(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public double getC(){
				return c.getC();
			}
			public double getD(){
				return c.getD();
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * For bounds -2 and 2, getA() and getB() report -2.0 and 2.0, while getC() and getD() are
	 * whatever c reports.
	 */
	public static ComplexFunction.OnIntervalCrossInterval toIntervalOfRows(final ComplexFunction.OnRealsCrossInterval c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossInterval(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public double getC(){
				return c.getC();
			}
			public double getD(){
				return c.getD();
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}

	/**
	 * Restricts rows when the second argument is a non-negative real. Only a row count and the
	 * offset read are supplied; y is passed through.
	 */
	public static ComplexFunction.OnIndexCrossNonNegativeReals toIntervalOfRows(final ComplexFunction.OnIndexCrossNonNegativeReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossNonNegativeReals(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(lowerBound+i,y);
			}
		};
	}
	
	/**
	 * Bounds 5..8 give 4 rows, and valueAt(1, 0.5) reads c.valueAt(6, 0.5).
	 */
	public static ComplexFunction.OnIndexCrossNonNegativeReals toIntervalOfRows(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossNonNegativeReals(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(lowerBound+i,y);
			}
		};
	}
	
	/**
	 * Rows over all integers, renumbered from zero. A negative lowerBound is allowed and shows up
	 * only in the argument sent to c.
	 */
	public static ComplexFunction.OnIndexCrossNonNegativeReals toIntervalOfRows(final ComplexFunction.OnIntegersCrossNonNegativeReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossNonNegativeReals(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(lowerBound+i,y);
			}
		};
	}
	
	/**
	 * Reports the first-axis endpoints from the bounds. Neither x nor y is shifted, and the second
	 * axis stays the non-negative reals.
	 */
	public static ComplexFunction.OnIntervalCrossNonNegativeReals toIntervalOfRows(final ComplexFunction.OnIntervalCrossNonNegativeReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossNonNegativeReals(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * Starting from non-negative reals on both axes, only the first axis gains endpoints; the
	 * second stays as c defines it.
	 */
	public static ComplexFunction.OnIntervalCrossNonNegativeReals toIntervalOfRows(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossNonNegativeReals(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * First-axis endpoints replaced by the bounds. Evaluation forwards (x, y) to c unchanged.
	 */
	public static ComplexFunction.OnIntervalCrossNonNegativeReals toIntervalOfRows(final ComplexFunction.OnRealsCrossNonNegativeReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossNonNegativeReals(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}

	/**
	 * Restricts rows of a function whose second argument ranges over all reals. Row k reads c at
	 * lowerBound+k, and y may be any double.
	 */
	public static ComplexFunction.OnIndexCrossReals toIntervalOfRows(final ComplexFunction.OnIndexCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossReals(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(lowerBound+i,y);
			}
		};
	}
	
	/**
	 * For example, bounds 0..2 give 3 rows, and valueAt(2, -1.5) reads c.valueAt(2, -1.5).
	 */
	public static ComplexFunction.OnIndexCrossReals toIntervalOfRows(final ComplexFunction.OnNonNegativeIntegersCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossReals(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(lowerBound+i,y);
			}
		};
	}
	
	/**
	 * Integer rows renumbered from zero. For example, bounds -1..1 send row 1 to c's row 0.
	 */
	public static ComplexFunction.OnIndexCrossReals toIntervalOfRows(final ComplexFunction.OnIntegersCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossReals(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(lowerBound+i,y);
			}
		};
	}
	
	/**
	 * Endpoint-only restriction on the first axis of a real-by-real function. Coordinates are
	 * kept, so valueAt(x, y) equals a direct call on c with the same x and y.
	 */
	public static ComplexFunction.OnIntervalCrossReals toIntervalOfRows(final ComplexFunction.OnIntervalCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossReals(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * Reported first-axis interval [lowerBound, upperBound]; a read at x below lowerBound is not
	 * refused and goes to c.
	 */
	public static ComplexFunction.OnIntervalCrossReals toIntervalOfRows(final ComplexFunction.OnNonNegativeRealsCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossReals(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * Gives both-real c a bounded first axis by reporting its endpoints only; y keeps its full
	 * real range.
	 */
	public static ComplexFunction.OnIntervalCrossReals toIntervalOfRows(final ComplexFunction.OnRealsCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossReals(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}

	/**
	 * Periodic variant: rows are restricted and renumbered from zero as above, while getPeriod is
	 * forwarded from c. The integer period of the second argument is therefore reported unchanged
	 * by the restricted view.
	 */
	public static ComplexPeriodicFunction.OnIndexCrossIntegers toIntervalOfRows(final ComplexPeriodicFunction.OnIndexCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexPeriodicFunction.OnIndexCrossIntegers(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public int getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(lowerBound+i,j);
			}
		};
	}
	
	/**
	 * Same forwarding of the integer period, from a non-negative integer row domain. For example,
	 * bounds 2..4 give 3 rows, and valueAt(0, j) reads c.valueAt(2, j).
	 */
	public static ComplexPeriodicFunction.OnIndexCrossIntegers toIntervalOfRows(final ComplexPeriodicFunction.OnNonNegativeIntegersCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexPeriodicFunction.OnIndexCrossIntegers(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public int getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(lowerBound+i,j);
			}
		};
	}
	
	/**
	 * Integer rows renumbered from zero, with the period of the column side taken from c on each
	 * call.
	 */
	public static ComplexPeriodicFunction.OnIndexCrossIntegers toIntervalOfRows(final ComplexPeriodicFunction.OnIntegersCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexPeriodicFunction.OnIndexCrossIntegers(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public int getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(lowerBound+i,j);
			}
		};
	}
	
	/**
	 * Reports the bounds as first-axis endpoints and forwards the period. Neither x nor j is
	 * shifted, so periodicity in j reads the same columns as in c.
	 */
	public static ComplexPeriodicFunction.OnIntervalCrossIntegers toIntervalOfRows(final ComplexPeriodicFunction.OnIntervalCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexPeriodicFunction.OnIntervalCrossIntegers(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public int getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * Endpoint-only restriction of a non-negative real first axis; the int period comes from c.
	 */
	public static ComplexPeriodicFunction.OnIntervalCrossIntegers toIntervalOfRows(final ComplexPeriodicFunction.OnNonNegativeRealsCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexPeriodicFunction.OnIntervalCrossIntegers(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public int getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * For bounds -1 and 1 the view reports [-1.0, 1.0] for x, and c's period for the integer
	 * column argument.
	 */
	public static ComplexPeriodicFunction.OnIntervalCrossIntegers toIntervalOfRows(final ComplexPeriodicFunction.OnRealsCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexPeriodicFunction.OnIntervalCrossIntegers(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public int getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,j);
			}
		};
	}

	/**
	 * The period is a double here because the second argument is real. It is forwarded from c,
	 * while rows are cut to lowerBound..upperBound and renumbered from zero.
	 */
	public static ComplexPeriodicFunction.OnIndexCrossReals toIntervalOfRows(final ComplexPeriodicFunction.OnIndexCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexPeriodicFunction.OnIndexCrossReals(){
			public double getPeriod(){
				return c.getPeriod();
			}
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(lowerBound+i,y);
			}
		};
	}
	
	/**
	 * Same restriction from a non-negative integer row domain; row k reads c at lowerBound+k, and
	 * y goes to c unchanged.
	 */
	public static ComplexPeriodicFunction.OnIndexCrossReals toIntervalOfRows(final ComplexPeriodicFunction.OnNonNegativeIntegersCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexPeriodicFunction.OnIndexCrossReals(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public double getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(lowerBound+i,y);
			}
		};
	}
	
	/**
	 * Integer rows, for example bounds -2..-1 give 2 rows reading c's rows -2 and -1, with the
	 * real period forwarded.
	 */
	public static ComplexPeriodicFunction.OnIndexCrossReals toIntervalOfRows(final ComplexPeriodicFunction.OnIntegersCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexPeriodicFunction.OnIndexCrossReals(){
			public int getNumRows(){
				return upperBound-lowerBound+1;
			}
			public double getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(lowerBound+i,y);
			}
		};
	}
	
	/**
	 * Both axes are real, and the first axis gets the bounds as endpoints. The real period of the
	 * second axis is forwarded, and valueAt shifts nothing.
	 */
	public static ComplexPeriodicFunction.OnIntervalCrossReals toIntervalOfRows(final ComplexPeriodicFunction.OnIntervalCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexPeriodicFunction.OnIntervalCrossReals(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public double getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * Endpoint-only restriction of a non-negative real first axis, keeping c's real period.
	 */
	public static ComplexPeriodicFunction.OnIntervalCrossReals toIntervalOfRows(final ComplexPeriodicFunction.OnNonNegativeRealsCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexPeriodicFunction.OnIntervalCrossReals(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public double getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * From a real-by-real periodic function: endpoints from the bounds, period and values from c.
	 */
	public static ComplexPeriodicFunction.OnIntervalCrossReals toIntervalOfRows(final ComplexPeriodicFunction.OnRealsCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexPeriodicFunction.OnIntervalCrossReals(){
			public double getA(){
				return lowerBound;
			}
			public double getB(){
				return upperBound;
			}
			public double getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	///////////////////////////toIntervalOfColumns//////////////
	
	public static ComplexFunction.OnIndexCrossIndex toIntervalOfColumns(final ComplexFunction.OnIndexCrossIndex c,final int lowerBound,final int upperBound){
		// Mirror of the row restriction on the second argument: columns lowerBound..upperBound
		// become 0..upperBound-lowerBound, and rows come from c. For columns 2..4 of a 3-by-6 c,
		// the view is 3-by-3 and valueAt(i, 0) reads c.valueAt(i, 2).
		return new ComplexFunction.OnIndexCrossIndex(){
			public int getNumRows(){
				// Forwarded because only the column axis is cut.
				return c.getNumRows();
			}
			public int getNumColumns(){
				// Inclusive count: columns 2..4 give 3. upperBound = lowerBound - 1 gives 0.
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				// The offset goes on the second argument only; the first is passed as given.
				return c.valueAt(i,lowerBound+j);
			}
		};
	}
	
	/**
	 * Turns an unbounded non-negative column argument into a finite column count, so the result is
	 * fully indexed; the row count still comes from c.
	 */
	public static ComplexFunction.OnIndexCrossIndex toIntervalOfColumns(final ComplexFunction.OnIndexCrossNonNegativeIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossIndex(){
			public int getNumRows(){
				return c.getNumRows();
			}
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(i,lowerBound+j);
			}
		};
	}
	
	/**
	 * Columns over all integers may start below zero. Bounds -2..1 give 4 columns: column 0 reads
	 * c at column -2 and column 3 at column 1.
	 */
	public static ComplexFunction.OnIndexCrossIndex toIntervalOfColumns(final ComplexFunction.OnIndexCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossIndex(){
			public int getNumRows(){
				return c.getNumRows();
			}
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(i,lowerBound+j);
			}
		};
	}
	
	/**
	 * For a real second argument, the restriction replaces the reported column endpoints with the
	 * bounds, keeps the row count from c, and forwards y unshifted, so the view uses c's own
	 * column coordinates.
	 */
	public static ComplexFunction.OnIndexCrossInterval toIntervalOfColumns(final ComplexFunction.OnIndexCrossInterval c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossInterval(){
			public int getNumRows(){
				return c.getNumRows();
			}
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Gives a non-negative real column axis the endpoints lowerBound and upperBound, widened to
	 * double; y reaches c unchanged.
	 */
	public static ComplexFunction.OnIndexCrossInterval toIntervalOfColumns(final ComplexFunction.OnIndexCrossNonNegativeReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossInterval(){
			public int getNumRows(){
				return c.getNumRows();
			}
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Same column endpoints from all-real columns; the order of the method bodies does not matter,
	 * only the values they return.
	 */
	public static ComplexFunction.OnIndexCrossInterval toIntervalOfColumns(final ComplexFunction.OnIndexCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIndexCrossInterval(){
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public int getNumRows(){
				return c.getNumRows();
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Rows over the non-negative integers carry no count in this type, so only getNumColumns and
	 * valueAt are supplied. Column k reads c at column lowerBound+k.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossIndex toIntervalOfColumns(final ComplexFunction.OnNonNegativeIntegersCrossIndex c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnNonNegativeIntegersCrossIndex(){
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(i,lowerBound+j);
			}
		};
	}
	
	/**
	 * Both axes unbounded in c; the result bounds only the columns, for example bounds 1..3 give 3
	 * columns starting at c's column 1.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossIndex toIntervalOfColumns(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnNonNegativeIntegersCrossIndex(){
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(i,lowerBound+j);
			}
		};
	}
	
	/**
	 * Integer columns renumbered from zero. For example, bounds -5..-1 give 5 columns, and
	 * valueAt(i, 4) reads c.valueAt(i, -1).
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossIndex toIntervalOfColumns(final ComplexFunction.OnNonNegativeIntegersCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnNonNegativeIntegersCrossIndex(){
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(i,lowerBound+j);
			}
		};
	}
	
	/**
	 * Non-negative integer rows with a real column axis. Only getC(), getD() and valueAt are
	 * supplied, and y keeps c's coordinates.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossInterval toIntervalOfColumns(final ComplexFunction.OnNonNegativeIntegersCrossInterval c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnNonNegativeIntegersCrossInterval(){
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Gives non-negative real columns the endpoints lowerBound and upperBound; reads at any y are
	 * forwarded.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossInterval toIntervalOfColumns(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnNonNegativeIntegersCrossInterval(){
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * All-real columns bounded by the reported endpoints only; valueAt equals a direct call on c.
	 */
	public static ComplexFunction.OnNonNegativeIntegersCrossInterval toIntervalOfColumns(final ComplexFunction.OnNonNegativeIntegersCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnNonNegativeIntegersCrossInterval(){
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Integer rows with indexed columns; the column window lowerBound..upperBound is renumbered
	 * from zero.
	 */
	public static ComplexFunction.OnIntegersCrossIndex toIntervalOfColumns(final ComplexFunction.OnIntegersCrossIndex c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntegersCrossIndex(){
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(i,lowerBound+j);
			}
		};
	}
	
	/**
	 * Non-negative integer columns become a finite count; column 0 of the view is c's column
	 * lowerBound.
	 */
	public static ComplexFunction.OnIntegersCrossIndex toIntervalOfColumns(final ComplexFunction.OnIntegersCrossNonNegativeIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntegersCrossIndex(){
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(i,lowerBound+j);
			}
		};
	}
	
	/**
	 * Integer-by-integer c: bounds 0..9 give 10 columns, and valueAt(-3, 9) reads c.valueAt(-3,
	 * 9).
	 */
	public static ComplexFunction.OnIntegersCrossIndex toIntervalOfColumns(final ComplexFunction.OnIntegersCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntegersCrossIndex(){
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final int i,final int j){
				return c.valueAt(i,lowerBound+j);
			}
		};
	}
	
	/**
	 * Integer rows and a real column interval whose endpoints are replaced by the bounds; y is not
	 * shifted.
	 */
	public static ComplexFunction.OnIntegersCrossInterval toIntervalOfColumns(final ComplexFunction.OnIntegersCrossInterval c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntegersCrossInterval(){
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Non-negative real columns gain endpoints lowerBound and upperBound, widened from int.
	 */
	public static ComplexFunction.OnIntegersCrossInterval toIntervalOfColumns(final ComplexFunction.OnIntegersCrossNonNegativeReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntegersCrossInterval(){
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * All-real columns report [lowerBound, upperBound]; for bounds -1 and 1, getC() is -1.0 and
	 * getD() is 1.0.
	 */
	public static ComplexFunction.OnIntegersCrossInterval toIntervalOfColumns(final ComplexFunction.OnIntegersCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntegersCrossInterval(){
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final int i,final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Real first axis with indexed columns. The row endpoints come from c.getA() and c.getB(), and
	 * the columns are cut and renumbered, so valueAt(x, k) reads c.valueAt(x, lowerBound+k).
	 */
	public static ComplexFunction.OnIntervalCrossIndex toIntervalOfColumns(final ComplexFunction.OnIntervalCrossIndex c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossIndex(){
			public double getA(){
				return c.getA();
			}
			public double getB(){
				return c.getB();
			}
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,lowerBound+j);
			}
		};
	}
	
	/**
	 * Same column cut from a non-negative integer column domain; x is forwarded unchanged.
	 */
	public static ComplexFunction.OnIntervalCrossIndex toIntervalOfColumns(final ComplexFunction.OnIntervalCrossNonNegativeIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossIndex(){
			public double getA(){
				return c.getA();
			}
			public double getB(){
				return c.getB();
			}
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,lowerBound+j);
			}
		};
	}
	
	/**
	 * Integer columns may start below zero. For example, bounds -1..1 give 3 columns, and column 1
	 * reads c's column 0.
	 */
	public static ComplexFunction.OnIntervalCrossIndex toIntervalOfColumns(final ComplexFunction.OnIntervalCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossIndex(){
			public double getA(){
				return c.getA();
			}
			public double getB(){
				return c.getB();
			}
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,lowerBound+j);
			}
		};
	}
	
	/**
	 * Both axes real. The row endpoints are forwarded from c, the column endpoints become the
	 * bounds, and no coordinate is shifted.
	 */
	public static ComplexFunction.OnIntervalCrossInterval toIntervalOfColumns(final ComplexFunction.OnIntervalCrossInterval c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossInterval(){
			public double getA(){
				return c.getA();
			}
			public double getB(){
				return c.getB();
			}
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * Column endpoints from the bounds over a non-negative real column axis; row endpoints from c.
	 */
	public static ComplexFunction.OnIntervalCrossInterval toIntervalOfColumns(final ComplexFunction.OnIntervalCrossNonNegativeReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossInterval(){
			public double getA(){
				return c.getA();
			}
			public double getB(){
				return c.getB();
			}
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * All-real columns bounded in what getC() and getD() report; (x, y) go to c unchanged.
	 */
	public static ComplexFunction.OnIntervalCrossInterval toIntervalOfColumns(final ComplexFunction.OnIntervalCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnIntervalCrossInterval(){
			public double getA(){
				return c.getA();
			}
			public double getB(){
				return c.getB();
			}
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * Non-negative real rows with indexed columns; only the column count and offset read are
	 * supplied, and x passes through.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossIndex toIntervalOfColumns(final ComplexFunction.OnNonNegativeRealsCrossIndex c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnNonNegativeRealsCrossIndex(){
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,lowerBound+j);
			}
		};
	}
	
	/**
	 * Non-negative integer columns cut to a finite count; column k reads c at column lowerBound+k.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossIndex toIntervalOfColumns(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnNonNegativeRealsCrossIndex(){
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,lowerBound+j);
			}
		};
	}
	
	/**
	 * Integer columns renumbered from zero; a negative lowerBound shows only in the argument sent
	 * to c.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossIndex toIntervalOfColumns(final ComplexFunction.OnNonNegativeRealsCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnNonNegativeRealsCrossIndex(){
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,lowerBound+j);
			}
		};
	}
	
	/**
	 * Non-negative real rows with a real column interval whose endpoints become the bounds.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossInterval toIntervalOfColumns(final ComplexFunction.OnNonNegativeRealsCrossInterval c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnNonNegativeRealsCrossInterval(){
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * Non-negative real columns gain endpoints; y keeps its original coordinate.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossInterval toIntervalOfColumns(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnNonNegativeRealsCrossInterval(){
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * All-real columns report the bounds as endpoints; evaluation is a direct pass-through.
	 */
	public static ComplexFunction.OnNonNegativeRealsCrossInterval toIntervalOfColumns(final ComplexFunction.OnNonNegativeRealsCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnNonNegativeRealsCrossInterval(){
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * Real rows with indexed columns; bounds 4..6 give 3 columns, and valueAt(x, 2) reads
	 * c.valueAt(x, 6).
	 */
	public static ComplexFunction.OnRealsCrossIndex toIntervalOfColumns(final ComplexFunction.OnRealsCrossIndex c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnRealsCrossIndex(){
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,lowerBound+j);
			}
		};
	}
	
	/**
	 * Non-negative integer columns become a finite count of upperBound-lowerBound+1.
	 */
	public static ComplexFunction.OnRealsCrossIndex toIntervalOfColumns(final ComplexFunction.OnRealsCrossNonNegativeIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnRealsCrossIndex(){
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,lowerBound+j);
			}
		};
	}
	
	/**
	 * Integer columns renumbered from zero, with x forwarded as given.
	 */
	public static ComplexFunction.OnRealsCrossIndex toIntervalOfColumns(final ComplexFunction.OnRealsCrossIntegers c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnRealsCrossIndex(){
			public int getNumColumns(){
				return upperBound-lowerBound+1;
			}
			public Complex valueAt(final double x,final int j){
				return c.valueAt(x,lowerBound+j);
			}
		};
	}
	
	/**
	 * Real rows with a real column interval; only getC() and getD() change, to the bounds.
	 */
	public static ComplexFunction.OnRealsCrossInterval toIntervalOfColumns(final ComplexFunction.OnRealsCrossInterval c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnRealsCrossInterval(){
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * Non-negative real columns gain endpoints lowerBound and upperBound.
	 */
	public static ComplexFunction.OnRealsCrossInterval toIntervalOfColumns(final ComplexFunction.OnRealsCrossNonNegativeReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnRealsCrossInterval(){
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	/**
	 * All-real columns report the bounds as endpoints; valueAt reads c at the same (x, y).
	 */
	public static ComplexFunction.OnRealsCrossInterval toIntervalOfColumns(final ComplexFunction.OnRealsCrossReals c,final int lowerBound,final int upperBound){
		return new ComplexFunction.OnRealsCrossInterval(){
			public double getC(){
				return lowerBound;
			}
			public double getD(){
				return upperBound;
			}
			public Complex valueAt(final double x,final double y){
				return c.valueAt(x,y);
			}
		};
	}
	
	///////////////row(i)/////////////////////
	
	public static ComplexFunction.OnIndex row(final ComplexFunction.OnIndexCrossIndex c,final int i){
		// Fixes the first argument at i and exposes the second as a one-argument indexed function.
		// The view has c.getNumColumns() indices, and valueAt(j) reads c.valueAt(i, j). i is
		// captured once and never compared with c.getNumRows().
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				// Read from c on each call, so the row's length follows c's current column count.
				return c.getNumColumns();
			}
			public Complex valueAt(final int j){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * With an unbounded non-negative column side, the row is itself a function on the non-negative
	 * integers, so there is no count to forward; each valueAt(j) evaluates c at (i, j).
	 */
	public static ComplexFunction.OnNonNegativeIntegers row(final ComplexFunction.OnIndexCrossNonNegativeIntegers c,final int i){
		return new ComplexFunction.OnNonNegativeIntegers(){
			public Complex valueAt(final int j){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Row over all integers; negative j values reach c unchanged.
	 */
	public static ComplexFunction.OnIntegers row(final ComplexFunction.OnIndexCrossIntegers c,final int i){
		return new ComplexFunction.OnIntegers(){
			public Complex valueAt(final int j){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * The second argument's interval becomes the row's only interval, so getA() and getB() of the
	 * result return c.getC() and c.getD(). For a column interval [0, 2], the row reports A = 0 and
	 * B = 2.
	 */
	public static ComplexFunction.OnInterval row(final ComplexFunction.OnIndexCrossInterval c,final int i){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return c.getC();
			}
			public double getB(){
				return c.getD();
			}
			public Complex valueAt(final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Fixes row i of a function with a non-negative real second argument; y is forwarded
	 * unchanged.
	 */
	public static ComplexFunction.OnNonNegativeReals row(final ComplexFunction.OnIndexCrossNonNegativeReals c,final int i){
		return new ComplexFunction.OnNonNegativeReals(){
			public Complex valueAt(final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Fixes row i; the result is defined by c over all real y.
	 */
	public static ComplexFunction.OnReals row(final ComplexFunction.OnIndexCrossReals c,final int i){
		return new ComplexFunction.OnReals(){
			public Complex valueAt(final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Fixing the row keeps the second argument's periodicity, so the integer period is forwarded
	 * from c; nothing from the row side remains in the one-argument result.
	 */
	public static ComplexPeriodicFunction.OnIntegers row(final ComplexPeriodicFunction.OnIndexCrossIntegers c,final int i){
		return new ComplexPeriodicFunction.OnIntegers(){
			public int getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final int j){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Same as the integer case, but with a double period taken from c on each call.
	 */
	public static ComplexPeriodicFunction.OnReals row(final ComplexPeriodicFunction.OnIndexCrossReals c,final int i){
		return new ComplexPeriodicFunction.OnReals(){
			public double getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Fixes row i of a function whose rows run over the non-negative integers. The length comes
	 * from c.getNumColumns(), and i is not range-checked.
	 */
	public static ComplexFunction.OnIndex row(final ComplexFunction.OnNonNegativeIntegersCrossIndex c,final int i){
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				return c.getNumColumns();
			}
			public Complex valueAt(final int j){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Non-negative integers on both sides: the row is an unbounded function of j, read as
	 * c.valueAt(i, j).
	 */
	public static ComplexFunction.OnNonNegativeIntegers row(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeIntegers c,final int i){
		return new ComplexFunction.OnNonNegativeIntegers(){
			public Complex valueAt(final int j){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Row i of a non-negative-integer-by-integer function, defined for every int j.
	 */
	public static ComplexFunction.OnIntegers row(final ComplexFunction.OnNonNegativeIntegersCrossIntegers c,final int i){
		return new ComplexFunction.OnIntegers(){
			public Complex valueAt(final int j){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * The row's interval endpoints are c's column endpoints, renamed from C/D to A/B because the
	 * column axis is now the only axis.
	 */
	public static ComplexFunction.OnInterval row(final ComplexFunction.OnNonNegativeIntegersCrossInterval c,final int i){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return c.getC();
			}
			public double getB(){
				return c.getD();
			}
			public Complex valueAt(final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Row i over non-negative real y, forwarded to c.
	 */
	public static ComplexFunction.OnNonNegativeReals row(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeReals c,final int i){
		return new ComplexFunction.OnNonNegativeReals(){
			public Complex valueAt(final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Row i over all real y.
	 */
	public static ComplexFunction.OnReals row(final ComplexFunction.OnNonNegativeIntegersCrossReals c,final int i){
		return new ComplexFunction.OnReals(){
			public Complex valueAt(final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * The periodic row keeps c's integer period; i stays fixed for every read.
	 */
	public static ComplexPeriodicFunction.OnIntegers row(final ComplexPeriodicFunction.OnNonNegativeIntegersCrossIntegers c,final int i){
		return new ComplexPeriodicFunction.OnIntegers(){
			public int getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final int j){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * The periodic row keeps c's real period.
	 */
	public static ComplexPeriodicFunction.OnReals row(final ComplexPeriodicFunction.OnNonNegativeIntegersCrossReals c,final int i){
		return new ComplexPeriodicFunction.OnReals(){
			public double getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Row i of an integer-by-index function. i may be negative, and the length is c's column
	 * count.
	 */
	public static ComplexFunction.OnIndex row(final ComplexFunction.OnIntegersCrossIndex c,final int i){
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				return c.getNumColumns();
			}
			public Complex valueAt(final int j){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Row i as a function on non-negative integers j.
	 */
	public static ComplexFunction.OnNonNegativeIntegers row(final ComplexFunction.OnIntegersCrossNonNegativeIntegers c,final int i){
		return new ComplexFunction.OnNonNegativeIntegers(){
			public Complex valueAt(final int j){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Row i of an integer-by-integer function, as a function of any int j.
	 */
	public static ComplexFunction.OnIntegers row(final ComplexFunction.OnIntegersCrossIntegers c,final int i){
		return new ComplexFunction.OnIntegers(){
			public Complex valueAt(final int j){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Row over c's column interval, with endpoints forwarded from getC() and getD().
	 */
	public static ComplexFunction.OnInterval row(final ComplexFunction.OnIntegersCrossInterval c,final int i){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return c.getC();
			}
			public double getB(){
				return c.getD();
			}
			public Complex valueAt(final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Row i over non-negative real y.
	 */
	public static ComplexFunction.OnNonNegativeReals row(final ComplexFunction.OnIntegersCrossNonNegativeReals c,final int i){
		return new ComplexFunction.OnNonNegativeReals(){
			public Complex valueAt(final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Row i over all real y.
	 */
	public static ComplexFunction.OnReals row(final ComplexFunction.OnIntegersCrossReals c,final int i){
		return new ComplexFunction.OnReals(){
			public Complex valueAt(final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * Periodic integer row; the period is forwarded and i is fixed.
	 */
	public static ComplexPeriodicFunction.OnIntegers row(final ComplexPeriodicFunction.OnIntegersCrossIntegers c,final int i){
		return new ComplexPeriodicFunction.OnIntegers(){
			public int getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final int j){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Periodic real row with period from c.
	 */
	public static ComplexPeriodicFunction.OnReals row(final ComplexPeriodicFunction.OnIntegersCrossReals c,final int i){
		return new ComplexPeriodicFunction.OnReals(){
			public double getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final double y){
				return c.valueAt(i,y);
			}
		};
	}
	
	/**
	 * For a real first argument, the fixed row is a double s. The result is indexed by the
	 * columns, with c.getNumColumns() positions, and s is not compared with c.getA() or c.getB().
	 */
	public static ComplexFunction.OnIndex row(final ComplexFunction.OnIntervalCrossIndex c,final double s){
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				return c.getNumColumns();
			}
			// The parameter named i here is the column index, passed as c's second argument
			// alongside the fixed s.
			public Complex valueAt(final int i){
				return c.valueAt(s,i);
			}
		};
	}
	
	/**
	 * Fixes x = s and leaves an unbounded function of the non-negative integer second argument.
	 */
	public static ComplexFunction.OnNonNegativeIntegers row(final ComplexFunction.OnIntervalCrossNonNegativeIntegers c,final double s){
		return new ComplexFunction.OnNonNegativeIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(s,i);
			}
		};
	}
	
	/**
	 * Fixes x = s; the result is defined by c for every int second argument.
	 */
	public static ComplexFunction.OnIntegers row(final ComplexFunction.OnIntervalCrossIntegers c,final double s){
		return new ComplexFunction.OnIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(s,i);
			}
		};
	}
	
	/**
	 * Fixing x = s leaves the column interval as the only axis, so its endpoints come back as
	 * getA() and getB() from c.getC() and c.getD().
	 */
	public static ComplexFunction.OnInterval row(final ComplexFunction.OnIntervalCrossInterval c,final double s){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return c.getC();
			}
			public double getB(){
				return c.getD();
			}
			public Complex valueAt(final double y){
				return c.valueAt(s,y);
			}
		};
	}
	
	/**
	 * Fixes x = s over non-negative real y.
	 */
	public static ComplexFunction.OnNonNegativeReals row(final ComplexFunction.OnIntervalCrossNonNegativeReals c,final double s){
		return new ComplexFunction.OnNonNegativeReals(){
			public Complex valueAt(final double y){
				return c.valueAt(s,y);
			}
		};
	}
	
	/**
	 * Fixes x = s over all real y.
	 */
	public static ComplexFunction.OnReals row(final ComplexFunction.OnIntervalCrossReals c,final double s){
		return new ComplexFunction.OnReals(){
			public Complex valueAt(final double y){
				return c.valueAt(s,y);
			}
		};
	}
	
	/**
	 * Periodic in the integer second argument, with the period forwarded from c; s stays fixed.
	 */
	public static ComplexPeriodicFunction.OnIntegers row(final ComplexPeriodicFunction.OnIntervalCrossIntegers c,final double s){
		return new ComplexPeriodicFunction.OnIntegers(){
			public int getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final int i){
				return c.valueAt(s,i);
			}
		};
	}
	
	/**
	 * Periodic in the real second argument, with the double period forwarded from c.
	 */
	public static ComplexPeriodicFunction.OnReals row(final ComplexPeriodicFunction.OnIntervalCrossReals c,final double s){
		return new ComplexPeriodicFunction.OnReals(){
			public double getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final double y){
				return c.valueAt(s,y);
			}
		};
	}
	
	/**
	 * Fixes x = s of a non-negative-reals-by-index function; the length is c's column count.
	 */
	public static ComplexFunction.OnIndex row(final ComplexFunction.OnNonNegativeRealsCrossIndex c,final double s){
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				return c.getNumColumns();
			}
			public Complex valueAt(final int i){
				return c.valueAt(s,i);
			}
		};
	}
	
	/**
	 * x = s fixed, non-negative integer second argument left free.
	 */
	public static ComplexFunction.OnNonNegativeIntegers row(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeIntegers c,final double s){
		return new ComplexFunction.OnNonNegativeIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(s,i);
			}
		};
	}
	
	/**
	 * x = s fixed, integer second argument left free.
	 */
	public static ComplexFunction.OnIntegers row(final ComplexFunction.OnNonNegativeRealsCrossIntegers c,final double s){
		return new ComplexFunction.OnIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(s,i);
			}
		};
	}
	
	/**
	 * x = s fixed; the column interval's endpoints become the result's A and B.
	 */
	public static ComplexFunction.OnInterval row(final ComplexFunction.OnNonNegativeRealsCrossInterval c,final double s){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return c.getC();
			}
			public double getB(){
				return c.getD();
			}
			public Complex valueAt(final double y){
				return c.valueAt(s,y);
			}
		};
	}
	
	/**
	 * x = s fixed over non-negative real y.
	 */
	public static ComplexFunction.OnNonNegativeReals row(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeReals c,final double s){
		return new ComplexFunction.OnNonNegativeReals(){
			public Complex valueAt(final double y){
				return c.valueAt(s,y);
			}
		};
	}
	
	/**
	 * x = s fixed over all real y.
	 */
	public static ComplexFunction.OnReals row(final ComplexFunction.OnNonNegativeRealsCrossReals c,final double s){
		return new ComplexFunction.OnReals(){
			public Complex valueAt(final double y){
				return c.valueAt(s,y);
			}
		};
	}
	
	/**
	 * Periodic integer row at x = s, with period from c.
	 */
	public static ComplexPeriodicFunction.OnIntegers row(final ComplexPeriodicFunction.OnNonNegativeRealsCrossIntegers c,final double s){
		return new ComplexPeriodicFunction.OnIntegers(){
			public int getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final int i){
				return c.valueAt(s,i);
			}
		};
	}
	
	/**
	 * Periodic real row at x = s, with period from c.
	 */
	public static ComplexPeriodicFunction.OnReals row(final ComplexPeriodicFunction.OnNonNegativeRealsCrossReals c,final double s){
		return new ComplexPeriodicFunction.OnReals(){
			public double getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final double y){
				return c.valueAt(s,y);
			}
		};
	}
	
	/**
	 * Fixes x = s of a real-by-index function. For example, if c has 4 columns, the row has 4
	 * indices, and valueAt(3) reads c.valueAt(s, 3).
	 */
	public static ComplexFunction.OnIndex row(final ComplexFunction.OnRealsCrossIndex c,final double s){
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				return c.getNumColumns();
			}
			public Complex valueAt(final int i){
				return c.valueAt(s,i);
			}
		};
	}
	
	/**
	 * x = s fixed; the row is a function on the non-negative integers.
	 */
	public static ComplexFunction.OnNonNegativeIntegers row(final ComplexFunction.OnRealsCrossNonNegativeIntegers c,final double s){
		return new ComplexFunction.OnNonNegativeIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(s,i);
			}
		};
	}
	
	/**
	 * x = s fixed; the row is a function on all integers.
	 */
	public static ComplexFunction.OnIntegers row(final ComplexFunction.OnRealsCrossIntegers c,final double s){
		return new ComplexFunction.OnIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(s,i);
			}
		};
	}
	
	/**
	 * x = s fixed; the row's endpoints are c.getC() and c.getD().
	 */
	public static ComplexFunction.OnInterval row(final ComplexFunction.OnRealsCrossInterval c,final double s){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return c.getC();
			}
			public double getB(){
				return c.getD();
			}
			public Complex valueAt(final double y){
				return c.valueAt(s,y);
			}
		};
	}
	
	/**
	 * x = s fixed over non-negative real y.
	 */
	public static ComplexFunction.OnNonNegativeReals row(final ComplexFunction.OnRealsCrossNonNegativeReals c,final double s){
		return new ComplexFunction.OnNonNegativeReals(){
			public Complex valueAt(final double y){
				return c.valueAt(s,y);
			}
		};
	}
	
	/**
	 * x = s fixed over all real y.
	 */
	public static ComplexFunction.OnReals row(final ComplexFunction.OnRealsCrossReals c,final double s){
		return new ComplexFunction.OnReals(){
			public Complex valueAt(final double y){
				return c.valueAt(s,y);
			}
		};
	}
	
	/**
	 * Periodic integer row at x = s, keeping c's period.
	 */
	public static ComplexPeriodicFunction.OnIntegers row(final ComplexPeriodicFunction.OnRealsCrossIntegers c,final double s){
		return new ComplexPeriodicFunction.OnIntegers(){
			public int getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final int i){
				return c.valueAt(s,i);
			}
		};
	}
	
	/**
	 * Periodic real row at x = s, keeping c's double period.
	 */
	public static ComplexPeriodicFunction.OnReals row(final ComplexPeriodicFunction.OnRealsCrossReals c,final double s){
		return new ComplexPeriodicFunction.OnReals(){
			public double getPeriod(){
				return c.getPeriod();
			}
			public Complex valueAt(final double y){
				return c.valueAt(s,y);
			}
		};
	}
	
	/////////column(j)//////
	
	public static ComplexFunction.OnIndex column(final ComplexFunction.OnIndexCrossIndex c,final int j){
		// Fixes the second argument at j and reads down the rows. The view has c.getNumRows()
		// indices, valueAt(i) returns c.valueAt(i, j), and j is not compared with
		// c.getNumColumns().
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				// Read from c on each call, so the column's length follows c's current row count.
				return c.getNumRows();
			}
			public Complex valueAt(final int i){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Column j of a function whose rows run over the non-negative integers; the result is
	 * unbounded in i.
	 */
	public static ComplexFunction.OnNonNegativeIntegers column(final ComplexFunction.OnNonNegativeIntegersCrossIndex c,final int j){
		return new ComplexFunction.OnNonNegativeIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Column j over all integer rows.
	 */
	public static ComplexFunction.OnIntegers column(final ComplexFunction.OnIntegersCrossIndex c,final int j){
		return new ComplexFunction.OnIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Fixing an integer column of a real-row function leaves the row axis, whose endpoints are
	 * forwarded from c.getA() and c.getB() without renaming.
	 */
	public static ComplexFunction.OnInterval column(final ComplexFunction.OnIntervalCrossIndex c,final int j){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return c.getA();
			}
			public double getB(){
				return c.getB();
			}
			public Complex valueAt(final double x){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * Column j over non-negative real x.
	 */
	public static ComplexFunction.OnNonNegativeReals column(final ComplexFunction.OnNonNegativeRealsCrossIndex c,final int j){
		return new ComplexFunction.OnNonNegativeReals(){
			public Complex valueAt(final double x){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * Column j over all real x.
	 */
	public static ComplexFunction.OnReals column(final ComplexFunction.OnRealsCrossIndex c,final int j){
		return new ComplexFunction.OnReals(){
			public Complex valueAt(final double x){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * Fixing a non-negative integer column j of an indexed-row function gives a finite function
	 * with c.getNumRows() indices.
	 */
	public static ComplexFunction.OnIndex column(final ComplexFunction.OnIndexCrossNonNegativeIntegers c,final int j){
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				return c.getNumRows();
			}
			public Complex valueAt(final int i){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Column j of a non-negative-integer-by-non-negative-integer function, unbounded in i.
	 */
	public static ComplexFunction.OnNonNegativeIntegers column(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeIntegers c,final int j){
		return new ComplexFunction.OnNonNegativeIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Column j with integer rows.
	 */
	public static ComplexFunction.OnIntegers column(final ComplexFunction.OnIntegersCrossNonNegativeIntegers c,final int j){
		return new ComplexFunction.OnIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Column j with a real row interval; the endpoints come from c.
	 */
	public static ComplexFunction.OnInterval column(final ComplexFunction.OnIntervalCrossNonNegativeIntegers c,final int j){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return c.getA();
			}
			public double getB(){
				return c.getB();
			}
			public Complex valueAt(final double x){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * Column j over non-negative real x.
	 */
	public static ComplexFunction.OnNonNegativeReals column(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeIntegers c,final int j){
		return new ComplexFunction.OnNonNegativeReals(){
			public Complex valueAt(final double x){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * Column j over all real x.
	 */
	public static ComplexFunction.OnReals column(final ComplexFunction.OnRealsCrossNonNegativeIntegers c,final int j){
		return new ComplexFunction.OnReals(){
			public Complex valueAt(final double x){
				return c.valueAt(x,j);
			}
		};
	}

	/**
	 * Column j of an index-by-integer function; j may be negative, and the length is c's row
	 * count.
	 */
	public static ComplexFunction.OnIndex column(final ComplexFunction.OnIndexCrossIntegers c,final int j){
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				return c.getNumRows();
			}
			public Complex valueAt(final int i){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Column j, unbounded non-negative integer rows.
	 */
	public static ComplexFunction.OnNonNegativeIntegers column(final ComplexFunction.OnNonNegativeIntegersCrossIntegers c,final int j){
		return new ComplexFunction.OnNonNegativeIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Column j, integer rows, for any int i.
	 */
	public static ComplexFunction.OnIntegers column(final ComplexFunction.OnIntegersCrossIntegers c,final int j){
		return new ComplexFunction.OnIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(i,j);
			}
		};
	}
	
	/**
	 * Column j over c's row interval, with endpoints from getA() and getB().
	 */
	public static ComplexFunction.OnInterval column(final ComplexFunction.OnIntervalCrossIntegers c,final int j){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return c.getA();
			}
			public double getB(){
				return c.getB();
			}
			public Complex valueAt(final double x){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * Column j over non-negative real x.
	 */
	public static ComplexFunction.OnNonNegativeReals column(final ComplexFunction.OnNonNegativeRealsCrossIntegers c,final int j){
		return new ComplexFunction.OnNonNegativeReals(){
			public Complex valueAt(final double x){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * Column j over all real x.
	 */
	public static ComplexFunction.OnReals column(final ComplexFunction.OnRealsCrossIntegers c,final int j){
		return new ComplexFunction.OnReals(){
			public Complex valueAt(final double x){
				return c.valueAt(x,j);
			}
		};
	}
	
	/**
	 * For a real second argument, the fixed column is a double t. The result has c.getNumRows()
	 * indices, and t is not compared with c.getC() or c.getD().
	 */
	public static ComplexFunction.OnIndex column(final ComplexFunction.OnIndexCrossInterval c,final double t){
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				return c.getNumRows();
			}
			public Complex valueAt(final int i){
				// Each read pairs the row index with the same t.
				return c.valueAt(i,t);
			}
		};
	}
	
	/**
	 * Fixes y = t; unbounded non-negative integer rows remain.
	 */
	public static ComplexFunction.OnNonNegativeIntegers column(final ComplexFunction.OnNonNegativeIntegersCrossInterval c,final double t){
		return new ComplexFunction.OnNonNegativeIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(i,t);
			}
		};
	}
	
	/**
	 * Fixes y = t; integer rows remain.
	 */
	public static ComplexFunction.OnIntegers column(final ComplexFunction.OnIntegersCrossInterval c,final double t){
		return new ComplexFunction.OnIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(i,t);
			}
		};
	}
	
	/**
	 * Fixes y = t, leaving the row interval, whose endpoints are forwarded from c.getA() and
	 * c.getB().
	 */
	public static ComplexFunction.OnInterval column(final ComplexFunction.OnIntervalCrossInterval c,final double t){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return c.getA();
			}
			public double getB(){
				return c.getB();
			}
			public Complex valueAt(final double x){
				return c.valueAt(x,t);
			}
		};
	}
	
	/**
	 * Fixes y = t over non-negative real x.
	 */
	public static ComplexFunction.OnNonNegativeReals column(final ComplexFunction.OnNonNegativeRealsCrossInterval c,final double t){
		return new ComplexFunction.OnNonNegativeReals(){
			public Complex valueAt(final double x){
				return c.valueAt(x,t);
			}
		};
	}
	
	/**
	 * Fixes y = t over all real x.
	 */
	public static ComplexFunction.OnReals column(final ComplexFunction.OnRealsCrossInterval c,final double t){
		return new ComplexFunction.OnReals(){
			public Complex valueAt(final double x){
				return c.valueAt(x,t);
			}
		};
	}
	
	/**
	 * Fixes y = t of an index-by-non-negative-reals function; the length is c's row count.
	 */
	public static ComplexFunction.OnIndex column(final ComplexFunction.OnIndexCrossNonNegativeReals c,final double t){
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				return c.getNumRows();
			}
			public Complex valueAt(final int i){
				return c.valueAt(i,t);
			}
		};
	}
	
	/**
	 * y = t fixed, non-negative integer rows.
	 */
	public static ComplexFunction.OnNonNegativeIntegers column(final ComplexFunction.OnNonNegativeIntegersCrossNonNegativeReals c,final double t){
		return new ComplexFunction.OnNonNegativeIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(i,t);
			}
		};
	}
	
	/**
	 * y = t fixed, integer rows.
	 */
	public static ComplexFunction.OnIntegers column(final ComplexFunction.OnIntegersCrossNonNegativeReals c,final double t){
		return new ComplexFunction.OnIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(i,t);
			}
		};
	}
	
	/**
	 * y = t fixed; the row interval's endpoints come from c.
	 */
	public static ComplexFunction.OnInterval column(final ComplexFunction.OnIntervalCrossNonNegativeReals c,final double t){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return c.getA();
			}
			public double getB(){
				return c.getB();
			}
			public Complex valueAt(final double x){
				return c.valueAt(x,t);
			}
		};
	}
	
	/**
	 * y = t fixed over non-negative real x.
	 */
	public static ComplexFunction.OnNonNegativeReals column(final ComplexFunction.OnNonNegativeRealsCrossNonNegativeReals c,final double t){
		return new ComplexFunction.OnNonNegativeReals(){
			public Complex valueAt(final double x){
				return c.valueAt(x,t);
			}
		};
	}
	
	/**
	 * y = t fixed over all real x.
	 */
	public static ComplexFunction.OnReals column(final ComplexFunction.OnRealsCrossNonNegativeReals c,final double t){
		return new ComplexFunction.OnReals(){
			public Complex valueAt(final double x){
				return c.valueAt(x,t);
			}
		};
	}
	
	/**
	 * Fixes y = t of an index-by-reals function. For example, if c has 3 rows, valueAt(2) reads
	 * c.valueAt(2, t).
	 */
	public static ComplexFunction.OnIndex column(final ComplexFunction.OnIndexCrossReals c,final double t){
		return new ComplexFunction.OnIndex(){
			public int getNumIndices(){
				return c.getNumRows();
			}
			public Complex valueAt(final int i){
				return c.valueAt(i,t);
			}
		};
	}

	/**
	 * y = t fixed; the result is a function on the non-negative integers.
	 */
	public static ComplexFunction.OnNonNegativeIntegers column(final ComplexFunction.OnNonNegativeIntegersCrossReals c,final double t){
		return new ComplexFunction.OnNonNegativeIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(i,t);
			}
		};
	}
	
	/**
	 * y = t fixed; the result is a function on all integers.
	 */
	public static ComplexFunction.OnIntegers column(final ComplexFunction.OnIntegersCrossReals c,final double t){
		return new ComplexFunction.OnIntegers(){
			public Complex valueAt(final int i){
				return c.valueAt(i,t);
			}
		};
	}
	
	/**
	 * y = t fixed; the endpoints are forwarded from c.getA() and c.getB().
	 */
	public static ComplexFunction.OnInterval column(final ComplexFunction.OnIntervalCrossReals c,final double t){
		return new ComplexFunction.OnInterval(){
			public double getA(){
				return c.getA();
			}
			public double getB(){
				return c.getB();
			}
			public Complex valueAt(final double x){
				return c.valueAt(x,t);
			}
		};
	}
	
	/**
	 * y = t fixed over non-negative real x.
	 */
	public static ComplexFunction.OnNonNegativeReals column(final ComplexFunction.OnNonNegativeRealsCrossReals c,final double t){
		return new ComplexFunction.OnNonNegativeReals(){
			public Complex valueAt(final double x){
				return c.valueAt(x,t);
			}
		};
	}
	
	/**
	 * y = t fixed over all real x; each read is a direct call c.valueAt(x, t).
	 */
	public static ComplexFunction.OnReals column(final ComplexFunction.OnRealsCrossReals c,final double t){
		return new ComplexFunction.OnReals(){
			public Complex valueAt(final double x){
				return c.valueAt(x,t);
			}
		};
	}
}
