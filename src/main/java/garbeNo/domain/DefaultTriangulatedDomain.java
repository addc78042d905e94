/*
 * Holds a triangulated domain as plain arrays: point with interleaved x, y coordinates and index
 * with integer indices, plus the from and to arrays of AbstractTriangulatedDomain. It can be built
 * or refilled from another AbstractTriangulatedDomain or from raw arrays. The raw-array forms copy
 * the caller's data and set the start point index through the superclass.
 */
package garbeNo.domain;

import java.io.Serializable;

import mfc.field.Complex;

public class DefaultTriangulatedDomain  extends AbstractTriangulatedDomain implements Serializable {
    private static final long	serialVersionUID	= 1L;

    public DefaultTriangulatedDomain(AbstractTriangulatedDomain abstractTriangulatedDomain) {
        point = abstractTriangulatedDomain.getPoints();
        index = abstractTriangulatedDomain.getIndices();
        // from and to are cloned, so later changes to the source domain's arrays do not reach this
        // object.
        from = abstractTriangulatedDomain.from.clone();
        to = abstractTriangulatedDomain.to.clone();
    }

    public DefaultTriangulatedDomain(double[] point, int[] index, int indexOfStartPoint) {
        this.point = point.clone();
        this.index = index.clone();
        setIndexOfStartPoint(indexOfStartPoint);
    }

    public void assign(AbstractTriangulatedDomain abstractTriangulatedDomain) {
        point = abstractTriangulatedDomain.getPoints();
        index = abstractTriangulatedDomain.getIndices();
        // The existing from and to arrays are overwritten in place when the lengths match, and
        // replaced by clones otherwise.
        if (from.length == abstractTriangulatedDomain.from.length)
            System.arraycopy(abstractTriangulatedDomain.from, 0, from, 0,
                    abstractTriangulatedDomain.from.length);
        else
            from = abstractTriangulatedDomain.from.clone();
        if (to.length == abstractTriangulatedDomain.to.length)
            System.arraycopy(abstractTriangulatedDomain.to, 0, to, 0,
                    abstractTriangulatedDomain.to.length);
        else
            to = abstractTriangulatedDomain.to.clone();
    }

    public void assign(double[] point, int[] index, int indexOfStartPoint) {
        if (this.point.length == point.length)
            System.arraycopy(point, 0, this.point, 0, point.length);
        else
            this.point = point.clone();
        if (this.index.length == index.length)
            System.arraycopy(index, 0, this.index, 0, index.length);
        else
            this.index = index.clone();
        setIndexOfStartPoint(indexOfStartPoint);
    }

    public int getNumOfPoints() {
        // Each point takes two doubles, so a point array of 10 values holds 5 points.
        return point.length / 2;
    }

    /**
     * Writes point ip into the caller's Complex, with x from slot 2*ip and y from slot 2*ip + 1.
     */
    public void getPoint(int ip, Complex point) {
        point.assign(this.point[2 * ip], this.point[2 * ip + 1]);
    }

    /**
     * Returns a clone so callers cannot change the stored coordinates.
     */
    public double[] getPoints() {
        return point.clone();
    }

    public int[] getIndices() {
        return index.clone();
    }

    public int[] getNeighbors() {
        return null;
    }

    double[]	point;
    int[]	index;

    /**
     * Passes the stored index array, together with num, to the inherited generateSegments.
     */
    public void generateSegments(int num) {
        generateSegments(index, num);
    }

}
