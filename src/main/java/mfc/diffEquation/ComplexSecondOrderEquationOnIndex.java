/*
 * Solves the recurrence on a finite index range from terms 0 and 1. A pair of adjacent cached
 * terms, previousValue at cachedIndex and currentValue at cachedIndex+1, steps forward to answer
 * later indices. An earlier index resets the pair to the initial terms.
 */
package mfc.diffEquation;

import mfc.field.Complex;
import mfc.field.ComplexFunction;
import mfc.field.Field;

/**
 * A second order difference Equation, represented as a recurrence relation:<p>
 * <i>x<sub><i>n</i>+2</sub>&nbsp;=&nbsp;next(x<sub><i>n</i></sub>,&nbsp;x<sub><i>n</i>+1</sub>,&nbsp;<i>n</i>+1)</i>.<p>
 */
public abstract class ComplexSecondOrderEquationOnIndex{
	protected abstract int getNumIndices();
	protected abstract Field.Complex next(Field.Complex first, Field.Complex second, int index);

        public ComplexFunction.OnIndex solveWithInitialData(final Field.Complex first, final Field.Complex second){
		return new ComplexFunction.OnIndex(){
			int cachedIndex;
			Complex previousValue = new Complex(first);
			Complex currentValue = new Complex(second);

			public int getNumIndices(){
				return ComplexSecondOrderEquationOnIndex.this.getNumIndices();
			}

			public Field.Complex valueAt(int index){
				if(index < 0)
					throw new IndexOutOfBoundsException(
						"value of Sequence not defined for index " + index);
				// Indices held in the cached pair are returned without stepping.
				if(index == cachedIndex + 1)
					return currentValue.copy();
				if(index == cachedIndex)
					return previousValue.copy();
				// Resets to terms 0 and 1. Index 0 must return here: otherwise the loop below
				// would not run, cachedIndex would become -1, and term 1 would be returned.
				if(index < cachedIndex){
					cachedIndex = 0;
					previousValue.assign(first);
					currentValue.assign(second);
					if(index == 0)
						return previousValue.copy();
				}
				// For example, with cachedIndex 0 and index 4, steps i = 0, 1, 2 give terms 2, 3
				// and 4. The pair ends as terms 3 and 4 with cachedIndex 3.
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
