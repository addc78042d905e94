/*
 * Checks Bubbler.eigenVectors on a diagonal matrix whose eigenvectors are the coordinate axes.
 */
package garbeNo.cmc.noid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import mfc.field.Complex;
import mfc.matrix.Complex2By2;

public class BubblerTest {
  @Test
  public void eigenVectorsOfDiagonalMatrix() {
    Complex z0 = new Complex(), z1 = new Complex(), zbar0 = new Complex(), zbar1 = new Complex();
    // The matrix has 2 and 0.5 on its diagonal and zero elsewhere.
    Bubbler.eigenVectors(new Complex2By2(2, 0, 0, 0, 0, 0, 0.5, 0), z0, z1, zbar0, zbar1);
    // (z0,z1) and (zbar0,zbar1) are (1,0) and (0,1), up to scale
    assertEquals(0, z1.abs(), 0);
    // Zero tolerance: each nonzero component must come out with modulus exactly 1.
    assertEquals(1, z0.abs(), 0);
    assertEquals(0, zbar0.abs(), 0);
    assertEquals(1, zbar1.abs(), 0);
  }
}
