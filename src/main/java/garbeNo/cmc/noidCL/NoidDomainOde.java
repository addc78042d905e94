/*
 * Integrates a complex ODE whose slope is the reciprocal of QSqrt evaluated at the current value,
 * either to one point or over a grid that fills vertex buffers. OdePlane steps along the real
 * direction to get a starting value for each grid column, then hands every column to OdeLine,
 * which steps along the imaginary direction and writes one vertex per row. All methods share the
 * integrator field, which refreshIntegrator replaces before each new path. The step loops pass the
 * same z and value objects to every call, so each step continues from where the previous one
 * stopped.
 */
package garbeNo.cmc.noidCL;

import mfc.field.Complex;

import syviRio.calculus.odeSolving.Extrap;

import garbeNo.cmc.math.ComplexFunctionOde;
import garbeNo.cmc.math.Math2;
import garbeNo.cmc.math.OdeSolverComplex;

public abstract class NoidDomainOde extends NoidDomain
{
	// right-hand side 1 / QSqrt
	class QSqrtInvFunc implements ComplexFunctionOde
	{
		QSqrtInvFunc( ComplexFunctionOde QSqrt ) { this.QSqrt = QSqrt; }
		/**
		 * Evaluates QSqrt on the value already held in result, in place, then takes the
		 * reciprocal; z is never read, so the slope depends only on the dependent value and the
		 * methods below may set the start point's real or imaginary part to zero without changing
		 * the result.
		 */
		public void f( Complex z, Complex result )
		{
			QSqrt.f( result, result );
			result.assignDivide( new Complex(1), result );
		}
		ComplexFunctionOde QSqrt;
	}

	/**
	 * The value starts at zero and one solver call covers the whole displacement z2 − z1, so
	 * result ends as the integral of func along that segment.
	 */
	public void integrate( Complex z1, Complex z2, ComplexFunctionOde func, Complex result )
	{
		Complex z = new Complex( z1 );
		result.assign( 0, 0 );
		Complex step = new Complex( z2 );
		step.assignMinus( z1 );
		refreshIntegrator();
		integrator.integrate( z, result, step, func );
	}

	/**
	 * Starts at the real number Re(zero) with value basePoint and integrates 1/QP to point in one
	 * call; the imaginary part of zero is dropped, so zero = 2+3i and point = 5i give start 2 and
	 * step −2+5i.
	 */
	public void OdePoint( Complex point, Complex zero, Complex basePoint, ComplexFunctionOde QP,
		Complex result )
	{
		QSqrtInvFunc func = new QSqrtInvFunc( QP );
		Complex z0 = new Complex( zero.re );
		result.assign( basePoint );
		Complex step = new Complex( point );
		step.assignMinus( z0 );
		refreshIntegrator();
		integrator.integrate( z0, result, step, func );
	}

	public void OdePoint( Complex point, Complex basePoint, ComplexFunctionOde QP, Complex result )
	{
		// Starts the path at the real part of point, with basePoint there, and ends it at the origin.
		OdePoint( new Complex( 0 ), point, basePoint, QP, result );
	}

	/**
	 * Row y of the column lies at imaginary part y1 + y·(y2 − y1)/(Y − 1); a non-null xi1 or xi2
	 * is written into slot 0 or Y − 1 at the end instead of being integrated, which is why the
	 * loops stop one slot short of it.
	 */
	public void OdeLine( Complex startZ, Complex startXi, double y1, double y2, double radius,
		double height1, double height2, Complex xi1, Complex xi2, ComplexFunctionOde func,
		VertexAndTexture1 vertices )
	{
		int Y = vertices.x();

		int y1_index = xi1 == null ? 0 : 1, y2_index = xi2 == null ? Y - 1 : Y - 2;

		QSqrtInvFunc QSI = new QSqrtInvFunc( func );

		Complex z0 = new Complex( startZ );

		// A start within rounding of either bound is moved onto it, so it takes the inside branch
		// rather than an outward one.
		if( ( Math2.effectivelyZero( z0.im - y1 ) ) ) z0.im = y1;
		if( ( Math2.effectivelyZero( z0.im - y2 ) ) ) z0.im = y2;

		if( z0.im >= y1 && z0.im <= y2 )
		{
			// integrates to the nearest grid point, then down and up from there
			int y_center = (int) ( ( Y - 1 ) * ( z0.im - y1 ) / ( y2 - y1 ) );
			// y_center truncates toward y1, so the grid point reached first is the one at or below
			// the start: Y = 11, y1 = 0, y2 = 1 and start 0.37 give y_center = 3 and nearest_z_im
			// = 0.3, while a start exactly on y2 gives Y − 1.
			double nearest_z_im = y1 + ( y2 - y1 ) * y_center / ( Y - 1 );
			z0 = new Complex( 0, z0.im );
			Complex nearest_xi = new Complex( startXi );
			Complex step = new Complex( 0, nearest_z_im - z0.im );
			refreshIntegrator();
			integrator.integrate( z0, nearest_xi, step, QSI );
			// Keeps the grid value so the upward pass can restart from it after the downward pass
			// has moved nearest_xi.
			Complex center_xi = new Complex( nearest_xi );
			vertices.set( y_center, nearest_xi, radius,
				Math2.line( height1, height2, y_center, Y ) );
			step.assign( 0, -( y2 - y1 ) / ( Y - 1 ) );
			for( int y=y_center-1; y>=y1_index; y-- )
			{
				integrator.integrate( z0, nearest_xi, step, QSI );
				vertices.set( y, nearest_xi, radius, Math2.line( height1, height2, y, Y ) );
			}
			// Both position and value go back to the center grid point before stepping upward.
			z0.assign( 0, nearest_z_im );
			nearest_xi.assign( center_xi );
			step.assign( 0, ( y2 - y1 ) / ( Y - 1 ) );
			for( int y=y_center+1; y<=y2_index; y++ )
			{
				integrator.integrate( z0, nearest_xi, step, QSI );
				vertices.set( y, nearest_xi, radius, Math2.line( height1, height2, y, Y ) );
			}
		}
		else if( z0.im < y1 ) //goes up
		{
			// A start below y1 enters the grid through slot 0, so it is rejected when xi1 is meant
			// to fill that slot; the branch above y2 applies the same rule to xi2.
			if( xi1 != null )
				throw new RuntimeException();
			Complex nearest_xi = new Complex( startXi );
			z0 = new Complex( 0, z0.im );
			double nearest_z_im = y1;
			Complex step1 = new Complex( 0, nearest_z_im - z0.im );
			refreshIntegrator();
			integrator.integrate( z0, nearest_xi, step1, QSI );
			vertices.set( 0, nearest_xi, radius, Math2.line( height1, height2, 0, Y ) );

			Complex step2 = new Complex( 0, ( y2 - y1 ) / ( Y - 1 ) );
			for( int y=1; y<=y2_index; y++ )
			{
				integrator.integrate( z0, nearest_xi, step2, QSI );
				vertices.set( y, nearest_xi, radius, Math2.line( height1, height2, y, Y ) );
			}
		}
		else
		if( z0.im > y2 )
		{
			if( xi2 != null )
				throw new RuntimeException();
			Complex nearest_xi = new Complex( startXi );
			z0 = new Complex( 0, z0.im );
			double nearest_z_im = y2;
			Complex step1 = new Complex( 0, nearest_z_im - z0.im );
			refreshIntegrator();
			integrator.integrate( z0, nearest_xi, step1, QSI );
			vertices.set( Y - 1, nearest_xi, radius,
				Math2.line( height1, height2, Y - 1, Y ) );

			Complex step2 = new Complex( 0, -( y2 - y1 ) / ( Y - 1 ) );
			for( int y=Y-2; y>=y1_index; y-- )
			{
				integrator.integrate( z0, nearest_xi, step2, QSI );
				vertices.set( y, nearest_xi, radius, Math2.line( height1, height2, y, Y ) );
			}
		}
		else
			throw new RuntimeException( "start=" + z0 + " y0=" + y1 + " y1=" + y2 );
		// Fixed boundary values are written last and overwrite any integrated value already stored
		// in slot 0 or Y − 1.
		if( xi1 != null ) vertices.set( 0, xi1, radius, Math2.line( height1, height2, 0, Y ) );
		if( xi2 != null ) vertices.set( Y - 1, xi2, radius,
			Math2.line( height1, height2, Y - 1, Y ) );
	}

	public void OdePlane( Complex startZ, Complex startXi, double xStart, double xEnd,
		double yStart, double yEnd, double radius1, double radius2,
		double height1, double height2, boolean leftBoundaryPoints, boolean rightBoundaryPoints,
		ComplexFunctionOde func, VertexAndTexture2 vertices )
	{
		int X = vertices.x(), Y = vertices.y();

		// Boundary flags leave out column 0 or X − 1; at least two columns must remain, so X = 3
		// with both flags set throws.
		final int x1 = leftBoundaryPoints ? 1 : 0, x2 = rightBoundaryPoints ? X - 2 : X - 1;
		if( x1 == x2 ) throw new RuntimeException( "internal error" );
		if( x1 >  x2 ) throw new RuntimeException( "internal error" );

		QSqrtInvFunc QSI = new QSqrtInvFunc( func );
		Complex nearest_xis[] = new Complex[ X ];

		// Truncation picks the column at or left of startZ.re, and the clamp keeps starts outside
		// xStart..xEnd on the first or last column.
		int x = (int) ( ( X - 1 ) * ( startZ.re - xStart ) / ( xEnd - xStart ) );
		if( x <  0 ) x = 0;
		if( x >= X ) x = X - 1;

		double nearest_z_re = Math2.line( xStart, xEnd, x, X );

		// integrates along the real axis to the nearest grid point, then left and right from there
		Complex nearest_xi;
		// Only the real part is kept because the slope ignores z; startXi counts as the value at
		// startZ, so each stored column value belongs to the point (coord, startZ.im) that OdeLine
		// later starts from.
		Complex z0 = new Complex( startZ.re );
		nearest_xi = new Complex( startXi );
		Complex step1 = new Complex( nearest_z_re - z0.re, 0 );

		refreshIntegrator();
		integrator.integrate( z0, nearest_xi, step1, QSI );

		// Copies are stored because nearest_xi keeps being advanced in place by the next steps.
		nearest_xis[ x ] = new Complex( nearest_xi );

		Complex step2 = new Complex( -( xEnd - xStart ) / ( X - 1 ), 0 );
		for( int i=x-1; i>=x1; i-- )
		{
			integrator.integrate( z0, nearest_xi, step2, QSI );
			nearest_xis[ i ] = new Complex( nearest_xi );
		}

		// As in OdeLine, position and value restart from the center column before stepping right.
		z0.assign( nearest_z_re, 0 );
		nearest_xi.assign( nearest_xis[ x ] );
		step2.assign( ( xEnd - xStart ) / ( X - 1 ), 0 );
		for( int i=x+1; i<=x2; i++ )
		{
			integrator.integrate( z0, nearest_xi, step2, QSI );
			nearest_xis[ i ] = new Complex( nearest_xi );
		}

		// OdeLine calls refreshIntegrator and so replaces the shared integrator, which is why
		// every row step above finishes before the first column is filled. The radius is linear in
		// t: radius1 = 1, radius2 = 3 and t = 0.25 give 1.5.
		for( int i=x1; i<=x2; i++ )
		{
			double coord = ( X == 1 ) ? xStart : Math2.line( xStart, xEnd, i, X );
			double t = ( coord - xStart ) / ( xEnd - xStart );
			OdeLine(
				new Complex( coord, startZ.im ), nearest_xis[ i ],
				yStart, yEnd, radius1 + t * ( radius2 - radius1 ), height1, height2,
				null, null,
				func, new VertexAndTexture1( vertices.vertex[ i ], vertices.texture[ i ] ) );
		}
	}

	/**
	 * Each path calls this once before its first step and then keeps reusing the same solver for
	 * the steps that follow.
	 */
	void refreshIntegrator()
	{
		integrator = new OdeSolverComplex();
		integrator.setIntegrator( new Extrap() );
	}

	OdeSolverComplex integrator;
}
