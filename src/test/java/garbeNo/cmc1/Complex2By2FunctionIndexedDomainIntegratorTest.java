package garbeNo.cmc1;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import mfc.field.Complex;
import mfc.matrix.Complex2By2;

import syviRio.calculus.odeSolving.Extrap;

import garbeNo.cmc.domain.PolygonDomain;

public class Complex2By2FunctionIndexedDomainIntegratorTest {
	@Test
	public void integratesConstantPotential() {
		PolygonDomain line = new PolygonDomain();
		line.setStart(new Complex(0));
		line.addPoint(new Complex(1), 2);
		Complex2By2FunctionIndexedDomainIntegrator x = new Complex2By2FunctionIndexedDomainIntegrator(
				(z, v) -> v.assign(0, 0, 1, 0, 1, 0, 0, 0), new Complex(0), new Complex2By2(1, 0, 0, 0, 0, 0, 1, 0),
				line, new Extrap());
		x.setUptodate(true);
		// X = exp(z V) with V^2 = I: X(1) = cosh 1 I + sinh 1 V.
		Complex2By2 end = x.getX()[2];
		assertEquals(Math.cosh(1), end.getA().re, 1e-9);
		assertEquals(Math.sinh(1), end.getB().re, 1e-9);
		assertEquals(Math.sinh(1), end.getC().re, 1e-9);
		assertEquals(Math.cosh(1), end.getD().re, 1e-9);
		// a new potential V = 0 makes the values stale: X stays the start value
		x.setPotential((z, v) -> v.assign(0, 0, 0, 0, 0, 0, 0, 0));
		x.update();
		assertEquals(1, x.getX()[2].getA().re, 1e-9);
		assertEquals(0, x.getX()[2].getB().re, 1e-9);
	}
}
