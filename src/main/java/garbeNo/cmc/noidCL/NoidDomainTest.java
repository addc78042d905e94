/*
 * Command-line driver that builds a trinoid, starnoid or podnoid domain from a mode letter and
 * numeric arguments, runs compute() on it and writes the resulting surface to standard output.
 */
package garbeNo.cmc.noidCL;

import garbeNo.cmc.noid.TrinoidData;
import garbeNo.cmc.surface.JvxWrite;
import garbeNo.cmc.surface.Surface;

class NoidDomainTest
{
	/**
	 * Usage: "t weight1 weight2 weight3", "s endCount weight" or "p endCount weight1 weightInf".
	 * The result is written to standard output through JvxWrite.
	 */
	public static void main( String [] args )
	{
		// Each mode checks its exact argument count; an empty, unknown or wrongly counted argument
		// list throws IllegalArgumentException with the message "usage", and a non-numeric value
		// throws NumberFormatException from the parse call.
		if( args.length == 0 ) throw new IllegalArgumentException( "usage" );

		Surface surface;
		if( args[ 0 ].equals( "t" ) )
		{
			if( args.length != 4 ) throw new IllegalArgumentException( "usage" );
			double weight1 = Double.parseDouble( args[ 1 ] );
			double weight2 = Double.parseDouble( args[ 2 ] );
			double weight3 = Double.parseDouble( args[ 3 ] );
			TrinoidDomain trinoidDomain = new TrinoidDomain();
			trinoidDomain.setData( new TrinoidData( weight1, weight2, weight3 ) );
			trinoidDomain.compute();
			surface = trinoidDomain.getSurface();
		}
		else
		if( args[ 0 ].equals( "s" ) )
		{
			if( args.length != 3 ) throw new IllegalArgumentException( "usage" );
			int endCount = Integer.parseInt( args[ 1 ] );
			double weight = Double.parseDouble( args[ 2 ] );
			StarnoidDomain starnoidDomain = new StarnoidDomain();
			starnoidDomain.setEndCount( endCount );
			starnoidDomain.setWeight( weight );
			starnoidDomain.compute();
			surface = starnoidDomain.getSurface();
		}
		else
		if( args[ 0 ].equals( "p" ) )
		{
			if( args.length != 4 ) throw new IllegalArgumentException( "usage" );
			int endCount = Integer.parseInt( args[ 1 ] );
			double weight1 = Double.parseDouble( args[ 2 ] );
			double weightInf = Double.parseDouble( args[ 3 ] );
			PodnoidDomain podnoidDomain = new PodnoidDomain();
			podnoidDomain.setEndCount( endCount );
			podnoidDomain.setWeight1( weight1 );
			podnoidDomain.setWeightInf( weightInf );
			podnoidDomain.compute();
			surface = podnoidDomain.getSurface();
		}
		else throw new IllegalArgumentException( "usage" );
		// Every branch above either assigns surface or throws, so it is set by the time it is
		// written.
		JvxWrite.write( System.out, surface );
	}
}
