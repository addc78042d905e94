// Stand-in for the outside library pelvaNex (class pelvaNex.AbstractPicker): picking is not supported, so nothing is
// ever picked and every press goes to the viewer's background; the pick paths stay empty.
package pelvaNex;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;

import pelvaNex.util.MoebiusShapeStack;
import pelvaNex.util.MoebiusTransformStack;

public class AbstractPicker {
	public void setAttributes(Attributes a) {
	}

	public void setSize(Dimension d) {
	}

	public void setFont(Font f) {
	}

	public boolean pick(MouseEvent e, MoebiusShape shape) {
		return false;
	}

	public MoebiusShapeStack getPickPath() {
		return new MoebiusShapeStack();
	}

	public MoebiusTransformStack getPickTransformPath() {
		return new MoebiusTransformStack();
	}
}
