/*
 * Box that stacks its children top to bottom, optionally starting with one component.
 */
package garbeNo.cmc.widget;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;

public class VBox extends Box {
	public VBox() {
		super(BoxLayout.Y_AXIS);
	}
	
	public VBox(JComponent a) {
		super(BoxLayout.Y_AXIS);
		add(a);
	}
}
