/*
 * Describes a closed path as indexed points and segments. The path is a straight run from start to
 * end, the nearest point on the circle of given radius about center, then a loop of circleCount
 * points around that circle, then a run back to start. Points are computed on demand by getPoint
 * from the current fields, and segment is joins point is to point is + 1. With lineCount 6 and
 * circleCount 6 there are 19 points and 18 segments, and point 18 equals start, so the path
 * closes.
 */
package garbeNo.domain;

import java.io.Serializable;

import mfc.field.Complex;

public class MonodromyDomain  implements IndexedDomain, Serializable {
    public Complex getStart() {
        return new Complex(start);
    }

    public void setStart(Complex start) {
        if(this.start == start)
            return;
        if(this.start.equals(start)) 
            return;
        this.start.assign(start);
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        if(this.lineCount == lineCount) 
            return;
        this.lineCount = lineCount;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        if(this.radius == radius) 
            return;
        this.radius = radius;
    }

    public Complex getCenter() {
        return new Complex(center);
    }

    public void setCenter(Complex center) {
        if(this.center == center)
            return;
        if(this.center.equals(center))
            return;
        this.center.assign(center);
    }

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int circleCount) {
        if(this.circleCount == circleCount)
            return;
        this.circleCount = circleCount;
    }

    Complex start = new Complex(0.);
    int lineCount = 6;
    double radius = 0.1;
    Complex center = new Complex(1.);
    int circleCount = 6;

    @Override
    public int getNumOfPoints() {
        return 2*lineCount + circleCount + 1;
    }

    @Override
    public int getNumOfSegments() {
        return 2*lineCount + circleCount;
    }

    @Override
    public void getSegment(int is, int[] segment) {
        segment[0] = is;
        segment[1] = is + 1;
    }

    @Override
    public void getPoint(int ip, Complex point) {
        // aa is the angle of start seen from center, so end lies on the circle in the direction of
        // start.
        Complex a = new Complex(start);
        a.assignMinus(center);
        double aa = a.arg();
        Complex end = new Complex(center.re + radius * Math.cos(aa), center.im + radius * Math.sin(aa));
        // Indices 0 to lineCount - 1 step from start toward end, leaving end itself out.
        if(ip < lineCount){
            double deltax = (end.re - start.re) / lineCount;
            double deltay = (end.im - start.im) / lineCount;
            point.assign(start.re + ip * deltax, start.im + ip * deltay);
        }else
            if(ip < lineCount + circleCount){
                double deltaa = 2.*Math.PI / circleCount;
                double arg = aa + (ip - lineCount)*deltaa;
                point.assign(center.re + radius * Math.cos(arg), center.im + radius * Math.sin(arg));
            }else
                if(ip == lineCount + circleCount)
                    point.assign(end);
                else{
                    double deltax = (end.re - start.re) / lineCount;
                    double deltay = (end.im - start.im) / lineCount;
                    point.assign(start.re + (2*lineCount + circleCount - ip) * deltax, start.im + (2*lineCount + circleCount - ip) * deltay);
                }
    }

    /**
     * Interleaved x, y for all points, each computed by getPoint.
     */
    public double[] getPoints() {
        double points[] = new double[2*getNumOfPoints()];
        Complex tmp = new Complex();
        int index = 0;
        for(int i = 0; i < getNumOfPoints(); i++){
            getPoint(i, tmp);
            points[index++] = tmp.re;
            points[index++] = tmp.im;
        }
        return points;
    }
    public static String[][] properties = {
        {"start", "center", "radius"},{"circleCount", "lineCount"}, {"numOfPoints", "numOfSegments"}
    };

    private static final long serialVersionUID = 1L;
}
