/*
 * Stores one period of a complex function on rows by integers in a
 * `ComplexFunctionOnIndexCrossIndex` grid. The grid's column count is the period. `valueAt` and
 * `setValueAt` wrap any integer column into the range 0 to period−1 before touching the grid.
 * Sizing, zeroing and whole-grid assignment are handed straight to the grid.
 */
package mfc.field;

public class ComplexPeriodicFunctionOnIndexCrossIntegers implements ComplexPeriodicFunction.OnIndexCrossIntegers {
	
	/**
	 * A new instance has 1 row and 0 columns, so its period is 0 until it is sized or assigned.
	 */
	ComplexFunctionOnIndexCrossIndex fundamentalDomain = new ComplexFunctionOnIndexCrossIndex();

	public int getNumRows() {
		return fundamentalDomain.getNumRows();
	}
	
	public int getPeriod() {
		return fundamentalDomain.getNumColumns();
	}
	
	public Field.Complex valueAt(int row, int column) {
		// wrap the column into the fundamental domain [0, getPeriod()), as setValueAt does
		return fundamentalDomain.valueAt(row, Math.floorMod(column, getPeriod()));
	}
	
	
	public ComplexPeriodicFunctionOnIndexCrossIntegers() {
	}
	
	public ComplexPeriodicFunctionOnIndexCrossIntegers(int numRows, int numColumns) {
		fundamentalDomain.assignZero(numRows, numColumns);
	}
	
	public ComplexPeriodicFunctionOnIndexCrossIntegers(ComplexPeriodicFunction.OnIndexCrossIntegers c) {
		assign(c);
	}

	public ComplexPeriodicFunctionOnIndexCrossIntegers(Field.Complex[][] complex) {
		fundamentalDomain.assign(complex);
	}

	
	
	public void assignZero() {
		fundamentalDomain.assignZero();
	}
	
	public void assignZero(int numRows, int numColumns) {
		fundamentalDomain.assignZero(numRows, numColumns);
	}
	
	public void assign(ComplexPeriodicFunction.OnIndexCrossIntegers c) {
		// Copies columns 0 through `getPeriod()`−1 of c, which is one full period, into the grid.
		fundamentalDomain.assign(ComplexRestriction.toIntervalOfColumns(c, 0, c.getPeriod()-1));
	}
	
	public void assign(ComplexFunction.OnIndexCrossIndex c) {
		fundamentalDomain.assign(c);
	}
	
	public void assign(Field.Complex[][] complex) {
		fundamentalDomain.assign(complex);
	}

	public void setValueAt(int row, int column, Field.Complex complex) {
		int n = fundamentalDomain.getNumColumns();
		// wrap the column into the fundamental domain [0, n)
		int k = (column < 0) ? (column % n + n) % n : column % n;
		fundamentalDomain.setValueAt(row, k, complex);
	}
	
	public void setRow(int row, ComplexPeriodicFunction.OnIntegers r) {
		// The grid's `setRow` reads the restricted row at every column index of the grid.
		fundamentalDomain.setRow(row, ComplexRestriction.toInterval(r, 0, r.getPeriod()-1));
	}

	public void setColumn(int column, ComplexFunction.OnIndex r) {
		// Unlike `setValueAt`, the column is not wrapped here, so it must already lie between 0
		// and period−1.
		fundamentalDomain.setColumn(column, r);
	}

}
