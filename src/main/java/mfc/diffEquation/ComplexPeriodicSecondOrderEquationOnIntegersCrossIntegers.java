/*
 * Solves a second-order recurrence whose terms are rows indexed by all integers, each row a
 * periodic function on the integers. Rows 0 and 1 are given and must have the equation's period.
 * Two adjacent cached rows, previousRow at cachedIndex and currentRow at cachedIndex+1, slide up
 * through next or down through previous. tmp holds each new row while the pair shifts, and valueAt
 * then reads one position of the requested row.
 */
package mfc.diffEquation;

import mfc.field.ComplexPeriodicFunction;
import mfc.field.ComplexPeriodicFunctionOnIntegers;
import mfc.field.Field;

public abstract class ComplexPeriodicSecondOrderEquationOnIntegersCrossIntegers{
	protected abstract int getPeriod();

	protected abstract ComplexPeriodicFunction.OnIntegers next(
			ComplexPeriodicFunction.OnIntegers first,
			ComplexPeriodicFunction.OnIntegers second, int index);

	protected abstract ComplexPeriodicFunction.OnIntegers previous(
			ComplexPeriodicFunction.OnIntegers first,
			ComplexPeriodicFunction.OnIntegers second, int index);

	public ComplexPeriodicFunction.OnIntegersCrossIntegers
		solveWithInitialData(final ComplexPeriodicFunction.OnIntegers first,
				final ComplexPeriodicFunction.OnIntegers second){
		// The period is read once here and checked against both initial rows before any solving. A
		// mismatch throws, so no solution object is built.
		final int period = getPeriod();
		if(first.getPeriod() != period || second.getPeriod() != period)
			throw new IllegalArgumentException(
				"Initial rows must have the period " + period);
		return new ComplexPeriodicFunction.OnIntegersCrossIntegers(){
			int cachedIndex;
			ComplexPeriodicFunctionOnIntegers
				firstRow = new ComplexPeriodicFunctionOnIntegers(first),
				secondRow = new ComplexPeriodicFunctionOnIntegers(second),
				previousRow = new ComplexPeriodicFunctionOnIntegers(firstRow),
				currentRow = new ComplexPeriodicFunctionOnIntegers(secondRow),
				tmp = new ComplexPeriodicFunctionOnIntegers();

			public int getPeriod(){
				return ComplexPeriodicSecondOrderEquationOnIntegersCrossIntegers.this.getPeriod();
			}

			public Field.Complex valueAt(int index, int position){
				// The two cached rows and the initial rows 0 and 1 are answered without stepping
				// or moving the cache.
				if(index == cachedIndex + 1)
					return currentRow.valueAt(position);
				if(index == cachedIndex)
					return previousRow.valueAt(position);
				if(index == 0)
					return firstRow.valueAt(position);
				if(index == 1)
					return secondRow.valueAt(position);
				// Resets to rows 0 and 1 when 0 is nearer than the cached index. For example, with
				// 20 cached, asking for 3 gives 3 < 17.
				if(Math.abs(index) < Math.abs(index - cachedIndex)){
					cachedIndex = 0;
					previousRow.assign(firstRow);
					currentRow.assign(secondRow);
				}
				if(index > cachedIndex + 1){
					// Each step passes rows i and i+1 with index i+1 to next, which gives row i+2.
					// The loop stops with the pair at index-1 and index, so the requested row is
					// currentRow.
					for(int i = cachedIndex; i < index - 1; ++i){
						tmp.assign(next(previousRow, currentRow, i+1));
						previousRow.assign(currentRow);
						currentRow.assign(tmp);
					}
					cachedIndex = index - 1;
					return currentRow.valueAt(position);
				}
				// Going down, previous(row i, row i+1, i) gives row i-1. The pair ends at index
				// and index+1, and the answer is previousRow.
				for(int i = cachedIndex; i > index; --i){
					tmp.assign(previous(previousRow, currentRow, i));
					currentRow.assign(previousRow);
					previousRow.assign(tmp);
				}
				cachedIndex = index;
				return previousRow.valueAt(position);
			}
		};
	}
}
