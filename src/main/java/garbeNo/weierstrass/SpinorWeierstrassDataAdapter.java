/*
 * Computes the three complex components from the two values that the spinor data writes for the
 * current z, using the formula in the comment below. The five Complex fields are scratch values
 * that every call overwrites.
 */
package garbeNo.weierstrass;

import mfc.field.Complex;
import mfc.field.ComplexConstant;

public class SpinorWeierstrassDataAdapter
extends AbstractWeierstrassDataAdapter
{
	private static final long serialVersionUID = 1L;
	
	public SpinorWeierstrassDataAdapter() {}
	
	public SpinorWeierstrassDataAdapter(SpinorWeierstrassData weierstrassData) {
		setWeierstrassData(weierstrassData);
	}
	
	public void setWeierstrassData(SpinorWeierstrassData spinorWeierstrassData) {
		if ( this.spinorWeierstrassData == spinorWeierstrassData ) return;
		this.spinorWeierstrassData = spinorWeierstrassData;
		super.setWeierstrassData(spinorWeierstrassData);
	}

	SpinorWeierstrassData spinorWeierstrassData;
	
	final Complex alpha = new Complex();
	final Complex beta = new Complex();
	final Complex alphaSquared = new Complex();
	final Complex betaSquared = new Complex();
	final Complex alphaBeta = new Complex();
	
	public void getComplexArrayValue(Complex[] value, int offset) {
		// Needs spinorWeierstrassData to be set. value[offset] through value[offset+2] must hold
		// existing Complex objects, and they are overwritten.
		spinorWeierstrassData.evalSpinorWeierstrassData(z, alpha, beta);
		// \partial{X_0} = \beta^2 - \alpha^2; \partial{X_1} = i (\beta^2 + \alpha^2); \partial{X_2} = 2 \alpha\beta
		alphaSquared.assignTimes(alpha, alpha);
		betaSquared.assignTimes(beta, beta);
		alphaBeta.assignTimes(alpha, beta);
		value[offset + 0].assignMinus(betaSquared, alphaSquared);
		value[offset + 1].assignPlus(betaSquared, alphaSquared);
		// The multiplication by i comes after the sum. For example, alpha 1 and beta 0 give -1, i
		// and 0.
		value[offset + 1].assignTimes(ComplexConstant.I);
		value[offset + 2].assignTimes(alphaBeta, 2.);
	}
}
