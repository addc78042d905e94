/*
 * Drives CMCLab as a user would, through its widgets and its read, compute and write methods, and
 * checks the fields, the error dialogs and the computed points. syntaxErrors runs an action while
 * a background thread polls the open windows and disposes each showing JDialog, so a modal error
 * dialog cannot block the test thread. computeAndWait adds its progress-bar listeners before
 * starting compute, then waits for the bar to stop painting its string, which is taken as the end
 * of the run. closeWindows disposes every window after each test, so dialogs and frames from one
 * test do not carry into the next.
 */
package garbeNo.cmc.cmclab;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;

import org.junit.After;
import org.junit.Test;

import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.surface.Viewer3DInterface;
import garbeNo.cmc.util.StringData;

/** CMCLab run as a user runs it: start, read, compute, write (needs a display, e.g. Xvfb). */
public class CMCLabTest {

	/**
	 * JUnit makes a new instance for each test method, so each test starts from a fresh CMCLab.
	 */
	CMCLab lab = new CMCLab();

	@After
	public void closeWindows() {
		for (Window w : Window.getWindows()) w.dispose();
	}

	/** Runs r and closes the "Syntax Error" dialogs it opens; returns how many there were. */
	static int syntaxErrors(Runnable r) throws Exception {
		List<String> seen = new ArrayList<>();
		List<Window> shown = new ArrayList<>();
		// A modal dialog opened by r blocks r.run() until something disposes it, so the closing
		// has to happen on another thread; it polls every 50 ms until interrupted.
		Thread closer = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) {
						// Closed on the poll after the one that first sees it, once its modal loop has begun.
						if (!shown.contains(w)) { shown.add(w); continue; }
						seen.add(((JDialog) w).getTitle());
						w.dispose();
					}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		closer.start();
		r.run();
		closer.interrupt();
		// Joining before seen is read makes the closer's additions visible here and ensures that
		// no dialog is disposed after the count is taken.
		closer.join();
		// Any title other than "Syntax Error" fails the test, so only syntax errors are counted;
		// if no dialog appeared the count is 0.
		for (String t : seen) assertEquals("Syntax Error", t);
		return seen.size();
	}

	/** Computes what the fields hold and waits for the worker thread to show the surface. */
	void computeAndWait() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		// Registered before compute starts, so the switch to FALSE at the end of the run cannot be
		// missed.
		lab.mainWidget.progressbar.addPropertyChangeListener("stringPainted", e -> {
			if (e.getNewValue() == Boolean.FALSE) done.countDown();
		});
		List<String> stages = new ArrayList<>();
		// Each stage label is recorded once, in the order first seen, with its percentage removed;
		// for example "Integration 42%" is stored as "Integration".
		lab.mainWidget.progressbar.addChangeListener(e -> {
			String s = lab.mainWidget.progressbar.getString();
			if (lab.mainWidget.progressbar.isStringPainted() && !stages.contains(s.replaceAll(" \\d+%", "")))
				stages.add(s.replaceAll(" \\d+%", ""));
		});
		assertEquals(0, syntaxErrors(lab::compute));
		assertTrue(done.await(60, TimeUnit.SECONDS));
		assertTrue(lab.viewer2d.getVisible());
		// The 3D viewer must hold as many vertices as the surface of the domain, which shows it
		// was given the surface from this run.
		assertEquals(lab.domain.getSurface().getVertexCount(), ((garbeNo.cmc.surface.JavaviewViewer3D) lab.viewer3d).getVertexCount());
		assertTrue(stages.toString(), stages.contains("Integration") && stages.contains("Iwasawa factorization"));
		// A "Birkhoff factorization" stage must appear exactly when birkhoffEnabled is set, and
		// not otherwise.
		assertEquals(lab.birkhoffEnabled, stages.contains("Birkhoff factorization"));
	}

	@Test
	public void startsWithTheDefaults() throws Exception {
		assertEquals("R3", lab.mainWidget.cmclabWidget.spaceform_widget.getValue());
		assertEquals("{{1,0},{0,1}}", lab.mainWidget.cmclabWidget.initialValue_widget.getValue());
		assertEquals("false", lab.mainWidget.unitarizerWidget.enable_widget.getValue());
		// Starts a second JVM on the same class path with two arguments. It must print the usage
		// line and exit with status 1, and that exit status can only be read from a separate
		// process.
		Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
				CMCLab.class.getName(), "a", "b").redirectErrorStream(true).start();
		assertTrue(new String(p.getInputStream().readAllBytes()).contains("usage: cmclab [FILE]"));
		assertEquals(1, p.waitFor());
	}

	@Test
	public void readFillsEveryTabAndRejectsUnknownTags() throws Exception {
		assertEquals(0, syntaxErrors(() -> lab.read("examples/annulus-unitarized.xml")));
		assertEquals("annulus with the unitarizer", lab.mainWidget.cmclabWidget.name_widget.getValue());
		assertEquals("true", lab.mainWidget.unitarizerWidget.enable_widget.getValue());
		assertEquals("annulus 0; 0.5; 2; 9; 0; 2*pi; 25", lab.mainWidget.domainWidget.getData()[0]);
		assertEquals("true", lab.mainWidget.domainWidget.getData()[1]);
		// A file with one unknown tag must produce exactly one Syntax Error dialog.
		File f = File.createTempFile("cmclab", ".xml");
		f.deleteOnExit();
		try (PrintWriter w = new PrintWriter(f)) { w.println("<CMCLab><foo>1</foo></CMCLab>"); }
		assertEquals(1, syntaxErrors(() -> lab.read(f.getPath())));
	}

	@Test
	public void computesTheCylinderInR3() throws Exception {
		lab.read("examples/cylinder.xml");
		computeAndWait();
		// The points lie at one distance from one axis, here the z-axis.
		double[] p = lab.dpw.getPoints();
		// Points come as x, y, z triples. Each point's distance from the z-axis must equal the
		// first point's to within 1e-6.
		for (int i = 0; i < p.length; i += 3)
			assertEquals(Math.hypot(p[0], p[1]), Math.hypot(p[i], p[i + 1]), 1e-6);
		// The first and last z values must differ by more than 0.1, so the points are not all in
		// one plane across the axis.
		assertNotEquals(p[2], p[p.length - 1], 0.1);
	}

	@Test
	public void computesInH3AndS3WithAndWithoutBirkhoff() throws Exception {
		lab.read("examples/delaunay-h3.xml");
		computeAndWait();
		// The second run keeps the fields read from the file but switches to S3 with Birkhoff off;
		// computeAndWait then requires that no Birkhoff stage appears.
		lab.mainWidget.cmclabWidget.spaceform_widget.setValue("S3");
		lab.mainWidget.cmclabWidget.birkhoff_widget.setValue("false");
		computeAndWait();
		for (double x : lab.dpw.getPoints()) assertTrue(Double.isFinite(x));
	}

	@Test
	public void computesWithTheUnitarizerAndOverTriangles() throws Exception {
		lab.read("examples/annulus-unitarized.xml");
		computeAndWait();
		// The unitarizer must change the initial value, and the DPW stage must start from that
		// very object rather than from an equal one.
		assertNotEquals(lab.initialValue.toString(), lab.unitarizer.getValue().toString());
		assertSame(lab.unitarizer.getValue(), lab.dpw.getStartValue());
		lab.read("examples/triangulated-disk.xml");
		computeAndWait();
	}

	@Test
	public void computeDuringARunLeavesItsFieldsAlone() throws Exception {
		lab.read("examples/cylinder.xml");
		CountDownLatch reached = new CountDownLatch(1), runs = new CountDownLatch(2);
		List<Boolean> kept = Collections.synchronizedList(new ArrayList<>());
		// This stub viewer holds each run in setSurface for 300 ms. It compares lab.unitarizer
		// before and after the wait, so a compute call made during the run that replaced the field
		// would record false.
		lab.viewer3d = new Viewer3DInterface() {   // holds each run for a while at its end
			public void setSurface(Surface s) {
				Object u = lab.unitarizer;
				reached.countDown();
				try { Thread.sleep(300); } catch (InterruptedException e) { }
				kept.add(u == lab.unitarizer);
				runs.countDown();
			}
			public int getVertexCount() { return 0; }
			public int getFaceCount() { return 0; }
		};
		lab.compute();
		assertTrue(reached.await(60, TimeUnit.SECONDS));
		// The reached latch ensures that the first run is already inside setSurface when this
		// second compute call is made.
		lab.compute();
		assertTrue(runs.await(60, TimeUnit.SECONDS));
		assertEquals(Arrays.asList(true, true), kept);
	}

	@Test
	public void badFieldsGiveTheirDialogAndComputeNothing() throws Exception {
		lab.read("examples/cylinder.xml");
		// A blank space form and then a malformed lambda0 each give one dialog. viewer2d stays
		// hidden, which shows that nothing was computed.
		lab.mainWidget.cmclabWidget.spaceform_widget.setValue("");
		assertEquals(1, syntaxErrors(lab::compute));
		lab.mainWidget.cmclabWidget.spaceform_widget.setValue("R3");
		lab.mainWidget.cmclabWidget.lambda0_widget.setValue("1+");
		assertEquals(1, syntaxErrors(lab::compute));
		assertFalse(lab.viewer2d.getVisible());
	}

	@Test
	public void writeThenReadGivesTheSameFields() throws Exception {
		// Covers every example except files whose names start with unitarizer. For every key in
		// initialData, the fields read from the example must equal those read back after a write.
		for (File example : new File("examples").listFiles((d, n) -> n.endsWith(".xml") && !n.startsWith("unitarizer"))) {
			lab.read(example.getPath());
			StringData first = new CMCLabStringData(), second = new CMCLabStringData();
			lab.mainWidget.getData(first);
			File f = File.createTempFile("cmclab", ".xml");
			f.deleteOnExit();
			lab.write(f.getPath());
			lab.read(f.getPath());
			lab.mainWidget.getData(second);
			for (String[] kv : CMCLabStringData.initialData)
				assertEquals(example + " " + kv[0], first.get(kv[0]), second.get(kv[0]));
		}
	}
}
