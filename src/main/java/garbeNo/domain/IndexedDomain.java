/*
 * Describes a domain as indexed points and segments, each read into caller-supplied storage.
 */
package garbeNo.domain;

import mfc.field.Complex;

public interface IndexedDomain {
    public int getNumOfPoints();
    public void getPoint(int ip, Complex point);
    public int getNumOfSegments();
    public void getSegment(int is, int[] segment);
}
