/*
 * Holds a rectangular grid of complex values, sized rows by columns. Reads return a new `Complex`
 * built from the stored element. Writes assign into the elements already in place.
 * `setNumRowsAndColumns` reallocates the whole grid only when the shape changes. Every loop takes
 * the column count from row 0, so the grid must stay rectangular.
 */
package mfc.field;

public class ComplexFunctionOnIndexCrossIndex implements ComplexFunction.OnIndexCrossIndex {
	
	/**
	 * A new grid starts with one row of zero columns, so it reports 1 row and 0 columns.
	 */
	Complex[][] values = new Complex[1][0];

	public int getNumRows() {
		return values.length;
	}

	public int getNumColumns() {
		// Column count is taken from row 0, which is always allocated to the full width; no rows give 0.
		return values.length == 0 ? 0 : values[0].length;
	}
	
	public Field.Complex valueAt(int row, int column) {
		return new Complex(values[row][column]);
	}
	
	
	public ComplexFunctionOnIndexCrossIndex() {
	}
	
	public ComplexFunctionOnIndexCrossIndex(int numRows, int numColumns) {
		assignZero(numRows, numColumns);
	}
	
	public ComplexFunctionOnIndexCrossIndex(ComplexFunction.OnIndexCrossIndex c) {
		assign(c);
	}

	public ComplexFunctionOnIndexCrossIndex(Field.Complex[][] complex) {
		assign(complex);
	}

	
	
	public void assignZero() {
		for (int i = 0; i < values.length; i++)
			for (int j = 0; j < values[0].length; j++)
				values[i][j].assign(0,0);
	}
	
	public void assignZero(int numRows, int numColumns) {
		// The `numRows > 0` test keeps an empty target shape from reading `values[0]`. A matching
		// shape is zeroed in place rather than reallocated.
		if (numRows != values.length || (numRows > 0 && numColumns != values[0].length))
			setNumRowsAndColumns(numRows, numColumns);
		else
			assignZero();
	}
	
	public void assign(ComplexFunction.OnIndexCrossIndex c) {
		int numRows = c.getNumRows(); 
		int numColumns = c.getNumColumns();
		// Reshaping before copying leaves the grid exactly as large as c.
		setNumRowsAndColumns(numRows, numColumns);
		for (int i = 0; i < values.length; i++)
			for (int j = 0; j < values[0].length; j++)
				values[i][j].assign(c.valueAt(i,j));
	}
	
	public void setNumRowsAndColumns(int numRows, int numColumns) { 
		// `getNumColumns` is used so that a grid with zero rows compares as 0 columns without
		// touching `values[0]`.
		if (numRows != values.length || numColumns != getNumColumns()) {
			values = new Complex[numRows][numColumns];
			for (int i = 0; i < numRows; i++)
				for (int j = 0; j < numColumns; j++)
					values[i][j] = new Complex();
		}
	}
	
	public void assign(Field.Complex[][] complex) {
		int numRows = complex.length;
		// The column count comes from row 0, so an empty outer array throws. Rows shorter than row
		// 0 also throw during the copy.
		int numColumns= complex[0].length;
		setNumRowsAndColumns(numRows, numColumns);
		for (int i = 0; i < numRows; i++)
			for (int j = 0; j < numColumns; j++)
				values[i][j].assign(complex[i][j]);
	}

	public void setValueAt(int row, int column, Field.Complex complex) {
		values[row][column].assign(complex);
	}

	public void setRow(int row, ComplexFunction.OnIndex r) {
		// Reads r at indices 0 through the column count minus 1.
		for (int j = 0; j < values[0].length; j++)
			values[row][j].assign(r.valueAt(j));
	}

	public void setColumn(int column, ComplexFunction.OnIndex r) {
		// Reads r at indices 0 through the row count minus 1.
		for (int i = 0; i < values.length; i++)
			values[i][column].assign(r.valueAt(i));
	}

}
