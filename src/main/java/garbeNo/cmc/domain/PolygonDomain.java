/*
 * Holds a polyline as an array of vertices. setStart must be called first, since it replaces the
 * array with a single vertex. Each addPoint then extends the array from the last vertex. Segments
 * join consecutive vertices, and getPoints hands out the internal array itself, so changes a
 * caller makes to it change the domain.
 */
package garbeNo.cmc.domain;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.domain.IndexedDomain;

/**
* Defines a polygonal domain by directly prescribing the vertices.
*/
public class PolygonDomain implements IndexedDomain, Serializable { 

    Complex[] point;

    public void setStart(Complex start) {
		point = new Complex[] {start};
	}

    public Complex getStart() {
		return new Complex( point[0] );
	}
 
    /**
     * Appends numOfSegments evenly spaced points toward endPoint, with endPoint included; for
     * example, last vertex 0, endPoint 2 and count 2 append 1 and 2.
     */
    public void addPoint(Complex endPoint, int numOfSegments) {
		if (numOfSegments <= 0)
		throw new RuntimeException("number of points must be at least 1");
		
		int n = point.length; 
		Complex[] tmpPoint = new Complex[n+numOfSegments];
		System.arraycopy(point, 0, tmpPoint, 0, n);
		point = tmpPoint;
		Complex startPoint = point[n-1]; 
		for (int i = 1; i <= numOfSegments; i++) {
		    double t = (double)i/numOfSegments;
		    point[n+i-1] = new Complex(
		        (1-t)*startPoint.re + t*endPoint.re,
		        (1-t)*startPoint.im + t*endPoint.im
		    );
		}
    }
    
    public int getNumOfPoints() {
		return point.length;
    }
    
    public int getNumOfSegments() {
		return point.length-1;
    }
    
    public void getSegment(int index, int[] segment) {
		segment[0] = index;
		segment[1] = index+1;
    }
    
    public void getPoint(int index, Complex point) {
		point.assign(this.point[index]);
    }

    public Complex[] getPoints() {
        return point;
    }
        
    private static final long serialVersionUID = 1L;

}
