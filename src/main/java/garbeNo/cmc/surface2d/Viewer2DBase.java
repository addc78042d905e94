/*
 * Wraps a PelvaNex 2D viewer inside a 300x300 JFrame and passes shape add, remove and replace
 * calls through to it. setVisible also fires a property change. Closing the window ends the whole
 * JVM through System.exit.
 */
package garbeNo.cmc.surface2d;

import java.awt.Color;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.swing.JFrame;

import pelvaNex.Attributes2D;
import pelvaNex.moebius.PelvaNex;
import pelvaNex.shape.AbstractShape;

import garbeNo.cmc.util.PropertyChangeSupport;

public class Viewer2DBase extends PropertyChangeSupport implements Serializable  {

	public Viewer2DBase() {
		// The viewer and frame fields are initialized before this body runs, so setViewer can
		// configure them.
		setViewer();
	}
	private void setViewer() {
		viewer.setAttributes(new Attributes2D());
		viewer.setBackground(new Color(0F, 0F, 0F));
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.setSize(300, 300);
		// Places the window 300 pixels below the screen's top-left corner.
		frame.setLocation(0, 300);
		frame.getContentPane().add(viewer);
	}

	public void add(AbstractShape shape) {
		viewer.add(shape);
	}
	public void remove(AbstractShape shape) {
		viewer.remove(shape);
	}
	public void removeAll() {
		viewer.removeAll();
	}
	public void set(int i, AbstractShape shape) {
		viewer.set(i, shape);
	}
	public void setVisible(boolean bool) {
		frame.setVisible(bool);
		// Listeners are notified on every visibility change, whether the frame is shown or hidden.
		firePropertyChange();
	}
	public boolean getVisible() {
		return frame.isVisible();
	}
	public JFrame getFrame() {
		return frame;
	}
	public void dispose() {
		frame.dispose();
	}	
	public PelvaNex getViewer() {
		return viewer;
	}
	public void update() {
	}
	PelvaNex viewer = new PelvaNex();
	JFrame frame = new JFrame();
	public static String[][] properties = {
		{ "showing" }
	};
	private static final long serialVersionUID = 1L;
}
