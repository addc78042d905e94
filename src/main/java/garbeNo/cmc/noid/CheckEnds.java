/*
 * Tests neck sizes, or the data of an Astronoid, against a set of inequalities, and returns FAIL,
 * NONSTATIC or STATIC. A message is left in status, which each check overwrites. check runs range
 * tests first, then weightInequalities, then sphericalTriangleInequalities over every odd-sized
 * subset enumerated by Iterator. An inequality that holds with equality, within
 * Math2.effectivelyZero, yields STATIC, and a strict violation yields FAIL.
 */
package garbeNo.cmc.noid;

import java.io.Serializable;

import garbeNo.cmc.math.Math2;

public class CheckEnds implements Serializable {

	public int check(double[] n) {
	  status = "";
		if (n.length < 2) {
			status = "too few necks";
			return FAIL;
		}
		for (int i = 0; i < n.length; i++) {
			if (n[i] == 0) {
				status = "n" + (i + 1) + " != 0";
				return FAIL;
			}
			// NaN and values above 1/2 are rejected, while negative values pass this test.
			if (n[i] > 1 / 2.0 || Double.isNaN(n[i])) {
				status = "n" + (i + 1) + " <= 1/2";
				return FAIL;
			}
		}
		// A weight failure returns before the triangle tests, so its status message is kept.
		if (!weightInequalities(n))
			return FAIL;
		return sphericalTriangleInequalities(n);
	}

	public String getStatusString() {
		return status;
	}

	public static double weight(double n) {
		// w = 4n(1-n); for example n = 0.25 gives 0.75. neck inverts this for n ≤ 1/2: neck(0.75)
		// = 0.5(1 - 0.5) = 0.25. For w > 1 the square root is NaN.
		return 4 * n * (1 - n);
	}

	public static double neck(double w) {
		return 1 / 2.0 * (1 - Math.sqrt(1 - w));
	}

	// sets status

	public boolean weightInequalities(double[] n) {

		// Each |w_i| may exceed the sum of the others only within epsilon. Example n = {0.5, 0.1,
		// 0.1}: weights 1, 0.36, 0.36, sum 1.72, d = 0.28, which fails with the message "|w1| <=
		// |w2|+|w3|".
		double sum = 0;
		for (int i = 0; i < n.length; i++) {
			sum += Math.abs(weight(n[i]));
		}
		for (int i = 0; i < n.length; i++) {
			double d = 2 * Math.abs(weight(n[i])) - sum;
			if (0 < d) {
				// check if zero within epsilon
				if (!Math2.effectivelyZero(d)) {
					status = "|w" + (i + 1) + "| <= ";
					boolean first = true;
					for (int j = 0; j < n.length; j++) {
						if (j != i) {
							if (!first)
								status += "+";
							status += "|w" + (j + 1) + "|";
							first = false;
						}
					}
					return false;
				}
			}
		}
		return true;
	}

	/** checks all subsets with an odd number of necks */

	// sets status

	public int sphericalTriangleInequalities(double[] n) {

		status = "";

		boolean staticSolution = false;

		int N = n.length;

		double sum = 0;

		for (int i = 0; i < N; i++) {
			sum += Math.abs(n[i]);
		}

		// r = 1, 3, 5, ... covers every odd subset size up to N.
		for (int r = 1; r <= N; r += 2) {

			// get all combinations with r elements

			Iterator i = new Iterator(r, N);

			while (i.hasNext()) {

				int v[] = (int[]) i.next();

				double q = 0;
				int h;
				for (h = 0; h < v.length; h++) {
					q += Math.abs(n[v[h]]);
				}
				// (r-1)/2 is exact because r is odd. The check is: the chosen |n| total ≤ the
				// others' total + (r-1)/2. Example {0.4, 0.3, 0.2} with all three chosen: d = 0.9
				// + 1 - 1.8 = 0.1, which passes.
				double d = sum + (r - 1) / 2 - 2 * q;
				// An equality only flags STATIC and scanning continues, so a later violation still
				// returns FAIL with its own message.
				if (Math2.effectivelyZero(d)) {
					neckInequalityString(N, v, true);
					staticSolution = true;
				} else {
					if (d < 0) {
						neckInequalityString(N, v, false);
						return FAIL;
					}
				}
			}
		}
		if (staticSolution)
			return STATIC;
		else
			return NONSTATIC;
	}

	/** check to see if an Astronoid can exist 
      which has these data: */

	// assumes weights are in [0,1]
	// sets status

	public int checkAstronoid(AstronoidData data) {

		int n = data.degree;		

		if (n < 2) {
			status = "n >= 2";
      return FAIL;
		}
		
		double w_0 = data.weight0;
		double w_1 = data.weight1;
		double w_inf = data.weightInf;
		// Only the upper bound is checked. The necks below come from neck(), and the absolute
		// value is applied to n_1 alone.
		if (w_0 > 1) {
			status = "w0 <= 1.0";
      return FAIL;
		}
		if (w_1 > 1) {
			status = "w1 <= 1.0";
      return FAIL;
		}
		if (w_inf > 1) {
			status = "wi <= 1.0";
      return FAIL;
		}
		double n_0 = neck(w_0);
		double n_1 = Math.abs(neck(w_1));
		double n_i = neck(w_inf);
		
		status = "";

		// strict triangle inequalities

    int status0 = test(-n_0 + n_i + n * n_1);
    // Each test gives FAIL for a strict violation; STATIC results are kept for the final return.
    if (status0 == FAIL) {
	  	status = "n0 <= ni + n |n1|";
      return FAIL;
    }

	  int status1 = test(-(n * n_1) + n_0 + n_i + n - 1);
    if (status1 == FAIL) {
      status = "n|n1| <= n0 + ni + n - 1";
      return FAIL;
    }


	  int status2 = test(-n_i + n_0 + n * n_1);
    if (status2 == FAIL) {
      status = "ni <= n0 + n |n1|";
      return FAIL;
    }

		// other inequalities

		double W_0 = Math.abs(w_0);
		double W_1 = Math.abs(w_1);
		double W_i = Math.abs(w_inf);
		// For these weight inequalities only FAIL matters, and a STATIC result here does not make
		// the answer STATIC.
		if (test(-(W_0) + W_i + n * W_1) == FAIL) {
      status = "|w0| < |wi| + n|w1|";
      return FAIL;
    }
		if (test(-(W_i) + W_0 + n * W_1) == FAIL) {
      status = "|wi| < |w0| + n|w1|";
      return FAIL;
    }

		// ok -- it all works

		if (status0 == STATIC || status1 == STATIC || status2 == STATIC)
			return STATIC;
		else
			return NONSTATIC;
	}

	/**
	 * The zero test comes first, so a slightly negative d counts as STATIC rather than FAIL.
	 */
	int test(double d) {
		if (Math2.effectivelyZero(d))
			return STATIC;
		if (d < 0)
			return FAIL;
		return NONSTATIC;
	}

	static double EPSILON = 1.0e-10;

	String status = new String(); // last status message

	public static final int NONSTATIC = 1;

	public static final int STATIC = 2;

	public static final int FAIL = 0;

	/**
	 * Builds messages such as "|n1| <= |n2|+|n3|". With p = {0,1,2} and three necks, the right
	 * side holds no terms, so the message is "|n1|+|n2|+|n3| <= 1".
	 */
	private void neckInequalityString(int numNecks, int[] p, boolean equals) {
		status = "";
		boolean first = true;
		for (int i = 0; i < p.length; i++) {
			if (i != 0) {
				status += "+";
			}
			status += "|n" + (p[i] + 1) + "|";
		}
		status += equals ? "=" : " <= ";
		first = true;
		for (int i = 0; i < numNecks; i++) {
			boolean found = false;
			for (int j = 0; j < p.length; j++) {
				if (p[j] == i) {
					found = true;
					break;
				}
			}
      if (!found) {
      	if (!first) status += "+";
	 				status += "|n"+(i+1)+"|";
	 				first = false;
		  }
		}
		if ((p.length - 1) / 2 != 0) {
			if ((p.length) != numNecks)
				status += "+";
			status += (p.length - 1) / 2;
		}
	}


  private static final long serialVersionUID = 1L;

	/**
	 * Reads neck values from the arguments and prints the result to standard error; a non-numeric
	 * argument throws NumberFormatException.
	 */
	public static void main(String[] arg) {
	  double[] n = new double[arg.length];
    for (int i = 0; i < arg.length; i++) {
      n[i] = Double.parseDouble(arg[i]);
    }
    CheckEnds c = new CheckEnds();
	  int s = c.check(n);
    if (s == STATIC) {
      System.err.println("static " + c.getStatusString());
    } else if (s == NONSTATIC) {
      System.err.println("true");
    } else if (s == FAIL) {
      System.err.println("failed " + c.getStatusString());
    }
  }



}
