// Stand-in for the outside library pelvaNex (class pelvaNex.shape.ShapeSet): a list of shapes drawn in order. Fires
// "added shape" (new value the shape), "removed shape" (old value the shape), and "invalidate" when a member changes.
package pelvaNex.shape;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import pelvaNex.MoebiusGraphics;
import pelvaNex.MoebiusShape;

public class ShapeSet extends AbstractShape implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;
	Vector<MoebiusShape> shapes = new Vector<MoebiusShape>();

	public Vector<MoebiusShape> getShapes() {
		return shapes;
	}

	public void add(MoebiusShape s) {
		shapes.add(s);
		listen(s, true);
		firePropertyChange("added shape", null, s);
	}

	public void add(MoebiusShape[] s) {
		for (MoebiusShape x : s)
			add(x);
	}

	public void remove(MoebiusShape s) {
		if (!shapes.remove(s)) return;
		listen(s, false);
		firePropertyChange("removed shape", s, null);
	}

	public void remove(MoebiusShape[] s) {
		for (MoebiusShape x : s)
			remove(x);
	}

	public void removeAll() {
		while (!shapes.isEmpty())
			remove(shapes.lastElement());
	}

	public void set(MoebiusShape[] s) {
		removeAll();
		add(s);
	}

	/** Replaces the shape at i. */
	public void set(int i, MoebiusShape s) {
		MoebiusShape old = shapes.set(i, s);
		listen(old, false);
		listen(s, true);
		firePropertyChange("removed shape", old, null);
		firePropertyChange("added shape", null, s);
	}

	public void draw(MoebiusGraphics g) {
		super.draw(g);
		for (MoebiusShape s : shapes)
			s.draw(g);
	}

	public void propertyChange(PropertyChangeEvent e) {
		firePropertyChange("invalidate");
	}

	void listen(MoebiusShape s, boolean on) {
		if (!(s instanceof AbstractShape)) return;
		if (on) ((AbstractShape) s).addPropertyChangeListener(this);
		else ((AbstractShape) s).removePropertyChangeListener(this);
	}
}
