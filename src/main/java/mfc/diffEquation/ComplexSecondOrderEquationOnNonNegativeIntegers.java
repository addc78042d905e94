/*
 * Solves a second-order recurrence on the non-negative integers from terms 0 and 1. A cached
 * adjacent pair, previousValue at cachedIndex and currentValue at cachedIndex+1, moves forward
 * through next. An earlier index restarts from the initial terms.
 */
package mfc.diffEquation;

import mfc.field.Complex;
import mfc.field.ComplexFunction;
import mfc.field.Field;

public abstract class ComplexSecondOrderEquationOnNonNegativeIntegers{
	protected abstract Field.Complex next(Field.Complex first, Field.Complex second, int index);

        public ComplexFunction.OnNonNegativeIntegers solveWithInitialData(
				final Field.Complex first, final Field.Complex second){
		return new ComplexFunction.OnNonNegativeIntegers(){
			int cachedIndex;
			Complex
				previousValue = new Complex(first),
				currentValue = new Complex(second);

			public Field.Complex valueAt(int index){
				if(index < 0)
					throw new IndexOutOfBoundsException(
						"value of function not defined at " + index);
				if(index == cachedIndex + 1)
					return currentValue.copy();
				if(index == cachedIndex)
					return previousValue.copy();
				// Restarts from terms 0 and 1. Index 0 is returned at once because the loop below
				// would otherwise set cachedIndex to -1 and return term 1.
				if(index < cachedIndex){
					cachedIndex = 0;
					previousValue.assign(first);
					currentValue.assign(second);
					if(index == 0)
						return previousValue.copy();
				}
				// For example, with terms 0 and 1 cached, asking for 3 runs i = 0, 1 to compute
				// terms 2 and 3. The pair ends at cachedIndex 2.
				for(int i = cachedIndex; i < index - 1; ++i){
					Field.Complex value = next(previousValue,currentValue,i+1);
					previousValue.assign(currentValue);
					currentValue.assign(value);
				}
				cachedIndex = index - 1;
				return currentValue.copy();
			}
		};
	}
}
