/*
 * Exercises the text utilities: FileReader and FileWriter on temporary files, and CMCLabXMLReader
 * filling StringData, along with its error messages. It also covers the listener Container,
 * XMLSimpleReader taking tagged fields one after another, Regex.split and ParseBoolean. Files come
 * from a TemporaryFolder, which is removed after each test.
 */
package garbeNo.cmc.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import garbeNo.cmc.cmclab.CMCLabStringData;
import garbeNo.cmc.cmclab.CMCLabXMLReader;

public class ReadersTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Writes the text into a new temporary file and returns that file's path.
	 */
	String file(String text) throws Exception {
		File f = dir.newFile();
		FileWriter.write(f.getPath(), text);
		return f.getPath();
	}

	/** Whether this process still holds the file open (Linux). */
	static boolean open(String path) throws Exception {
		// Each entry under /proc/self/fd is a link to the file that descriptor holds; a link that
		// cannot be read, such as one closed during the listing, counts as no match.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.anyMatch(fd -> {
				try { return Files.readSymbolicLink(fd).toString().equals(path); } catch (Exception e) { return false; }
			});
		}
	}

	@Test
	public void xmlFileFillsStringData() throws Exception {
		StringData data = new CMCLabStringData();
		String f = file("<CMCLab>\n <degree> 12 </degree>\n <birkhoff>TRUE</birkhoff>\n</CMCLab>\n");
		assertEquals("<CMCLab>\n <degree> 12 </degree>\n <birkhoff>TRUE</birkhoff>\n</CMCLab>\n", FileReader.read(f));
		// After FileReader.read returns, no descriptor may still point at the file.
		assertFalse(open(f));
		new CMCLabXMLReader().read(f, data);
		assertEquals("12", data.get("degree"));
		// lambda1 does not appear in the file, so its "1" comes from the data object itself.
		assertEquals("1", data.get("lambda1"));
		assertTrue(ParseBoolean.parseBoolean(data.get("birkhoff"), "birkhoff"));
		try {
			new CMCLabXMLReader().read(file("<CMCLab>\n<degree>1</blockSize>\n</CMCLab>"), data);
			fail();
		} catch (ParseException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Tag mismatch.") && e.getMessage().endsWith("line 2."));
		}
		try {
			new CMCLabXMLReader().read(file("<CMCLab><colour>red</colour></CMCLab>"), data);
			fail();
		} catch (ParseException e) {
			assertEquals("Unknown XML tag \"colour\"", e.getMessage());
		}
	}

	@Test
	public void containerKeepsOnlyItsCurrentItemListening() {
		Container c = new Container();
		int[] heard = new int[2];
		// Each listener counts the events it hears in its own slot of heard.
		PropertyChangeListener a = e -> heard[0]++, b = e -> heard[1]++;
		c.add(a);
		c.add(b);
		c.set(0);
		assertArrayEquals(new int[] {2, 1}, heard);
		c.removeAll();
		c.add(b);
		assertSame(b, c.get());
		c.add(a);
		c.remove(b);
		assertEquals(0, c.getIndex());
	}

	@Test
	public void taggedTextSplitsIntoFields() throws ParseException {
		// Successive getData calls on the same one-element array return the first <curve>, then
		// the second, then null, so each call takes its field out of the text held in holder[0].
		String[] holder = {"<curve>0; 0.5; 4; 64</curve><unitarize>false</unitarize><curve>1;;2</curve>"};
		assertArrayEquals(new String[] {"0", " 0.5", " 4", " 64"}, Regex.split(XMLSimpleReader.getData(holder, "curve"), ";"));
		// "1;;2" gives just "1" and "2": empty fields are dropped, while the spaces kept in " 0.5"
		// show that fields are not trimmed.
		assertArrayEquals(new String[] {"1", "2"}, Regex.split(XMLSimpleReader.getData(holder, "curve"), ";"));
		assertNull(XMLSimpleReader.getData(holder, "curve"));
		assertEquals(false, ParseBoolean.parseBoolean(XMLSimpleReader.getData(holder, "unitarize"), "unitarize"));
		// The one-argument split breaks on any whitespace and ignores whitespace at either end.
		assertArrayEquals(new String[] {"a", "b"}, Regex.split(" a\n\tb "));
		try {
			// The leading space makes " true" a parse error rather than true.
			ParseBoolean.parseBoolean(" true", "Parse error in Unitarizer Enabled");
			fail();
		} catch (ParseException e) {
			assertEquals("Parse error in Unitarizer Enabled", e.getMessage());
		}
	}
}
