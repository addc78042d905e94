/*
 * Checks Elliptic against closed forms and identities. Complete integrals are matched with
 * incomplete ones at phi = pi/2, and Jacobi values with sine, cosine and the dn identity. Theta
 * derivatives are matched with central differences of the next lower derivative, and Weierstrass
 * invariants and functions are checked on square and rectangular lattices.
 */
package garbeNo.cmc.math;

import static org.junit.Assert.assertEquals;

import mfc.field.Complex;
import org.junit.Test;

public class EllipticTest {
	@Test
	public void realFunctions() {
		// K and E take the complementary parameter, F and E(phi, m) the parameter m itself
		assertEquals(1.685750354812596, Elliptic.K(0.75), 1e-12);
		// K(0.75) takes the complementary parameter, so it is the complete integral for m = 1 -
		// 0.75 = 0.25, which F reaches at phi = pi/2.
		assertEquals(Elliptic.K(0.75), Elliptic.F(Math.PI / 2, 0.25), 1e-12);
		assertEquals(Elliptic.E(0.75), Elliptic.E(Math.PI / 2, 0.25), 1e-12);
		double[] r = new double[4];
		// At u = F(1, 0.5) the amplitude is exactly 1, so r should hold sn = sin 1, cn = cos 1 and
		// dn = sqrt(1 - m sn^2).
		Elliptic.Jacobi(Elliptic.F(1.0, 0.5), 0.5, r);
		assertEquals(Math.sin(1.0), r[0], 1e-12);
		assertEquals(Math.cos(1.0), r[1], 1e-12);
		assertEquals(Math.sqrt(1 - 0.5 * r[0] * r[0]), r[2], 1e-12);
	}

	@Test
	public void dnAtQuarterPeriod() {
		double[] r = new double[4];
		// K(1 - m) is the quarter period for m = 0.9706, where sn = 1 and dn drops to sqrt(1 - m).
		Elliptic.Jacobi(Elliptic.K(1 - 0.9706), 0.9706, r);
		assertEquals(1, r[0], 1e-12);
		assertEquals(Math.sqrt(1 - 0.9706), r[2], 1e-10);
	}

	@Test
	public void thetaDerivatives() {
		Complex q = new Complex(0, 1), z = new Complex(0.3, 0.1), h = new Complex(1e-4, 0);
		// Central difference with h = 1e-4 over 2h = 2e-4; its error of order h^2, near 1e-8, fits
		// inside the 1e-7 tolerance.
		Complex fd = Elliptic.theta1_p(z.plus(h), q).minus(Elliptic.theta1_p(z.minus(h), q)).divide(new Complex(2e-4, 0));
		Complex pp = Elliptic.theta1_pp(z, q);
		assertEquals(fd.re, pp.re, 1e-7);
		assertEquals(fd.im, pp.im, 1e-7);
		fd = Elliptic.theta1_pp(z.plus(h), q).minus(Elliptic.theta1_pp(z.minus(h), q)).divide(new Complex(2e-4, 0));
		Complex ppp = Elliptic.theta1_ppp(z, q);
		assertEquals(fd.re, ppp.re, 1e-7);
		assertEquals(fd.im, ppp.im, 1e-7);
	}

	@Test
	public void weierstrassOnSquareLattice() {
		Complex w1 = new Complex(1, 0), w3 = new Complex(0, 1);
		assertEquals(0, Elliptic.weierstrass_g3(w1, w3).abs(), 1e-12);
		// On the square lattice eta3 = -i eta1, so Legendre's relation eta1 w3 - eta3 w1 = i pi/2
		// gives 2i eta1 = i pi/2, hence eta1 = pi/4.
		assertEquals(Math.PI / 4, Elliptic.weierstrass_eta1(w1, w3).re, 1e-12);
		assertEquals(Math.PI / 4, Elliptic.weierstrass_zeta(w1, w1, w3).re, 1e-12);
		Complex p = Elliptic.weierstrass_P(new Complex(0.3, 0.2), w1, w3);
		assertEquals(2.98789, p.re, 1e-5);
		assertEquals(-7.02979, p.im, 1e-5);
		// g3 = 4 e1 e2 e3 on a rectangular lattice
		w3 = new Complex(0, 0.8);
		// Follows from 4x^3 - g2 x - g3 = 4(x - e1)(x - e2)(x - e3), compared at x = 0.
		Complex e = Elliptic.weierstrass_e1(w1, w3).times(Elliptic.weierstrass_e2(w1, w3)).times(Elliptic.weierstrass_e3(w1, w3));
		assertEquals(4 * e.re, Elliptic.weierstrass_g3(w1, w3).re, 1e-10);
		// sigma(z) = z - g2 z^5/240 + ...
		Complex s = Elliptic.weierstrass_sigma(new Complex(0.01, 0), w1, w3);
		// At z = 0.01 the z^5 term is about g2 * 1e-10 / 240, far below the 1e-10 tolerance.
		assertEquals(0.01, s.re, 1e-10);
	}
}
