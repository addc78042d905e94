package garbeNo.cmc.noid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

import mfc.matrix.ComplexLaurentPolynomial2By2;
import syviRio.calculus.odeSolving.Extrap;

import garbeNo.cmc.domain.CircleDomainSurface;
import garbeNo.cmc.domain.MonodromyDomain;
import garbeNo.cmc.dpw.DPWIntegrator;
import garbeNo.cmc.dpw.DPWIntegratorFactorizer;
import garbeNo.cmc.math.BestFit;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.unitarize.IntegratorUnitarizer;
import garbeNo.domain.IndexedDomain;

/** The noid chains as a caller joins them: input, potential and domain, unitarizer, bubbler, DPW, build. */
public class NoidChainTest {
  /** The unitarizer around poles 0 and 1 of P, from the identity at its start point. */
  public static IntegratorUnitarizer unitarize(NoidPotential P) throws Exception {
    ComplexLaurentPolynomial2By2 id = new ComplexLaurentPolynomial2By2();
    id.assignIdentity();
    IntegratorUnitarizer U = new IntegratorUnitarizer();
    U.assignLoop(new String[] {"true", "false", ""});
    U.setPotential(P);
    U.setInitialPoint(P.getStartPoint());
    U.setInitialValue(id);
    U.addLoop(P.getPole(0), 0.3, 4, 24);
    U.addLoop(P.getPole(1), 0.3, 4, 24);
    U.compute();
    return U;
  }

  /** The DPW stage (Birkhoff off) over the domain; the 3D piece keeps the faces, texture and lines of d. */
  public static Surface dpw(IndexedDomain domain, Surface d, NoidPotential P, ComplexLaurentPolynomial2By2 start) {
    DPWIntegratorFactorizer F = new DPWIntegratorFactorizer();
    F.setDomain(domain);
    F.setPotential(P);
    F.setStartPoint(P.getStartPoint());
    F.setStartValue(start);
    F.setBirkhoffEnabled(false);
    F.compute();
    return new Surface(F.getPoints(), 3, d.getFace(), d.getFaceStride(), d.getTexture(), d.getTextureStride(), d.getLine());
  }

  /** Unitarizes, bubbles with the monodromies around poles 0 and 1, and runs DPW over D. */
  static Surface dpw(NoidPotential P, CircleDomainSurface D, Bubbler B) throws Exception {
    IntegratorUnitarizer U = unitarize(P);
    B.setUnitarizer(U.getValue());
    // the monodromies, as UnitarizerApp computes them
    DPWIntegrator I = new DPWIntegrator();
    I.setIntegrator(new Extrap());
    I.setPotential(P);
    I.setStartPoint(P.getStartPoint());
    I.setStartValue(U.getInitialValue());
    for (int k = 0; k < 2; k++) {
      I.setDomain(new MonodromyDomain(P.getStartPoint(), P.getPole(k), 0.3, 4, 24));
      I.compute();
      B.addMonodromy(new ComplexLaurentPolynomial2By2(I.getEndValue()));
    }
    B.setEnabled(true);
    B.compute();
    D.setStartPoint(P.getStartPoint());
    D.compute();
    return dpw(D, D.getSurface(), P, B.getValue());
  }

  /** Largest distance of the given lines' vertices from their best-fit plane. */
  static double planeGap(Surface s, int... lines) {
    double[] v = s.getVertex();
    int m = 0;
    for (int k : lines) m += s.getLine()[0][k].length;
    double[] p = new double[3*m];
    int f = 0;
    for (int k : lines) for (int i : s.getLine()[0][k]) for (int d = 0; d < 3; d++) p[f++] = v[3*i+d];
    double[] pl = BestFit.bestFit(p);
    double n = Math.sqrt(pl[0]*pl[0] + pl[1]*pl[1] + pl[2]*pl[2]), gap = 0;
    for (int i = 0; i < p.length; i += 3)
      gap = Math.max(gap, Math.abs(pl[0]*p[i] + pl[1]*p[i+1] + pl[2]*p[i+2] + pl[3])/n);
    return gap;
  }

  /** Number of edges on one face only: what is left open after the gluing. */
  public static int openEdges(Surface s) {
    HashMap<Long, Integer> count = new HashMap<Long, Integer>();
    int[] f = s.getFace();
    int fs = s.getFaceStride();
    for (int i = 0; i < f.length; i += fs)
      for (int k = 0; k < fs; k++) {
        int a = f[i+k], b = f[i+(k+1)%fs];
        count.merge(Math.min(a, b)*(long)Integer.MAX_VALUE + Math.max(a, b), 1, Integer::sum);
      }
    int open = 0;
    for (int c : count.values()) if (c == 1) open++;
    return open;
  }

  @Test
  public void trinoid() throws Exception {
    TrinoidData data = new TrinoidInput().getData();
    TrinoidPotential P = new TrinoidPotential();
    P.setData(data);
    TrinoidDomain D = new TrinoidDomain();
    D.setRadius0(0.3);
    D.setRadius1(0.3);
    D.setRadius2(0.3);
    D.setMaxArea(0.5);
    D.setMinAngle(10);
    TrinoidBubbler B = new TrinoidBubbler();
    B.setData(data);
    Surface s = dpw(P, D, B);
    // the three seams (unit arcs 0, 2, 4) lie in one plane, so the mirror copy meets them
    assertTrue(planeGap(s, 0, 2, 4) < 1e-4);
    TrinoidBuild T = new TrinoidBuild();
    T.setSurfaceIn(s);
    T.update();
    Surface out = T.getSurfaceOut();
    int[][] L = s.getLine()[0];
    assertEquals(2*s.getVertexCount() - L[0].length - L[2].length - L[4].length, out.getVertexCount());
    // only the three hole arcs of both copies stay open
    assertEquals(2*(L[1].length + L[3].length + L[5].length - 3), openEdges(out));
  }

  @Test
  public void starnoid() throws Exception {
    AstronoidData data = new AstronoidInput().getData();
    AstronoidPotential P = new AstronoidPotential();
    P.setData(data);
    AstronoidDomain D = new AstronoidDomain();
    D.setData(data);
    D.setHoleRadius(0.2);
    D.setMinAngle(20);
    AstronoidBubbler B = new AstronoidBubbler();
    B.setData(data);
    Surface s = dpw(P, D, B);
    // the sector's two radial lines and its unit arc are planar: the seams the copies share
    assertTrue(planeGap(s, 0) < 1e-4 && planeGap(s, 3) < 1e-4 && planeGap(s, 2) < 1e-4);
    AstronoidBuild T = new AstronoidBuild();
    T.setData(data);
    T.setSurfaceIn(s);
    T.update();
    // 4 * 4 copies glued, with only their hole arcs open
    assertEquals(16*(s.getLine()[0][1].length - 1), openEdges(T.getSurfaceOut()));
  }
}
