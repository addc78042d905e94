// Stand-in for the outside library pelvaNex (class pelvaNex.AbstractPSWriter): writes a shape as encapsulated
// PostScript, in device coordinates, with the given rectangle as bounding box.
package pelvaNex;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.io.UncheckedIOException;

import pelvaNex.shape.Rectangle;

public class AbstractPSWriter {
	Rectangle bound;
	MoebiusShape shape;

	public void setBound(Rectangle r) {
		bound = r;
	}

	public void setShape(MoebiusShape s) {
		shape = s;
	}

	public void write(File file) {
		try (PrintStream ps = new PrintStream(file)) {
			ps.println("%!PS-Adobe-3.0 EPSF-3.0");
			ps.println("%%BoundingBox: " + (int) Math.floor(bound.x) + " " + (int) Math.floor(bound.y) + " "
				+ (int) Math.ceil(bound.x + bound.w) + " " + (int) Math.ceil(bound.y + bound.h));
			shape.draw(new MoebiusGraphics(null, 0, ps));
			ps.println("showpage");
		} catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
	}
}
