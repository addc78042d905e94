/*
 * Checks that the trinoid and astronoid inputs recompute status, type and end count after every
 * setter, and CheckEnds' astronoid verdicts.
 */
package garbeNo.cmc.noid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NoidInputTest {
  @Test
  public void trinoidStatusFollowsEverySetter() {
    TrinoidInput in = new TrinoidInput();
    assertEquals(TrinoidInput.NONSTATIC, in.getStatus());
    // A zero weight1 is stored as 1e-8 and makes the trinoid static.
    in.setWeight1(0);
    assertEquals(1e-8, in.getWeight1(), 0);
    assertEquals(TrinoidInput.STATIC, in.getStatus());
    // 0.4 > 0.1 + 0.1 fails the triangle inequality.
    in.setNecks(0.1, 0.1, 0.4);
    assertEquals(TrinoidInput.FAIL, in.getStatus());
    assertEquals("|w3| <= |w1|+|w2|", in.getStatusString());
    // Fresh default data brings the status back to NONSTATIC.
    in.setData(new TrinoidData());
    assertEquals(TrinoidInput.NONSTATIC, in.getStatus());
  }

  @Test
  public void astronoidTypeAndStatusFollowEverySetter() {
    AstronoidInput in = new AstronoidInput();
    assertEquals("StarNoid", in.getTypeString());
    assertEquals(4, in.getEndCount());
    in.setData(4, 0, 0.5, 0.5);
    assertEquals("PodNoid", in.getTypeString());
    // A nonzero weight0 turns the PodNoid into an AstroNoid and raises the ends from 4 to 6.
    in.setWeight0(0.5);
    assertEquals("AstroNoid", in.getTypeString());
    assertEquals(6, in.getEndCount());
    assertEquals(AstronoidInput.NONSTATIC, in.getStatus());
    // With n = 3: n0 + n|n1| = 0.1 + 0.3 = 0.4 < 0.45, so the ni inequality fails.
    in.setNecks(3, 0.1, 0.1, 0.45);
    assertEquals(AstronoidInput.FAIL, in.getStatus());
    assertEquals("ni <= n0 + n |n1|", in.getStatusString());
  }

  @Test
  public void checkAstronoid() {
    CheckEnds c = new CheckEnds();
    assertEquals(CheckEnds.NONSTATIC, c.checkAstronoid(new AstronoidData(3, 0.5, 0.5, 0.5)));
    // n0 = 0.9 exceeds ni + n|n1| = 0.1 + 4 * 0.1 = 0.5.
    assertEquals(CheckEnds.FAIL, c.checkAstronoid(new AstronoidData(4, 0.9, 0.1, 0.1)));
    assertEquals("n0 <= ni + n |n1|", c.getStatusString());
    // n = 1 fails before any neck inequality is reported.
    assertEquals(CheckEnds.FAIL, c.checkAstronoid(new AstronoidData(1, 0, 0.5, 0)));
    assertEquals("n >= 2", c.getStatusString());
  }
}
