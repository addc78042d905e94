/*
 * Keeps a polyline twice: as vertex points and as Element entries carrying the discretization of
 * each line, which are passed to the inherited compute. setStartPoint clears both lists, so it
 * must come before the addPoint calls.
 */
package garbeNo.domain;

import java.io.Serializable;
import java.util.Vector;

import mfc.field.Complex;

public class LineBoundary extends AbstractBoundary implements Serializable{
	
	Vector initialBoundary = new Vector();
	
	public void setStartPoint(Complex start) {
		initialBoundary.removeAllElements();
		initialBoundary.addElement(new Element(new Complex(start)));
		vertex.clear();
		vertex.addElement(new Complex(start));
	}
	public void addPoint(Complex endPoint, int discrOfLine) {
		initialBoundary.addElement(new Element(new Complex(endPoint), discrOfLine));
		vertex.addElement(new Complex(endPoint));
	}

	public void compute(){
		compute(initialBoundary);
	}

	/**
	 * A circle counts as inside only if its center lies at least radius away, on the positive
	 * side, from every line through consecutive vertices.
	 */
	protected boolean inside(Circle c) {
		Complex a = (Complex)vertex.elementAt(0);
		for (int i = 1; i < vertex.size(); i++){
			Complex b = (Complex)vertex.elementAt(i);
			double d = distance(c.center, a, b);
			if (d < 0 || d < c.radius)
				return false;
			a = b;
		}
		return true;
	}
	
	/**
	 * Signed distance of p0 from the line through p1 and p2, positive to the left of the direction
	 * from p1 to p2. Example: p1 = 0, p2 = 1, p0 = i gives 1.
	 */
	double distance(Complex p0, Complex p1, Complex p2){
		return det(p1.re, p1.im, p2.re, p2.im, p0.re, p0.im) / distance(p1.re, p1.im, p2.re, p2.im);
	}
	
	static double distance(double x1, double y1, double x2, double y2){
		return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}
	
	static double det(double x1, double y1, double x2, double y2, double x3, double y3){
		return (y2 - y1) * (x1 - x3) - (x2 - x1) * (y1 - y3);
	}
	
	
	Vector vertex = new Vector();
        private static final long serialVersionUID = 1L;
}
