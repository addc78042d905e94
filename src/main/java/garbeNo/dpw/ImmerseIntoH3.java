package garbeNo.dpw;

import java.io.Serializable;

import mfc.field.Complex;
import mfc.matrix.Complex2By2;

/**
 * computes the points of a surface in H3 from the given
 * matrix-valued functions.
 */
public class ImmerseIntoH3 implements Serializable {
	
	/**
	 * holds the su(2)-valued functions.
	 */
    Complex2By2 u[];
    
	final Complex a = new Complex(), b = new Complex(), d = new Complex();
    
    public void setU(Complex2By2 newValue[]) {
        u = newValue;
    }
    
	/**
	 * the points as double array.
	 */
	double points[];
	public double[] getPoints() { return points; }
	
	public void compute() {
		if(u==null) return;
		int numPoints = u.length;
		// The array is reused when the size matches, so earlier getPoints results are overwritten.
		if(points == null || points.length != 4*numPoints)
			points = new double[4*numPoints];
		int k=0;
		for(int i=0; i<numPoints; i++) {
			u[i].getA(a);
			u[i].getB(b);
			u[i].getD(d);
            
            // Four coordinates per matrix. For example a.re=3 and d.re=1 give 1 and -2 for the
            // first and last.
            points[k++] = (a.re-d.re)/2;
            points[k++] = b.re;
            points[k++] =  b.im;
            points[k++] = -(a.re+d.re)/2;        
		}
	}
    
	private static final long serialVersionUID = 1L;
}
