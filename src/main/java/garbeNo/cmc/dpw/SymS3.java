/*
 * Adapts the S3 Bobenko formula, which keeps two lambdas, to SymInterface by mapping the pair onto
 * setLambda1/setLambda2 and getLambda1/getLambda2, and adds listener registration and firing
 * through one PropertyChangeSupport with this object as event source.
 */
package garbeNo.cmc.dpw;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import mfc.field.Complex;

import garbeNo.dpw.SymBobenkoFormulaS3;

public class SymS3 extends SymBobenkoFormulaS3 implements SymInterface {
public void setLambda(Complex lambda1, Complex lambda2) {
	setLambda1(lambda1);
	setLambda2(lambda2);
}
public void getLambda(Complex lambda1, Complex lambda2) {
	// The getters copy values into the caller's Complex objects through assign, so both arguments
	// must be non-null.
	lambda1.assign(getLambda1());
	lambda2.assign(getLambda2());
}
public void addPropertyChangeListener(PropertyChangeListener listener) {
	propertyChangeSupport.addPropertyChangeListener(listener);
}
public void removePropertyChangeListener(PropertyChangeListener listener) {
	propertyChangeSupport.removePropertyChangeListener(listener);
}
public void firePropertyChange() {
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
