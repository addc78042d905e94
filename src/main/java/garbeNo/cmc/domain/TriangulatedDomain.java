package garbeNo.cmc.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import mfc.field.Complex;

import syviRio.geometry.meshGeneration.util.WeightFactory;

/**
* Triangulated domain with a start point; after each triangulation the vertex
* closest to the start point becomes the start index.
*/ 
public class TriangulatedDomain extends garbeNo.domain.TriangulatedDomain {

	Complex startPoint = new Complex();

    public Complex getStartPoint() {   
        return new Complex(startPoint);
    }
    
    public void setStartPoint(Complex startPoint) {
		// An unchanged value fires no event.
		if (this.startPoint.equals(startPoint)) return;
		// The start index is not updated here, only in compute().
		this.startPoint.assign(startPoint);
		firePropertyChange("startPoint");
    }
 
    public int getNumOfPoints() {
		// Before any triangulator exists, the domain reports no points.
		return getTriangulator() == null ? 0 : super.getNumOfPoints();

	}

	public int getNumOfElements() {
		return getTriangulator() == null ? 0 : super.getNumOfElements();
	}

    /**
     * The start index is chosen after triangulation, because the vertex set changes with each run.
     */
    public void compute() {
    	triangulateFlag = !refining;
		super.compute();
        setIndexOfStartPoint(getIndexOfClosestPointTo(startPoint));
    }

    /**
    * Refines the triangulation based on an error estimate. Triangles with
    * large errors are subdivided more than other triangles.
    */
    public void refine(double[] estimates, double error) {
		// The estimates are read against the current points and triangles, so they must come from
		// this triangulation. compute() then refines this triangulator rather than replacing it.
		double[] rmin = WeightFactory.createByAreaRatio(getPoints(), getIndices(), estimates);
		getTriangulator().setWeight(rmin);
		setMaxArea(error);
		refining = true;
		compute();
		refining = false;
    }

    transient boolean refining;

    public void addPropertyChangeListener(PropertyChangeListener listener) {
	    propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
	    propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public void firePropertyChange() {
	    propertyChangeSupport.firePropertyChange(null,null,null);
    }

    public void firePropertyChange(String property) {
	    propertyChangeSupport.firePropertyChange(property,null,null);
    }

    public void firePropertyChange(String property, Object oldValue, Object newValue) {
	    propertyChangeSupport.firePropertyChange(property,oldValue, newValue);
    }
	
    PropertyChangeSupport propertyChangeSupport = new java.beans.PropertyChangeSupport(this);
}
