/*
 * Solves a first-order recurrence on the non-negative integers from term 0, where each later term
 * is next(previous term, its index). One cached term and its index let forward requests continue
 * from where the last request stopped. Smaller indices are recomputed from term 0. extendTrivially
 * adapts a finite-index equation to this form.
 */
package mfc.diffEquation;

import mfc.field.Complex;
import mfc.field.ComplexFunction;
import mfc.field.Field;

public abstract class ComplexFirstOrderEquationOnNonNegativeIntegers{
	protected abstract Field.Complex next(Field.Complex value, int index);

        public ComplexFunction.OnNonNegativeIntegers solveWithInitialData(final Field.Complex first){
		return new ComplexFunction.OnNonNegativeIntegers(){
			int cachedIndex;
			Complex cachedValue = new Complex(first);

			public Field.Complex valueAt(int index){
				if(index < 0)
					throw new IndexOutOfBoundsException(
						"value of Sequence not defined for index " + index);
				if(index > cachedIndex)
					for(int i = cachedIndex; i < index; ++i)
						cachedValue.assign(next(cachedValue,i));
				// With no backward step, an earlier index forces a restart from term 0.
				if(index < cachedIndex){
					cachedValue.assign(first);
					for(int i = 0; i < index; ++i)
						cachedValue.assign(next(cachedValue,i));
				}
				cachedIndex = index;
				return cachedValue.copy();
			}
		};
	}

	/**
	 * Runs a finite-index equation past its end by holding the sequence constant. For example,
	 * with 3 indices, next at index 2 still calls the wrapped equation and gives term 3, but at
	 * index 3 and above it returns its input, so every term from 3 on equals term 3.
	 */
	public static ComplexFirstOrderEquationOnNonNegativeIntegers extendTrivially(
			final ComplexFirstOrderEquationOnIndex equation){
		return new ComplexFirstOrderEquationOnNonNegativeIntegers(){
			public Field.Complex next(Field.Complex value, int index){
				return (index > equation.getNumIndices()-1 ?
						value : equation.next(value,index));
			}
		};
	}
}
