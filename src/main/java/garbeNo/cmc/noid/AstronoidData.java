/*
 * Mutable parameter record of degree, three weights and a complex lambda. It defaults to degree 4,
 * weight1 0.75, zero weight0 and weightInf, and lambda 1, and every constructor delegates to an
 * assign overload.
 */
package garbeNo.cmc.noid;

import mfc.field.Complex;

public class AstronoidData {
  public AstronoidData() {
  }
  
  public AstronoidData(int degree, double weight0, double weight1,
          double weightInf, Complex lambda) {
    assign(degree, weight0, weight1, weightInf, lambda);
  }

  public AstronoidData(int degree, double weight0, double weight1,
          double weightInf) {
    assign(degree, weight0, weight1, weightInf);
  }
  
  public AstronoidData(AstronoidData data) {
    assign(data);
  }

  public void assign(int degree, double weight0, double weight1,
          double weightInf, Complex lambda) {

    this.degree = degree;
    this.weight0 = weight0;
    this.weight1 = weight1;
    this.weightInf = weightInf;
    this.lambda.assign(lambda);
  }
  
  public void assign(int degree, double weight0, double weight1,
          double weightInf) {    
    this.degree = degree;
    this.weight0 = weight0;
    this.weight1 = weight1;
    this.weightInf = weightInf;
    // The four-value form resets lambda to 1.
    this.lambda.assign(1.0);
  }
    
  /**
   * Copies only the four scalars, so lambda keeps its own value and the copy constructor leaves it
   * at 1.
   */
  public void assign(AstronoidData data) {
    degree = data.degree;
    weight0 = data.weight0;
    weight1 = data.weight1;
    weightInf = data.weightInf;
  }
  
  public int degree = 4;
  public double weight0 = 0.0;
  public double weight1 = 0.75;
  public double weightInf = 0.0;
  public Complex lambda = new Complex(1.0);
}
