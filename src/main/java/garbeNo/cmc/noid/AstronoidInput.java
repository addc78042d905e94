/*
 * Classifies an AstronoidData by its zero weights into a type code and name, and asks CheckEnds
 * for a status. Setters only store and fire events, so every derived getter calls update first and
 * reflects the current data. Neck getters and setters convert to and from weights through
 * CheckEnds. Both constructors run update, so typeString is set from the start.
 */
package garbeNo.cmc.noid;

import mfc.field.Complex;

import garbeNo.cmc.util.PropertyChangeSupport;

public class AstronoidInput extends PropertyChangeSupport {
  /**
   * The type codes also count the extra ends that getEndCount adds to the degree.
   */
  public static final int STATIC    = 2;
  public static final int NONSTATIC = 1;
  public static final int FAIL      = 0;
  
  public AstronoidInput() {
    update();
  }
  
  public AstronoidInput(int degree, double weight0,
          double weight1, double weightInf) {
    data.degree = degree;
    data.weight0 = weight0;
    data.weight1 = weight1;
    data.weightInf = weightInf;
    update();
  }
  
  public AstronoidData getData() {
    return new AstronoidData(data);
  }
  
  /**
   * Stores without a property change event and resets lambda to 1; setNecks below behaves the
   * same.
   */
  public void setData(int degree, double weight0, double weight1, double weightInf) {
    data.assign(degree, weight0, weight1, weightInf);
  }

  public void setData(int degree, double weight0, double weight1, double weightInf,
          Complex lambda) {
    data.assign(degree, weight0, weight1, weightInf, lambda);
  }
  
  /**
   * Fires even when nothing changed, and copies no lambda.
   */
  public void setData(AstronoidData data) {
    this.data.assign(data);
    firePropertyChange("data");
  }
  
  public int getDegree() {
    return data.degree;
  }
  
  public int getEndCount() {
    update();
    // With degree 4 this gives 6 for an AstroNoid, 5 for a PodNoid and 4 for a StarNoid.
    return data.degree + type;
  }

  public void setDegree(int degree) {
    if(data.degree == degree) return;
    data.degree = degree;
    firePropertyChange("degree");
  }

  public double getWeight0() {
    return data.weight0;
  }

  public void setWeight0(double weight0) {
    if(data.weight0 == weight0) return;
    data.weight0 = weight0;
    firePropertyChange("weight0");
  }

  public double getWeight1() {
    return data.weight1;
  }

  public void setWeight1(double weight1) {
    if(data.weight1 == weight1) return;
    data.weight1 = weight1;
    firePropertyChange("weight1");
  }

  public double getWeightInf() {
    return data.weightInf;
  }

  public void setWeightInf(double weightInf) {
    if(data.weightInf == weightInf) return;
    data.weightInf = weightInf;
    firePropertyChange("weightInf");
  }
  
  /**
   * Like getEndCount, the type and status getters recompute first, since the setters do not call
   * update.
   */
  public String getTypeString() {
    update();
    return new String(typeString);
  }
  
  public int getType() {
    update();
    return type;
  }
  
  public int getStatus() {
    update();
    return status;
  }
  
  public double getNeck0() {
    return CheckEnds.neck(data.weight0);
  }

  public void setNeck0(double neck) {
    // Goes through setWeight0, so an event fires only if the converted weight differs.
    setWeight0(CheckEnds.weight(neck));
  }

  public double getNeck1() {
    return CheckEnds.neck(data.weight1);
  }

  public void setNeck1(double neck) {
    setWeight1(CheckEnds.weight(neck));
  }

  public double getNeckInf() {
    return CheckEnds.neck(data.weightInf);
  }

  public void setNeckInf(double neck) {
    setWeightInf(CheckEnds.weight(neck));
  }
  
  public void setNecks(int degree, double neck0, double neck1, double neckInf) {
    data.assign(degree,
      CheckEnds.weight(neck0), CheckEnds.weight(neck1), CheckEnds.weight(neckInf));
  }
  
  public String getStatusString() {
    update();
    return checkEnds.getStatusString();
  }
  
  public void update() {
    status = checkEnds.checkAstronoid(data);
    // weight0 decides first: any nonzero weight0 is an AstroNoid whatever weightInf is; with
    // weight0 zero, a zero weightInf means StarNoid and any other means PodNoid.
    if(data.weight0==0.0) {
      if(data.weightInf == 0.0) {
        type = FAIL;
        typeString = "StarNoid";
      }
      else {
        type = NONSTATIC;
        typeString = "PodNoid";
      }
    }
    else {
      type = STATIC;
      typeString = "AstroNoid";
    }
  }


  AstronoidData data = new AstronoidData();

  // internal state
  String typeString;
  int type;
  /**
   * The initial NONSTATIC is overwritten by the update in each constructor.
   */
  int status = NONSTATIC;
  CheckEnds checkEnds = new CheckEnds();
  
    
// properties
  public static String[][] properties = {
    {"degree"},
    {"weight0", "weight1", "weightInf"},
    {"neck0", "neck1", "neckInf"},
    {"endCount", "typeString"},
    {"status", "statusString"}
  };
}
