/*
 * Keeps an AstronoidData behind bean-style accessors whose scalar setters fire a property change
 * only when the value differs, while setData always fires. neckPoint reads the degree and weights
 * and returns its result through the two Real holders.
 */
package garbeNo.cmc.noid;

import garbeNo.cmc.math.Math2;
import garbeNo.cmc.math.Real;

public class AstronoidBubbler extends Bubbler {
  public AstronoidData getData() {
    return new AstronoidData(data);
  }
  
  public void setData(AstronoidData data) {
    this.data.assign(data);
    firePropertyChange("data");
  }
  
  public int getDegree() {
    return data.degree;
  }

  public void setDegree(int degree) {
    if(data.degree==degree) return;
    data.degree = degree;
    firePropertyChange("degree");
  }

  public double getWeight0() {
    return data.weight0;
  }

  public void setWeight0(double weight0) {
    if(data.weight0==weight0) return;
    data.weight0 = weight0;
    firePropertyChange("weight0");
  }

  public double getWeight1() {
    return data.weight1;
  }

  public void setWeight1(double weight1) {
    if(data.weight1==weight1) return;
    data.weight1 = weight1;
    firePropertyChange("weight1");
  }

  public double getWeightInf() {
    return data.weightInf;
  }

  public void setWeightInf(double weightInf) {
    if(data.weightInf==weightInf) return;
    data.weightInf = weightInf;
    firePropertyChange("weightInf");
  }
  
  /**
   * t follows the formula below; with degree 4, weight1 0.75 and weightInf 0, t = -4*3*4*3/12^2 =
   * -1, so t*(t+1) = 0 and x = 1 + 2*(-1) = -1 whatever sigma is.
   */
  void neckPoint(Real x, Real sigma) {
    int n = data.degree;
    double a0 = data.weight0;
    double a1 = data.weight1;
    double a2 = data.weightInf;

    // The neck point is
    //   x = 1 + 2*(t + sigma*sqrt(t*(1 + t)))
    //    where t = (-4*(n-1)*n*(n*a1 - a2))/((n*n*a1 - a2)^2)
    //   sigma = -sign(t)

    double t = -4.0*(n-1)*n*(n*a1 - a2)
            /Math2.sqr(n*n*a1 - a2);
    sigma.value = -Math2.sign(t);
    // For t strictly between -1 and 0 the root's argument is negative and Math.sqrt yields NaN.
    x.value = 1.0 + 2 * (t + sigma.value
            * Math.sqrt(t*(t + 1.0)));
  }
  
  AstronoidData data = new AstronoidData();
}
