/*
 * Checks the unitarizer. It builds monodromies as conjugates G U G^-1 of loop-group elements U,
 * which the computed A must make unitary on |t| = 1. The same check is applied to monodromies
 * obtained by integrating a potential, where the test also confirms that a lambda set before
 * compute is the one kept. Further tests cover removeZero on a polynomial with a triple root, and
 * the command-line app run on a temporary file with standard output captured.
 */
package garbeNo.cmc.unitarize;

import static garbeNo.cmc.dpw.BirkhoffTest.loop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

import mfc.field.Complex;
import mfc.matrix.Complex2By2;
import mfc.matrix.ComplexLaurentPolynomial2By2;
import mfc.polynomial.ComplexLaurentPolynomial;

import garbeNo.cmc.dpw.Loop;
import garbeNo.cmc.potential.ParsePotential;

public class UnitarizerTest {

	/** G A G^-1 dz/z with A = [[0, 0.1/t + 0.15], [0.1 t + 0.15, 0]] hermitian on |t| = 1 and G = [[1, 0.5], [0, 1]]. */
	static final String POTENTIAL = "{{(0.05/z)t^1+(0.075/z)t^0,(-0.025/z)t^1+(0.1/z)t^-1+(0.1125/z)t^0},"
			+ "{(0.1/z)t^1+(0.15/z)t^0,(-0.05/z)t^1+(-0.075/z)t^0}}";

	/** A M A^-1 is unitary on |t| = 1. */
	static void assertUnitarizes(ComplexLaurentPolynomial2By2 A, ComplexLaurentPolynomial2By2 M) {
		// The same four 2 by 2 matrices are reused for every sample point.
		Complex2By2 a = new Complex2By2(), m = new Complex2By2(), w = new Complex2By2(), s = new Complex2By2();
		// Samples six points on the unit circle, at th = 0.3, 1.4, 2.5, 3.6, 4.7 and 5.8.
		for (double th = 0.3; th < 6; th += 1.1) {
			Complex t = new Complex(Math.cos(th), Math.sin(th));
			A.eval(t, a);
			M.eval(t, m);
			w.assignTimes(a, m);
			// a is replaced by its inverse only after w = A M, so the next product gives A M A^-1.
			a.assignInvert(a);
			w.assignTimes(w, a);
			s.assign(w);
			s.assignConjugate();
			s.assignTranspose();
			// s = w w^*, which is the identity exactly when w is unitary.
			s.assignTimes(w, s);
			// w w^* is hermitian, so its D entry is real and C mirrors B; checking A, B and the
			// real part of D therefore covers the whole matrix.
			assertEquals(1, s.getA().re, 1e-9);
			assertEquals(0, s.getB().abs() + s.getA().im, 1e-9);
			assertEquals(1, s.getD().re, 1e-9);
		}
	}

	/**
	 * Multiplies the arguments from left to right, accumulating the product in p.
	 */
	static ComplexLaurentPolynomial2By2 times(ComplexLaurentPolynomial2By2... x) {
		ComplexLaurentPolynomial2By2 p = new ComplexLaurentPolynomial2By2(x[0]);
		for (int i = 1; i < x.length; i++)
			p.assignTimes(p, x[i]);
		return p;
	}

	@Test
	public void compute() throws Exception {
		// M_k = G U_k G^-1 with U_0, U_1 in the loop group of SU(2)
		ComplexLaurentPolynomial2By2 g = loop("{{1,0.5},{0,1}}"), gi = loop("{{1,-0.5},{0,1}}");
		// The determinant of the first U is 0.36 + 0.64 = 1, and on |t| = 1 its off-diagonal
		// entries are conjugate negatives of each other; the second U is a plain rotation.
		ComplexLaurentPolynomial2By2 m0 = times(g, loop("{{0.6,(0.8)t^-1},{(-0.8)t^1,0.6}}"), gi),
				m1 = times(g, loop("{{0.8,0.6},{-0.6,0.8}}"), gi);
		Unitarizer u = new Unitarizer();
		u.setMonodromy(0, m0);
		u.setMonodromy(1, m1);
		u.compute(false);
		assertUnitarizes(u.getValue(), m0);
		assertUnitarizes(u.getValue(), m1);
	}

	@Test
	public void integratorUnitarizer() throws Exception {
		IntegratorUnitarizer iu = new IntegratorUnitarizer();
		ParsePotential p = new ParsePotential();
		p.assign(POTENTIAL);
		ComplexLaurentPolynomial2By2 id = new ComplexLaurentPolynomial2By2();
		id.assignIdentity();
		iu.setPotential(p);
		iu.setInitialPoint(new Complex(1));
		iu.setInitialValue(id);
		iu.assignLoop(new String[] { "true", "false", "loop 0; 1/2; 4; 64" });
		iu.compute();
		assertUnitarizes(iu.getValue(), (ComplexLaurentPolynomial2By2) iu.monodromy.elementAt(0));
		// a lambda set before compute is the one the unitarizer uses
		iu.assignLoop(new String[] { "true", "true", "loop 0; 1/2; 4; 16" });
		iu.setLambda(new Complex[] { new Complex(-1) });
		iu.compute();
		assertEquals(1, iu.getLambda().length);
		assertEquals(-1, iu.getLambda()[0].re, 0);
	}

	@Test
	public void removeOddZero() throws Exception {
		// (t-1)^3 (t+2) loses its three zeros at 1: (t+2), times t for the removed pair
		ComplexLaurentPolynomial p = new ComplexLaurentPolynomial();
		Loop.assign(p, "(-2)t^0+(5)t^1+(-3)t^2+(-1)t^3+(1)t^4");
		ComplexLaurentPolynomial q = Unitarizer.removeZero(p, new Complex(1), 3, 20);
		// Every degree other than 1 and 2 must have a zero coefficient, so any factor of (t-1)
		// left behind shows up.
		for (int k = q.getLowerDegree(); k <= q.getDegree(); k++)
			assertEquals("t^" + k, k == 1 ? 2 : k == 2 ? 1 : 0, q.getCoefficient(k).abs(), 1e-9);
	}

	/**
	 * Writes text to a temporary file and runs main on it with System.out redirected; the finally
	 * block restores the stream even when main throws.
	 */
	static String app(String text) throws Exception {
		File f = File.createTempFile("unitarizer", ".txt");
		f.deleteOnExit();
		Files.write(f.toPath(), text.getBytes());
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b));
		try {
			UnitarizerApp.main(new String[] { f.getPath() });
		} finally {
			System.setOut(out);
		}
		return b.toString();
	}

	@Test
	public void unitarizerApp() throws Exception {
		String out = app("<potential>" + POTENTIAL + "</potential><initialPoint>1</initialPoint>"
				+ "<curve>0; 0.5; 4; 64</curve><unitarize>true</unitarize>");
		// The output must begin with the monodromy M0 and contain an A line; the output itself is
		// the failure message.
		assertTrue(out, out.startsWith("M0={{") && out.contains("\nA={{"));
		try {
			app("<potential>" + POTENTIAL + "</potential><initialPoint>1</initialPoint><unitarize>true</unitarize>");
			// The AssertionError from here is not a RuntimeException, so the catch below does not
			// hide a run that succeeded.
			assertTrue(false);
		} catch (RuntimeException e) {
			assertEquals("Missing <curve>.", e.getMessage());
		}
	}
}
