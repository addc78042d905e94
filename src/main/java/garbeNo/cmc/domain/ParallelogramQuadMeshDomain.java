package garbeNo.cmc.domain;

import mfc.field.Complex;

import garbeNo.cmc.math.Math2;
import garbeNo.cmc.surface.Quad;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.Eval;
import garbeNo.cmc.util.ParseException;
import garbeNo.cmc.util.Regex;

/**
 * This object represents a parallelogram shaped domain
 * defined by the Basepoint O and the vectors X and Y.
 *
 * It uses a quad-mesh to define a discrete subset of the domain.
 *
 * use this method to set the Parallelogram Domain
 *         ParallelogramQuadMeshDomain pDomain = new ParallelogramQuadMeshDomain();
 *         pDomain.assign( O, X, xDivn, Y, yDivn );
 *         pDomain.compute();
 */
public class ParallelogramQuadMeshDomain extends garbeNo.domain.ParallelogramQuadMeshDomain implements DomainInterface {
    public ParallelogramQuadMeshDomain() {}

	public ParallelogramQuadMeshDomain(Complex basePoint, Complex vectorX, int countX, Complex vectorY, int countY) {super( basePoint, vectorX, countX, vectorY, countY ); }
	
    /**
     * Use this method to set the values for the origin
     * and the directional vectors of the domain.
     *
     * O + X represents one of the sides of the domain.
     * O + Y is the other side. O + X + Y is the opposite corner the the origin O.
     */
public void assign(Complex O, Complex X, int xCount, Complex Y, int yCount) {
		setO(O);
		setX(X);
		setXCount(xCount);
		setY(Y);
		setYCount(yCount);
	}

    public Surface getSurface() {
	    // Two coordinates per vertex and four vertices per quad face, with one set of boundary
	    // lines.
	    return new Surface( getPoints(), 2, Quad.facesColMode( getXCount(), getYCount() ), 4,
	    	new int[][][] { Quad.linesColMode( getXCount(), getYCount() ) });
    }

    /**
     * Generates the segments of the mesh.
     */
    public void compute ( ) { generateSegments(0,0); }

	public ParallelogramQuadMeshDomain(String[] lines) throws ParseException {
		assign(lines);
	}

	/**
	 * Reads only lines[0], in the form "parallelogram O; X; xCount; Y; yCount".
	 */
	public void assign(String[] lines)  throws ParseException {
		String line = lines[0].trim();
		if (!line.startsWith("parallelogram"))
		throw new ParseException("error in parallelogram domain");
		// The offset 13 is the length of "parallelogram".
		String[] s = Regex.split(line.substring(13).trim(), ";");
		// Exactly five fields are required, otherwise a ParseException is thrown.
		if (s.length != 5) throw new ParseException("parse error in parallelogram domain");
		assign(	Eval.evalComplex(s[0].trim(), "Parse error in parallelogram domain: Basepoint"),
				Eval.evalComplex(s[1].trim(), "Parse error in parallelogram domain: Vector 1"),
				Eval.evalInt(s[2].trim(), "Parse error in parallelogram domain: Count 1"),
				Eval.evalComplex(s[3].trim(), "Parse error in parallelogram domain: Vector 2"),
				Eval.evalInt(s[4].trim(), "Parse error in parallelogram domain: Count 2"));
	}

	/**
	 * Writes the same form that assign(String[]) reads.
	 */
	public String toString() { 
		String result = new String("parallelogram ");
		result += Math2.toString(getO());
		result += "; ";
		result += Math2.toString(getX());
		result += "; ";
		result += String.valueOf(getXCount());
		result += "; ";
		result += Math2.toString(getY());
		result += "; ";
		result += String.valueOf(getYCount());
		return result;
	}

}
