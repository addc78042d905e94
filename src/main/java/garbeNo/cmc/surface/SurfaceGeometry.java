/*
 * Computes per-triangle areas of a 3D triangle mesh and averages per-face values onto vertices.
 * Both methods read faces as index triples. The area array from faceArea is indexed by face, which
 * is the form faceToPoint takes as fprop.
 */
package garbeNo.cmc.surface;

public class SurfaceGeometry
{
    public static double[] faceArea (double[] point, int[] face)
    {
        if (point.length % 3 != 0)
            throw new IllegalArgumentException ("point.length must be divisible by 3");
        if (face.length % 3 != 0)
            throw new IllegalArgumentException ("face.length must be divisible by 3");

        double[] area = new double[face.length/3];

        for (int f = 0; f < face.length/3; ++f) {
            // Each vertex index is multiplied by 3 to get the offset of its x coordinate in point.
            int f0 = 3*face[3*f],
                f1 = 3*face[3*f+1],
                f2 = 3*face[3*f+2];
            double p0x = point[f0],
                    p0y = point[f0+1],
                    p0z = point[f0+2];
            double p01x = point[f1] - p0x,
                    p01y = point[f1+1] - p0y,
                    p01z = point[f1+2] - p0z;
            double p02x = point[f2] - p0x,
                    p02y = point[f2+1] - p0y,
                    p02z = point[f2+2] - p0z;

            double p01p01 = p01x*p01x + p01y*p01y + p01z*p01z,
                    p01p02 = p01x*p02x + p01y*p02y + p01z*p02z,
                    p02p02 = p02x*p02x + p02y*p02y + p02z*p02z;

            // Uses |a x b|^2 = |a|^2 |b|^2 - (a.b)^2. For a=(1,0,0) and b=(0,1,0) this gives
            // 0.5*sqrt(1*1-0) = 0.5. Rounding can make it slightly negative for collinear points.
            area[f] = 0.5*Math.sqrt (Math.max (0, p01p01*p02p02 - p01p02*p01p02)); // half the length of the cross product
        }

        return area;
    }


    // Averages a per-face property onto the points of the faces.
    public static double[] faceToPoint (double[] fprop, int pointcount, int[] face)
    {
        if (face.length % 3 != 0)
            throw new IllegalArgumentException ("face.length must be divisible by 3");

        // num counts the faces that touch each vertex. A vertex on faces with values 1 and 3 gets
        // 2, and a vertex on no face stays 0.
        int[] num = new int[pointcount];
        double[] pprop = new double[pointcount];

        for (int f = 0; f < face.length/3; ++f) {
            int f0 = face[3*f],
                f1 = face[3*f+1],
                f2 = face[3*f+2];
            pprop[f0] += fprop[f];
            ++num[f0];
            pprop[f1] += fprop[f];
            ++num[f1];
            pprop[f2] += fprop[f];
            ++num[f2];
        }

        for (int v=0; v < pointcount; ++v) {
            if (num[v] != 0)
                pprop[v] /= num[v];
        }

        return pprop;
    }
    
}
