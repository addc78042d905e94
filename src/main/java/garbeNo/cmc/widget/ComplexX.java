/*
 * Holds one Complex value and fires a "value" property change only when setValue receives a value
 * that is not equal to the stored one.
 */
package garbeNo.cmc.widget;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.cmc.util.PropertyChangeSupport;

/**
Non-bean class to store a Complex value.
*/
public class ComplexX extends PropertyChangeSupport implements Serializable {
	private static final long serialVersionUID = 1L;
	Complex value=new Complex(0.0);
	/**
	 * Widget reads this public static table through reflection, so it shows only the value
	 * property.
	 */
	public static String[][] properties = {
		{"value"}	
	};
	
	public ComplexX(){
	}
	
	public ComplexX(Complex z) {
		value.assign(z);
	}	
	
	public void update(){
	}
	
	public Complex getValue() {
		return new Complex(value);
	}
	
	public void setValue(Complex newValue) {
		if(value==newValue) {
			return;
		}
		if(value.equals(newValue)) {
			return;
		}
		
		value.assign(newValue);
		firePropertyChange("value");
	}
}
