/*
 * Box that lays its children out left to right, optionally starting with one component.
 */
package garbeNo.cmc.widget;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;

public class HBox extends Box {
	public HBox() {
		super(BoxLayout.X_AXIS);
	}
	
	public HBox(JComponent a) {
		super(BoxLayout.X_AXIS);
		add(a);
	}
}
