/*
 * A Bubbler whose neck point comes from TrinoidData. setData copies the values in and fires
 * "data", and getData returns a new object. The sign is always +1.
 */
package garbeNo.cmc.noid;

import mfc.field.Complex;

import garbeNo.cmc.math.Math2;
import garbeNo.cmc.math.Real;

public class TrinoidBubbler extends Bubbler {


	// property accessors

	public TrinoidData getData() {
    return new TrinoidData(data);
  }

  public void setData(TrinoidData d) {
    data.assign(d);
    firePropertyChange("data");
  }

  TrinoidData data = new TrinoidData();

  /** DISABLED
    computes the neck point and sign from three general weights
	 */

	void neckPoint_DISABLED(Real x, Real sign) {

		double W1 = data.weight1;
		double W2 = data.weight2;
		double W3 = data.weight3;

		double D = 8 * (W1-W2-W3) * (W1+W2-W3) * (W1-W2+W3) / Math2.sqr(W1*W1 + W2*W2 + W3*W3 - 2*(W1*W2+W1*W3+W2*W3));

    sign.value = -Math2.sign(D);

    x.value = 1 + 2 * (D + sign.value * Math.sqrt(D * (D+1)));
  }

	/** formula if weights equal */

	void neckPoint(Real x, Real sign) {

		double W1 = data.weight1;
		double W2 = data.weight2;
		double W3 = data.weight3;

    // Only equal, positive weights are handled; any other data throws.
    if (!(W1 == W2 && W1 == W3))
      throw new RuntimeException("equal weights expected");

		if (W1 <= 0) throw new RuntimeException("positive weights expected");

	  double a = 16 / (9 * W1);

		Complex e = new Complex(data.lambda);
    e.re += 1;
		e.assignSqr();
    e.assignDivide(data.lambda);
	  e.assignTimes(1/4.0);

		Complex f = new Complex(data.lambda);
    f.re -= 1;
		f.assignSqr();
    f.assignDivide(data.lambda);
	  f.assignTimes(1/4.0);

	 	// x = (sqrt(a + Re e) - sqrt(a + Re f))², where e = (λ+1)²/(4λ) and f = (λ-1)²/(4λ).
	 	// Example: λ = 1 and weights 0.8 give a ≈ 2.222, e = 1, f = 0, so x ≈ 0.0926.
	 	x.value = Math2.sqr(Math.sqrt(a+e.re) - Math.sqrt(a+f.re));

    sign.value = 1.0;
	}
}
