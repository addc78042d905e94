/*
 * Triangulates a disk approximated by a regular polygon of pointCount vertices around center with
 * the given radius. compute rebuilds the boundary from the current fields on every call before
 * delegating to the superclass, so the setters need no change flag.
 */
package garbeNo.domain;

import java.io.Serializable;

import mfc.field.Complex;

public class DiskTriangulatedDomain extends TriangulatedDomain implements Serializable {

    public DiskTriangulatedDomain() {
        // Literals are passed because instance fields such as center and radius are not yet
        // initialized while the superclass constructor runs.
        super(circle(new Complex(0.), 1., 24));
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        if (this.pointCount == pointCount)
            return;
        this.pointCount = pointCount;
    }

    public Complex getCenter() {
        return new Complex(center);
    }

    public void setCenter(Complex newCenter) {
        if (center == newCenter)
            return;
        if (center.equals(newCenter))
            return;
        center.assign(newCenter);
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        if (this.radius == radius)
            return;
        this.radius = radius;
    }

    @Override
    public void compute() {
        setBoundary(circle(center, radius, pointCount));
        super.compute();
    }

    /**
     * Returns a single ring of np points, counterclockwise from angle 0, as interleaved x, y.
     */
    static double[][] circle(Complex c, double r, int np) {
        double p[][] = new double[1][2 * np];
        int index = 0;
        for (int k = 0; k < np; k++) {
            p[0][index++] = c.re + r * Math.cos(2 * k * Math.PI / np);
            p[0][index++] = c.im + r * Math.sin(2 * k * Math.PI / np);
        }
        return p;
    }

    int pointCount = 24;
    Complex center = new Complex(0.);
    double radius = 1.;
    private static final long	serialVersionUID	= 1L;

}
