/*
 * Adapts the one-lambda R3 Bobenko formula to the two-lambda SymInterface and adds change
 * notification: setLambda uses only lambda1, getLambda copies the single stored lambda into both
 * outputs, and the fire methods forward to one PropertyChangeSupport whose event source is this
 * object.
 */
package garbeNo.cmc.dpw;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import mfc.field.Complex;

import garbeNo.dpw.SymBobenkoFormulaR3;

public class SymR3 extends SymBobenkoFormulaR3 implements SymInterface {
public void setLambda(Complex lambda1, Complex lambda2) {
	setLambda(lambda1);
}
public void getLambda(Complex lambda1, Complex lambda2) {
	lambda1.assign(getLambda());
	lambda2.assign(getLambda());
}
public void addPropertyChangeListener(PropertyChangeListener listener) {
	propertyChangeSupport.addPropertyChangeListener(listener);
}
public void removePropertyChangeListener(PropertyChangeListener listener) {
	propertyChangeSupport.removePropertyChangeListener(listener);
}
public void firePropertyChange() {
	// With old and new values both null, PropertyChangeSupport still delivers the event, and a
	// null property name reaches every registered listener.
	propertyChangeSupport.firePropertyChange(null, null, null );
}
public void firePropertyChange(String propertyName) {
	propertyChangeSupport.firePropertyChange(propertyName, null, null );
}
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue );
}
PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
}
