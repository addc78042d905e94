/*
 * Builds a closed test path as 2*lineCount+circleCount+1 points. The path runs in lineCount steps
 * from start to lineEnd, the point where the ray from center toward start meets the circle. It
 * then makes circleCount steps once around the circle and retraces the line back to start.
 * getPoint derives every point on demand from the five parameters, and getPoints flattens them
 * into re/im pairs. Segments join consecutive indices. The setters shown never notify listeners; a
 * change event goes out only when a caller invokes one of the firePropertyChange overloads.
 */
package garbeNo.cmc.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.domain.IndexedDomain;

/**
* Provides a closed path for studying monodromy: a line from the start point to
* the circle around the center, once around the circle, and back along the same
* line to the start point.
*/
public class MonodromyDomain implements IndexedDomain, Serializable {
	public MonodromyDomain() {}
	
	public MonodromyDomain(Complex start, Complex center, double radius, int lineCount, int circleCount) {
		setStart(start);
		setCenter(center);
		setRadius(radius);
		setLineCount(lineCount);
		setCircleCount(circleCount);
	}

	/**
	 * Initial point of the path.
	 */
	Complex start = new Complex(0.0);

	/**
	 * Returns a new Complex built from the field, so callers never hold the field object itself.
	 */
	public Complex getStart() { return new Complex(start); }

	public void setStart(Complex start) {
		// The same-object check and the equals check both end the call without touching the field.
		if (this.start == start)
		return;
		if (this.start.equals(start))
		return;
		this.start.assign(start);
	}

	/**
	 * Number of subdivisions of each line segment in the domain boundary. 
	 */
	int lineCount = 6;

	public int getLineCount() { return lineCount; }

	public void setLineCount(int lineCount) {
		if (this.lineCount == lineCount) return;
		this.lineCount = lineCount;
	}
	
	/**
	* Radius of the circle in the domain.
	*/	
	double radius = 0.10;

	public double getRadius() { return radius; }

	public void setRadius(double radius) {
		if (this.radius == radius) return;
		this.radius = radius;		
	}
	
	/**
	* Center of the circle in the domain.
	*/
	Complex center = new Complex(1);
	
	public Complex getCenter() { return new Complex(center); }

	public void setCenter(Complex center) {
		if (this.center == center)
		return;
		if (this.center.equals(center))
		return;
		this.center.assign(center);
	}

	/**
	* Number of subdivisions for the circle.
	*/	
	int circleCount = 6;
	
	public int getCircleCount() { return circleCount; }

	public void setCircleCount(int circleCount) {
		if (this.circleCount == circleCount) return;
		this.circleCount = circleCount;
	}
	
	/**
	 * The point count is one more than the segment count because the last index maps back onto
	 * start; for example 6 and 6 give 19 points and 18 segments.
	 */
	public int getNumOfPoints() { return 2*lineCount + circleCount + 1; }

	public int getNumOfSegments() { return 2*lineCount + circleCount; }

	/**
	 * Segment i always joins points i and i+1, and the caller must pass an array of length at
	 * least 2.
	 */
	public void getSegment(int index, int[] segment) {
		segment[0] = index;
		segment[1] = index+1;
	}

	public void getPoint(int index, Complex point) {
		// Everything is recomputed from the fields on each call, so later setter changes show up
		// without any cache to clear.
		Complex relSt = new Complex(start);
		relSt.assignMinus(center);
		double startArg = relSt.arg();
		// The circle walk starts at lineEnd because index lineCount gives arg = startArg.
		Complex lineEnd = new Complex(center.re + radius*Math.cos(startArg), center.im + radius*Math.sin(startArg) );
		if ( index < lineCount ) {
			double deltaRe = (lineEnd.re-start.re) / lineCount;
			double deltaIm = (lineEnd.im-start.im) / lineCount;
			point.assign(start.re + index*deltaRe, start.im + index*deltaIm);
		} else if ( index < lineCount + circleCount ) {
			double deltaArg = 2*Math.PI/circleCount;
			double arg = startArg + (index-lineCount)*deltaArg;
			point.assign(center.re + radius*Math.cos(arg), center.im + radius*Math.sin(arg) );
		} else if ( index == lineCount + circleCount ) {
			point.assign( lineEnd );
		} else {
			double deltaRe = (lineEnd.re-start.re) / lineCount;
			double deltaIm = (lineEnd.im-start.im) / lineCount;
			// Indices count backwards here: with counts 6 and 6, index 13 gives 5 steps from
			// start, and index 18 gives 0 steps, which is start itself.
			point.assign( start.re + (2*lineCount+circleCount-index)*deltaRe, start.im + (2*lineCount+circleCount-index)*deltaIm );
		}
	}

	public double[] getPoints() {
		// Points are stored interleaved, re then im, so the array length is twice the point count.
		double[] coord = new double[2*getNumOfPoints()];
		int k = 0;
		for ( int i = 0; i < getNumOfPoints(); i++ ) {
			Complex point = new Complex();
			getPoint(i, point);
		    coord[k++] = point.re;
			coord[k++] = point.im;
		}
		return coord;
	}
	
	/**
	 * The property names come in three groups; numOfPoints and numOfSegments have getters only and
	 * follow from the two counts.
	 */
	public static String[][] properties = { {"start", "center", "radius" }, { "circleCount", "lineCount"}, {"numOfPoints", "numOfSegments" } };
	
    private static final long serialVersionUID = 1L;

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
