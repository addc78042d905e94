/*
 * Static helpers for int and Complex arrays: space-separated formatting, reversal into a new
 * array, and concatenation.
 */
package garbeNo.cmc.util;

import mfc.field.Complex;

public class Array {
  public static String toString(int[] I) {
    /** Create a string of the array of integers I that is delimited with space (' '). */
    
    String string = new String();
    for (int i=0; i<I.length; i++) {
      string += I[i];
      // No separator follows the last element, so {1,2,3} gives "1 2 3" and an empty array gives
      // "".
      if (i != (I.length-1)) string += " ";
    }
    return string;
  }
  
  public static int[] reverse(int[] I) {
    int size = I.length;
    int[] Ireverse = new int[size];
    // Each pass fills both ends; for size 5 the loop covers i=0,1 and the middle index 2 is copied
    // below.
    for (int i=0; i<(size/2); i++) {
      Ireverse[i] = I[size-1-i];
      Ireverse[size-1-i] = I[i];
    }
    if ((size%2)==1) Ireverse[size/2] = I[size/2];
    
    return Ireverse;
  }
  
  public static Complex[] reverse(Complex[] z) {
    int size = z.length;
    Complex[] zreverse = new Complex[size];
    for (int i=0; i<(size/2); i++) {
      // The new array holds the same Complex references as z.
      zreverse[i] = z[size-1-i];
      zreverse[size-1-i] = z[i];
    }
    if ((size%2)==1) zreverse[size/2] = z[size/2];
    
    return zreverse;
  }
  
  public static int[] join(int[] first, int[] second) {
    int size1 = first.length;
    int size2 = second.length;
    int[] join = new int[size1+size2];
    System.arraycopy(first, 0, join, 0, size1);
    System.arraycopy(second, 0, join, size1, size2);
    
    return join;
  }
  
  /**
   * The result holds first's elements, then second's; the element objects are shared with the
   * inputs.
   */
  public static Complex[] join(Complex[] first, Complex[] second) {
    int size1 = first.length;
    int size2 = second.length;
    Complex[] join = new Complex[size1+size2];
    System.arraycopy(first, 0, join, 0, size1);
    System.arraycopy(second, 0, join, size1, size2);
    
    return join;
  }
}
