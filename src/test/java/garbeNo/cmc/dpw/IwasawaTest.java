/*
 * Checks Iwasawa.factor and RIwasawa.factor against known splittings, using BirkhoffTest's
 * helpers. F and B are the expected factors of {{1,t^-1},{0,1}}, and F·B multiplies back to it:
 * for example, the top right entry is 0.7071·t^-1·1.4142 = t^-1.
 */
package garbeNo.cmc.dpw;

import static garbeNo.cmc.dpw.BirkhoffTest.assertLoop;
import static garbeNo.cmc.dpw.BirkhoffTest.X;
import static garbeNo.cmc.dpw.BirkhoffTest.loop;
import static garbeNo.cmc.dpw.BirkhoffTest.product;

import org.junit.Test;

import mfc.matrix.ComplexLaurentPolynomial2By2;

public class IwasawaTest {

	static final String F = "{{0.7071067811865476,(0.7071067811865476)t^-1},{(-0.7071067811865476)t^1,0.7071067811865476}}",
			B = "{{0.7071067811865476,0},{(0.7071067811865476)t^1,1.4142135623730951}}";

	@Test
	public void factor() throws Exception {
		ComplexLaurentPolynomial2By2[] f = Iwasawa.factor(loop("{{1,(1)t^-1},{0,1}}"), 4, 10);
		assertLoop(F, f[0], 1e-10);
		assertLoop(B, f[1], 1e-10);
		// entries of different ranges, factored at the loop's own degree
		assertLoop(X, product(Iwasawa.factor(loop(X), 1, 10)), 1e-10);
		// constant loop: QR split
		f = Iwasawa.factor(loop("{{1,0},{1,1}}"), 2, 10);
		assertLoop("{{0.7071067811865476,-0.7071067811865476},{0.7071067811865476,0.7071067811865476}}", f[0], 1e-10);
		assertLoop("{{1.4142135623730951,0.7071067811865476},{0,0.7071067811865476}}", f[1], 1e-10);
	}

	@Test
	public void rIwasawa() throws Exception {
		// Birkhoff to the negative part first, then Iwasawa of that
		ComplexLaurentPolynomial2By2[] f = RIwasawa.factor(loop("{{1,(1)t^-1},{0,1}}"), 4, 10, true);
		assertLoop(F, f[0], 1e-10);
		assertLoop(B, f[1], 1e-10);
		assertLoop(X, product(RIwasawa.factor(loop(X), 1, 10, true)), 1e-10);
	}
}
