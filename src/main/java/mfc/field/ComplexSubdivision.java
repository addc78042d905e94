package mfc.field;

/**
 * Four-point interpolating subdivision along one integer axis. An even index returns the input
 * sample at half the index. An odd index lies midway between samples m and m+1 and mixes four
 * neighbours with weights -1/16, 9/16, 9/16, -1/16. These weights sum to 1, so constants are kept,
 * and they reproduce cubics. For samples x^3 at -1, 0, 1, 2: (9/16)(0+1) - (1/16)(-1+8) = 1/8 =
 * 0.5^3. Each returned function is a view that calls func on every evaluation and caches nothing,
 * so later changes to func show through. Its nearPair and farPair are scratch values reused by
 * every odd call on that instance, so calls on one instance must not run concurrently.
 */
public class ComplexSubdivision {

  /**
   * Doubles period of function by subdividing.
   * The resulting periodic function has in its fundamental domain
   * an interpolation of the given function's fundamental domain.
   * <p>
   * In general:
   * <pre>
   * subdivided(n) = function(n/2) for n even.
   * subdivided(n) = (9 * (f(m)+f(m+1)) - (f(m-1)+f(m+2))) / 16
   * where m = (n-1)/2   for n odd.
   * </pre>
   * @param func function to interpolate and double period
   * @return function with interpolation added and period doubled
   */
  public static ComplexPeriodicFunction.OnIntegers
    fourPointSubdivision(final ComplexPeriodicFunction.OnIntegers func) {
      // Without the cast in the field below, this same overload would be chosen. Each new instance
      // would then build another one until the stack overflows. The field is built once, when the
      // anonymous instance is created.
      return new ComplexPeriodicFunction.OnIntegers() {

        // the cast selects the non-periodic overload
        ComplexFunction.OnIntegers subdivided =
          ComplexSubdivision.fourPointSubdivision((ComplexFunction.OnIntegers) func);

        public int getPeriod() {
          // With input period P, n and n+2P map to input indices that differ by exactly P, so 2P
          // is a true period. Odd n at the ends read outside 0 to P-1. For example, n = 1 reads
          // f(-1), and n = 2P-1 reads f(P) and f(P+1). So func must accept any integer.
          return 2 * func.getPeriod();
        }

        public Field.Complex valueAt(int n) {
          // The even/odd split and the interpolation happen in subdivided; this class only adds
          // the period.
          return subdivided.valueAt(n);
        }

      }; /* end new ComplexPeriodicFunction.OnIntegers() {..} */
    }

  /**
   * Subdivides family of functions between rows
   * at each value of t.
   * The period, which belongs to the column index, is unchanged.
   * <p>
   * In general:
   * <pre>
   * subdivided(n,t) = function(n/2,t) for n even.
   * subdivided(n,t) = (9 * (f(m,t)+f(m+1,t)) - (f(m-1,t)+f(m+2,t))) / 16
   * where m = (n-1)/2   for n odd.
   * </pre>
   * @param func function of parameter to interpolate
   * @return function of parameter with interpolation added
   */
  public static ComplexPeriodicFunction.OnIntegersCrossIntegers
    fourPointSubdivisionBetweenRows(final ComplexPeriodicFunction.OnIntegersCrossIntegers func) {
      // Only the first argument n is refined. t goes to func unchanged, so the period, which
      // belongs to t, stays func's own.
      return new ComplexPeriodicFunction.OnIntegersCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public int getPeriod() {
          return func.getPeriod();
        }

        public Field.Complex valueAt(int n, int t) {
          // Testing for even rather than for remainder 1 keeps negative odd n, whose remainder is
          // -1, on the interpolating branch.
          if (n % 2 == 0) {
            return func.valueAt(n / 2,t);
          } else {
            // n-1 is even, so this division is exact for negative n too. n = -1 gives m = -1 and
            // reads rows -2 through 1.
            final int m = (n-1)/2;
            nearPair.assignPlus
              (func.valueAt(m,t),
               func.valueAt(m+1,t));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(m-1,t),
               func.valueAt(m+2,t));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            // Rows m-1 and m+2 lie outside the interval being filled, so func must accept row
            // indices one beyond any row in use.
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexPeriodicFunction.OnIntegersCrossIntegers() {..} */
    }

  /**
   * Subdivides family of functions between rows
   * at each value of t.
   * The period, which belongs to the column parameter, is unchanged.
   * <p>
   * In general:
   * <pre>
   * subdivided(n,t) = function(n/2,t) for n even.
   * subdivided(n,t) = (9 * (f(m,t)+f(m+1,t)) - (f(m-1,t)+f(m+2,t))) / 16
   * where m = (n-1)/2   for n odd.
   * </pre>
   * @param func function of parameter to interpolate
   * @return function of parameter with interpolation added
   */
  public static ComplexPeriodicFunction.OnIntegersCrossReals
    fourPointSubdivisionBetweenRows(final ComplexPeriodicFunction.OnIntegersCrossReals func) {
      // Same scheme as the integer-column version. The real t only passes through, and the period
      // stays the double that func reports.
      return new ComplexPeriodicFunction.OnIntegersCrossReals() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public double getPeriod() {
          return func.getPeriod();
        }

        public Field.Complex valueAt(int n, double t) {
          if (n % 2 == 0) {
            return func.valueAt(n / 2,t);
          } else {
            final int m = (n-1)/2;
            nearPair.assignPlus
              (func.valueAt(m,t),
               func.valueAt(m+1,t));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(m-1,t),
               func.valueAt(m+2,t));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexPeriodicFunction.OnIntegersCrossReals() {..} */
    }

  /**
   * Doubles period of family of functions by subdividing
   * at each value of t indexing columns, not rows.
   * In general:
   * <pre>
   * subdivided(t,n) = function(t,n/2) for n even.
   * subdivided(t,n) = (9 * (f(t,m)+f(t,m+1)) - (f(t,m-1)+f(t,m+2))) / 16
   * where m = (n-1)/2   for n odd.
   * </pre>
   * @param func to interpolate and double period
   * @return function with interpolation added and period doubled
   */
  public static ComplexPeriodicFunction.OnIntegersCrossIntegers
    fourPointSubdivisionBetweenColumns(final ComplexPeriodicFunction.OnIntegersCrossIntegers func) {
      // Here the first parameter is t and the second is n. Only the second is refined, and it is
      // the periodic one, so the period doubles.
      return new ComplexPeriodicFunction.OnIntegersCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public int getPeriod() {
          // With period P in n, g(t, n+2P) = g(t, n), because n/2 and m both shift by P.
          return 2 * func.getPeriod();
        }

        public Field.Complex valueAt(int t, int n) {
          if (n % 2 == 0) {
            return func.valueAt(t,n / 2);
          } else {
            final int m = (n-1)/2;
            nearPair.assignPlus
              (func.valueAt(t,m),
               func.valueAt(t,m+1));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(t,m-1),
               func.valueAt(t,m+2));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexPeriodicFunction.OnIntegersCrossIntegers() {..} */
    }

  /**
   * Doubles period of family of functions by subdividing
   * at each value of n indexing rows, between columns.
   * In general:
   * <pre>
   * subdivided(n,t) = function(n,t/2) for t even.
   * subdivided(n,t) = (9 * (f(n,m)+f(n,m+1)) - (f(n,m-1)+f(n,m+2))) / 16
   * where m = (t-1)/2   for t odd.
   * </pre>
   * @param func to interpolate and double period
   * @return function with interpolation added and period doubled
   */
  public static ComplexPeriodicFunction.OnNonNegativeIntegersCrossIntegers
    fourPointSubdivisionBetweenColumns(final ComplexPeriodicFunction.OnNonNegativeIntegersCrossIntegers func) {
      // Only the column index t is refined. The non-negative row index n passes through unshifted,
      // so m-1 and m+2 never touch it.
      return new ComplexPeriodicFunction.OnNonNegativeIntegersCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public int getPeriod() {
          return 2 * func.getPeriod();
        }

        public Field.Complex valueAt(int n, int t) {
          if (t % 2 == 0) {
            return func.valueAt(n,t / 2);
          } else {
            // t = 1 gives m = 0 and reads column -1, so func must accept any integer column.
            final int m = (t-1)/2;
            nearPair.assignPlus
              (func.valueAt(n,m),
               func.valueAt(n,m+1));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(n,m-1),
               func.valueAt(n,m+2));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexPeriodicFunction.OnNonNegativeIntegersCrossIntegers() {..} */
    }

  /**
   * Subdivides family of functions between columns
   * at each value of n indexing rows.
   * In general:
   * <pre>
   * subdivided(n,t) = function(n,t/2) for t even.
   * subdivided(n,t) = (9 * (f(n,m)+f(n,m+1)) - (f(n,m-1)+f(n,m+2))) / 16
   * where m = (t-1)/2   for t odd.
   * </pre>
   * @param func to interpolate
   * @return function with interpolation added
   */
  public static ComplexFunction.OnIndexCrossIntegers
    fourPointSubdivisionBetweenColumns(final ComplexFunction.OnIndexCrossIntegers func) {
      // The row count passes through because rows are not refined, only the columns between them.
      return new ComplexFunction.OnIndexCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public int getNumRows() {
          return func.getNumRows();
        }

        public Field.Complex valueAt(int n, int t) {
          if (t % 2 == 0) {
            return func.valueAt(n,t / 2);
          } else {
            final int m = (t-1)/2;
            nearPair.assignPlus
              (func.valueAt(n,m),
               func.valueAt(n,m+1));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(n,m-1),
               func.valueAt(n,m+2));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexFunction.OnIndexCrossIntegers() {..} */
    }

  /**
   * Subdivides family of functions between columns
   * at each value of r indexing rows.
   * In general:
   * <pre>
   * subdivided(r,t) = function(r,t/2) for t even.
   * subdivided(r,t) = (9 * (f(r,m)+f(r,m+1)) - (f(r,m-1)+f(r,m+2))) / 16
   * where m = (t-1)/2   for t odd.
   * </pre>
   * @param func to interpolate
   * @return function with interpolation added
   */
  public static ComplexFunction.OnNonNegativeRealsCrossIntegers
    fourPointSubdivisionBetweenColumns(final ComplexFunction.OnNonNegativeRealsCrossIntegers func) {
      // r passes through untouched, so it stays non-negative when the caller's r is. t = 1 already
      // reads column -1.
      return new ComplexFunction.OnNonNegativeRealsCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public Field.Complex valueAt(double r, int t) {
          if (t % 2 == 0) {
            return func.valueAt(r, t / 2);
          } else {
            final int m = (t-1)/2;
            nearPair.assignPlus
              (func.valueAt(r,m),
               func.valueAt(r,m+1));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(r,m-1),
               func.valueAt(r,m+2));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexFunction.OnNonNegativeRealsCrossIntegers() {..} */
    }

  /**
   * Subdivides family of functions between columns
   * at each value of r indexing rows.
   * In general:
   * <pre>
   * subdivided(r,t) = function(r,t/2) for t even.
   * subdivided(r,t) = (9 * (f(r,m)+f(r,m+1)) - (f(r,m-1)+f(r,m+2))) / 16
   * where m = (t-1)/2   for t odd.
   * </pre>
   * @param func to interpolate
   * @return function with interpolation added
   */
  public static ComplexFunction.OnIntervalCrossIntegers
    fourPointSubdivisionBetweenColumns(final ComplexFunction.OnIntervalCrossIntegers func) {
      // The interval bounds pass through because only the integer column index is refined.
      return new ComplexFunction.OnIntervalCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public double getA() {
          return func.getA();
        }

        public double getB() {
          return func.getB();
        }

        public Field.Complex valueAt(double r, int t) {
          if (t % 2 == 0) {
            return func.valueAt(r, t / 2);
          } else {
            final int m = (t-1)/2;
            nearPair.assignPlus
              (func.valueAt(r,m),
               func.valueAt(r,m+1));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(r,m-1),
               func.valueAt(r,m+2));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexFunction.OnIntervalCrossIntegers() {..} */
    }

  /**
   * Subdivides family of functions between columns
   * at each value of r indexing rows.
   * In general:
   * <pre>
   * subdivided(r,t) = function(r,t/2) for t even.
   * subdivided(r,t) = (9 * (f(r,m)+f(r,m+1)) - (f(r,m-1)+f(r,m+2))) / 16
   * where m = (t-1)/2   for t odd.
   * </pre>
   * @param func to interpolate
   * @return function with interpolation added
   */
  public static ComplexFunction.OnRealsCrossIntegers
    fourPointSubdivisionBetweenColumns(final ComplexFunction.OnRealsCrossIntegers func) {
      // Each odd t costs four calls to func at the same r.
      return new ComplexFunction.OnRealsCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public Field.Complex valueAt(double r, int t) {
          if (t % 2 == 0) {
            return func.valueAt(r, t / 2);
          } else {
            final int m = (t-1)/2;
            nearPair.assignPlus
              (func.valueAt(r,m),
               func.valueAt(r,m+1));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(r,m-1),
               func.valueAt(r,m+2));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexFunction.OnRealsCrossIntegers() {..} */
    }

  /**
   * Doubles period of family of functions by subdividing
   * between columns at each value of n indexing rows.
   * In general:
   * <pre>
   * subdivided(n,t) = function(n,t/2) for t even.
   * subdivided(n,t) = (9 * (f(n,m)+f(n,m+1)) - (f(n,m-1)+f(n,m+2))) / 16
   * where m = (t-1)/2   for t odd.
   * </pre>
   * @param func to interpolate and double period
   * @return function with interpolation added and period doubled
   */
  public static ComplexPeriodicFunction.OnIndexCrossIntegers
    fourPointSubdivisionBetweenColumns(final ComplexPeriodicFunction.OnIndexCrossIntegers func) {
      // The rows pass through unchanged and the column period doubles.
      return new ComplexPeriodicFunction.OnIndexCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public int getNumRows() {
          return func.getNumRows();
        }

        public int getPeriod() {
          return 2 * func.getPeriod();
        }

        public Field.Complex valueAt(int n, int t) {
          if (t % 2 == 0) {
            return func.valueAt(n,t / 2);
          } else {
            final int m = (t-1)/2;
            nearPair.assignPlus
              (func.valueAt(n,m),
               func.valueAt(n,m+1));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(n,m-1),
               func.valueAt(n,m+2));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexPeriodicFunction.OnIndexCrossIntegers() {..} */
    }

  /**
   * Doubles period of family of functions by subdividing
   * between columns at each value of r indexing rows.
   * In general:
   * <pre>
   * subdivided(r,t) = function(r,t/2) for t even.
   * subdivided(r,t) = (9 * (f(r,m)+f(r,m+1)) - (f(r,m-1)+f(r,m+2))) / 16
   * where m = (t-1)/2   for t odd.
   * </pre>
   * @param func to interpolate and double period
   * @return function with interpolation added and period doubled
   */
  public static ComplexPeriodicFunction.OnNonNegativeRealsCrossIntegers
    fourPointSubdivisionBetweenColumns(final ComplexPeriodicFunction.OnNonNegativeRealsCrossIntegers func) {
      // Only t is refined, so the period in t doubles and r is never shifted.
      return new ComplexPeriodicFunction.OnNonNegativeRealsCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public int getPeriod() {
          return 2 * func.getPeriod();
        }

        public Field.Complex valueAt(double r, int t) {
          if (t % 2 == 0) {
            return func.valueAt(r,t / 2);
          } else {
            final int m = (t-1)/2;
            nearPair.assignPlus
              (func.valueAt(r,m),
               func.valueAt(r,m+1));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(r,m-1),
               func.valueAt(r,m+2));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexPeriodicFunction.OnNonNegativeRealsCrossIntegers() {..} */
    }

  /**
   * Doubles period of family of functions by subdividing
   * between columns at each value of r indexing rows.
   * In general:
   * <pre>
   * subdivided(r,t) = function(r,t/2) for t even.
   * subdivided(r,t) = (9 * (f(r,m)+f(r,m+1)) - (f(r,m-1)+f(r,m+2))) / 16
   * where m = (t-1)/2   for t odd.
   * </pre>
   * @param func to interpolate and double period
   * @return function with interpolation added and period doubled
   */
  public static ComplexPeriodicFunction.OnIntervalCrossIntegers
    fourPointSubdivisionBetweenColumns(final ComplexPeriodicFunction.OnIntervalCrossIntegers func) {
      // The interval bounds pass through unchanged; only the column period doubles.
      return new ComplexPeriodicFunction.OnIntervalCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public double getA() {
          return func.getA();
        }

        public double getB() {
          return func.getB();
        }

        public int getPeriod() {
          return 2 * func.getPeriod();
        }

        public Field.Complex valueAt(double r, int t) {
          if (t % 2 == 0) {
            return func.valueAt(r,t / 2);
          } else {
            final int m = (t-1)/2;
            nearPair.assignPlus
              (func.valueAt(r,m),
               func.valueAt(r,m+1));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(r,m-1),
               func.valueAt(r,m+2));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexPeriodicFunction.OnIntervalCrossIntegers() {..} */
    }

  /**
   * Doubles period of family of functions by subdividing
   * between columns at each value of r indexing rows.
   * In general:
   * <pre>
   * subdivided(r,t) = function(r,t/2) for t even.
   * subdivided(r,t) = (9 * (f(r,m)+f(r,m+1)) - (f(r,m-1)+f(r,m+2))) / 16
   * where m = (t-1)/2   for t odd.
   * </pre>
   * @param func to interpolate and double period
   * @return function with interpolation added and period doubled
   */
  public static ComplexPeriodicFunction.OnRealsCrossIntegers
    fourPointSubdivisionBetweenColumns(final ComplexPeriodicFunction.OnRealsCrossIntegers func) {
      // Only t is refined, so the period in t doubles while r reaches func as given.
      return new ComplexPeriodicFunction.OnRealsCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public int getPeriod() {
          return 2 * func.getPeriod();
        }

        public Field.Complex valueAt(double r, int t) {
          if (t % 2 == 0) {
            return func.valueAt(r,t / 2);
          } else {
            final int m = (t-1)/2;
            nearPair.assignPlus
              (func.valueAt(r,m),
               func.valueAt(r,m+1));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(r,m-1),
               func.valueAt(r,m+2));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexPeriodicFunction.OnRealsCrossIntegers() {..} */
    }

  /**
   * Subdivides family of functions between columns
   * at each value of n indexing rows.
   * In general:
   * <pre>
   * subdivided(n,t) = function(n,t/2) for t even.
   * subdivided(n,t) = (9 * (f(n,m)+f(n,m+1)) - (f(n,m-1)+f(n,m+2))) / 16
   * where m = (t-1)/2   for t odd.
   * </pre>
   * @param func to interpolate
   * @return function with interpolation added
   */
  public static ComplexFunction.OnNonNegativeIntegersCrossIntegers
    fourPointSubdivisionBetweenColumns(final ComplexFunction.OnNonNegativeIntegersCrossIntegers func) {
      // Only t is refined. The non-negative n is handed to func as given, never shifted by one.
      return new ComplexFunction.OnNonNegativeIntegersCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public Field.Complex valueAt(int n, int t) {
          if (t % 2 == 0) {
            return func.valueAt(n, t / 2);
          } else {
            final int m = (t-1)/2;
            nearPair.assignPlus
              (func.valueAt(n,m),
               func.valueAt(n,m+1));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(n, m-1),
               func.valueAt(n, m+2));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexFunction.OnNonNegativeIntegersCrossIntegers() {..} */
    }

  /**
   * Subdivides family of functions between columns
   * at each value of n indexing rows.
   * In general:
   * <pre>
   * subdivided(n,t) = function(n,t/2) for t even.
   * subdivided(n,t) = (9 * (f(n,m)+f(n,m+1)) - (f(n,m-1)+f(n,m+2))) / 16
   * where m = (t-1)/2   for t odd.
   * </pre>
   * @param func to interpolate
   * @return function with interpolation added
   */
  public static ComplexFunction.OnIntegersCrossIntegers
    fourPointSubdivisionBetweenColumns(final ComplexFunction.OnIntegersCrossIntegers func) {
      // Only the second argument t is refined; n passes through.
      return new ComplexFunction.OnIntegersCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public Field.Complex valueAt(int n, int t) {
          if (t % 2 == 0) {
            return func.valueAt(n, t / 2);
          } else {
            final int m = (t-1)/2;
            nearPair.assignPlus
              (func.valueAt(n,m),
               func.valueAt(n,m+1));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(n, m-1),
               func.valueAt(n, m+2));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexFunction.OnIntegersCrossIntegers() {..} */
    }

  /**
   * Subdivides family of functions between rows
   * at each value of t indexing columns.
   * In general:
   * <pre>
   * subdivided(n,t) = function(n/2,t) for n even.
   * subdivided(n,t) = (9 * (f(m,t)+f(m+1,t)) - (f(m-1,t)+f(m+2,t))) / 16
   * where m = (n-1)/2   for n odd.
   * </pre>
   * @param func to interpolate
   * @return function with interpolation added
   */
  public static ComplexFunction.OnIntegersCrossIntegers
    fourPointSubdivisionBetweenRows(final ComplexFunction.OnIntegersCrossIntegers func) {
      // Only the first argument n is refined; t passes through. n = 1 gives m = 0 and reads row
      // -1.
      return new ComplexFunction.OnIntegersCrossIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public Field.Complex valueAt(int n, int t) {
          if (n % 2 == 0) {
            return func.valueAt(n / 2,t);
          } else {
            final int m = (n-1)/2;
            nearPair.assignPlus
              (func.valueAt(m,t),
               func.valueAt(m+1,t));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(m-1,t),
               func.valueAt(m+2,t));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexFunction.OnIntegersCrossIntegers() {..} */
    }

  /**
   * Subdivides family of functions between rows
   * at each value of t indexing columns.
   * In general:
   * <pre>
   * subdivided(n,t) = function(n/2,t) for n even.
   * subdivided(n,t) = (9 * (f(m,t)+f(m+1,t)) - (f(m-1,t)+f(m+2,t))) / 16
   * where m = (n-1)/2   for n odd.
   * </pre>
   * @param func to interpolate
   * @return function with interpolation added
   */
  public static ComplexFunction.OnIntegersCrossNonNegativeIntegers
    fourPointSubdivisionBetweenRows(final ComplexFunction.OnIntegersCrossNonNegativeIntegers func) {
      // Only n is refined. t reaches func unchanged, so it stays non-negative when the caller's t
      // is.
      return new ComplexFunction.OnIntegersCrossNonNegativeIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public Field.Complex valueAt(int n, int t) {
          if (n % 2 == 0) {
            return func.valueAt(n / 2,t);
          } else {
            final int m = (n-1)/2;
            nearPair.assignPlus
              (func.valueAt(m,t),
               func.valueAt(m+1,t));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(m-1,t),
               func.valueAt(m+2,t));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexFunction.OnIntegersCrossNonNegativeIntegers() {..} */
    }

  /**
   * Subdivides family of functions between rows
   * at each value of t indexing columns.
   * In general:
   * <pre>
   * subdivided(n,t) = function(n/2,t) for n even.
   * subdivided(n,t) = (9 * (f(m,t)+f(m+1,t)) - (f(m-1,t)+f(m+2,t))) / 16
   * where m = (n-1)/2   for n odd.
   * </pre>
   * @param func to interpolate
   * @return function with interpolation added
   */
  public static ComplexFunction.OnIntegersCrossInterval
    fourPointSubdivisionBetweenRows(final ComplexFunction.OnIntegersCrossInterval func) {
      // C and D pass through because the real t is not refined.
      return new ComplexFunction.OnIntegersCrossInterval() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public double getC() {
          return func.getC();
        }

        public double getD() {
          return func.getD();
        }

        public Field.Complex valueAt(int n, double t) {
          if (n % 2 == 0) {
            return func.valueAt(n / 2,t);
          } else {
            final int m = (n-1)/2;
            nearPair.assignPlus
              (func.valueAt(m,t),
               func.valueAt(m+1,t));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(m-1,t),
               func.valueAt(m+2,t));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexFunction.OnIntegersCrossInterval() {..} */
    }

  /**
   * Subdivides family of functions between rows
   * at each value of t indexing columns.
   * In general:
   * <pre>
   * subdivided(n,t) = function(n/2,t) for n even.
   * subdivided(n,t) = (9 * (f(m,t)+f(m+1,t)) - (f(m-1,t)+f(m+2,t))) / 16
   * where m = (n-1)/2   for n odd.
   * </pre>
   * @param func to interpolate
   * @return function with interpolation added
   */
  public static ComplexFunction.OnIntegersCrossNonNegativeReals
    fourPointSubdivisionBetweenRows(final ComplexFunction.OnIntegersCrossNonNegativeReals func) {
      // The non-negative real t only passes through; the odd rows read n from m-1 to m+2.
      return new ComplexFunction.OnIntegersCrossNonNegativeReals() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public Field.Complex valueAt(int n, double t) {
          if (n % 2 == 0) {
            return func.valueAt(n / 2,t);
          } else {
            final int m = (n-1)/2;
            nearPair.assignPlus
              (func.valueAt(m,t),
               func.valueAt(m+1,t));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(m-1,t),
               func.valueAt(m+2,t));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexFunction.OnIntegersCrossNonNegativeReals() {..} */
    }

  /**
   * Subdivides family of functions between rows
   * at each value of t indexing columns.
   * In general:
   * <pre>
   * subdivided(n,t) = function(n/2,t) for n even.
   * subdivided(n,t) = (9 * (f(m,t)+f(m+1,t)) - (f(m-1,t)+f(m+2,t))) / 16
   * where m = (n-1)/2   for n odd.
   * </pre>
   * @param func to interpolate
   * @return function with interpolation added
   */
  public static ComplexFunction.OnIntegersCrossReals
    fourPointSubdivisionBetweenRows(final ComplexFunction.OnIntegersCrossReals func) {
      // The real t passes through unchanged; only the row index is refined.
      return new ComplexFunction.OnIntegersCrossReals() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public Field.Complex valueAt(int n, double t) {
          if (n % 2 == 0) {
            return func.valueAt(n / 2,t);
          } else {
            final int m = (n-1)/2;
            nearPair.assignPlus
              (func.valueAt(m,t),
               func.valueAt(m+1,t));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(m-1,t),
               func.valueAt(m+2,t));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexFunction.OnIntegersCrossReals() {..} */
    }

  /**
   * Subdivides family of functions between rows
   * at each value of t indexing columns.
   * In general:
   * <pre>
   * subdivided(n,t) = function(n/2,t) for n even.
   * subdivided(n,t) = (9 * (f(m,t)+f(m+1,t)) - (f(m-1,t)+f(m+2,t))) / 16
   * where m = (n-1)/2   for n odd.
   * </pre>
   * @param func to interpolate
   * @return function with interpolation added
   */
  public static ComplexFunction.OnIntegersCrossIndex
    fourPointSubdivisionBetweenRows(final ComplexFunction.OnIntegersCrossIndex func) {
      // The column count passes through because only rows are interpolated.
      return new ComplexFunction.OnIntegersCrossIndex() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public int getNumColumns() {
          return func.getNumColumns();
        }

        public Field.Complex valueAt(int n, int t) {
          if (n % 2 == 0) {
            return func.valueAt(n / 2,t);
          } else {
            final int m = (n-1)/2;
            nearPair.assignPlus
              (func.valueAt(m,t),
               func.valueAt(m+1,t));
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(m-1,t),
               func.valueAt(m+2,t));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexFunction.OnIntegersCrossIndex() {..} */
    }

  /**
   * Subdivides function by four-point interpolation.
   * <p>
   * In general:
   * <pre>
   * subdivided(n) = function(n/2) for n even.
   * subdivided(n) = (9 * (f(m)+f(m+1)) - (f(m-1)+f(m+2))) / 16
   * where m = (n-1)/2   for n odd.
   * </pre>
   * @param func function to interpolate
   * @return function with interpolation added
   */
  public static ComplexFunction.OnIntegers
    fourPointSubdivision(final ComplexFunction.OnIntegers func) {
      return new ComplexFunction.OnIntegers() {

        Complex
          nearPair = new Complex(),
          farPair = new Complex();

        public Field.Complex valueAt(int n) {
          // n/2 is exact here, including for negative even n.
          if (n % 2 == 0) {
            return func.valueAt(n / 2);
          } else {
            // n-1 is even, so there is no rounding toward zero. n = -3 gives m = -2, and the value
            // sits between f(-2) and f(-1).
            final int m = (n-1)/2;
            nearPair.assignPlus
              (func.valueAt(m),
               func.valueAt(m+1));
            // 9/16 = 0.5625 and -1/16 = -0.0625 are exact in binary floating point, so the weights
            // add no rounding of their own.
            nearPair.assignTimes
              ((double) 9/ (double) 16);
            farPair.assignPlus
              (func.valueAt(m-1),
               func.valueAt(m+2));
            farPair.assignTimes
              ((double) -1/ (double) 16);
            // Each odd value costs four calls to func. Subdividing k times nests these calls, so
            // one value can cost up to 4^k calls at the bottom.
            return nearPair.plus(farPair);
          }
        }

      }; /* end new ComplexFunction.OnIntegers() {..} */
    }
}
