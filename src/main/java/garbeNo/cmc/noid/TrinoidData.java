/*
 * A mutable set of three weights and a complex lambda, defaulting to 0.8 and 1. Every assign
 * copies into the existing lambda object rather than holding the caller's.
 */
package garbeNo.cmc.noid;

import mfc.field.Complex;

public class TrinoidData {

	public double weight1 = 0.8;
	public double weight2 = 0.8;
	public double weight3 = 0.8;
	public Complex lambda = new Complex(1.0);

	public TrinoidData(){}

	public TrinoidData(double q1, double q2, double q3, Complex l) {
		assign(q1,q2,q3,l);
	}

	public TrinoidData(double q1, double q2, double q3) {
		assign(q1,q2,q3);
	}

	public TrinoidData(TrinoidData d) {
		assign(d);
	}

	public void assign(double q1, double q2, double q3, Complex l) {
		weight1 = q1;
		weight2 = q2;
		weight3 = q3;
		lambda.assign(l);
	}

	public void assign(double q1, double q2, double q3) {
		weight1 = q1;
		weight2 = q2;
		weight3 = q3;
		// The three-weight form resets lambda to 1.
		lambda.assign(1.0);
	}

	public void assign(TrinoidData d) {
		weight1 = d.weight1;
		weight2 = d.weight2;
		weight3 = d.weight3;
		lambda.assign(d.lambda);
	}
}
