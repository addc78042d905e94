/*
 * Solves a second-order recurrence on all integers from terms 0 and 1. It uses next to go up and
 * previous to go down. A cached pair, previousValue at cachedIndex and currentValue at
 * cachedIndex+1, walks to the requested index, and tmp holds each new term while the pair shifts.
 */
package mfc.diffEquation;

import mfc.field.Complex;
import mfc.field.ComplexFunction;
import mfc.field.Field;

public abstract class ComplexSecondOrderEquationOnIntegers{
	protected abstract Field.Complex next(Field.Complex first, Field.Complex second, int index);
	protected abstract Field.Complex previous(Field.Complex first, Field.Complex second, int index);

        public ComplexFunction.OnIntegers solveWithInitialData(final Field.Complex first, final Field.Complex second){
		return new ComplexFunction.OnIntegers(){
			int cachedIndex;
			Complex
				previousValue = new Complex(first),
				currentValue = new Complex(second),
				tmp = new Complex();

			public Field.Complex valueAt(int index){
				// Resets the pair to terms 0 and 1 when 0 is nearer than the cached index. For
				// example, with 12 cached, asking for -2 gives 2 < 14.
				if(Math.abs(index) < Math.abs(index-cachedIndex)){
					cachedIndex = 0;
					previousValue.assign(first);
					currentValue.assign(second);
				}
				// next(term i, term i+1, i+1) gives term i+2. The loop leaves the pair at index-1
				// and index, so currentValue is the answer.
				if(index > cachedIndex + 1){
					for(int i = cachedIndex; i < index - 1; ++i){
						tmp.assign(next(previousValue,currentValue,i+1));
						previousValue.assign(currentValue);
						currentValue.assign(tmp);
					}
					cachedIndex = index - 1;
					return currentValue.copy();
				}
				if(index == cachedIndex + 1)
					return currentValue.copy();
				if(index == cachedIndex)
					return previousValue.copy();
				// previous(term i, term i+1, i) gives term i-1. For example, with 0 cached and -1
				// asked, one step gives term -1 and the pair becomes terms -1 and 0.
				for(int i = cachedIndex; i > index; --i){
					tmp.assign(previous(previousValue,currentValue,i));
					currentValue.assign(previousValue);
					previousValue.assign(tmp);
				}
				cachedIndex = index;
				return previousValue.copy();
			}
		};
	}
}
