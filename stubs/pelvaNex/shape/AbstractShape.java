// Stand-in for the outside library pelvaNex (class pelvaNex.shape.AbstractShape): base of the shapes; holds colour,
// line width, point radius and the tools, and tells listeners of its changes. Nothing is ever picked, so the
// pickable flag is not kept.
package pelvaNex.shape;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Vector;

import pelvaNex.MoebiusGraphics;
import pelvaNex.MoebiusShape;

public abstract class AbstractShape implements MoebiusShape, Serializable {
	private static final long serialVersionUID = 1L;
	protected Vector toolList = new Vector();
	protected double lineWidth = 1;
	protected int pointRadius = 2;
	Color color = Color.white;
	boolean doFirePropertyChange = true;
	PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public static boolean equals(double a, double b) {
		return a == b;
	}

	public Vector getTools() {
		return toolList;
	}

	/** Sets up the graphics with this shape's colour, line width and point radius; subclasses then draw. */
	public void draw(MoebiusGraphics g) {
		g.setColor(color);
		g.setLineWidth(lineWidth);
		g.setPointRadius(pointRadius);
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color c) {
		color = c;
		firePropertyChange("color");
	}

	public void setLineWidth(double w) {
		lineWidth = w;
		firePropertyChange("lineWidth");
	}

	public void setPointRadius(int r) {
		pointRadius = r;
		firePropertyChange("pointRadius");
	}

	public void setPickable(boolean b) {
	}

	public void setDoFirePropertyChange(boolean b) {
		doFirePropertyChange = b;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changes.removePropertyChangeListener(l);
	}

	public void firePropertyChange(String name) {
		firePropertyChange(name, null, null);
	}

	protected void firePropertyChange(String name, Object oldValue, Object newValue) {
		if (doFirePropertyChange) changes.firePropertyChange(name, oldValue, newValue);
	}
}
