/*
 * Computes the three complex components from the g and zetta values that the standard data writes
 * for the current z, following the formula below. Its setWeierstrassData overload keeps a typed
 * reference before passing the data on to the base class.
 */
package garbeNo.weierstrass;

import mfc.field.Complex;
import mfc.field.ComplexConstant;

public class StandardWeierstrassDataAdapter 
extends AbstractWeierstrassDataAdapter
{
	private static final long serialVersionUID = 1L;
	
   public StandardWeierstrassDataAdapter() {}

   public StandardWeierstrassDataAdapter(StandardWeierstrassData weierstrassData) {
      setWeierstrassData(weierstrassData);
   }

   public void setWeierstrassData(StandardWeierstrassData standardWeierstrassData) {
      if ( this.standardWeierstrassData == standardWeierstrassData ) return;
      this.standardWeierstrassData = standardWeierstrassData;
      super.setWeierstrassData(standardWeierstrassData);
   }

   StandardWeierstrassData standardWeierstrassData;
	
   final Complex g = new Complex();
   final Complex zetta = new Complex();
   final Complex zettaDividedByG = new Complex();
   final Complex zettaTimesG = new Complex();

   public void getComplexArrayValue(Complex[] value, int offset) {
      standardWeierstrassData.evalStandardWeierstrassData(z, g, zetta);
      // \partial{X_0} = \frac{\zetta}{g} - \zetta g; \partial{X_1} = i(\frac{\zetta}{g} + \zetta g); \partial{X_2} = 2 \zetta
      zettaDividedByG.assignDivide(zetta, g);
      zettaTimesG.assignTimes(zetta, g);
      value[offset + 0].assignMinus(zettaDividedByG, zettaTimesG);
      value[offset + 1].assignPlus(zettaDividedByG, zettaTimesG);
      value[offset + 1].assignTimes(ComplexConstant.I);
      // The third component uses zetta alone, without g.
      value[offset + 2].assignTimes(zetta, 2.);
   }

}
