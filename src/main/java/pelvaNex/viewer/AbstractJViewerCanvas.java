package pelvaNex.viewer;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.JComponent;

import pelvaNex.AbstractBounder;
import pelvaNex.AbstractDrawer;
import pelvaNex.AbstractPicker;
import pelvaNex.Attributes2D;

/**
 * Swing canvas that forwards mouse, key and property events to an AbstractViewer and paints
 * through it. Repaint requests made while an event is handled are merged into one synchronous
 * paint.
 */
public class AbstractJViewerCanvas extends JComponent
implements Serializable, ActionListener, PropertyChangeListener, ImageObserver {
	private static final long serialVersionUID = 1L;

	AbstractViewer  viewer;
	/** 
	 * Build a canvas backed by an AbstractViewer using the given drawer, picker and bounder.
	 * @param dr AbstractDrawer Controls the Drawer, which draws the shapes of this canvas.
	 * @param pk AbstractPicker Controls the Picker, which, given a shape the drawer has built 
	 *			and selected drawing parameters (Attributes's) it will decide if something on the screen was picked. 
	 * @param bounder AbstractBounder Controls the Bounder, which, given a shape the drawer has built and
	 *			selected drawing parameters (Attributes's) it will return the boundary.
	 */

	public AbstractJViewerCanvas(AbstractDrawer dr, AbstractPicker pk, AbstractBounder bounder) {
		super();
		viewer= new AbstractViewer(this, dr, pk, bounder);
		viewer.setAttributes(new Attributes2D());		
		// Enabling the masks makes processMouseEvent and processKeyEvent run even when no listener
		// is registered.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);				
		enableEvents(AWTEvent.KEY_EVENT_MASK);
		setPreferredSize(new Dimension(200, 200));
		setMinimumSize(new Dimension(50, 50));
		setOpaque(true);
	}
	/**
	 * Returning true lets the canvas take keyboard focus, so it can receive key events.
	 */
	public boolean isFocusTraversable() {
		return true;
	}

	public void propertyChange(PropertyChangeEvent e) {
		viewer.propertyChange( e);
	}
	
	private void mousePressed(MouseEvent e) {
		viewer.mousePressed( e);
	}
	
	private void mouseReleased  (MouseEvent e) {
		viewer.mouseReleased ( e);
	}

	public void actionPerformed( ActionEvent e) {
		requestFocus();
	}
	
	protected Dimension size= new Dimension();
	
	public void doLayout () {
		getSize( size);
		viewer.setSize( size);
	}

	public void validate () {
		super.validate();
		getSize( size);
		viewer.setSize( size);
		// Retries a fit that encompass deferred because the component had no size at the time.
		if (viewer.couldNotEncompass) viewer.encompass( viewer.boundWhenEncompassFailed) ;		
	}

	protected void paintComponent(Graphics g) 	{
		Graphics cg= getComponentGraphics(g);
		getSize( size);
		// A component with no area is neither cleared nor drawn.
		if (size.width > 0 && size.height > 0) {
			cg.clearRect( 0, 0, size.width, size.height);
			viewer.setSize( size);
			viewer.draw(cg);
		}		
	}
	
	// while an event is being processed, repaint requests are collected and painted at once afterwards
	private boolean shouldRepaint; 
	private boolean working;
	
	public void repaint(){
		// The default is a 100 ms delay over a region that covers the whole component.
		repaint(100, 0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
	
	public void repaint(int x, int y, int width, int height ) {
		repaint( 100, x, y, width, height);
	}
	
	public void repaint(long delay) {
		repaint(delay, 0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}
	
	public void repaint( long delay, int x, int y, int width, int height) {
		// While an event is handled, a request is only recorded, and one paint follows when the
		// handler finishes.
		if ( working) {
			shouldRepaint= true;
		} else {
			super.repaint( delay,  x,  y,  width, height);
		}
	}

	protected void processMouseEvent(MouseEvent me)	{
		try {
			working= true;
			switch (me.getID()) {
			case MouseEvent.MOUSE_PRESSED:
				mousePressed(  me);
				break;
			case MouseEvent.MOUSE_RELEASED:
				mouseReleased( me);
				break;
			case MouseEvent.MOUSE_ENTERED:
			case MouseEvent.MOUSE_EXITED:
				break;			
			default:
				// Any other mouse event id, such as a click, only requests focus.
				requestFocus();				
			}
			// Dispatches to the registered mouse listeners, which include any tool activated by
			// mousePressed above.
			super.processMouseEvent(me);
			if (shouldRepaint) {
				getSize( size);
				// One immediate paint replaces every repaint requested during the event.
				paintImmediately(0, 0, size.width, size.height);
			}
			shouldRepaint= false;
		} finally {
			working= false;
		}
	}

	protected void processMouseMotionEvent(MouseEvent mme)	{
		try {
			working= true;
			super.processMouseMotionEvent(mme);
			if (shouldRepaint) {
				getSize( size);
				paintImmediately(0, 0, size.width, size.height);
			}
			shouldRepaint= false;
		} finally {
			working= false;
		}
	}
	/**
	 * Hook for subclasses: KEY_TYPED events come here instead of going to key listeners, and the
	 * default ignores them.
	 */
	protected void processTypedKey(char key) {
	}
	protected void processKeyEvent(KeyEvent ke) {
		try {
			working= true;
			if (ke.getID() == KeyEvent.KEY_TYPED) {
				processTypedKey( ke.getKeyChar());
			} else {
				super.processKeyEvent(ke);
			}
			if (shouldRepaint) {
				getSize( size);
				paintImmediately(0, 0, size.width, size.height);
			}
			shouldRepaint= false;
		} finally {
			working= false;
		}
	}	
}
