package garbeNo.cmc.math;

import mfc.field.Complex;

public class Vandermond {
  
  public static void vandermond(double[][] re, double[][] im,
                                Complex[] z) {
    // Square form: as many columns as points.
    vandermond(re, im, z, z.length);
  }
  
  /**
   * Sets the columns of the n x k Vandermond matrix for given points
   * and number of columns k.
   */
  public static void vandermond(double[][] re, double[][] im,
                                Complex[] z, int k) {
    Complex zz = new Complex();
    
    for(int i=0; i<z.length; i++) {
      re[i][0] = 1.0;  im[i][0] = 0.0;
      // Column 0 is always written, even when k is 0 or 1.
      if(k >= 2) {
        re[i][1] = z[i].re;  im[i][1] = z[i].im;
        zz.assign(z[i]);
      }
      // Each column multiplies the previous power by z[i], so row i holds z[i]^0 up to z[i]^(k-1).
      for(int j=2; j<k; j++) {
        zz.assignTimes(z[i]);
        re[i][j] = zz.re;  im[i][j] = zz.im;
      }
    }
  }
}
