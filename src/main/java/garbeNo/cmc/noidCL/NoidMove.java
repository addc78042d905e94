/*
 * Fits a circle through three vertices on each of two boundaries and moves a copy of the surface
 * using the two circle axes. computeData fills the shared center, normal0 and normal1 fields, so
 * it has to run before transformX or transformZ, which read them to build rotation rows and a
 * translation. The input is held in surfaceIn and changed only through setSurfaceIn, while both
 * transforms write their result into surfaceOut.
 */
package garbeNo.cmc.noidCL;

import syviRio.algebra.linear.VectorOperations;
import syviRio.algebra.linear.solve.AXB;

import garbeNo.cmc.math.GeometryR3;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.surface.SurfaceTransform;
import garbeNo.cmc.util.PropertyChangeSupport;

/**
<p>Moves a surface rigidly so that the point where the axes of two boundary circles
	meet (or come closest) becomes the origin and the axis of the first circle becomes
	the x axis (transformX()) or the z axis (transformZ()).
<p>Pipeline structure:
<br><b>surfaceIn</b> -> computeData() -> transformX() OR transformZ() -> <b>surfaceOut</b>
**/

public abstract class NoidMove
	extends PropertyChangeSupport
{
	/**
	 * Null clears the input; otherwise the surface is copied into a held instance, and an equal
	 * surface returns early so no "surfaceIn" event fires.
	 */
	public void setSurfaceIn( Surface surface )
	{
		if( surface == null ) surfaceIn = null;
		else if( surfaceIn == null ) surfaceIn = new Surface( surface );
		else if( surfaceIn.equals( surface ) ) return;
		else surfaceIn.assign( surface );
		firePropertyChange( "surfaceIn" );
	}
	/**
	 * Returns a new Surface built from surfaceOut rather than the held instance, or null before
	 * any transform has run.
	 */
	public Surface getSurfaceOut()
	{
		if( surfaceOut == null ) return null;
		return new Surface( surfaceOut );
	}

	/**
	 * end_data[0] and end_data[1] each list the line indices of one boundary; the circle radius
	 * goes into r, which both calls share and which is then discarded.
	 */
	void computeData( int end_data[][] )
	{
		double [][] p0 = pointsFromEndData( surfaceIn, end_data[ 0 ] );
		double [][] p1 = pointsFromEndData( surfaceIn, end_data[ 1 ] );
		double [] r = new double[ 1 ];
		double [] c1 = new double[ 3 ];
		GeometryR3.circleData( p0[ 0 ], p0[ 1 ], p0[ 2 ], c1, r, normal0 );
		double [] c2 = new double[ 3 ];
		GeometryR3.circleData( p1[ 0 ], p1[ 1 ], p1[ 2 ], c2, r, normal1 );
		lineIntersection( c1, normal0, c2, normal1, center );
	}

	protected void transformX()
	{
		double [][] A = new double[ 3 ][ 3 ];
		double [] b = new double[ 3 ];
		computeTransformX( center, normal0, normal1, A, b );
		if( surfaceOut == null ) surfaceOut = new Surface( surfaceIn );
		else surfaceOut.copy( surfaceIn );
		SurfaceTransform.transform( surfaceOut, A, b );
	}

	protected void transformZ()
	{
		double [][] A = new double[ 3 ][ 3 ];
		double [] b = new double[ 3 ];
		computeTransformZ( center, normal0, normal1, A, b );
		if( surfaceOut == null ) surfaceOut = new Surface( surfaceIn );
		else surfaceOut.copy( surfaceIn );
		SurfaceTransform.transform( surfaceOut, A, b );
	}

	private static void computeTransformX( double [] center, double [] normal0, double [] normal1,
		double [][] A, double[] b )
	{
		// A[2] is the normalized normal0 × normal1 and A[1] is perpendicular to A[2] and normal0,
		// so A·normal0 has only an x component and A·normal1 has no z component. b = −A·center
		// makes A·center + b zero.
		GeometryR3.cross( normal0, normal1, A[ 2 ] );
		GeometryR3.normalize( A[ 2 ] );
			GeometryR3.cross( A[ 2 ], normal0, A[ 1 ] );
		GeometryR3.normalize( A[ 1 ] );
		VectorOperations.assign( normal0, A[ 0 ] );
		b[ 0 ] = -VectorOperations.times( A[ 0 ], center );
		b[ 1 ] = -VectorOperations.times( A[ 1 ], center );
		b[ 2 ] = -VectorOperations.times( A[ 2 ], center );
	}

	private static void computeTransformZ( double [] center, double [] normal0, double [] normal1,
		double [][] A, double[] b )
	{
		// Same construction with rows permuted: normal0 becomes row 2, so A·normal0 has only a z
		// component.
		GeometryR3.cross( normal0, normal1, A[ 1 ] );
		GeometryR3.normalize( A[ 1 ] );
			GeometryR3.cross( A[ 1 ], normal0, A[ 0 ] );
		GeometryR3.normalize( A[ 0 ] );
		VectorOperations.assign( normal0, A[ 2 ] );
		b[ 0 ] = -VectorOperations.times( A[ 0 ], center );
		b[ 1 ] = -VectorOperations.times( A[ 1 ], center );
		b[ 2 ] = -VectorOperations.times( A[ 2 ], center );
	}

	// midpoint of the closest points of the lines p1 + s e1 and p2 + t e2
	private static void lineIntersection( double [] p1, double [] e1, double [] p2, double [] e2,
		double [] far_point )
	{
		// Zeroing the derivatives of |p1 + s e1 − p2 − t e2|² in s and t gives s − αt = p21·e1 and
		// αs − t = p21·e2 for unit e1 and e2, which is this system. Its determinant α² − 1
		// vanishes for parallel axes, so solve fails and the method throws. Example: p1 = 0, e1 =
		// (1,0,0), p2 = (0,0,2), e2 = (0,1,0) give s = t = 0 and far_point (0,0,1).
		double alpha = VectorOperations.times( e1, e2 );
		double [][] A = new double[ 2 ][ 2 ];
		A[ 0 ][ 0 ] =  1;
		A[ 0 ][ 1 ] = -alpha;
		A[ 1 ][ 0 ] = +alpha;
		A[ 1 ][ 1 ] = -1;
		double [] p21 = new double[ 3 ];
		VectorOperations.minus( p2, p1, p21 );
		double [] b = new double[ 2 ];
		b[ 0 ] = VectorOperations.times( p21, e1 );
		b[ 1 ] = VectorOperations.times( p21, e2 );
		double [] st = new double[ 2 ];
		if( !AXB.solve( A, st, b ) ) throw new RuntimeException();
		for( int i=0; i<3; i++ )
			far_point[ i ] = 0.5 * ( p1[ i ] + p2[ i ] + st[ 0 ] * e1[ i ] + st[ 1 ] * e2[ i ] );
	}

	protected static double [][] pointsFromEndData( Surface surface, int [] end_data )
	{
		// Joins the listed lines into one node chain, dropping each line's last node and appending
		// only the final line's last node; end_data must not be empty. Lines of 4 and 3 nodes give
		// 1 + 3 + 2 = 6 nodes, and the returned vertices are nodes 0, 3 and 5.
		int[][] line = surface.getLine()[ 0 ];
		int length = 1;
		for( int i=0; i<end_data.length; i++ )
			length += line[ end_data[ i ] ].length - 1;
		int[] node = new int[ length ];
		for( int i=0, j=0; i<end_data.length; i++ )
		{
			System.arraycopy( line[ end_data[ i ] ], 0, node, j, line[ end_data[ i ] ].length - 1 );
			j+=line[ end_data[ i ] ].length - 1;
		}
		node[ node.length - 1 ] = line[ end_data[ end_data.length - 1 ] ][ line[ end_data[ end_data.length - 1 ] ].length - 1 ];
		double [][] vertices = new double[ 3 ][ 3 ];
		assign( surface.getVertex(), node[ 0 ],                vertices[ 0 ] );
		assign( surface.getVertex(), node[ node.length / 2 ],  vertices[ 1 ] );
		assign( surface.getVertex(), node[ node.length - 1 ],  vertices[ 2 ] );
		return vertices;
	}

	/**
	 * Coordinates are stored flat, three per vertex, so vertex i starts at index 3i.
	 */
	private static void assign( double [] v, int i, double [] v3 )
	{
		v3[ 0 ] = v[ 3 * i + 0 ];
		v3[ 1 ] = v[ 3 * i + 1 ];
		v3[ 2 ] = v[ 3 * i + 2 ];
	}

	Surface surfaceIn;
	Surface surfaceOut;
	/**
	 * Filled by computeData and read by both transforms.
	 */
	double [] center = new double[ 3 ];
	double [] normal0 = new double[ 3 ];
	double [] normal1 = new double[ 3 ];
}
