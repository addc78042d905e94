// Stand-in for the outside library pelvaNex (class pelvaNex.MoebiusTool): a mouse tool acting on a context shape,
// reached along a path of transforms. This plain tool ignores the mouse and draws nothing.
package pelvaNex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import pelvaNex.shape.AbstractShape;
import pelvaNex.util.MoebiusTransformStack;
import pelvaNex.viewer.AbstractViewer;

public class MoebiusTool extends AbstractShape implements MouseListener, MouseMotionListener, Cloneable {
	private static final long serialVersionUID = 1L;
	protected MoebiusShape context;
	protected MoebiusTransformStack transformPath;

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public String getLabel() {
		return getClass().getSimpleName();
	}

	public MoebiusShape getContext() {
		return context;
	}

	public void setContext(MoebiusShape s) {
		context = s;
	}

	public void setViewer(AbstractViewer v) {
	}

	public void setTransformPath(MoebiusTransformStack p) {
		transformPath = p;
	}

	/** The transforms of the path composed, outermost first. */
	public MoebiusTransform getContextTransform() {
		MoebiusTransform t = new MoebiusTransform();
		if (transformPath != null)
			for (MoebiusTransform m : transformPath)
				t.times(m);
		return t;
	}

	public void mousePressed(MouseEvent e) {}
	public void mouseReleased(MouseEvent e) {}
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mouseDragged(MouseEvent e) {}
	public void mouseMoved(MouseEvent e) {}
}
