/*
 * Triangulates a parallelogram with corner basePoint and edges vector1 and vector2. Its boundary
 * carries count1 points along each vector1 edge and count2 along each vector2 edge, corners
 * included. Each setter marks updateBoundary, and compute then replaces the single boundary ring
 * before the superclass runs.
 */
package garbeNo.domain;

import java.io.Serializable;

import mfc.field.Complex;

public class ParallelogramTriangulatedDomain extends TriangulatedDomain implements Serializable {

    Complex basePoint = new Complex(0.);
    Complex vector1 = new Complex(1.);
    int count1 = 2;
    Complex vector2 = new Complex(0., 1.);
    int count2 = 2;

    boolean updateBoundary = true;

    private static final long serialVersionUID = 1L;

    public ParallelogramTriangulatedDomain() {
        // The same defaults as the field initializers are passed as literals, because the fields
        // are not yet set during the superclass constructor call.
        super(new double[][]{getBoundary(new Complex(0.), new Complex(1.), 2, new Complex(0., 1.), 2)});
    }

    public Complex getBasePoint() {
        return new Complex(basePoint);
    }

    public void setBasePoint(Complex basePoint) {
        this.basePoint.assign(basePoint);
        updateBoundary = true;
    }

    public Complex getVector1() {
        return new Complex(vector1);
    }

    public void setVector1(Complex vector1) {
        this.vector1.assign(vector1);
        updateBoundary = true;
    }

    public int getCount1() {
        return count1;
    }

    public void setCount1(int count1) {
        this.count1 = count1;
        updateBoundary = true;
    }

    public Complex getVector2() {
        return new Complex(vector2);
    }

    public void setVector2(Complex vector2) {
        this.vector2.assign(vector2);
        updateBoundary = true;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
        updateBoundary = true;
    }

    public void compute() {
        if (updateBoundary) {
            // Only the first ring is replaced, so the boundary array created by the superclass
            // constructor is reused.
            boundary[0] = getBoundary(basePoint, vector1, count1, vector2, count2);
            triangulateFlag = true;
        }
        super.compute();
    }

    /**
     * Walks the four edges in turn: from point0 along vector1, then along vector2, then back along
     * vector1, then back along vector2 toward point0. Each edge writes count - 1 points and leaves
     * out its last one, which is the first point of the next edge, so every corner appears once.
     * Example: count1 = count2 = 2 gives just the four corners, 8 doubles.
     */
    static double[] getBoundary(Complex point0, Complex vector1, int count1, Complex vector2, int count2) {
        double p[] = new double[4 * (count1 - 1 + (count2 - 1))];
        double x0 = point0.getRe();
        double y0 = point0.getIm();
        double x1 = vector1.getRe();
        double y1 = vector1.getIm();
        double x2 = vector2.getRe();
        double y2 = vector2.getIm();

        int index = 0;
        double dx0= x1/(count1-1);
        double dy0= y1/(count1-1);
        for(int i = 0; i < count1 - 1; i++){
            p[index++] = x0 + i*dx0;
            p[index++] = y0 + i*dy0;
        }
        double dx1= x2/(count2-1);
        double dy1= y2/(count2-1);
        for(int i = 0; i < count2 - 1; i++){
            p[index++] = x0 + x1 + i*dx1;
            p[index++] = y0 + y1 + i*dy1;
        }
        double dx2= x1/(count1-1);
        double dy2= y1/(count1-1);
        for(int i = 0; i < count1 - 1; i++){
            p[index++] = x0 + x1 + x2 - i*dx2;
            p[index++] = y0 + y1 + y2 - i*dy2;
        }
        double dx3= x2/(count2-1);
        double dy3= y2/(count2-1);
        for(int i = 0; i < count2 - 1; i++){
            p[index++] = x0 + x2 - i*dx3;
            p[index++] = y0 + y2 - i*dy3;
        }

        return p;
    }
}
