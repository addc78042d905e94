/*
 * Triangulates the region inside a boundary curve and records how the boundary vertices divide
 * among the curve's pieces. compute refreshes the curve, triangulates through the superclass, and
 * then walks the triangulator's boundary index list. It cuts that list into one run per curve
 * piece, with neighbouring runs sharing their end vertex. assign reads the curve, the maximum area
 * and the minimum angle from three lines. getSurface returns null until compute has run.
 */
package garbeNo.cmc.domain;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.Eval;
import garbeNo.cmc.util.ParseException;

/**
 * Triangulated domain bounded by a curve. After triangulation the boundary
 * vertices are grouped into the lines of the resulting surface.
 */
public class TriangulatedDomainWithBoundary extends TriangulatedDomain implements DomainInterface, Serializable {
    protected Surface surface;

    public Surface getSurface() {
        return this.surface;
    }

    public void compute() {
        // The curve must be computed and handed over before super.compute() triangulates it.
        this.boundary.compute();
        this.setBoundary(this.boundary.getBoundary());
        super.compute();
        double[][] points = this.boundary.getBoundaries()[0];
        int[] boundary = this.getTriangulator().getBoundaries()[0];
        int[] segmentnumbers = new int[points.length];
        Complex cpoint = new Complex();
        Complex opoint = new Complex();
        int k = 0;
        int l = 0;
        // For each next curve point, scan forward until a vertex equals it exactly; for example, a
        // match at b3 gives run b0..b3, four vertices, and leaves l at b3.
        while(k < points.length-1) {
            opoint.assign(points[k+1][0], points[k+1][1]);
            int n = 0;
            while(true) {
                this.getPoint(boundary[l++], cpoint);
                if (cpoint.equals(opoint)) {
                    segmentnumbers[k++] = n+1;
                    l -= 1;
                    break;
                }
                ++n;
            }
        }
        // The last run wraps: with 8 boundary vertices and l = 6, it holds b6, b7 and b0.
        segmentnumbers[points.length-1] = boundary.length-l+1;
        int[][][] segments = new int[1][segmentnumbers.length][];
        int[][] segment = segments[0];
        l = 0;
        for (int i = 0; i < segmentnumbers.length; i++) {
            segment[i] = new int[segmentnumbers[i]];
            for (int j = 0; j < segmentnumbers[i]; j++) {
                if (l < boundary.length)
                    segment[i][j] = boundary[l++];
                else
                    segment[i][j] = boundary[0];
            }
            // Stepping back one makes the next run start on the vertex that closed this one.
            --l;
        }
        // The Surface is built with 2 coordinates per point and 3 indices per triangle.
        this.surface = new Surface(this.getPoints(), 2, this.getIndices(), 3, segments);
    }

    /**
    * Curve which constitutes the boundary of the domain.
    */
    protected Boundary boundary = new Boundary();

    public TriangulatedDomainWithBoundary() {
    }

    public TriangulatedDomainWithBoundary(String[] lines) throws ParseException {
        this.assign(lines);
    }

    public void assign(String[] lines)  throws ParseException {
        boundary.assign(lines[0].trim());
        // An empty line means no limit: the maximum area becomes Double.MAX_VALUE and the minimum
        // angle becomes 0.
        if (lines[1].trim().length() > 0) {
            this.setMaxArea(Eval.evalReal(lines[1].trim(), "Parse error in triangulated domain: maximumArea"));
        } else {
            this.setMaxArea(Double.MAX_VALUE);
        }
        if (lines[2].trim().length() > 0) {
            this.setMinAngle(Eval.evalReal(lines[2].trim(), "Parse error in triangulated domain: minimumAngle"));
        } else {
            this.setMinAngle(0.0);
        }
    }

    private static final long serialVersionUID = 1L;

}
