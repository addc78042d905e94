package syviRio.geometry.meshGeneration.util;

/** This class provides static methods to compute scalar weights, defined per
	 vertex, that reflect, under a suitably defined mapping, the fraction of
	 surface area contributed by each vertex. */
public class WeightFactory {
    WeightFactory() {}

	/** For the surface (faces, verticesPlanar, verticesSpatial) determine, per
		vertex, the weight assigned when verticesPlanar is mapped to verticesSpatial
		(i.e., for vertex i, weight = sqrt(area of [verticesSpatial]_i/area of
		[verticesPlanar]_i), where [ ] denotes the union over all faces of the
		vertex's one-ring. */
    public static double[] createByAreaRatio(double[] verticesPlanar, int[] faces, double[] verticesSpatial) {
		// Both arrays are sized by vertex count, taken as verticesSpatial.length/3 because spatial
		// coordinates are stored x,y,z per vertex.
		double[] weights = new double[verticesSpatial.length/3];
		computeByAreaRatio(verticesPlanar, faces, verticesSpatial, weights,
						   new double[verticesSpatial.length/3]);
		return weights;
    }

	/** Same as createByAreaRatio but recycling existing arrays. Zarray is for
		computing intermediate values. */
    public static void computeByAreaRatio(double[] verticesPlanar, int[] faces,
										  double[] verticesSpatial, double[] weights,
										  double[] Zarray) {
		int numFaces = faces.length/3;

		// Zero out area and weight values
		for (int i=0; i<weights.length; i++) {
			Zarray[i] = 0.0;
			weights[i] = 0.0;
		}

		// faceNum runs through faces sequentially and always equals 3*i+j, so faces must hold
		// exactly three indices per triangle.
		int faceNum=0;
		for (int i=0; i<numFaces; i++) {
			double areaPlanarFace = areaOfTriangle2D(verticesPlanar, faces, i);
			double areaSpatialFace = areaOfTriangle3D(verticesSpatial, faces, i);

			// Add area of vertices in face to the totals
			for (int j=0; j<3; j++) {
				// Each vertex sums the area of every face that uses it. For example, a vertex in 6
				// faces gets the total area of its one-ring.
				weights[faces[faceNum]] += areaSpatialFace;
				Zarray[faces[faceNum]] += areaPlanarFace;
				++faceNum;
			}
		}

		// Compute vertex weights based on area ratios
		for (int i=0; i<weights.length; i++) {
			// Example: spatial one-ring area 8 and planar area 2 give weight 2. A vertex in no
			// face gives 0/0, which is NaN.
			weights[i] = Math.sqrt(weights[i]/Zarray[i]);
		}
    }

	/** Find area of the 2D triangle defined by vertices[][0] and vertices[][1].
		The output is with respect to the array of x,y indexed as per faces[][].
	*/
	static final double areaOfTriangle2D(double[] vertices,
										 int[] faces,
										 int faceNum) {
		// Vertex coordinates
		int i=2*faces[3*faceNum], j=2*faces[3*faceNum+1], k=2*faces[3*faceNum+2];
		// Planar coordinates are read with stride 2 (x,y per vertex), not 3.
		double x=vertices[i], y=vertices[i+1];

		// Compute components of vectors i->j and i->k, parallelogram formed from
		// them and triangle area
		double dx1=-x+vertices[j], dy1=-y+vertices[j+1];
		double dx2=-x+vertices[k], dy2=-y+vertices[k+1];
		double a1=dx1*dx1+dy1*dy1, a12=dx1*dx2+dy1*dy2, a2=dx2*dx2+dy2*dy2;
		// By Lagrange's identity, |u|^2|v|^2-(u.v)^2 equals the squared area of the parallelogram
		// spanned by u and v.
		double B=a1*a2-a12*a12;  // B is 4 times area parallelogram squared
		
		// Example: u=(2,0), v=(0,3) gives B=36 and area 3. For a near-degenerate triangle,
		// rounding can make B slightly negative, which counts as area 0.
		return(0.5*Math.sqrt(Math.max(B, 0)));
	}

	/** Find area of the 3D triangle defined by vertices[][0-2]. The output is
		with respect to the array of x,y,z indexed as per faces[][]. */
	static final double areaOfTriangle3D(double[] vertices,
										 int[] faces,
										 int faceNum) {
		// Vertex coordinates
		int i=3*faces[3*faceNum], j=3*faces[3*faceNum+1], k=3*faces[3*faceNum+2];
		// Spatial coordinates use stride 3 (x,y,z per vertex).
		double x=vertices[i], y=vertices[i+1], z=vertices[i+2];

		// Compute components of vectors i->j and i->k, parallelogram formed from
		// them and triangle area
		double dx1=-x+vertices[j], dy1=-y+vertices[j+1], dz1=-z+vertices[j+2];
		double dx2=-x+vertices[k], dy2=-y+vertices[k+1], dz2=-z+vertices[k+2];
		double a1=dx1*dx1+dy1*dy1+dz1*dz1, a12=dx1*dx2+dy1*dy2+dz1*dz2,
			a2=dx2*dx2+dy2*dy2+dz2*dz2;
		double B=a1*a2-a12*a12;  // B is 4 times area parallelogram squared
		
		return(0.5*Math.sqrt(Math.max(B, 0)));
	}
}
