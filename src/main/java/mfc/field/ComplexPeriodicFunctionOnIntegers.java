package mfc.field;

/**
 * One period of values is stored in fundamentalDomain at indices 0 to period-1. Every other
 * integer is reduced onto that range.
 */
public class ComplexPeriodicFunctionOnIntegers 
  implements ComplexPeriodicFunction.OnIntegers {

  ComplexFunctionOnIndex fundamentalDomain =
    new ComplexFunctionOnIndex();

  /** Default constructor. */
  public ComplexPeriodicFunctionOnIntegers() {
  }

  /**
   * Assigns given function.
   * @param func given function
   */
  public ComplexPeriodicFunctionOnIntegers
    (ComplexPeriodicFunction.OnIntegers func)
    {
      assign(func);
    }

  /**
   * Constructor.
   * Sets value to zero function with given period.
   * @param period period of the function
   */
  public ComplexPeriodicFunctionOnIntegers(int period) {
    assignZero(period);
  }

  /**
   * Returns period of the function.
   * @return period of the function
   */
  public int getPeriod() {
    return fundamentalDomain.getNumIndices();
  }

  /**
   * Value of function at given integer.
   * @param n given integer
   * @return function value at given integer
   */
  public Field.Complex valueAt(int n) {
    final int period = fundamentalDomain.getNumIndices();
    // Java's % keeps the sign of n, so a negative n needs period added and then a second
    // reduction. With period 4, n = -5 gives 3 and n = -4 gives 0. A period of 0 makes % throw
    // ArithmeticException.
    final int i = (n < 0) ? (((period + n % period) % period)) : n % period;
    return fundamentalDomain.valueAt(i);
  }

  /**
   * Sets value at given integer.
   * @param n given integer
   * @param value value to set
   */
  public void setValueAt(int n, Field.Complex value) {
    final int period = fundamentalDomain.getNumIndices();
    final int i = (n < 0) ? (((period + n % period) % period)) : n % period;
    // Every n congruent to this one modulo the period shares the slot written here.
    fundamentalDomain.setValueAt(i, value);
  }

  /**
   * Assigns given function to this function.
   * @param func given function
   */
  public void assign(ComplexPeriodicFunction.OnIntegers func) {
    final int period = func.getPeriod();
    // Equal periods skip the reset because the loop overwrites every index.
    if (period != getPeriod()) {
      fundamentalDomain.assignZero(period);
    }
    for(int n = 0; n < period; ++n) {
      fundamentalDomain.setValueAt(n, func.valueAt(n));
    }
  }

  /**
   * Sets value to zero function with given period.
   * @param period desired period of the function
   */
  public void assignZero(int period) {
    fundamentalDomain.assignZero(period);
  }

  /**
   * Sets value to zero function of the same period 
   * which it already has.
   * @see #assignZero(int period)
   */
  public void assignZero() {
    fundamentalDomain.assignZero();
  }

  /**
   * Set period of the function.
   * @param period desired period of the function
   */
  public void setPeriod(int period) {
    fundamentalDomain.setNumIndices(period);
  }


  /**
   * Array of values in fundamental domain.
   * @return array of values in the fundamental domain
   */
  public Field.Complex[] getValueArray() {
    return fundamentalDomain.getValueArray();
  }

}
