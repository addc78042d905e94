/*
 * Solves a first-order recurrence on a finite index range: term 0 is the given value, and each
 * later term is next(previous term, its index). The returned sequence keeps one cached term and
 * its index. It steps forward from that term, or restarts from term 0 when an earlier index is
 * requested.
 */
package mfc.diffEquation;

import mfc.field.Complex;
import mfc.field.ComplexFunction;
import mfc.field.Field;

public abstract class ComplexFirstOrderEquationOnIndex{
	public abstract int getNumIndices();
	protected abstract Field.Complex next(Field.Complex value, int index);

        public ComplexFunction.OnIndex solveWithInitialData(final Field.Complex first){
		return new ComplexFunction.OnIndex(){
			int cachedIndex;
			Complex cachedValue = new Complex(first);

			public int getNumIndices(){
				return ComplexFirstOrderEquationOnIndex.this.getNumIndices();
			}

			public Field.Complex valueAt(int index){
				if(index < 0)
					throw new IndexOutOfBoundsException(
						"value of Sequence not defined for index " + index);
				// Stepping forward reuses the cache. For example, with term 3 cached, asking for 5
				// applies next at indices 3 and 4.
				if(index > cachedIndex)
					for(int i = cachedIndex; i < index; ++i)
						cachedValue.assign(next(cachedValue,i));
				// There is no backward step, so an earlier index is recomputed from term 0.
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
}
