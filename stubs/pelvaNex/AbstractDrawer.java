// Stand-in for the outside library pelvaNex (class pelvaNex.AbstractDrawer): draws a shape onto a Graphics through a
// MoebiusGraphics, under the transforms pushed on it; device y runs up from the bottom of the viewer's size.
package pelvaNex;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Stack;

public class AbstractDrawer {
	Attributes attributes;
	Dimension size = new Dimension();
	Font font;
	Stack<MoebiusTransform> transforms = new Stack<MoebiusTransform>();

	public void setAttributes(Attributes a) {
		attributes = a;
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public void setSize(Dimension d) {
		size.setSize(d);
	}

	public void setFont(Font f) {
		font = f;
	}

	public void draw(Graphics g, MoebiusShape shape) {
		if (font != null) g.setFont(font);
		MoebiusGraphics mg = new MoebiusGraphics(g, size.height, null);
		for (MoebiusTransform t : transforms)
			mg.push(t);
		shape.draw(mg);
	}

	public void push(MoebiusTransform t) {
		transforms.push(t);
	}

	public void popTransform() {
		transforms.pop();
	}

	/** Drops all pushed transforms. */
	public void clear() {
		transforms.clear();
	}

	public AbstractPSWriter getPSWriter() {
		return new AbstractPSWriter();
	}
}
