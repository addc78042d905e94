package garbeNo.cmc.noid;

import java.beans.PropertyChangeListener;

import mfc.field.Complex;

import garbeNo.dpw.Potential;

/**
 * Potential of a noid: the DPW stage and the unitarizer take it as a Potential; subclasses fire
 * their changes through the listeners kept here and give their poles and start point.
 */
public abstract class NoidPotential extends Potential {
  public abstract Complex getPole(int i);
  public abstract Complex getStartPoint();
  public void addPropertyChangeListener(PropertyChangeListener l) {
    propertyChangeSupport.addPropertyChangeListener(l);
  }
  public void removePropertyChangeListener(PropertyChangeListener l) {
    propertyChangeSupport.removePropertyChangeListener(l);
  }
  public void firePropertyChange(String propertyName) {
    propertyChangeSupport.firePropertyChange(propertyName, null, null);
  }
  protected final java.beans.PropertyChangeSupport propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
  private static final long serialVersionUID = 1L;
}
