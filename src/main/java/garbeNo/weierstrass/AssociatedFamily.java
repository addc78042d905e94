/*
 * Turns an array of complex values X into real points by rotating each value by the angle t and
 * keeping its real part. Setting X or a new t recomputes the points and fires a property change
 * with a null name. The points can then be read directly or copied out through the
 * DoubleArrayValued methods.
 */
package garbeNo.weierstrass;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import mfc.field.Complex;

import syviRio.function.DoubleArrayValued;
import syviRio.function.DoubleParametrized;

public class AssociatedFamily
implements DoubleParametrized, DoubleArrayValued,
Serializable
{
	private static final long serialVersionUID = 1L;

	double[] point = new double[0];
	
	double t;

   Complex[] X = new Complex[0];
	
	final int dimension;
		
	protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
   public void addPropertyChangeListener(PropertyChangeListener l) {propertyChangeSupport.addPropertyChangeListener(l);}
   public void removePropertyChangeListener(PropertyChangeListener l) {propertyChangeSupport.removePropertyChangeListener(l);}
   public void firePropertyChange(String propertyName) {propertyChangeSupport.firePropertyChange(propertyName, null, null);}
   public void  firePropertyChange(String propertyName, Object oldVal, Object newVal) {
      propertyChangeSupport.firePropertyChange(propertyName, oldVal, newVal);}
   
	public AssociatedFamily() {
		this(3);
	}

	public AssociatedFamily(int dimension) {
		this.dimension = dimension;
	}

	public double getDoubleParameter() {
		return t;
	}

	public void setDoubleParameter(double value) {
		// An equal t returns early, so nothing is recomputed and no event fires.
		if ( t == value ) return;
		t = value;
		update();
	}
	
	public int getDoubleArrayValueLength() {
		return point.length;
	}

	public void getDoubleArrayValue(double[] array, int offset) {
		System.arraycopy(point, 0, array, offset, point.length);
	}

	public double[] getPoints() {
		return point;
	}
	
	public int getDimension() {
		return dimension;
	}
	
	public Complex[] getX() {
		return X;
	}
	
	public void setX(Complex[] value) {
		// The length of X must be a multiple of dimension, for example 3 complex values per point
		// for the default dimension 3.
		if ( value.length % dimension != 0 ) throw new IllegalArgumentException("length of complex array must be multiple of dimension");
		X = value;
		update();
	}
	
	public void update() {
		// Updates of the same length reuse the array in place.
		if ( point.length != X.length ) point = new double[X.length];
		double s = Math.sin(t);
		double c = Math.cos(t);
		for ( int i = 0; i < point.length; i++ ) {
			// This is the real part of (cos t + i sin t) X[i]. At t = 0 it is Re X[i], and at t =
			// pi/2 it is -Im X[i].
			point[i] = c * X[i].re - s * X[i].im;
		}
		firePropertyChange(null);
	}
}
