/*
 * Attaches Delaunay end pieces to an input surface and keeps the result in surfaceOut. The public
 * glueDelaunayEnd starts surfaceOut from surfaceIn, then handles each end in turn. For each end it
 * joins the end lines into one vertex list, reads the texture at their endpoints to set texture
 * ranges, builds a quad mesh with computeDelaunayEnd, and glues that mesh onto the surface along
 * the joined list. computeDelaunayEnd fits a circle through three boundary vertices and sweeps
 * points from DelaunayConformal along the circle's normal.
 */
package garbeNo.cmc.noidCL;

import syviRio.algebra.linear.Inversion;
import syviRio.algebra.linear.MatrixOperations;
import syviRio.algebra.linear.VectorOperations;

import garbeNo.cmc.delaunay.DelaunayConformal;
import garbeNo.cmc.delaunay.DelaunayConformalBackSolve;
import garbeNo.cmc.math.GeometryR3;
import garbeNo.cmc.math.Math2;
import garbeNo.cmc.surface.Glue;
import garbeNo.cmc.surface.Quad;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.Array;
import garbeNo.cmc.util.PropertyChangeSupport;

public abstract class DelaunayEnds extends PropertyChangeSupport {

public boolean getGridEnabled()
{	return gridEnabled;
}

public void setGridEnabled( boolean gridEnabled )
{
	if ( this.gridEnabled == gridEnabled ) return;
	this.gridEnabled = gridEnabled;
	firePropertyChange( "gridEnabled" );
}

public int getGridDx()
{	return gridDx;
}

public void setGridDx( int gridDx )
{
	if ( this.gridDx == gridDx ) return;
	this.gridDx = gridDx;
	firePropertyChange( "gridDx" );
}

public int getGridDy()
{	return gridDy;
}

public void setGridDy( int gridDy )
{
	if ( this.gridDy == gridDy ) return;
	this.gridDy = gridDy;
	firePropertyChange( "gridDy" );
}

/**
 * Equal input returns without firing; otherwise the held Surface is reused through assign, and
 * null clears it.
 */
public void setSurfaceIn( Surface S )
{	if ( S == null ) {
		surfaceIn = null;
	} else if ( surfaceIn == null ) {
		surfaceIn = new Surface( S );
	} else if ( surfaceIn.equals( S ) ) {
		return;
	} else {
		surfaceIn.assign( S );
	}
	firePropertyChange( "surfaceIn" );
}

public Surface getSurfaceOut()
{	if ( surfaceOut == null ) {
		return null;
	} else {
		return new Surface( surfaceOut );
	}
}

public boolean getEnabled()
{	return enabled;
}

public void setEnabled( boolean enabled )
{
	if ( this.enabled == enabled ) return;
	this.enabled = enabled;
	firePropertyChange( "enabled" );
}

public void setVerbose( boolean verbose )
{	this.verbose = verbose;
}

public boolean getVerbose()
{	return verbose;
}

public int getVertexCount()
{	return ( surfaceOut == null ) ? 0 : surfaceOut.getVertexCount();
}

public int getFaceCount()
{	return ( surfaceOut == null ) ? 0 : surfaceOut.getFaceCount();
}

/**
 * Entry i of endEdge, cIn, cEnd and rows belongs to endsIn[i]; each end is glued onto the result
 * of the previous one.
 */
public void glueDelaunayEnd(
	int[][] endsIn,
	int[][] endEdge, // for each end two end edge line ids
	double[] cIn, double[] cEnd,
	int[] rows, // number of rows of each end
	int dir // dir < 0 flips the orientation of the ends
) {
	// Null input clears the output and returns without firing any change.
	if ( surfaceIn == null ) {
		surfaceOut = null;
		return;
	} else if ( surfaceOut == null ) {
		surfaceOut = new Surface ( surfaceIn );
	} else {
		surfaceOut.copy( surfaceIn );
	}
	// When disabled, surfaceOut stays built from surfaceIn with no ends added.
	if ( !enabled /*default is no change*/ ) {
		return;
	}
	for ( int i = 0; i < endsIn.length; ++i ) {
		surfaceOut = glueDelaunayEnd(
			surfaceOut,
			endsIn[i],
			endEdge[i],
			cIn[i], cEnd[i],
			rows[i],
			dir
		);
	}
}

/**
 * glue a Delaunay end to an existing surface
 */
private Surface glueDelaunayEnd(
	Surface S,
	int[] endsIn,
	int[] endEdge,
	double cIn, double cEnd,
	int rows,
	int dir
) {
	// lines is the boundary the end is glued along; endEdgeLines holds the two vertices just
	// inside its outer edge lines.
	int[] lines = pointsFromEndData( S, endsIn );
	int[] endEdgeLines =  pointsFromEndEdgeData( S, endEdge );

	// Compute the texture range at the end.
	double endDir1 = 0, height1 = 0, heightDir1 = 0, height2 = 0, heightDir2 = 0;
	boolean isOpen = false;
	if ( endsIn.length == 0 ) {
		throw new RuntimeException ();
	}
	// rowsIn, the vertex count of the first end line, later splits the columns into two texture
	// ranges.
	int rowsIn = S.getLine()[0][endsIn[0]].length;
	// With three or more end lines, every texture parameter stays zero and isOpen stays false.
	if ( endsIn.length <= 2 ) {
		int[] endLine0 = S.getLine()[0][endsIn[0]];
		int endPosition0 = endLine0[0];
		double x0 = S.getTexture()[ 2 * endPosition0 ];
		double y0 = S.getTexture()[ 2 * endPosition0 + 1 ];
		endPosition0 = endLine0[endLine0.length - 1];
		double x1 = S.getTexture()[ 2 * endPosition0 ];
		double y1 = S.getTexture()[ 2 * endPosition0 + 1 ];
		double x0c = 0, y1c = 0;
		if ( endsIn.length == 2 ) {
			int[] endLine1 = S.getLine()[0][endsIn[1]];
			endPosition0 = endLine1[endLine1.length - 1];
			x0c = S.getTexture()[ 2 * endPosition0 ];
			y1c = S.getTexture()[ 2 * endPosition0 + 1 ];
		}
		// Example: an end line from texture (0.25, 0) to (0.25, 1) gives endDir1 0.25, height1
		// 0.75, heightDir1 0 and height2 1.
		if ( Math2.effectivelyZero( x1 - x0, 1e-6 ) ) {
			// the first end line has constant first texture coordinate
			endDir1 = x0;
			height1 = 1.0 - x0;
			heightDir1 = y0;
			height2 = y1;
			heightDir2 = y1c;
			isOpen = false;
		} else {
			// the first end line has constant second texture coordinate
			endDir1 = y0;
			height1 = 1.0 - y0;
			heightDir1 = x0;
			height2 = x1;
			heightDir2 = x0c;
			isOpen = true;
		}
	}
		
	Surface feeler = computeDelaunayEnd(
		S.getVertex(),
		lines,
		rowsIn,
		endDir1, height1, heightDir1,
		height2, heightDir2,
		isOpen,
		endEdgeLines,
		cIn, cEnd,
		rows,
		dir
	);

	Glue glue = new Glue ();
	glue.setVerbose( verbose );
	return glue.glue( S, feeler, lines, Array.reverse( feeler.getLine()[0][3] ) );
}

/**
 * concatenate the vertices of the end lines
 */
private static int[] pointsFromEndData( Surface surface, int[] ends )
{
	int[][] lines = surface.getLine()[0];
	// Neighbouring lines share an endpoint, so each line adds all but its last vertex and the
	// final one is appended once; lines of 4 and 3 vertices give 6 entries.
	int fullLength = 1, p = 0;
	for ( int i = 0; i < ends.length; ++i ) {
		fullLength += lines[ends[i]].length - 1;
	}
	int[] points = new int [fullLength];
	for ( int i = 0; i < ends.length; ++i ) {
		int[] line = lines[ends[i]];
		System.arraycopy( line, 0, points, p, line.length - 1 );
		p += line.length - 1;
	}
	int end = lines[ends[ends.length - 1]].length - 1;
	points[points.length - 1] = lines[ends[ends.length - 1]][end];
	return points;
}

/**
 * returns the second to last vertex of the first edge line
 * and the second vertex of the second edge line
 */
private static int[] pointsFromEndEdgeData( Surface surface, int[] endEdge )
{
	int[][] lines = surface.getLine()[0];
	int[] points = new int [2];
	// Each edge line needs at least two vertices.
	points[0] = lines[endEdge[0]][lines[endEdge[0]].length - 2];
	points[1] = lines[endEdge[1]][1];
	return points;
}

/**
 * build a Delaunay end surface attached along the vertices l
 */
private Surface computeDelaunayEnd(
	double[] vertexIn,
	int[] l,
	int rowsIn,
	double u0in, double u1in, double v0in,
	double v1in, double v2in,
	boolean vDirIn,
	int[] ptIn,
	double c0,
	double cEnd,
	int nrows,
	int dir
) {
	// The circle fit uses the first, middle and last boundary vertices, so at least three are
	// needed.
	if ( l.length < 3 ) {
		throw new IllegalArgumentException();
	}
	if ( ptIn.length != 2 ) {
		throw new IllegalArgumentException();
	}
	
	// measure curvature of the input surface

	int ncols = l.length;
	double[] p0 = new double [3];
	assign( vertexIn, l[0], p0 );
	double[] p1 = new double [3];
	assign( vertexIn, l[ncols/2], p1 );
	double[] p2 = new double [3];
	assign( vertexIn, l[ncols - 1], p2 );
	double[] center = new double [3];
	double[] radius = new double[1];
	double[] normal = new double [3];
	// circleData writes its results into center, radius and normal.
	GeometryR3.circleData( p0, p1, p2, center, radius, normal );

	double rIn = radius[0]; // center and radius relative to the input surface

	double[] p3 = new double [3];
	double[] p4 = new double [3];
	assign( vertexIn, ptIn[0], p3 );
	assign( vertexIn, ptIn[1], p4 );

	// reverse direction for negative Delaunay parameter or negative dir

	if ( c0 < 0 ) {
		VectorOperations.neg( normal, normal );
	}
	if ( dir < 0 ) {
		VectorOperations.neg( normal, normal );
	}

	// if length of front face is more than length of back face
	double lengthDifferenceSign = Math2.sign( GeometryR3.dist( p0, p2 ) - GeometryR3.dist( p3, p4 ) );
	
	// compute a (possibly reflected) transformation matrix
	// from intrinsic 2D coords relative to center
	// to extrinsic 3D space coords
	
	double[][] intrinsicToExtrinsic = new double[3][3];
	// After the transpose the columns are the unit vector from center to p0, normal × that vector,
	// and normal, so intrinsic (x, y, z) maps to x·e1 + y·e2 + z·normal.
	VectorOperations.minus( p0, center, intrinsicToExtrinsic[0] );
	GeometryR3.normalize( intrinsicToExtrinsic[0] );
	GeometryR3.cross( normal, intrinsicToExtrinsic[0], intrinsicToExtrinsic[1] );
	VectorOperations.assign( normal, intrinsicToExtrinsic[2] );
	MatrixOperations.transpose( intrinsicToExtrinsic, intrinsicToExtrinsic );

	// compute inverse of the transformation matrix
	
	double[][] ExtrinsicToIntrinsic = new double[3][3];
	// Inversion.compute returning false means the frame is singular, and no end can be built.
	if ( !Inversion.compute( intrinsicToExtrinsic, ExtrinsicToIntrinsic ) ) {
		throw new RuntimeException ();
	}

	// turv keeps only the cosine and sine of each boundary vertex's angle about the center, so
	// every row is a circle of radius u in this frame.
	double[] turv = new double[ncols * 2];
	
	double[] pt = new double [3];
	for ( int i = 0; i < l.length; ++i ) {
		assign( vertexIn, l[i], pt );
		VectorOperations.minus( pt, center, pt );
		MatrixOperations.times( ExtrinsicToIntrinsic, pt, pt );
		double argument = Math.atan2( pt[1], pt[0] );
		turv[2 * i + 0] = Math.cos( argument );
		turv[2 * i + 1] = Math.sin( argument );
	}
	
	// Compute the Delaunay turtle

	double domainLengthEdge = new DelaunayConformalBackSolve().compute( c0, rIn );
	DelaunayConformal turtle = new DelaunayConformal( c0 );
	double period = turtle.getPeriod();
	double height0 = domainLengthEdge;
	
	// consistent orientation
	
	if ( lengthDifferenceSign == -1 ) height0 = period - height0;
	
	// l1 is the distance covered in one period, so cEnd counts in that unit: cEnd = 2·l1 spans two
	// periods. Negative c0 doubles the row count.
	double l1 = distanceInOnePeriod( c0 );
	int nrows0 = ( c0 >= 0 ) ? nrows : 2 * nrows;	
	
	turtle.setTStart( height0 );
	turtle.setTEnd( height0 + cEnd / l1 * period );
	turtle.setCount( nrows0 );
	turtle.update();
	double[] uv = turtle.getPoints();
	// Subtracting r0 puts row 0 at zero offset along the normal, in the plane of the fitted
	// circle.
	double r0 = uv[0];
	
	// Glue the turtle back into 3-space

	double[] G = new double[nrows0 * ncols * 3];
	double[] texture = new double[nrows0 * ncols * 2];
	
	int V = 0, T = 0;
	// Vertices are stored row by row, so vertex (i, j) has index i·ncols + j, with 3 coordinates
	// and 2 texture values each.
	for ( int i = 0; i < nrows0; ++i ) {
		double r = uv[2 * i + 0];
		double u = uv[2 * i + 1];

		double v = Math2.line( u0in, u1in, i, nrows0 );
 		for ( int j = 0; j < ncols; ++j ) {
			pt[0] = u * turv[2 * j + 0];
			pt[1] = u * turv[2 * j + 1];
			pt[2] = (r - r0);
			MatrixOperations.times( intrinsicToExtrinsic, pt, pt );
			VectorOperations.plus( pt, center, pt );
			G[V++] = pt[0];
			G[V++] = pt[1];
			G[V++] = pt[2];
			// vDirIn selects which texture slot takes the row value and which takes the column
			// value.
			texture[T + (vDirIn ? 1 : 0)] = v;
			// Example with rowsIn 3 and ncols 5: columns 0 to 2 interpolate v0in to v1in at steps
			// 0 to 2 of 3; columns 3 and 4 continue from v1in toward v2in at steps 1 and 2 of 3.
			if ( j < rowsIn ) {
				texture[T + (vDirIn ? 0 : 1)] = Math2.line( v0in, v1in, j, rowsIn );
			} else {
				texture[T + (vDirIn ? 0 : 1)] = Math2.line( v1in, v2in, j - (rowsIn - 1), ncols - (rowsIn - 1) );
			}
			T += 2;
		}
	}
	int[][][] line;
	// With grid enabled, a second line set of grid lines spaced by gridDx and gridDy is added.
	if ( gridEnabled ) {
		line = new int [][][] { Quad.linesColMode( nrows0, ncols ), Quad.gridLinesColMode( nrows0, ncols, gridDx, gridDy ) };
	} else {
		line = new int [][][] { Quad.linesColMode( nrows0, ncols ) };
	}
	return new Surface(
		G, 3, Quad.facesColMode( nrows0, ncols ), 4,
		texture, 2,
		line
	);
}

private static double distanceInOnePeriod( double c0 )
{
	// Only two samples are taken, at the start and end of one period, and the first value of the
	// second sample is the distance.
	DelaunayConformal turtle = new DelaunayConformal( c0 );
	double period = turtle.getPeriod();
	turtle.setTStart( 0 );
	turtle.setTEnd( period );
	turtle.setCount( 2 );
	turtle.update();
	double[] uv = turtle.getPoints();
	// uv holds 2 points of 2 values each
	return Math.abs( uv[2] );
}

/**
 * vertex holds flat x, y, z triples, so vertex i starts at 3·i.
 */
private static void assign( double[] vertex, int i, double[] pt )
{	pt[0] = vertex[3 * i + 0];
	pt[1] = vertex[3 * i + 1];
	pt[2] = vertex[3 * i + 2];
}

/** default is true */
boolean enabled = true;
Surface surfaceIn;
Surface surfaceOut;
/** default is false */
boolean verbose;

boolean gridEnabled = false;
int gridDx = 3;
int gridDy = 3;

} // DelaunayEnds
