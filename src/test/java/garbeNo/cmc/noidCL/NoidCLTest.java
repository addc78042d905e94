/*
 * Runs the noidCL domain programs, parsing their stdout as JVX XML and counting p and f elements,
 * and drives each noid type through domain, DPW, move, ends and build. chain feeds each stage's
 * output to the next and requires repeated updates to reproduce identical vertices. It also
 * requires glue separations, read from verbose stderr, to stay small and the face count to grow by
 * the copy count.
 */
package garbeNo.cmc.noidCL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import garbeNo.cmc.math.GeometryR3;
import garbeNo.cmc.noid.AstronoidData;
import garbeNo.cmc.noid.AstronoidPotential;
import garbeNo.cmc.noid.NoidChainTest;
import garbeNo.cmc.noid.NoidPotential;
import garbeNo.cmc.noid.TrinoidData;
import garbeNo.cmc.noid.TrinoidPotential;
import garbeNo.cmc.surface.IndexedSurface;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.PropertyChangeSupport;

/** The domain programs, and the chains domain, DPW, move, ends, build as a caller joins them. */
public class NoidCLTest {
  /** Runs a program's main and parses what it writes to stdout as XML. */
  static Document jvx(Runnable main) throws Exception {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    PrintStream out = System.out;
    System.setOut(new PrintStream(b));
    // stdout is restored in finally even if main throws; the parse then reads only what main
    // wrote.
    try { main.run(); } finally { System.setOut(out); }
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(b.toByteArray()));
  }

  @Test
  public void domainPrograms() throws Exception {
    // Four arguments n, weight0, weight1, weightInf; this domain gives 450 points and 380 faces.
    Document d = jvx(() -> AstronoidDomain.main(new String[] {"3", ".5", ".5", ".5"}));
    assertEquals(450, d.getElementsByTagName("p").getLength());
    assertEquals(380, d.getElementsByTagName("f").getLength());
    assertEquals(402, jvx(() -> NoidDomainTest.main(new String[] {"t", "2", "1", "1"})).getElementsByTagName("p").getLength());
    assertEquals(120, jvx(() -> NoidDomainTest.main(new String[] {"s", "4", ".5"})).getElementsByTagName("p").getLength());
    assertEquals(200, jvx(() -> NoidDomainTest.main(new String[] {"p", "4", ".5", ".75"})).getElementsByTagName("p").getLength());
    // A zero weight0 is rejected before any output, with this exact message.
    try {
      AstronoidDomain.main(new String[] {"3", "0", ".5", ".5"});
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("weight0 == 0", e.getMessage());
    }
  }

  @Test
  public void podnoidDomainChecksEachXdist() {
    PodnoidDomain D = new PodnoidDomain();
    D.setData(new AstronoidData(3, 0, .5, .75));
    // Compute leaves the domain empty when xdist0 is 0 or xdist1 is negative; only with both
    // positive do the 200 vertices appear.
    D.setXdist0(0);
    D.compute();
    assertEquals(0, D.getVertexCount());
    D.setXdist0(1);
    D.setXdist1(-1);
    D.compute();
    assertEquals(0, D.getVertexCount());
    D.setXdist1(1);
    D.compute();
    assertEquals(200, D.getVertexCount());
  }

  /** The DPW stage, unitarized around poles 0 and 1, over the quad domain. */
  static Surface dpw(NoidDomain D, NoidPotential P) throws Exception {
    // Integration segments start from the vertex nearest the potential's start point, where the
    // unitarized start value holds.
    IndexedSurface S = new IndexedSurface(D.getSurface());
    S.generateSegments(S.getIndexOfClosestPointTo(P.getStartPoint()));
    return NoidChainTest.dpw(S, D.getSurface(), P, NoidChainTest.unitarize(P).getValue());
  }

  /** Largest gap a Glue met while the stage updated (what its verbose output reports); -1 if none glued. */
  static double gap(PropertyChangeSupport stage) {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    PrintStream err = System.err;
    System.setErr(new PrintStream(b));
    // The stage's verbose output is captured only for this update; each "max separation x" line is
    // scanned and the largest x kept.
    try { stage.update(); } finally { System.setErr(err); }
    double g = -1;
    Matcher m = Pattern.compile("max separation (\\S+)").matcher(b.toString());
    while (m.find()) g = Math.max(g, Double.parseDouble(m.group(1)));
    return g;
  }

  /**
   * Move, ends and build over the DPW piece: seams close, the whole surface has the given number of
   * copies of the piece with its ends, and updates after the first give the same (a stage that
   * changed its own input on the second would move on in the third).
   */
  static Surface chain(Surface piece, NoidMove M, DelaunayEnds E, Build B, int copies) {
    // A copy of the input vertices, compared at the end to prove no stage altered the DPW piece.
    double[] v = piece.getVertex().clone();
    M.setSurfaceIn(piece);
    M.update();
    Surface moved = M.getSurfaceOut();
    M.update();
    M.update();
    // Zero tolerance: repeated updates must reproduce the first result bit for bit.
    assertArrayEquals(moved.getVertex(), M.getSurfaceOut().getVertex(), 0);
    // Verbose makes the ends' Glue print its separation, which gap reads; without it gap returns
    // -1 and the check fails.
    E.setVerbose(true);
    E.setSurfaceIn(moved);
    double g = gap(E);
    // Ends must meet the piece within 1e-5; the build's seams are allowed 1e-3.
    assertTrue(g >= 0 && g < 1e-5);
    Surface ends = E.getSurfaceOut();
    gap(E);
    gap(E);
    assertArrayEquals(ends.getVertex(), E.getSurfaceOut().getVertex(), 0);
    B.setVerbose(true);
    B.setSurfaceIn(ends);
    g = gap(B);
    assertTrue(g >= 0 && g < 1e-3);
    // Build's face count must be exactly copies times the face count after ends were attached.
    assertEquals(copies*E.getFaceCount(), B.getFaceCount());
    Surface out = B.getSurfaceOut();
    gap(B);
    assertArrayEquals(out.getVertex(), B.getSurfaceOut().getVertex(), 0);
    assertArrayEquals(v, piece.getVertex(), 0);
    // Returns the moved piece, not the build, so tests can compare it with the vertices ends
    // appended.
    return moved;
  }

  @Test
  public void starnoid() throws Exception {
    AstronoidData data = new AstronoidData(3, 0, .5, 0);
    StarnoidDomain D = new StarnoidDomain();
    D.setData(data);
    D.compute();
    AstronoidPotential P = new AstronoidPotential();
    P.setData(data);
    StarnoidMove M = new StarnoidMove();
    M.setEndData(StarnoidDomain.getEndData());
    StarnoidEnds E = new StarnoidEnds();
    E.setWeight(.5);
    E.setEndData(StarnoidDomain.getEndData());
    E.setEndEdgeData(StarnoidDomain.getEndEdgeData());
    StarnoidBuild B = new StarnoidBuild();
    B.setEndCount(3);
    B.setHasAttachedEnds(E.getEnabled());
    B.resetLevel();
    // Three ends with these settings give 12 copies in the build.
    Surface moved = chain(dpw(D, P), M, E, B, 12);
    // the glued end stays between the neck and bulge radii of the weight's profile, 0.5 -+ 0.5 sqrt(1 - w)
    int[] l = moved.getLine()[0][1];
    double[] p = moved.getVertex(), c = new double[3], n = new double[3], r = new double[1], x = new double[3];
    GeometryR3.circleData(p(p, l[0]), p(p, l[l.length/2]), p(p, l[l.length-1]), c, r, n);
    double min = 1, max = 0;
    double[] q = E.getSurfaceOut().getVertex();
    // Vertices from moved.getVertexCount() on are taken as the ones ends appended.
    for (int i = moved.getVertexCount(); i < E.getVertexCount(); i++) {
      for (int k = 0; k < 3; k++) x[k] = q[3*i+k] - c[k];
      double t = x[0]*n[0] + x[1]*n[1] + x[2]*n[2];
      // Distance from the axis: the full distance to c with its component t along n removed.
      double d = Math.sqrt(x[0]*x[0] + x[1]*x[1] + x[2]*x[2] - t*t);
      min = Math.min(min, d);
      max = Math.max(max, d);
    }
    // For w = 0.5: 0.5 - 0.5 sqrt 0.5 is about 0.146 and 0.5 + 0.5 sqrt 0.5 about 0.854.
    assertEquals(.5 - .5*Math.sqrt(.5), min, 0.01);
    assertEquals(.5 + .5*Math.sqrt(.5), max, 0.01);
  }

  static double[] p(double[] v, int i) {
    return new double[] {v[3*i], v[3*i+1], v[3*i+2]};
  }

  @Test
  public void trinoid() throws Exception {
    TrinoidData data = new TrinoidData(.6, .4, .4);
    TrinoidDomain D = new TrinoidDomain();
    D.setData(data);
    D.compute();
    TrinoidPotential P = new TrinoidPotential();
    P.setData(data);
    TrinoidMove M = new TrinoidMove();
    // Move, ends and build all take mixed and symmetry from the same computed domain.
    M.setMixed(D.getMixed());
    M.setSymmetry(D.getSymmetry());
    M.setEndData(D.getEndData());
    TrinoidEnds E = new TrinoidEnds();
    E.setData(data);
    E.setMixed(D.getMixed());
    E.setSymmetry(D.getSymmetry());
    E.setPermutation(D.getPermutation());
    E.setEndData(D.getEndData());
    E.setEndEdgeData(D.getEndEdgeData());
    TrinoidBuild B = new TrinoidBuild();
    B.setMixed(D.getMixed());
    B.setSymmetry(D.getSymmetry());
    B.setHasAttachedEnds(E.getEnabled());
    B.resetLevel();
    chain(dpw(D, P), M, E, B, 4);
  }

  @Test
  public void podnoid() throws Exception {
    // symmetric (four ends of one weight, below .75, where the monodromies can no longer be unitarized) and not (five ends)
    for (AstronoidData data : new AstronoidData[] {new AstronoidData(3, 0, .5, .5), new AstronoidData(4, 0, .5, .75)}) {
      PodnoidDomain D = new PodnoidDomain();
      D.setData(data);
      D.compute();
      AstronoidPotential P = new AstronoidPotential();
      P.setData(data);
      PodnoidMove M = new PodnoidMove();
      M.setSymmetric(D.getSymmetric());
      M.setEndData(D.getEndData());
      PodnoidEnds E = new PodnoidEnds();
      E.setSymmetry(D.getSymmetric());
      E.setWeight1(data.weight1);
      E.setWeightInf(data.weightInf);
      E.setEndData(D.getEndData());
      E.setEndEdgeData(D.getEndEdgeData());
      PodnoidBuild B = new PodnoidBuild();
      B.setEndCount(D.getEndCount());
      B.setSymmetric(D.getSymmetric());
      B.setHasAttachedEnds(E.getEnabled());
      B.resetLevel();
      // The symmetric pod builds 24 copies, the other 8.
      chain(dpw(D, P), M, E, B, D.getSymmetric() ? 24 : 8);
      for (double x : E.getSurfaceOut().getVertex()) assertTrue(Double.isFinite(x));   // a Glue does not see NaN ends
    }
  }

  @Test
  public void astronoid() throws Exception {
    AstronoidData data = new AstronoidData(3, .5, .5, .5);
    AstronoidDomain D = new AstronoidDomain();
    D.setData(data);
    D.compute();
    AstronoidPotential P = new AstronoidPotential();
    P.setData(data);
    AstronoidMove M = new AstronoidMove();
    M.setEndData(D.getEndData());
    AstronoidEnds E = new AstronoidEnds();
    E.setWeight0(.5);
    E.setWeight1(.5);
    E.setWeightInf(.5);
    E.setEndData(D.getEndData());
    E.setEndEdgeData(D.getEndEdgeData());
    AstronoidBuild B = new AstronoidBuild();
    B.setDegree(3);
    B.setHasAttachedEnds(E.getEnabled());
    B.resetLevel();
    chain(dpw(D, P), M, E, B, 6);
    // only the far circles of the three ends stay open: the ends' edge lines are glued too
    int[][] L = E.getSurfaceOut().getLine()[0];
    // Each far circle of m line entries counts as m - 1 open edges, over 6 copies.
    assertEquals(6*(L[21].length + L[25].length + L[29].length - 3), NoidChainTest.openEdges(B.getSurfaceOut()));
  }
}
