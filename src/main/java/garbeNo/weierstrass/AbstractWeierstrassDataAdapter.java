/*
 * Base for adapters that turn Weierstrass data into a three-component complex value at a complex
 * parameter z. Subclasses read z, which setComplexParameter sets, when they compute their value.
 * Attaching new data detaches from the previous data, stores the new one, attaches to it, then
 * fires a "weierstrassData" property change.
 */
package garbeNo.weierstrass;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.lang.reflect.Method;

import mfc.field.Complex;

import garbeNo.function.ComplexArrayValued;
import garbeNo.function.ComplexParametrized;

public abstract class AbstractWeierstrassDataAdapter 
implements ComplexParametrized,
ComplexArrayValued,
Serializable
{

	private static final long serialVersionUID = 1L;

	WeierstrassData weierstrassData;

	final Complex z = new Complex();

	protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
   public void addPropertyChangeListener(PropertyChangeListener l) {propertyChangeSupport.addPropertyChangeListener(l);}
   public void removePropertyChangeListener(PropertyChangeListener l) {propertyChangeSupport.removePropertyChangeListener(l);}
   public void firePropertyChange(String propertyName) {propertyChangeSupport.firePropertyChange(propertyName, null, null);}
   public void  firePropertyChange(String propertyName, Object oldVal, Object newVal) {
      propertyChangeSupport.firePropertyChange(propertyName, oldVal, newVal);}
   
	public WeierstrassData getWeierstrassData() {
		return weierstrassData;
	}
	protected void setWeierstrassData(WeierstrassData weierstrassData) {
		// For the same instance there is no detach, no attach and no event.
		if ( this.weierstrassData == weierstrassData ) return;
		if ( this.weierstrassData != null ) {
			try {
				// WeierstrassData declares no listener methods, so they are looked up by name
				// through reflection. Any exception, such as a missing method, is ignored.
				Class cl[] = {PropertyChangeListener.class};
				Method m = this.weierstrassData.getClass().getMethod("removePropertyChangeListener", cl);
				m.invoke(this.weierstrassData, new Object[]{this});
			} catch ( Exception e ) {
				;
			}
		}
		this.weierstrassData = weierstrassData;
		if ( this.weierstrassData != null ) {
			try {
				Class cl[] = {PropertyChangeListener.class};
				Method m = this.weierstrassData.getClass().getMethod("addPropertyChangeListener", cl);
				m.invoke(this.weierstrassData, new Object[]{this});
			} catch ( Exception e ) {
				;
			}
		}
		firePropertyChange("weierstrassData");
	}

	public void setComplexParameter(Complex value) {
		z.assign(value);
	}

	/**
	 * Subclasses write the three components at offset, offset+1 and offset+2.
	 */
	public int getComplexArrayValueLength() {
		return 3;
	}
}
