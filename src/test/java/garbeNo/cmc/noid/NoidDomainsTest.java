/*
 * Builds the noid parameter domains and checks their line counts, that one line lies on the unit
 * circle and another on a small circle about a pole.
 */
package garbeNo.cmc.noid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import mfc.field.Complex;
import garbeNo.cmc.surface.Surface;

public class NoidDomainsTest {
  /**
   * Asserts the line count, that line k lies on |z| = 1 and line h at distance r from pole (up to
   * the sag of the chords the triangulator splits).
   */
  static void assertLines(Surface s, int count, int k, int h, double r, Complex pole) {
    // Domain vertices are packed as x, y pairs, so vertex i is at v[2i], v[2i+1].
    int[][] L = s.getLine()[0];
    double[] v = s.getVertex();
    assertEquals(count, L.length);
    for (int i : L[k])
      assertEquals(1, Math.hypot(v[2*i], v[2*i+1]), 3e-3);
    for (int i : L[h])
      assertEquals(r, Math.hypot(v[2*i] - pole.re, v[2*i+1] - pole.im), 3e-3*r);
  }

  @Test
  public void trinoidDomain() {
    TrinoidDomain D = new TrinoidDomain();
    D.compute();
    // The default hole radius about pole 1 is 0.001; compute must run again after each setter to
    // rebuild the surface.
    assertLines(D.getSurface(), 6, 2, 1, 0.001, D.getPole(1));
    D.setRadius1(0.1);
    D.compute();
    assertLines(D.getSurface(), 6, 2, 1, 0.1, D.getPole(1));
  }

  @Test
  public void astronoidDomainStarPodAstro() {
    AstronoidDomain D = new AstronoidDomain();
    D.setHoleRadius(0.1);
    D.compute();
    assertLines(D.getSurface(), 4, 2, 1, 0.1, new Complex(1));
    // Data (4, 0, 0.5, 0.5) doubles the lines to 8 and moves pole 1 to i.
    D.setData(new AstronoidData(4, 0, 0.5, 0.5));
    D.compute();
    assertLines(D.getSurface(), 8, 2, 1, 0.1, new Complex(0, 1));
    D.setData(new AstronoidData(3, 0.5, 0.5, 0.5));
    D.setHoleRadius(0.2);
    D.compute();
    // With n = 3 pole 1 sits at e^(2 pi i/3) = (-0.5, sqrt 0.75).
    assertLines(D.getSurface(), 6, 2, 1, 0.2, new Complex(-0.5, Math.sqrt(0.75)));
    assertEquals(2, D.getBoundary().length);
  }
}
