/*
 * Describes a grid on the parallelogram spanned by x and y from corner o, with the grid point
 * counts taken from the inherited xCount and yCount. The vector fields are final and the setters
 * change them only in place, while the getters hand out copies.
 */
package garbeNo.domain;

import java.io.Serializable;

import mfc.field.Complex;

public class ParallelogramQuadMeshDomain  extends AbstractQuadMeshDomain implements Serializable {
    private static final long	serialVersionUID	= 1L;
    public ParallelogramQuadMeshDomain() {
    }

    public ParallelogramQuadMeshDomain(Complex o, Complex x, int xCount, Complex y, int yCount) {
        setO(o);
        setX(x);
        setXCount(xCount);
        setY(y);
        setYCount(yCount);
    }
    public Complex getO() {
        return new Complex(o);
    }
    public void setO(Complex newO) {
        if (o == newO) {
            return;
        }
        if (o.equals(newO))
            return;
        o.assign(newO);
    }

    public Complex getX() {
        return new Complex(x);
    }
    public void setX(Complex newX) {
        if (x == newX) {
            return;
        }
        if (x.equals(newX))
            return;
        x.assign(newX);
    }
    public Complex getY() {
        return new Complex(y);
    }
    public void setY(Complex newY) {
        if (y == newY) {
            return;
        }
        if (y.equals(newY))
            return;
        y.assign(newY);
    }

    @Override
    public void getPoint(int ix, int iy, Complex point) {
        // ix running from 0 to xCount - 1 covers the whole edge x. For example, xCount 3 and ix 2
        // give o + x, and iy 1 with yCount 3 adds y/2.
        point.re = o.re + ix * x.re / (xCount - 1)
                + iy * y.re / (yCount - 1);
        point.im = o.im + ix * x.im / (xCount - 1)
                + iy * y.im / (yCount - 1);
    }

    final Complex o = new Complex(0., 0.);
    final Complex x = new Complex(1., 0.);
    final Complex y = new Complex(0., 1.);
    public static String[][] properties = {
        {"o", "x", "XCount", "y", "YCount"}, {"numOfPoints", "numOfSegments"}, {"spanRows"} 
    };

}
