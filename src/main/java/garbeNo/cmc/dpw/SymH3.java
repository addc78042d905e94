/*
 * Adapts SymBobenkoFormulaH3 to SymInterface, which passes two spectral parameters, and adds
 * listener support through java.beans.PropertyChangeSupport.
 */
package garbeNo.cmc.dpw;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import mfc.field.Complex;

import garbeNo.dpw.SymBobenkoFormulaH3;

public class SymH3 extends SymBobenkoFormulaH3 implements SymInterface 
{
    /**
     * rho is ignored; only lambda is passed on.
     */
    public void setLambda(Complex lambda, Complex rho) { setLambda(lambda); }

    /**
     * Both outputs receive the same lambda value.
     */
    public void getLambda(Complex lambda, Complex rho) { lambda.assign(getLambda());  rho.assign(getLambda()); }
    
    // property manager
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public void firePropertyChange() {
        // With null old and new values the event is never dropped as unchanged; a null name tells
        // listeners any property may have changed.
        propertyChangeSupport.firePropertyChange(null, null, null);
    }
    
    public void firePropertyChange(String property) {
        propertyChangeSupport.firePropertyChange(property, null, null);
    }
    
    public void firePropertyChange(String property, Object oldValue, Object newValue) {
        propertyChangeSupport.firePropertyChange(property, oldValue, newValue);
    }
    
    PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
}
