/*
 * Holds three end weights, plus an optional lambda, in a TrinoidData and keeps a status in step
 * with them. Every path that changes the data ends in update(). That method nudges near-zero
 * weights away from zero, turns each weight into a neck with CheckEnds.neck and asks the shared
 * CheckEnds for the status. getStatusString reads that same CheckEnds, so both status getters
 * reflect the last update. The neck accessors convert to and from weights rather than storing
 * necks.
 */
package garbeNo.cmc.noid;

import mfc.field.Complex;

import garbeNo.cmc.util.PropertyChangeSupport;

public class TrinoidInput extends PropertyChangeSupport {
  public static final int STATIC = 2;
  public static final int NONSTATIC = 1;
  public static final int FAIL = 0;
  public TrinoidInput() {
    update();
  }
  public TrinoidInput(double weight1, double weight2, double weight3) {
    data.assign(weight1, weight2, weight3);
    update();
  }
  public TrinoidInput(double weight1, double weight2, double weight3, Complex lambda) {
    data.assign(weight1, weight2, weight3, lambda);
    update();
  }
  /**
   * Unlike the single-weight setters, the setData overloads fire no change; they do run update(),
   * so the status is current.
   */
  public void setData(double weight1, double weight2, double weight3) {
    data.assign(weight1, weight2, weight3);
    update();
  }
  public void setData(double weight1, double weight2, double weight3, Complex lambda) {
    data.assign(weight1, weight2, weight3, lambda);
    update();
  }
  public void setData(TrinoidData data) {
    this.data.assign(data);
    update();
  }
  /**
   * Hands out a newly constructed TrinoidData made from the held one, not the held object itself.
   */
  public TrinoidData getData() {
    return new TrinoidData(data);
  }
  public double getWeight1() {
    return data.weight1;
  }
  /**
   * update() runs before the event, so listeners already see the new status; the weight that is
   * stored can be ±1e-8 instead of the value passed.
   */
  public void setWeight1(double weight1) {
    if (data.weight1 == weight1) return;
    data.weight1 = weight1;
    update();
    firePropertyChange("weight1");
  }
  public double getWeight2() {
    return data.weight2;
  }
  public void setWeight2(double weight2) {
    if (data.weight2 == weight2) return;
    data.weight2 = weight2;
    update();
    firePropertyChange("weight2");
  }
  public double getWeight3() {
    return data.weight3;
  }
  public void setWeight3(double weight3) {
    if (data.weight3 == weight3) return;
    data.weight3 = weight3;
    update();
    firePropertyChange("weight3");
  }
  public double getNeck1() {
    return CheckEnds.neck(data.weight1);
  }
  /**
   * The neck is stored as a weight, so the event fired is "weight1", not "neck1". getNeck1 then
   * returns neck(weight(neck1)), which differs from neck1 if update() clamped the weight.
   */
  public void setNeck1(double neck1) {
    setWeight1(CheckEnds.weight(neck1));
  }
  public double getNeck2() {
    return CheckEnds.neck(data.weight2);
  }
  public void setNeck2(double neck2) {
    setWeight2(CheckEnds.weight(neck2));
  }
  public double getNeck3() {
    return CheckEnds.neck(data.weight3);
  }
  public void setNeck3(double neck3) {
    setWeight3(CheckEnds.weight(neck3));
  }
  /**
   * Goes through setData, so update() runs but no change event follows.
   */
  public void setNecks(double neck1, double neck2, double neck3) {
    setData(CheckEnds.weight(neck1), CheckEnds.weight(neck2), CheckEnds.weight(neck3));
  }
  public int getStatus() {
    return status;
  }
  public String getStatusString() {
    return checkEnds.getStatusString();
  }
  public void update() {
    // Weights within 1e-8 of zero are moved to ±1e-8 with their sign kept: 3e-9 becomes 1e-8 and
    // -5e-10 becomes -1e-8. Both 0.0 and -0.0 become +1e-8, because neither compares below 0. NaN
    // fails the test and is left as it is.
    double e = 1e-8;
    if (Math.abs(data.weight1)<e) data.weight1 = (data.weight1 < 0 ? -e : e);
    if (Math.abs(data.weight2)<e) data.weight2 = (data.weight2 < 0 ? -e : e);
    if (Math.abs(data.weight3)<e) data.weight3 = (data.weight3 < 0 ? -e : e);
    double [] necks = new double [3];
    necks[0] = CheckEnds.neck(data.weight1);
    necks[1] = CheckEnds.neck(data.weight2);
    necks[2] = CheckEnds.neck(data.weight3);
    status = checkEnds.check(necks);
  }
  TrinoidData data = new TrinoidData();
  /**
   * Every constructor runs update(), so this starting value is replaced before any caller can read
   * it.
   */
  int status = NONSTATIC;
  CheckEnds checkEnds = new CheckEnds();
  public static String [] [] properties = {
    {"weight1", "weight2", "weight3"},
    {"neck1", "neck2", "neck3"},
    {"status", "statusString"}
  };
}
