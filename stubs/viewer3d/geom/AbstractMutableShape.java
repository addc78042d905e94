// Stand-in for the outside library viewer3d (class viewer3d.geom.AbstractMutableShape): a shape whose data change;
// fireShapeChange tells the listeners (e.g. the viewer, which repaints) what changed: 1 points, 3 points and indices.
package viewer3d.geom;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class AbstractMutableShape {
	PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changes.addPropertyChangeListener(l);
	}

	protected void fireShapeChange(int what) {
		changes.firePropertyChange("shape", null, what);
	}
}
