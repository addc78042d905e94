/*
 * Turns complex functions sampled at whole indices into functions of a real argument by linear
 * interpolation between neighbouring samples. Each factory returns an anonymous wrapper that keeps
 * the sampled function and two scratch Complex buffers. On each valueAt call it splits the real
 * argument into index = floor(x) and a fraction dx, loads the samples at index and index + 1,
 * scales them by 1 - dx and dx, and adds them. The two-argument factories interpolate along one
 * axis only, rows in linearBetweenRows and columns in linearBetweenColumns, and forward the other
 * argument and its bounds to the source. The periodic factories wrap the matching non-periodic
 * interpolator and add the source's period.
 */
package mfc.field;

import mfc.field.ComplexFunction.*;

/**
 * ComplexInterpolation contains factory methods for graph paper interpolators of complex functions.
 */
public class ComplexInterpolation {

  /**
   * Builds an interpolant on [0, n], where n is the source's index count; getB asks the source for
   * n on every call rather than storing it. For x = 2.25 the result is 0.75·f(2) + 0.25·f(3), and
   * for x = 4 it is exactly f(4).
   */
  public static OnInterval linear(final OnIndex function) {
    return new ComplexFunction.OnInterval() {
      // Scratch buffers used by every valueAt call on this instance; each call overwrites both
      // before scaling them, so no value is carried from one call to the next.
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getA() {
        return 0.;
      }

      @Override
      public double getB() {
        return function.getNumIndices();
      }

      @Override
      public Field.Complex valueAt(double x) {
        // Math.floor before the cast keeps index at or below x, so dx lies in [0, 1) for the
        // non-negative arguments of this domain.
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index));
        // At a whole x the upper weight is zero and the sample itself is read again, so the last
        // sample is reached without reading past it.
        upper.assign(function.valueAt(dx == 0 ? index : index + 1));
        // The weights 1 - dx and dx always sum to one, so the result equals the lower sample at dx
        // = 0 and moves toward the upper one as dx nears 1.
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }

  /**
   * Interpolates a sequence on 0, 1, 2, ... into a function on x ≥ 0 with no upper bound. Unlike
   * the interval version, it reads index + 1 even when dx is zero.
   */
  public static OnNonNegativeReals linear(final OnNonNegativeIntegers function) {
    return new ComplexFunction.OnNonNegativeReals() {
      // Per-instance buffers, overwritten on each call just as in the interval interpolator.
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double x) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index));
        // There is no whole-x shortcut here: at x = 3 this loads f(4) and then multiplies it by
        // zero, so the source must accept index + 1.
        upper.assign(function.valueAt(index + 1));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }

  /**
   * Interpolates a function on all integers into one on all reals, and negative arguments are
   * handled by the floor step.
   */
  public static OnReals linear(final OnIntegers function) {
    return new ComplexFunction.OnReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double x) {
        // For x = -0.25, Math.floor gives -1 where a plain cast would give 0, so index = -1, dx =
        // 0.75 and the result is 0.25·f(-1) + 0.75·f(0).
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index));
        upper.assign(function.valueAt(index + 1));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }

  /**
   * Periodic variant: valueAt hands x, unreduced, to an ordinary integer-to-real interpolator
   * built once for this wrapper. getPeriod reports the source's period, read on each call.
   */
  public static ComplexPeriodicFunction.OnReals linear(final ComplexPeriodicFunction.OnIntegers function) {
    return new ComplexPeriodicFunction.OnReals() {
      // the cast selects the non-periodic overload
      ComplexFunction.OnReals f = linear((ComplexFunction.OnIntegers) function);

      @Override
      public double getPeriod() {
        return function.getPeriod();
      }

      @Override
      public Field.Complex valueAt(double x) {
        return f.valueAt(x);
      }
    };
  }
  
  /**
   * Interpolates along the first argument of a two-index table. The row coordinate x becomes real
   * over [0, numRows], the column index sigma goes to the source unchanged, and the column count
   * is forwarded.
   */
  public static OnIntervalCrossIndex linearBetweenRows(final OnIndexCrossIndex function) {
    return new OnIntervalCrossIndex() {
      // Buffers reused by each valueAt call, whatever the column sigma.
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getA() {
        return 0.;
      }

      @Override
      public double getB() {
        return function.getNumRows();
      }

      @Override
      public int getNumColumns() {
        return function.getNumColumns();
      }

      @Override
      public Field.Complex valueAt(double x, int sigma) {
        // Only x is split into index and fraction. Both samples come from the same column sigma,
        // so values from different columns are never mixed.
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, sigma));
        // As in the one-dimensional interval case, dx = 0 reuses row index for the upper read
        // instead of index + 1.
        upper.assign(function.valueAt(dx == 0 ? index : index + 1, sigma));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Row interpolation for a table whose rows run over the non-negative integers: x ≥ 0 is real,
   * sigma stays a column index, and the column count is forwarded.
   */
  public static OnNonNegativeRealsCrossIndex linearBetweenRows(final OnNonNegativeIntegersCrossIndex function) {
    return new OnNonNegativeRealsCrossIndex() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public int getNumColumns() {
        return function.getNumColumns();
      }

      @Override
      public Field.Complex valueAt(double x, int sigma) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, sigma));
        // Row index + 1 is always read; at x = 5 this loads row 6 of column sigma with weight
        // zero.
        upper.assign(function.valueAt(index + 1, sigma));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Row interpolation over all integer rows; the column count and sigma are forwarded untouched.
   */
  public static OnRealsCrossIndex linearBetweenRows(final OnIntegersCrossIndex function) {
    return new OnRealsCrossIndex() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public int getNumColumns() {
        return function.getNumColumns();
      }

      @Override
      public Field.Complex valueAt(double x, int sigma) {
        // For x = -1.5, index = -2 and dx = 0.5, which gives the mean of rows -2 and -1 in column
        // sigma.
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, sigma));
        upper.assign(function.valueAt(index + 1, sigma));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Interval-row version for a source whose second argument m ranges over non-negative integers;
   * the only bounds reported are the row interval [0, numRows].
   */
  public static OnIntervalCrossNonNegativeIntegers linearBetweenRows(final OnIndexCrossNonNegativeIntegers function) {
    return new OnIntervalCrossNonNegativeIntegers() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getA() {
        return 0.;
      }

      @Override
      public double getB() {
        return function.getNumRows();
      }

      @Override
      public Field.Complex valueAt(double x, int m) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, m));
        // At a whole x such as 1, both reads are f(1, m), and the result is 1·f(1, m) + 0·f(1, m).
        upper.assign(function.valueAt(dx == 0 ? index : index + 1, m));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Row interpolation on x ≥ 0 with m passed through. Like the other versions without an upper
   * bound, it loads row index + 1 even at whole x.
   */
  public static OnNonNegativeRealsCrossNonNegativeIntegers linearBetweenRows(final OnNonNegativeIntegersCrossNonNegativeIntegers function) {
    return new OnNonNegativeRealsCrossNonNegativeIntegers() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double x, int m) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, m));
        upper.assign(function.valueAt(index + 1, m));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Row interpolation over all integer rows, with a non-negative integer second argument m
   * forwarded to both reads.
   */
  public static OnRealsCrossNonNegativeIntegers linearBetweenRows(final OnIntegersCrossNonNegativeIntegers function) {
    return new OnRealsCrossNonNegativeIntegers() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double x, int m) {
        // Math.floor keeps dx in [0, 1) for negative x too: x = -0.75 gives index -1 and dx 0.25,
        // so the weights are 0.75 on row -1 and 0.25 on row 0.
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, m));
        upper.assign(function.valueAt(index + 1, m));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Interval-row interpolant for a source whose second argument m is any integer; x runs over [0,
   * numRows].
   */
  public static OnIntervalCrossIntegers linearBetweenRows(final OnIndexCrossIntegers function) {
    return new OnIntervalCrossIntegers() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getA() {
        return 0.;
      }

      @Override
      public double getB() {
        return function.getNumRows();
      }

      @Override
      public Field.Complex valueAt(double x, int m) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, m));
        // The dx == 0 check chooses which row is read second; it does not change the weights,
        // which still give the lower row full weight.
        upper.assign(function.valueAt(dx == 0 ? index : index + 1, m));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Row interpolation on x ≥ 0 where m may be negative; only x is interpolated, and m is forwarded
   * unchanged to each of the two reads.
   */
  public static OnNonNegativeRealsCrossIntegers linearBetweenRows(final OnNonNegativeIntegersCrossIntegers function) {
    return new OnNonNegativeRealsCrossIntegers() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double x, int m) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, m));
        upper.assign(function.valueAt(index + 1, m));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * All-integer rows and all-integer m: the result is defined for any real x for which the source
   * answers at floor(x) and floor(x) + 1 for that m.
   */
  public static OnRealsCrossIntegers linearBetweenRows(final OnIntegersCrossIntegers function) {
    return new OnRealsCrossIntegers() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double x, int m) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, m));
        upper.assign(function.valueAt(index + 1, m));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Row interpolation for a source whose second argument is already a real v on an interval. The
   * row interval [0, numRows] becomes the first pair of bounds, and the source's own C and D are
   * forwarded as the second.
   */
  public static OnIntervalCrossInterval linearBetweenRows(final OnIndexCrossInterval function) {
    return new OnIntervalCrossInterval() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getA() {
        return 0.;
      }

      @Override
      public double getB() {
        return function.getNumRows();
      }

      @Override
      public double getC() {
        return function.getC();
      }

      @Override
      public double getD() {
        return function.getD();
      }

      @Override
      public Field.Complex valueAt(double x, double v) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        // v goes to the source as is, so for each fixed v the result is piecewise linear in x,
        // while its dependence on v is whatever the source gives.
        lower.assign(function.valueAt(index, v));
        upper.assign(function.valueAt(dx == 0 ? index : index + 1, v));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Interval-row interpolant for a source whose v is a non-negative real; v is forwarded, and only
   * x is interpolated over [0, numRows].
   */
  public static OnIntervalCrossNonNegativeReals linearBetweenRows(final OnIndexCrossNonNegativeReals function) {
    return new OnIntervalCrossNonNegativeReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getA() {
        return 0.;
      }

      @Override
      public double getB() {
        return function.getNumRows();
      }

      @Override
      public Field.Complex valueAt(double x, double v) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, v));
        upper.assign(function.valueAt(dx == 0 ? index : index + 1, v));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Row interpolation on x ≥ 0 with a real v ≥ 0 passed through. The two reads share the same v
   * and differ only in row.
   */
  public static OnNonNegativeRealsCrossNonNegativeReals linearBetweenRows(final OnNonNegativeIntegersCrossNonNegativeReals function) {
    return new OnNonNegativeRealsCrossNonNegativeReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double x, double v) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, v));
        upper.assign(function.valueAt(index + 1, v));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * All-integer rows with a non-negative real v: x may be negative, and v is forwarded to both
   * reads.
   */
  public static OnRealsCrossNonNegativeReals linearBetweenRows(final OnIntegersCrossNonNegativeReals function) {
    return new OnRealsCrossNonNegativeReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double x, double v) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, v));
        upper.assign(function.valueAt(index + 1, v));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Interval-row interpolant whose second argument v may be any real; the bounds for x are 0 and
   * the source's row count.
   */
  public static OnIntervalCrossReals linearBetweenRows(final OnIndexCrossReals function) {
    return new OnIntervalCrossReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getA() {
        return 0.;
      }

      @Override
      public double getB() {
        return function.getNumRows();
      }

      @Override
      public Field.Complex valueAt(double x, double v) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, v));
        upper.assign(function.valueAt(dx == 0 ? index : index + 1, v));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Row interpolation on x ≥ 0 with an unrestricted real v; the upper row read is index + 1 even
   * when x is whole.
   */
  public static OnNonNegativeRealsCrossReals linearBetweenRows(final OnNonNegativeIntegersCrossReals function) {
    return new OnNonNegativeRealsCrossReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double x, double v) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, v));
        upper.assign(function.valueAt(index + 1, v));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Fully unbounded row interpolation: x and v may both be any real, and only x is split into
   * index and fraction.
   */
  public static OnRealsCrossReals linearBetweenRows(final OnIntegersCrossReals function) {
    return new OnRealsCrossReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double x, double v) {
        int index = (int) Math.floor(x);
        double dx = x - index;
        lower.assign(function.valueAt(index, v));
        upper.assign(function.valueAt(index + 1, v));
        lower.assignTimes(1 - dx);
        upper.assignTimes(dx);
        return lower.plus(upper);
      }
    };
  }
  
  

  /**
   * Mirror of row interpolation: the row index i stays an integer and is forwarded, while the
   * column coordinate v becomes real over [0, numColumns] and the row count is forwarded.
   */
  public static OnIndexCrossInterval linearBetweenColumns(final OnIndexCrossIndex function) {
    return new OnIndexCrossInterval() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public int getNumRows() {
        return function.getNumRows();
      }

      @Override
      public double getC() {
        return 0.;
      }

      @Override
      public double getD() {
        return function.getNumColumns();
      }

      @Override
      public Field.Complex valueAt(int i, double v) {
        // Here the real argument is v, so the floor and the fraction come from v, and i selects
        // the row for both reads.
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(i, index));
        // A whole v reads column index twice, so v = 2 gives f(i, 2) exactly.
        upper.assign(function.valueAt(i, dv == 0 ? index : index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }

  /**
   * Column interpolation for columns on the non-negative integers; v ≥ 0, and column index + 1 is
   * always read.
   */
  public static OnIndexCrossNonNegativeReals linearBetweenColumns(final OnIndexCrossNonNegativeIntegers function) {
    return new OnIndexCrossNonNegativeReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public int getNumRows() {
        return function.getNumRows();
      }

      @Override
      public Field.Complex valueAt(int i, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(i, index));
        upper.assign(function.valueAt(i, index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Column interpolation over all integer columns. v may be negative: v = -0.5 gives index -1 and
   * dv = 0.5, averaging columns -1 and 0 of row i.
   */
  public static OnIndexCrossReals linearBetweenColumns(final OnIndexCrossIntegers function) {
    return new OnIndexCrossReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public int getNumRows() {
        return function.getNumRows();
      }

      @Override
      public Field.Complex valueAt(int i, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(i, index));
        upper.assign(function.valueAt(i, index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Periodic column version: valueAt delegates to the non-periodic column interpolator built at
   * construction, and getNumRows and getPeriod report the source's values.
   */
  public static ComplexPeriodicFunction.OnIndexCrossReals linearBetweenColumns(final ComplexPeriodicFunction.OnIndexCrossIntegers function) {
    return new ComplexPeriodicFunction.OnIndexCrossReals() {
      // the cast selects the non-periodic overload
      ComplexFunction.OnIndexCrossReals f = linearBetweenColumns((ComplexFunction.OnIndexCrossIntegers) function);
      @Override
      public int getNumRows() {
        return function.getNumRows();
      }
      @Override
      public double getPeriod() {
        return function.getPeriod();
      }
      @Override
      public Field.Complex valueAt(int i, double v) {
        return f.valueAt(i, v);
      }
    };
  }
  
  

  /**
   * Column interpolation for a source whose first argument k is a non-negative integer and whose
   * columns form a finite index range. v becomes real over [0, numColumns], with C fixed at 0.
   */
  public static OnNonNegativeIntegersCrossInterval linearBetweenColumns(final OnNonNegativeIntegersCrossIndex function) {
    return new OnNonNegativeIntegersCrossInterval() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getC() {
        return 0.;
      }

      @Override
      public double getD() {
        return function.getNumColumns();
      }

      @Override
      public Field.Complex valueAt(int k, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(k, index));
        // For v = 1.5 and k = 2 this reads f(2, 2) with weight 0.5 next to f(2, 1) with weight
        // 0.5.
        upper.assign(function.valueAt(k, dv == 0 ? index : index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }

  /**
   * Column interpolation where k and the columns both run over the non-negative integers; k is
   * forwarded, and v ≥ 0 has no upper bound.
   */
  public static OnNonNegativeIntegersCrossNonNegativeReals linearBetweenColumns(final OnNonNegativeIntegersCrossNonNegativeIntegers function) {
    return new OnNonNegativeIntegersCrossNonNegativeReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(int k, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(k, index));
        upper.assign(function.valueAt(k, index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Column interpolation where k is a non-negative integer and the columns are all integers, so v
   * may be any real.
   */
  public static OnNonNegativeIntegersCrossReals linearBetweenColumns(final OnNonNegativeIntegersCrossIntegers function) {
    return new OnNonNegativeIntegersCrossReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(int k, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(k, index));
        upper.assign(function.valueAt(k, index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Periodic form of the previous factory: values come from the non-periodic interpolator f, built
   * once, and getPeriod returns the source's period.
   */
  public static ComplexPeriodicFunction.OnNonNegativeIntegersCrossReals linearBetweenColumns(final ComplexPeriodicFunction.OnNonNegativeIntegersCrossIntegers function) {
    return new ComplexPeriodicFunction.OnNonNegativeIntegersCrossReals() {
      // the cast selects the non-periodic overload
      ComplexFunction.OnNonNegativeIntegersCrossReals f = linearBetweenColumns((ComplexFunction.OnNonNegativeIntegersCrossIntegers) function);
      @Override
      public double getPeriod() {
        return function.getPeriod();
      }
      @Override
      public Field.Complex valueAt(int k, double v) {
        return f.valueAt(k, v);
      }
    };
  }
  
  

  /**
   * Column interpolation for a source with integer first argument k and a finite column range; v
   * is real over [0, numColumns].
   */
  public static OnIntegersCrossInterval linearBetweenColumns(final OnIntegersCrossIndex function) {
    return new OnIntegersCrossInterval() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getC() {
        return 0.;
      }

      @Override
      public double getD() {
        return function.getNumColumns();
      }

      @Override
      public Field.Complex valueAt(int k, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(k, index));
        upper.assign(function.valueAt(k, dv == 0 ? index : index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }

  /**
   * Column interpolation where k is any integer and the columns are the non-negative integers;
   * column index + 1 is read even at whole v.
   */
  public static OnIntegersCrossNonNegativeReals linearBetweenColumns(final OnIntegersCrossNonNegativeIntegers function) {
    return new OnIntegersCrossNonNegativeReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(int k, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(k, index));
        upper.assign(function.valueAt(k, index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Column interpolation where k and the columns are both unrestricted integers, so v may be
   * negative.
   */
  public static OnIntegersCrossReals linearBetweenColumns(final OnIntegersCrossIntegers function) {
    return new OnIntegersCrossReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(int k, double v) {
        // For v = -2.25, index = -3 and dv = 0.75, so the result is 0.25·f(k, -3) + 0.75·f(k, -2).
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(k, index));
        upper.assign(function.valueAt(k, index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Periodic column version over integer k: v is passed to f unreduced, and the period comes from
   * the source.
   */
  public static ComplexPeriodicFunction.OnIntegersCrossReals linearBetweenColumns(final ComplexPeriodicFunction.OnIntegersCrossIntegers function) {
    return new ComplexPeriodicFunction.OnIntegersCrossReals() {
      // the cast selects the non-periodic overload
      ComplexFunction.OnIntegersCrossReals f = linearBetweenColumns((ComplexFunction.OnIntegersCrossIntegers) function);
      @Override
      public double getPeriod() {
        return function.getPeriod();
      }
      @Override
      public Field.Complex valueAt(int k, double v) {
        return f.valueAt(k, v);
      }
    };
  }
  
  

  /**
   * Column interpolation for a source whose first argument u is already real on an interval. The
   * source's A and B are forwarded, and v is interpolated over [0, numColumns].
   */
  public static OnIntervalCrossInterval linearBetweenColumns(final OnIntervalCrossIndex function) {
    return new OnIntervalCrossInterval() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getA() {
        return function.getA();
      }

      @Override
      public double getB() {
        return function.getB();
      }

      @Override
      public double getC() {
        return 0.;
      }

      @Override
      public double getD() {
        return function.getNumColumns();
      }

      @Override
      public Field.Complex valueAt(double u, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        // u goes unchanged to both reads; only v is split, so the two samples share the same u.
        lower.assign(function.valueAt(u, index));
        upper.assign(function.valueAt(u, dv == 0 ? index : index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }

  /**
   * Column interpolation with a real u on the source's interval and v ≥ 0; A and B come from the
   * source on each call.
   */
  public static OnIntervalCrossNonNegativeReals linearBetweenColumns(final OnIntervalCrossNonNegativeIntegers function) {
    return new OnIntervalCrossNonNegativeReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getA() {
        return function.getA();
      }

      @Override
      public double getB() {
        return function.getB();
      }
      
      @Override
      public Field.Complex valueAt(double u, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(u, index));
        upper.assign(function.valueAt(u, index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }

  /**
   * Column interpolation with a real u on the source's interval and v over all reals.
   */
  public static OnIntervalCrossReals linearBetweenColumns(final OnIntervalCrossIntegers function) {
    return new OnIntervalCrossReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getA() {
        return function.getA();
      }

      @Override
      public double getB() {
        return function.getB();
      }
      
      @Override
      public Field.Complex valueAt(double u, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(u, index));
        upper.assign(function.valueAt(u, index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Periodic form of the previous factory: it forwards A, B and the period from the source and
   * evaluates through f, built once.
   */
  public static ComplexPeriodicFunction.OnIntervalCrossReals linearBetweenColumns(final ComplexPeriodicFunction.OnIntervalCrossIntegers function) {
    return new ComplexPeriodicFunction.OnIntervalCrossReals() {
      // the cast selects the non-periodic overload
      ComplexFunction.OnIntervalCrossReals f = linearBetweenColumns((ComplexFunction.OnIntervalCrossIntegers) function);
      @Override
      public double getA() {
        return function.getA();
      }
      @Override
      public double getB() {
        return function.getB();
      }
      @Override
      public double getPeriod() {
        return function.getPeriod();
      }
      @Override
      public Field.Complex valueAt(double u, double v) {
        return f.valueAt(u, v);
      }
    };
  }
  
  /**
   * Column interpolation for a real u ≥ 0 and a finite column range; v spans [0, numColumns], and
   * whole v reads a single column.
   */
  public static OnNonNegativeRealsCrossInterval linearBetweenColumns(final OnNonNegativeRealsCrossIndex function) {
    return new OnNonNegativeRealsCrossInterval() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getC() {
        return 0.;
      }

      @Override
      public double getD() {
        return function.getNumColumns();
      }

      @Override
      public Field.Complex valueAt(double u, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(u, index));
        upper.assign(function.valueAt(u, dv == 0 ? index : index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }

  /**
   * Column interpolation for real u ≥ 0 and v ≥ 0; u is forwarded to both reads, and column index
   * + 1 is always loaded.
   */
  public static OnNonNegativeRealsCrossNonNegativeReals linearBetweenColumns(final OnNonNegativeRealsCrossNonNegativeIntegers function) {
    return new OnNonNegativeRealsCrossNonNegativeReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double u, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(u, index));
        upper.assign(function.valueAt(u, index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Column interpolation for real u ≥ 0 and v over all reals; negative v is handled by the floor
   * step.
   */
  public static OnNonNegativeRealsCrossReals linearBetweenColumns(final OnNonNegativeRealsCrossIntegers function) {
    return new OnNonNegativeRealsCrossReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double u, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(u, index));
        upper.assign(function.valueAt(u, index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Periodic column version over real u ≥ 0: it delegates to f, built once, and reports the
   * source's period.
   */
  public static ComplexPeriodicFunction.OnNonNegativeRealsCrossReals linearBetweenColumns(final ComplexPeriodicFunction.OnNonNegativeRealsCrossIntegers function) {
    return new ComplexPeriodicFunction.OnNonNegativeRealsCrossReals() {
      // the cast selects the non-periodic overload
      ComplexFunction.OnNonNegativeRealsCrossReals f = linearBetweenColumns((ComplexFunction.OnNonNegativeRealsCrossIntegers) function);
      @Override
      public double getPeriod() {
        return function.getPeriod();
      }
      @Override
      public Field.Complex valueAt(double u, double v) {
        return f.valueAt(u, v);
      }
    };
  }
  
  /**
   * Column interpolation for any real u and a finite column range, with v over [0, numColumns].
   */
  public static OnRealsCrossInterval linearBetweenColumns(final OnRealsCrossIndex function) {
    return new OnRealsCrossInterval() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public double getC() {
        return 0.;
      }

      @Override
      public double getD() {
        return function.getNumColumns();
      }

      @Override
      public Field.Complex valueAt(double u, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(u, index));
        upper.assign(function.valueAt(u, dv == 0 ? index : index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Column interpolation for any real u and v ≥ 0, with u forwarded unchanged to both reads.
   */
  public static OnRealsCrossNonNegativeReals linearBetweenColumns(final OnRealsCrossNonNegativeIntegers function) {
    return new OnRealsCrossNonNegativeReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double u, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(u, index));
        upper.assign(function.valueAt(u, index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Fully unbounded column interpolation: u and v may be any reals, and only v is split into index
   * and fraction.
   */
  public static OnRealsCrossReals linearBetweenColumns(final OnRealsCrossIntegers function) {
    return new OnRealsCrossReals() {
      Complex lower = new Complex();
      Complex upper = new Complex();

      @Override
      public Field.Complex valueAt(double u, double v) {
        int index = (int) Math.floor(v);
        double dv = v - index;
        lower.assign(function.valueAt(u, index));
        upper.assign(function.valueAt(u, index + 1));
        lower.assignTimes(1 - dv);
        upper.assignTimes(dv);
        return lower.plus(upper);
      }
    };
  }
  
  /**
   * Periodic form of the fully unbounded column interpolation: it passes (u, v) to f unchanged and
   * returns the source's period.
   */
  public static ComplexPeriodicFunction.OnRealsCrossReals linearBetweenColumns(final ComplexPeriodicFunction.OnRealsCrossIntegers function) {
    return new ComplexPeriodicFunction.OnRealsCrossReals() {
      // the cast selects the non-periodic overload
      ComplexFunction.OnRealsCrossReals f = linearBetweenColumns((ComplexFunction.OnRealsCrossIntegers) function);
      @Override
      public double getPeriod() {
        return function.getPeriod();
      }
      @Override
      public Field.Complex valueAt(double u, double v) {
        return f.valueAt(u, v);
      }
    };
  }
  
}
