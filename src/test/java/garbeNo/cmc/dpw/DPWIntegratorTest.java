/*
 * Integrates X' = X·xi for the constant cylinder potential along the segment from 0 to 1. It
 * starts at the identity, uses an extrapolation ODE solver, and compares the end value with the
 * closed form exp(xi).
 */
package garbeNo.cmc.dpw;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;

import syviRio.calculus.odeSolving.Extrap;

import garbeNo.cmc.domain.PolygonDomain;
import garbeNo.cmc.potential.ParsePotential;

public class DPWIntegratorTest {
	@Test
	public void integratesCylinderPotential() throws Exception {
		ParsePotential xi = new ParsePotential();
		xi.assign("{{0,(1)t^-1},{(1)t^1,0}}");
		PolygonDomain line = new PolygonDomain();
		line.setStart(new Complex(0));
		line.addPoint(new Complex(1), 2);
		ComplexLaurentPolynomial2By2 id = new ComplexLaurentPolynomial2By2();
		id.assignIdentity();
		DPWIntegrator dpw = new DPWIntegrator();
		dpw.setIntegrator(new Extrap());
		dpw.setPotential(xi);
		dpw.setStartPoint(new Complex(0));
		dpw.setStartValue(id);
		dpw.setDomain(line);
		dpw.compute();
		// X = exp(z xi) since xi^2 = I: X(1) = cosh 1 I + sinh 1 xi.
		ComplexLaurentPolynomial2By2 x = dpw.getEndValue();
		assertEquals(Math.cosh(1), x.a.getCoefficient(0).re, 1e-9);
		assertEquals(Math.cosh(1), x.d.getCoefficient(0).re, 1e-9);
		// xi has t^-1 in b and t in c, so sinh 1 appears at t^-1 in b and at t^1 in c, and cosh 1
		// appears at t^0 on the diagonal.
		assertEquals(Math.sinh(1), x.b.getCoefficient(-1).re, 1e-9);
		assertEquals(Math.sinh(1), x.c.getCoefficient(1).re, 1e-9);
		// Powers of t other than those in xi must not appear.
		assertEquals(0, x.b.getCoefficient(1).abs() + x.a.getCoefficient(2).abs(), 1e-9);
	}
}
