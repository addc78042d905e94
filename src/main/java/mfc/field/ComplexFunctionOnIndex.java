/*
 * Holds a resizable array of complex values indexed from 0. Reads hand out a new `Complex` built
 * from the stored element. Writes assign into the elements already in place. Elements are only
 * reallocated when the length changes.
 */
package mfc.field;

public class ComplexFunctionOnIndex implements ComplexFunction.OnIndex {
	
	Complex[] values = new Complex[0];

	public int getNumIndices() {
		return values.length;
	}

	public Field.Complex valueAt(int index) {
		// A fresh `Complex` is built per call, so changing the result does not reach the stored
		// element.
		return new Complex(values[index]);
	}
	
	
	public ComplexFunctionOnIndex() {
	}
	
	public ComplexFunctionOnIndex(int numRows) {
		assignZero(numRows);
	}
	
	public ComplexFunctionOnIndex(ComplexFunction.OnIndex c) {
		assign(c);
	}

	public ComplexFunctionOnIndex(Field.Complex[] complex) {
		assign(complex);
	}

	
	
	public void assignZero() {
		for (int i = 0; i < values.length; i++)
			values[i].assign(0,0);
	}
	
	/**
	 * A new length reallocates every element through `setNumIndices`. An unchanged length zeroes
	 * the existing elements in place instead.
	 */
	public void assignZero(int numRows) {
		if (numRows != values.length)
			setNumIndices(numRows);
		else
			assignZero();
	}
	
	public void assign(ComplexFunction.OnIndex c) {
		int numRows = c.getNumIndices();
		// Resizing first makes sure every index of c has an element to assign into.
		setNumIndices(numRows);
		for (int i = 0; i < values.length; i++)
			values[i].assign(c.valueAt(i));
	}
	
	public void setNumIndices(int numRows) { 
		if (numRows != values.length) {
			values = new Complex[numRows];
			for (int i = 0; i < numRows; i++)
				values[i] = new Complex();
		}
	}
	
	public void assign(Field.Complex[] complex) {
		setNumIndices(complex.length);
		for (int i = 0; i < values.length; i++)
			values[i].assign(complex[i]);
	}

	public void setValueAt(int index, Field.Complex complex) {
		values[index].assign(complex);
	}

	public Field.Complex[] getValueArray() {
		return Complex.copy(values);
	}

}
