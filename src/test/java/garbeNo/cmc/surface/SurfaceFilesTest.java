/*
 * Writes a small two-quad mesh through the JVX, OBJ and OOGL mesh writers, then reads the output
 * back to check that points and faces come through unchanged. JVX output is read back with
 * JvxRead; OBJ and OOGL text is split by hand. POINTS and QUADS are shared by all the tests: 6
 * points of stride 3 and 2 quads of stride 4. Each written file comes from the TemporaryFolder
 * rule, which deletes it after the test.
 */
package garbeNo.cmc.surface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SurfaceFilesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Six x, y, z triples on a 2 by 3 grid in x and y, with z = 0.5 wherever x = 1.
	 */
	static final double[] POINTS = {0, 0, 0, 1, 0, 0.5, 0, 1, 0, 1, 1, 0.5, 0, 2, 0, 1, 2, 0.5};
	/**
	 * Two quads that share the edge between points 2 and 3.
	 */
	static final int[] QUADS = {0, 1, 3, 2, 2, 3, 5, 4};

	/**
	 * Writes the surface as JVX into a fresh temporary file; try-with-resources closes the stream,
	 * so the file is complete before any test reads it.
	 */
	File write(Surface s) throws Exception {
		File f = tmp.newFile();
		try (PrintStream out = new PrintStream(f)) {
			JvxWrite.write(out, s);
		}
		return f;
	}

	@Test
	public void jvxRoundTripKeepsPointsAndFaces() throws Exception {
		// texture coordinates are values, not indices: 7.5 is fine on 6 points
		double[] texture = {0, 0, 7.5, 0, 0, 1, 7.5, 1, 0, 2, 7.5, 2};
		File f = write(new Surface(POINTS, 3, QUADS, 4, texture, 2, new int[][][] {{{0, 1, 3, 5}}}));
		// The JVX text must contain no brace character anywhere.
		assertFalse(new String(Files.readAllBytes(f.toPath())).contains("{"));
		Surface s = JvxRead.read(f.getPath());
		assertArrayEquals(POINTS, s.getVertex(), 0);
		assertEquals(3, s.getVertexStride());
		assertArrayEquals(QUADS, s.getFace());
		assertEquals(4, s.getFaceStride());
	}

	@Test
	public void objReadsBackAsTheSameMesh() throws Exception {
		File f = tmp.newFile();
		try (PrintStream out = new PrintStream(f)) {
			ObjWrite.write(out, POINTS, 3, QUADS, 4);
		}
		List<String> lines = Files.readAllLines(f.toPath());
		// 6 points and 2 faces give 6 "v" lines and 2 "f" lines.
		assertEquals(8, lines.size());
		double[] p = new double[18];
		int[] q = new int[8];
		int np = 0, nq = 0;
		for (String line : lines) {
			String[] t = line.trim().split(" +");
			for (int i = 1; i < t.length; i++)
				if (t[0].equals("v")) p[np++] = Double.parseDouble(t[i]);
				else if (t[0].equals("f")) q[nq++] = Integer.parseInt(t[i]) - 1;
		}
		assertArrayEquals(POINTS, p, 0);
		assertArrayEquals(QUADS, q);
		// with a texture: one vt line per tuple, and v/vt corners
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Here each corner takes two entries, a position index and a texture index, so 8 entries
		// with stride 4 make one face, written as v/vt pairs; the first 4 output lines are the "v"
		// lines and are skipped.
		ObjWrite.write(new PrintStream(b), new double[] {0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 1, 0}, 3,
				new double[] {0, 0, 1, 0, 1, 1, 0, 1}, 2, new int[] {0, 0, 1, 1, 2, 2, 3, 3}, 4);
		String[] t = b.toString().split("\\R");
		assertArrayEquals(new String[] {"vt 0.0 0.0", "vt 1.0 0.0", "vt 1.0 1.0", "vt 0.0 1.0", "f 1/1 2/2 3/3 4/4"},
				Arrays.copyOfRange(t, 4, t.length));
	}

	@Test
	public void ooglMeshReadsBackAsTheSameMesh() throws Exception {
		File f = tmp.newFile();
		try (PrintStream out = new PrintStream(f)) {
			// A 3 by 2 mesh over the same 18 coordinates: the header is MESH 3 2, followed by the
			// raw numbers.
			OoglMeshWrite.write(out, POINTS, 3, 3, 2);
		}
		// Splitting on any run of whitespace makes the check independent of how the writer lays
		// out lines.
		String[] t = new String(Files.readAllBytes(f.toPath())).trim().split("\\s+");
		assertEquals(3 + 18, t.length);
		assertArrayEquals(new String[] {"MESH", "3", "2"}, new String[] {t[0], t[1], t[2]});
		double[] p = new double[18];
		for (int i = 0; i < 18; i++)
			p[i] = Double.parseDouble(t[3 + i]);
		assertArrayEquals(POINTS, p, 0);
	}
}
