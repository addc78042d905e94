/*
 * Builds Widget editors over small beans and a Button window, and finds Swing components inside
 * them with a depth-first search. It checks that text typed into a field reaches the bean, that a
 * change to the bean shows in the field, and that a press reaches the button's listeners.
 */
package garbeNo.cmc.widget;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

import mfc.field.Complex;

/** The reflective bean editor on beans with a properties table (needs a display, e.g. Xvfb). */
public class WidgetTest {

	/**
	 * Searches depth first in component order and returns the first component of the type, or null
	 * when there is none.
	 */
	static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) return type.cast(child);
			if (child instanceof Container) {
				T t = find((Container) child, type);
				if (t != null) return t;
			}
		}
		return null;
	}

	@Test
	public void showsAndEditsAComplexProperty() {
		ComplexX x = new ComplexX(new Complex(1, 2));
		Widget w = new Widget(x);
		assertEquals(1, w.getWidgetCount());
		JTextField field = find(w.getPanel(), JTextField.class);
		assertEquals("1.0+2.0i", field.getText());
		field.setText("-3.0+0.5i");
		// postActionEvent fires the field's action listeners, as pressing Enter would, so the
		// typed text is parsed into the bean.
		field.postActionEvent();
		assertEquals(new Complex(-3, 0.5), x.getValue());
		x.setValue(new Complex(0, 2));
		// A zero real part is left out of the displayed text.
		assertEquals("2.0i", field.getText());
	}

	/** Its table names more entries than the bean has properties. */
	public static class LongTable {
		/**
		 * Four names are listed, but only "value" has a getter, and it alone yields a widget.
		 */
		public static String[][] properties = {{"a", "b", "c", "value"}};
		public int getValue() { return 1; }
	}

	@Test
	public void tableLongerThanTheBeanGivesItsWidgets() {
		assertEquals(1, new Widget(new LongTable()).getWidgetCount());
	}

	@Test
	public void buttonTellsItsListenersItWasPressed() {
		Button b = new Button("title", "press");
		boolean[] pressed = {false};
		// The listener reads wasPressed while the event is delivered; afterwards it reads false.
		b.addPropertyChangeListener(e -> pressed[0] = b.wasPressed());
		find(b.getFrame().getContentPane(), JButton.class).doClick();
		assertTrue(pressed[0]);
		assertFalse(b.wasPressed());
		b.dispose();
	}
}
