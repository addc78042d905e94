package garbeNo.cmc.noidCL;

import garbeNo.cmc.surface.Glue;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.PropertyChangeSupport;

/**
 * base class for classes that build surfaces
 */
public class Build extends PropertyChangeSupport {

/**
 * Keeps a private copy of S, so later changes to the caller's surface do not reach this object.
 * Null clears the input. An equal surface fires no event.
 */
public void setSurfaceIn( Surface S )
{
	if ( S == null ) {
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

/**
 * Returns a copy, so callers cannot change surfaceOut.
 */
public Surface getSurfaceOut()
{	if ( surfaceOut == null ) {
		return null;
	} else {
		return new Surface( surfaceOut );
	}
}

public boolean getVerbose()
{	return verbose;
}

/**
 * Unlike enabled, this fires no property change.
 */
public void setVerbose( boolean verbose )
{
	if ( this.verbose == verbose ) return;
	this.verbose = verbose;
}

public boolean getEnabled()
{	return enabled;
}

/**
 * bean property
 */
public void setEnabled( boolean enabled )
{
	if ( this.enabled == enabled ) return;
	this.enabled = enabled;
	firePropertyChange( "enabled" );
}

public int getVertexCount()
{	return ( surfaceOut == null ) ? 0 : surfaceOut.getVertexCount();
}

public int getFaceCount()
{	return ( surfaceOut == null ) ? 0 : surfaceOut.getFaceCount();
}

public void update()
{
}

/**
 * Keeps only the last line set of surfaceOut. Zero or one line set is left unchanged.
 */
void stripLines()
{
	if ( surfaceOut == null ) return;
	int[][][] L = surfaceOut.getLine();
	if ( L == null || L.length <= 1 ) return;
	surfaceOut.assignLine( new int[][][] { L[L.length - 1] } );
}

/**
 * n times reflect the given surface along the given line
 * and glue the surface to its twin at the boundary line
 */
protected Surface reflectAndGlue(
	Surface S,
	int[][][] Ln, int n
) {
	// Applies min(Ln.length, n) reflections, so an n larger than Ln.length uses each Ln entry
	// once.
	if ( n == ZERO ) return new Surface (S);
	for ( int i = 0; i < Math.min (Ln.length, n); ++i ) {
		S = reflectAndGlue( S, Ln[i] );
	}
	return S;
}

/**
 * surface reflected along L and glued to itself along L
 */
public Surface reflectAndGlue( Surface S, int[][] L )
{	Surface S1 = new Surface (S);
	Glue glue = new Glue ();
	glue.setVerbose( verbose );
	// The vertex ids are taken from S, which match S1 because S1 is a copy of S.
	return glue.reflectAndGlue( S1, line( S, L ) );
}

/**
 * surface S0 glued to surface S along L, L0
 */
protected Surface glue(
	Surface S0, Surface S,
	int[][] L, int[][] L0
) {
	Glue glue = new Glue ();
	glue.setVerbose( verbose );
	return glue.glue( S0, S, line( S0, L ), line( S, L0 ) );
}

/**
 * surface reflected along L
 */
protected Surface reflect(
	Surface S,
	int[][] L
) {
	Glue glue = new Glue ();
	glue.setVerbose( verbose );
	return glue.reflect( S, line( S, L ) );
}

/**
 * surface goes n - 1 times around periodic Lloop
 */
public Surface glueLoop(
	Surface S,
	int nsides,
	int[][][] Ln, int face, int[] bc, int[] enddc,
	int n
) {
	if ( n <= 0 ) return new Surface (S);
	S = reflectAndGlue( S, Ln, n );
	// The reflections already used Ln.length of the n turns. If n <= Ln.length, glueLoop0 only
	// returns a copy.
	return glueLoop0( S, nsides, face, bc, enddc, n - Ln.length );
}

/**
 * surface goes n - 1 times around
 * same as glueLoop except that proper reflectAndGlue
 * must be done before calling this method
 * face shift: set vertex shift of two sides of a loop
 * bc, enddc select loop to be glued {line id, reverse-0/1} ...
 * n: number of times loop goes around
 */
protected Surface glueLoop0(
	Surface S,
	int nsides,
	int faceShift,
	int[] bc, int[] enddc,
	int n
) {
	if ( n <= 0 ) return new Surface (S);
	Surface S2 = new Surface (S);
	int[][] Lreflect = new int[1][];
	int[][] Lglue = new int[1][];
	// Both bc and enddc are copied into this array, so enddc must not be longer than bc.
	Lglue[0] = new int[bc.length];
	for ( int i = 0; i < nsides - 1; ++i ) {

		// S2 is reflection of S
		Lreflect[0] = ( i % 2 == 0 ) ? bc : enddc;
		S2 = reflect( S2, Lreflect );

		// lines do not change except by a shift of the vertices
		// of one of the sides, as we go along the channel
		// glue to front to back of S2

		int[] Lsource = ( i % 2 == 0 ) ? bc : enddc;
		// copy Lsource into Lglue[0]
		System.arraycopy( Lsource, 0, Lglue[0], 0, Lsource.length );
		// Adds i * faceShift to every line id (even positions) and leaves the reverse flags as
		// they are. For example, faceShift 2 at i = 3 adds 6.
		int shift = i * faceShift;
		for ( int j = 0; j < Lglue[0].length; j += 2 ) {
			Lglue[0][j] += shift;
		}
		// On the last pass a second line is added to both sides, so the loop is closed along
		// enddc/bc as well.
		if ( i == nsides - 2 ) {
			int[][] Lrefl = new int[2][];
			Lrefl[0] = Lreflect[0];
			Lrefl[1] = ( i % 2 == 0 ) ? enddc : bc;
			Lreflect = Lrefl;
			int[][] Lglu = new int[2][];
			Lglu[0] = Lglue[0];
			Lglu[1] = enddc;
			Lglue = Lglu;
		}
		S = glue( S, S2, Lglue, Lreflect );
		// At most min(n, nsides - 1) glues are done.
		if ( i == n - 1 ) return S;
	}
	return S;
}

/**
 * concatenate the vertices of the lines of S selected by L
 * into one array of vertex ids; each L[i] is a sequence of
 * { line id, reverse 0/1 } pairs whose endpoints must match
 */
protected int[] line( Surface S, int[][] L )
{
	int length = 0;
	for ( int i = 0; i < L.length; ++i ) {
		for ( int j = 0; j < L[i].length; j += 2 ) {
			int k = L[i][j];
			if ( k >= S.getLine()[0].length ) {
				throw new RuntimeException ( "ArrayIndexOutOfBoundsException: S has " + S.getLine()[0].length + " lines; line " + k + " requested" );
			}
			// Each line adds all but its last vertex, and each L[i] adds one closing vertex. For
			// example, lines of 5 and 4 vertices give 4 + 3 + 1 = 8.
			length += S.getLine()[0][k].length - 1;
		}
		++length;
	}
	int[] line = new int [length];
	int nline = 0;
	for ( int i = 0; i < L.length; ++i ) {
		for ( int j = 0; j < L[i].length; j += 2 ) {
			int k = L[i][j];
			int dir = L[i][j+1];
			int[] sline = S.getLine()[0][k];
			if ( j != 0 ) {
				int[] sLast = S.getLine()[0][L[i][j-2]];
				// The end of the previous line depends on its direction: its last vertex if
				// forward, its first if reversed. That vertex must be the start of this line.
				int lastIndex = ( L[i][j-1] == 0 ) ? sLast.length - 1 : ZERO;
				int vertexLast = sLast[lastIndex];
				int thisIndex = ( dir == 0 ) ? ZERO : sline.length - 1;
				int vertexThis = sline[thisIndex];
				if ( vertexLast != vertexThis ) {
					throw new RuntimeException ( "line endpoints don't match" );
				}
			}
			// copy the line into the vertex array
			if ( dir != 0 )
			for ( int m = sline.length - 1; m > ZERO; --m ) {
				line[nline++] = sline[m];
			} else {
				System.arraycopy( sline, ZERO, line, nline, sline.length - 1 );
				nline += sline.length - 1;
			}
			// line where j indexes L[i][] consists of { index #, dir }
			if ( j == L[i].length - 2 ) {
				int index = (dir == 0) ? sline.length - 1 : ZERO;
				int vertex = sline[index];
				line[nline++] = vertex;
			}
		}
	}
	return line;
}

boolean enabled = true;

Surface surfaceIn;

Surface surfaceOut;

boolean verbose = false;

static final int ZERO = 0, ONE = 1;

} // Build
