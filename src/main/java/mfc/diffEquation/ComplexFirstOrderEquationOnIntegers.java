/*
 * Solves a first-order recurrence on all integers from the value at index 0, using next to move up
 * and previous to move down. One cached term walks from its index to the requested one. Index 0 is
 * answered straight from the initial value, and the cache is left unchanged.
 */
package mfc.diffEquation;

import mfc.field.Complex;
import mfc.field.ComplexConstant;
import mfc.field.ComplexFunction;
import mfc.field.Field;

public abstract class ComplexFirstOrderEquationOnIntegers{
	protected abstract Field.Complex next(Field.Complex value, int index);
	protected abstract Field.Complex previous(Field.Complex value, int index);

        public ComplexFunction.OnIntegers solveWithInitialData(final Field.Complex first){
		return new ComplexFunction.OnIntegers(){
			int cachedIndex;
			Complex cachedValue = new Complex(first);

			public Field.Complex valueAt(int index){
				if(index == 0)
					return new ComplexConstant(first);
				// Restarts from index 0 when 0 is nearer than the cached index. For example, with
				// 10 cached, asking for 2 gives 2 < 8, so it resets and applies next twice.
				if(Math.abs(index) < Math.abs(index-cachedIndex)){
					cachedIndex = 0;
					cachedValue.assign(first);
				}
				if(index > cachedIndex)
					for(int i = cachedIndex; i < index; ++i)
						cachedValue.assign(next(cachedValue,i));
				// previous(value, i-1) takes the term at i to the term at i-1.
				if(index < cachedIndex)
					for(int i = cachedIndex; i > index; --i)
						cachedValue.assign(previous(cachedValue,i-1));
				cachedIndex = index;
				return cachedValue.copy();
			}
		};
	}
}
