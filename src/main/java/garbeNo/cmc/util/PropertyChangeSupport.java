package garbeNo.cmc.util;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

/**
 * PropertyChangeSupport. Base class of the beans: keeps their listeners and fires their changes,
 * always with null old and new values, through a java.beans.PropertyChangeSupport.
 */
public class PropertyChangeSupport implements Serializable {

	protected java.beans.PropertyChangeSupport propertyChangeSupport = new java.beans.PropertyChangeSupport(this);

	/** update(). Hook for derived classes; does nothing here. */
	public void update() {}

	public void addPropertyChangeListener(PropertyChangeListener l) {propertyChangeSupport.addPropertyChangeListener(l);}
	public void removePropertyChangeListener(PropertyChangeListener l) {propertyChangeSupport.removePropertyChangeListener(l);}

	/** Registers o when it is a PropertyChangeListener, and says whether it was. */
	public boolean addPropertyChangeListener(Object o) {
		if (!(o instanceof PropertyChangeListener)) return false;
		addPropertyChangeListener((PropertyChangeListener) o);
		return true;
	}

	public void removePropertyChangeListener(Object o) {
		if (o instanceof PropertyChangeListener) removePropertyChangeListener((PropertyChangeListener) o);
	}

	public void firePropertyChange() {firePropertyChange(null);}
	public void firePropertyChange(String propertyName) {propertyChangeSupport.firePropertyChange(propertyName, null, null);}

	//java serialization
	private static final long serialVersionUID = 1L;
}
