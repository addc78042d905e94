/*
 * Builds a larger surface from one podnoid piece by reflecting and gluing copies, with the number
 * of gluing rounds set by level. update() chooses between a symmetric chain of stages and a ring
 * made by glueLoop, each fed with fixed coordinate tables that differ when ends are attached.
 * Every path of update() ends in stripLines(), including the null and plain-copy cases.
 */
package garbeNo.cmc.noidCL;

import garbeNo.cmc.surface.Surface;

public class PodnoidBuild
	extends Build
{
	public int getLevel() { return level; }
	/**
	 * Each setter returns early on an unchanged value, so a change event fires only for a real
	 * change; resetLevel below assigns level without firing one.
	 */
	public void setLevel( int level )
	{
		if( this.level == level ) return;
		this.level = level;
		firePropertyChange( "level" );
	}

	public int getEndCount() { return endCount; }
	public void setEndCount( int endCount )
	{
		if( this.endCount == endCount ) return;
		this.endCount = endCount;
		firePropertyChange( "endCount" );
	}
	public boolean getSymmetric() { return symmetric; }
	public void setSymmetric( boolean symmetric )
	{
		if( this.symmetric == symmetric ) return;
		this.symmetric = symmetric;
		firePropertyChange( "symmetric" );
	}
	public boolean getHasAttachedEnds() { return hasAttachedEnds; }
	public void setHasAttachedEnds( boolean hasAttachedEnds )
	{
		if( this.hasAttachedEnds == hasAttachedEnds ) return;
		this.hasAttachedEnds = hasAttachedEnds;
		firePropertyChange( "hasAttachedEnds" );
	}

	public void resetLevel()
	{
		// Symmetric builds get 5, the smallest level at which glueSymmetric runs all four stages;
		// otherwise one less than endCount, for example 3 for four ends.
		level = symmetric ? 5 : endCount - 1;
	}

	public void update()
	{
		// A null input gives a null output; when disabled or at level 0 or below, the output is an
		// unchanged copy of the input.
		if( surfaceIn == null ) surfaceOut = null;
		else if( !enabled || level <= 0 )
		{
			if( surfaceOut == null ) surfaceOut = new Surface( surfaceIn );
			else surfaceOut.assign( surfaceIn );
		}
		else if( symmetric )
		{
			if( !hasAttachedEnds )
			{
				int[][] top_n_bottom1_hoop_coords =
				{
					{  0,0  },
				};
				int[] top2_designate_end_coords =  {  2,0  };
				int[] top2_hoop_coords = {  6,0  };
				int[][] side2_hoop_coords =
				{
					{  19,1, 15,0  },
				};
				int[] inversion2_pivot_coords = {  3,1, 11,0  };
				int[] top1_hoop_coords = {  7,1, 23,0  };
				int[][] add_funnel_hole1_hoop_coords =
				{
					{  19,1, 15,0,   39,1, 43,0,   63,1, 67,0  },
				};
				int[][] add_funnel_hole2_hoop_coords =
				{
					{  19,1, 15,0,   11,1, 3,0,   7,1, 23,0  },
				};
				surfaceOut = glueSymmetric( surfaceIn,
					top_n_bottom1_hoop_coords,
					8,
					top2_designate_end_coords,
					top2_hoop_coords,
					side2_hoop_coords,
					24,
					inversion2_pivot_coords,
					top1_hoop_coords,
					add_funnel_hole1_hoop_coords,
					add_funnel_hole2_hoop_coords );
			}
			else
			{
				int[][] top_n_bottom1_hoop_coords =
				{
					{ 0,0, 4,0    },
				};
				int[] top2_designate_end_coords =  {   6,0,   2,0  };
				int[] top2_hoop_coords = {  14,0,   10,0  };
				int[][] side2_hoop_coords =
				{
					{  27,1, 35,0  },
				};
				int[] inversion2_pivot_coords = {   3,1, 19,0  };
				int[] top1_hoop_coords = {  11,1, 43,0  };
				int[][] add_funnel_hole1_hoop_coords =
				{
					{  35,1, 27,0,   75,1, 83,0,   123,1, 131,0  },
				};
				int[][] add_funnel_hole2_hoop_coords =
				{
					{  35,1, 27,0,   19,1, 3,0,   11,1, 43,0  },
				};
				surfaceOut = glueSymmetric( surfaceIn,
					top_n_bottom1_hoop_coords,
					16,
					top2_designate_end_coords,
					top2_hoop_coords,
					side2_hoop_coords,
					48,
					inversion2_pivot_coords,
					top1_hoop_coords,
					add_funnel_hole1_hoop_coords,
					add_funnel_hole2_hoop_coords );
			}
		}
		else if( !hasAttachedEnds )
		{
			int[][][] ring1_hoop_coords =
			{
				{
					{  0,0   },
					{  6,0, 10,0   },
				},
			};
			int[] lower_ring_designate_end_coords =  {  8,0,  3,0  };
			int[] upper_ring_hoop_coords = {  20,0,  15,0  };
			surfaceOut = glueLoop( surfaceIn,
				endCount - 1,
				ring1_hoop_coords,
				24,
				lower_ring_designate_end_coords,
				upper_ring_hoop_coords,
				level );
		}
		else
		{
			int[][][] ring1_hoop_coords =
			{
				{
					{  0,0,   12,0   },
					{ 14,0,   6,0, 10,0,   16,0   },
				},
			};
			int[] lower_ring_designate_end_coords =  { 18,0,  8,0,  3,0  };
			int[] upper_ring_hoop_coords = {  38,0,  28,0,  23,0  };
			surfaceOut = glueLoop( surfaceIn,
				endCount - 1,
				ring1_hoop_coords,
				40,
				lower_ring_designate_end_coords,
				upper_ring_hoop_coords,
				level );
		}
		stripLines();
	}

	private Surface glueSymmetric( Surface base,
		int[][] top_n_bottom1_hoop_coords,
		int start_top2,
		int[] top2_designate_end_coords,
		int[] top2_hoop_coords,
		int[][] side2_hoop_coords,
		int copy3_offset,
		int[] inversion2_pivot_coords,
		int[] top1_hoop_coords,
		int[][] add_funnel_hole1_hoop_coords,
		int[][] add_funnel_hole2_hoop_coords )
	{
		Surface inversion1 = null;
		// each stage consumes part of the level; later stages run only while it stays non-negative
		int triny_level = level;
		// Worked levels: 5 runs stage one (leaving 4), glue3 at 4 (leaving 2), glue3 at 2 (leaving
		// 0) and the final glue; 4 stops after glue3 at level 1, which returns only the
		// reflected-and-glued copy; 1 reaches glue3 at level 0, which returns a plain copy.
		if( triny_level >= 0 )
		{
			base = reflectAndGlue(  base,  top_n_bottom1_hoop_coords  );
			--triny_level;
		}
		if( triny_level >= 0 )
		{
			base = glue3( base,
				start_top2,
				top2_designate_end_coords,
				top2_hoop_coords,
				triny_level );
			triny_level -= 2;
		}
		if( triny_level >= 0 )
		{
			// inversion1 is taken from base before glue3 replaces it; stage four, which glues it
			// back, runs only if this stage ran, so it is never null there.
			inversion1 = reflect( base,  side2_hoop_coords  );
			base = glue3( base,
				copy3_offset,
				inversion2_pivot_coords,
				top1_hoop_coords,
				triny_level );
			triny_level -= 2;
		}
		if( triny_level >= 0 )
		{
			base = glue(  base,  inversion1,
				add_funnel_hole1_hoop_coords,
				add_funnel_hole2_hoop_coords );
			--triny_level;
		}
		return base;
	}

	/**
	 * The level parameter shadows the field. Level 0 or below returns a copy, level 1 returns only
	 * the copy reflected and glued on hoop_coords, and higher levels also glue in the copy
	 * reflected on hole3_hoop_coords.
	 */
	private Surface glue3( Surface base, int copy3_offset,
		int [] hoop_coords,  int [] hole3_hoop_coords,  int level )
	{
		if( level <= 0 ) return new Surface( base );
		int[] comb2_lines = new int[ hole3_hoop_coords.length ];
		// Entries are read in pairs, so hole3_hoop_coords must have even length; even entries are
		// shifted by copy3_offset and odd ones kept, so {7,1, 23,0} with offset 24 gives {31,1,
		// 47,0}.
		for( int i=0; i<comb2_lines.length; i+=2 )
		{
			comb2_lines[ i ] = hole3_hoop_coords[ i ] + copy3_offset;
			comb2_lines[ i+1 ] = hole3_hoop_coords[ i+1 ];
		}
		// Both copies are made from the same base, not from each other.
		Surface copy1 = reflect( base,  new int[][] {
			hole3_hoop_coords
		});
		Surface copy3 = reflectAndGlue( base,  new int[][] {
			hoop_coords
		});
		if( level == 1 ) return copy3;
		return
			glue( copy3, copy1,
				new int[][] {
					hole3_hoop_coords,
					comb2_lines
				},
				new int[][] {
					hole3_hoop_coords,
					hoop_coords
				});
	}

	/**
	 * −1 until set, which keeps update() copying the input until a positive level is assigned.
	 */
	int level = -1;
	int endCount;
	boolean symmetric;
	boolean hasAttachedEnds;

	public static String[][] properties =
	{
		{ "enabled", "level" },
		{ "endCount", "weight1", "weightInf"},
		{ "hasAttachedEnds" },
		{ "vertexCount", "faceCount" },
	};
}
