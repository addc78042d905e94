/*
 * Runs the Birkhoff and Iwasawa factorizations on two 2×2 loops each and checks both the factors
 * and the progress reports. The shared listener records each event as the source's simple class
 * name followed by current/end position, so a run over two points should give exactly 0/2 and 1/2.
 * points parses each loop with BirkhoffTest.loop and sets its degrees to -4..4.
 */
package garbeNo.dpw;

import static garbeNo.cmc.dpw.BirkhoffTest.assertLoop;
import static garbeNo.cmc.dpw.BirkhoffTest.loop;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import mfc.matrix.ComplexLaurentPolynomial2By2;

public class FactorizationTest {

	/**
	 * JUnit 4 makes a new test instance for each test method, so every test starts with an empty
	 * event list.
	 */
	final List<String> events = new ArrayList<String>();
	final ProgressListener listener = new ProgressListener() {
		public void progressEvent(Object source, int currentPosition, int endPosition) {
			events.add(source.getClass().getSimpleName() + currentPosition + "/" + endPosition);
		}
	};

	static ComplexLaurentPolynomial2By2[] points(String... s) throws Exception {
		ComplexLaurentPolynomial2By2[] x = new ComplexLaurentPolynomial2By2[s.length];
		for (int i = 0; i < s.length; i++) {
			x[i] = loop(s[i]);
			x[i].setDegrees(-4, 4);
		}
		return x;
	}

	@Test
	public void birkhoff() throws Exception {
		BirkhoffFactorization b = new BirkhoffFactorization();
		b.addProgressListener(listener);
		b.setX(points("{{1,(1)t^1},{(1)t^-1,2}}", "{{2,0},{(3)t^-2,0.5}}"));
		b.compute();
		assertEquals("[BirkhoffFactorization0/2, BirkhoffFactorization1/2]", events.toString());
		// the negative factor, over -4..4
		assertEquals(-4, b.getY()[0].getLowerDegree());
		assertLoop("{{1,0},{(1)t^-1,1}}", b.getY()[0], 1e-10);
		// In both points the expected lower-left entry is the input's lower-left over its
		// upper-left: t^-1/1 gives t^-1, and 3t^-2/2 gives 1.5t^-2.
		assertLoop("{{1,0},{(1.5)t^-2,1}}", b.getY()[1], 1e-10);
	}

	@Test
	public void iwasawa() throws Exception {
		IwasawaFactorization f = new IwasawaFactorization();
		f.addProgressListener(listener);
		ComplexLaurentPolynomial2By2[] x = points("{{1,(1)t^-1},{0,1}}", "{{0,-2},{0.5,0}}");
		f.setX(x);
		f.compute();
		assertEquals("[IwasawaFactorization0/2, IwasawaFactorization1/2]", events.toString());
		// the unitary factors, written in place
		assertLoop("{{0.7071067811865476,(0.7071067811865476)t^-1},{(-0.7071067811865476)t^1,0.7071067811865476}}", x[0], 1e-10);
		assertLoop("{{0,-1},{1,0}}", f.getY()[1], 1e-10);
	}
}
