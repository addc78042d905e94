package garbeNo.cmc.dpw;

import static garbeNo.cmc.dpw.BirkhoffTest.loop;
import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;

public class SymTest {

	/** (t+2) F with F = [[1, 1/t], [-t, 1]] / sqrt 2 unitary on |t| = 1. */
	static ComplexLaurentPolynomial2By2[] X() throws Exception {
		String r = "(0.7071067811865476)", r2 = "(1.4142135623730951)";
		return new ComplexLaurentPolynomial2By2[] { loop("{{" + r + "t^1+" + r2 + "t^0," + r + "t^0+" + r2 + "t^-1},{(-"
				+ r.substring(1) + "t^2+(-" + r2.substring(1) + "t^1," + r + "t^1+" + r2 + "t^0}}") };
	}

	static double[] immerse(SymInterface sym, ImmersionInterface immersion, Complex l0, Complex l1) throws Exception {
		sym.setLambda(l0, l1);
		sym.setX(X());
		sym.compute();
		immersion.setU(sym.getU());
		immersion.compute();
		return immersion.getPoints();
	}

	@Test
	public void r3() throws Exception {
		SymR3 sym = new SymR3();
		sym.setNormalShift(1);
		// u = -2(i F'F^-1 + F e1 F^-1), trace free, at t = 1
		assertArrayEquals(new double[] { 1, 0, 3 }, immerse(sym, new ImmerseIntoR3(), new Complex(1), null), 1e-12);
	}

	@Test
	public void h3() throws Exception {
		// X X* / sqrt(det) at t = 2 is F F* = [[0.625, -0.75], [-0.75, 2.5]]
		double[] p = immerse(new SymH3(), new ImmerseIntoH3(), new Complex(2), null);
		assertArrayEquals(new double[] { -0.9375, -0.75, 0, -1.5625 }, p, 1e-12);
	}

	@Test
	public void s3() throws Exception {
		// X(1) X(-1)^-1 / sqrt(det) = [[0, 1], [-1, 0]]
		double[] p = immerse(new SymS3(), new ImmerseIntoS3(), new Complex(1), new Complex(-1));
		assertArrayEquals(new double[] { 0, 0, 1, 0 }, p, 1e-12);
	}
}
