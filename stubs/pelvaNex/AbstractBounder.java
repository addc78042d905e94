// Stand-in for the outside library pelvaNex (class pelvaNex.AbstractBounder): the device-space bounding box of what a
// shape draws (its line widths and point radii left out), null for an empty shape.
package pelvaNex;

import java.awt.Dimension;
import java.awt.Font;

import pelvaNex.shape.Rectangle;

public class AbstractBounder {
	public void setAttributes(Attributes a) {
	}

	public void setSize(Dimension d) {
	}

	public void setFont(Font f) {
	}

	public Rectangle getBound(MoebiusShape shape) {
		MoebiusGraphics mg = new MoebiusGraphics(null, 0, null);
		shape.draw(mg);
		return mg.getBound();
	}
}
