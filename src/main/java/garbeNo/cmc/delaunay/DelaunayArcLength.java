/*
 * Samples a planar curve as (x, y) pairs over a parameter range. Each setter stores its value and
 * fires a property change only when the value differs, but none of them recomputes anything.
 * update must be called to rebuild points from count, tStart, tEnd and eccentricity. getPoints
 * returns a fresh copy of the latest samples.
 */
package garbeNo.cmc.delaunay;

import java.io.Serializable;

import garbeNo.cmc.math.Elliptic;
import garbeNo.cmc.util.PropertyChangeSupport;

public
class DelaunayArcLength
        extends PropertyChangeSupport
        implements Serializable {

   public int getCount() { return count; }
   public void setCount(int count) {
      if (this.count == count) return;
      this.count = count;
      firePropertyChange("count");
   }
   public double getTStart() { return tStart; }
   public void setTStart(double tStart) {
      if (this.tStart == tStart) return;
      this.tStart = tStart;
      firePropertyChange("tStart");
   }
   public double getTEnd() { return tEnd; }
   public void setTEnd(double tEnd) {
      if (this.tEnd == tEnd) return;
      this.tEnd = tEnd;
      firePropertyChange("tEnd");
   }
   public double getEccentricity() { return eccentricity; }
   public void setEccentricity(double eccentricity) {
      if (this.eccentricity == eccentricity) return;
      this.eccentricity = eccentricity;
      firePropertyChange("eccentricity");
   }

   public double[] getPoints() {
      double[] copy = new double[points.length];
      System.arraycopy(points,0,copy,0,points.length);
      return copy;
   }

   public void update() {
      points = new double[2*count];
      double tmp2[] = new double[2];
      for (int i = 0; i < count; ++i) {
         // i runs to count-1, so tEnd itself is never sampled. With count 10 over [0, 1], t takes
         // the values 0, 0.1, …, 0.9.
         double t =  tStart + (tEnd - tStart) * i / count;
         arclengthCoord(tmp2,t,eccentricity);
         points[2*i+0] = tmp2[0];
         points[2*i+1] = tmp2[1];
      }
   }

   /**
    * With e = 0.5, m is -0.5 and k2 = 2/2.25 ≈ 0.889. When e = 1, k2 comes out exactly 1 and is
    * replaced by 0.999999 to stay off parameter 1. a[1] = sqrt(1 + m² − 2m·cos 2t). A NaN in a[0]
    * throws an unchecked RuntimeException with no message.
    */
   public static void arclengthCoord(double a[], double t, double e) {
      double m = -e;
      double k2 = -4.0 * m / ((m - 1.0) * (m - 1.0));
      if (k2 == 1.0) k2 = 0.999999;
      a[0] = (1.0 - m) * Elliptic.E(t,k2) + (1.0 + m) * Elliptic.F(t,k2);
      a[1] = Math.sqrt(1.0 + m * m - 2 * m * Math.cos(2 * t));
      if (Double.isNaN(a[0])) {
         throw new RuntimeException();
      }
   }

   int count = 10;
   double tStart = 0.0;
   double tEnd = 1.0;
   double eccentricity =  0.5;
   double[] points = new double[0];

}
