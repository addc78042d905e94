/*
 * Builds the flat domain mesh for a three-ended surface from three end weights, per-end distances
 * and per-end grid counts, and exposes those settings as bound properties. compute checks the
 * parameters and classifies the weights as mixed (signs differ) or not, and by how many are equal.
 * It then rotates, and possibly reflects, the per-end arrays so the distinguished end comes first,
 * and calls one of four chain-link builders or a StarnoidDomain. Each builder makes a
 * QSqrtFunction, integrates it from an umbilic to start patches and boundary lines, attaches the
 * lines to the patches and glues everything into surface. compute then turns surface back and
 * records in permutation which original end sits in each slot; getEndData and getEndEdgeData read
 * the mixed and symmetry values left by that run.
 */
package garbeNo.cmc.noidCL;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.cmc.math.ComplexFunctionOde;
import garbeNo.cmc.math.Math2;
import garbeNo.cmc.noid.TrinoidData;
import garbeNo.cmc.surface.Glue;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.surface.SurfaceTransform2D;
import garbeNo.cmc.util.Array;

/**
 * The setters do not call compute themselves, so a caller must run compute after changing settings
 * for surface to follow.
 */
public class TrinoidDomain extends NoidDomainOde implements Serializable{

	//
	// properties: permutation
	//
	
	public TrinoidData getData(){
		// Returns a new TrinoidData built from data rather than data itself.
		return new TrinoidData(data);
	}
	
	public void setData(TrinoidData data){
		// Assigns into the existing data object instead of replacing it and, unlike the other
		// setters, fires even when the values are unchanged.
		this.data.assign(data);
		firePropertyChange("data");
	}
	
	public double getXdist1() {return xdist1;}

	public void setXdist1(double xdist) {
		// An equal value returns early so no property change is fired; every setter below uses the
		// same guard.
		if(this.xdist1 == xdist) return;
		this.xdist1 = xdist;
		firePropertyChange("xdist1");
	}

	public double getXdist2() {return xdist2;}

	public void setXdist2(double xdist) {
		if(this.xdist2 == xdist) return;
		this.xdist2 = xdist;
		firePropertyChange("xdist2");
	}

	public double getXdist3() {return xdist3;}

	public void setXdist3(double xdist) {
		if(this.xdist3 == xdist) return;
		this.xdist3 = xdist;
		firePropertyChange("xdist3");
	}

	public int getXcount1() {return xcount1;}

	public void setXcount1(int xcount) {
		if(this.xcount1 == xcount) return;
		this.xcount1 = xcount;
		firePropertyChange("xcount1");
	}

	public int getXcount2() {return xcount2;}

	public void setXcount2(int xcount) {
		if(this.xcount2 == xcount) return;
		this.xcount2 = xcount;
		firePropertyChange("xcount2");
	}

	public int getXcount3() {return xcount3;}

	public void setXcount3(int xcount) {
		if(this.xcount3 == xcount) return;
		this.xcount3 = xcount;
		firePropertyChange("xcount3");
	}

	public int getYcount1() {return ycount1;}

	public void setYcount1(int ycount) {
		if(this.ycount1 == ycount) return;
		this.ycount1 = ycount;
		firePropertyChange("ycount1");
	}

	public int getYcount2() {return ycount2;}

	public void setYcount2(int ycount) {
		if(this.ycount2 == ycount) return;
		this.ycount2 = ycount;
		firePropertyChange("ycount2");
	}

	public int getYcount3() {return ycount3;}

	public void setYcount3(int ycount) {
		if(this.ycount3 == ycount) return;
		this.ycount3 = ycount;
		firePropertyChange("ycount3");
	}

	/**
	 * surface is null until a compute has passed its checks and built a mesh.
	 */
	public Surface getSurface(){return new Surface(surface);}
	
	public boolean getMixed(){return mixed;}
	
	public int getSymmetry(){return symmetry;}
	
	/**
	 * Copies the array so callers cannot change the permutation held here.
	 */
	public int[] getPermutation(){
		int[] result = new int[permutation.length];
		System.arraycopy(permutation, 0, result, 0, permutation.length);
		return result;
	}

	public boolean getGridEnabled(){return gridEnabled;}
	
	public void setGridEnabled(boolean gridEnabled){
		if(this.gridEnabled == gridEnabled) return;
		this.gridEnabled = gridEnabled;
		firePropertyChange("gridEnabled");
	}
	
	public int getGridDx(){return gridDx;}
	
	public void setGridDx(int gridDx){
		if(this.gridDx == gridDx) return;
		this.gridDx = gridDx;
		firePropertyChange("gridDx");
	}

	public int getGridDy(){return gridDy;}
	
	public void setGridDy(int gridDy){
		if(this.gridDy == gridDy) return;
		this.gridDy = gridDy;
		firePropertyChange("gridDy");
	}
	
	//
	// properties: vertexCount, faceCount
	//
	
	public int getVertexCount(){return surface==null ? 0 : surface.getVertexCount();}
	
	/**
	 * Zero before any compute has produced a surface, like getVertexCount.
	 */
	public int getFaceCount(){return surface==null ? 0 : surface.getFaceCount();}
	
	//
	// methods
	//
	
	public Complex getPole(int k){
		// The k-th cube root of unity at angle 2πk/3; k=1 gives about (-0.5, 0.866). These are the
		// zeros of z³-1, the denominator in QSqrtFunction.f.
		return Math2.polar(1.0, 2*Math.PI*k/3.0);
	}
	
	public int[][] getEndData(){
		// The fully symmetric case has no table row. Otherwise the index is 2 for mixed plus
		// symmetry 0 or 1: unmixed nonsymmetric 0, unmixed two-equal 1, mixed nonsymmetric 2,
		// mixed two-equal 3, which is the row order of endData.
		if(symmetry==2) return null;
		return endData[((mixed?1:0)<<1)+symmetry];
	}
	
	public int[][] getEndEdgeData(){
		// Same indexing as getEndData, into endEdgeData.
		if(symmetry==2) return null;
		return endEdgeData[((mixed?1:0)<<1)+symmetry];
	}

	
	//
	// compute
	//
	
	public void compute(){
		
		//
		// set up
		//
		
		final double[] weight = new double[]{ data.weight1, data.weight2, data.weight3 };
		// The per-end values go into local arrays so they can be rotated and reflected together
		// below without touching the fields.
		final double[] xdist = new double[]{ xdist1, xdist2, xdist3 };
		final int[] xcount = new int[]{ xcount1, xcount2, xcount3 };
		final int[] ycount = new int[]{ ycount1, ycount2, ycount3 };
				
		//
		// check parameters
		//
		
		try{
			// Any invalid end makes compute return early, leaving surface, mixed, symmetry and
			// permutation as the previous run left them. Each xdist must be positive and not
			// effectively zero, and each grid needs at least two points in each direction.
			for(int i=0; i<3; i++){
				if(Math2.effectivelyZero(weight[i])) throw new IllegalArgumentException("weight"+(i+1)+" = 0");
				if(Math2.effectivelyZero(xdist[i]) || xdist[i]<0) throw new IllegalArgumentException("xdist"+(i+1)+" <= 0");
				if(xcount[i]<2) throw new IllegalArgumentException("xcount"+(i+1)+" < 2");
				if(ycount[i]<2) throw new IllegalArgumentException("ycount"+(i+1)+" < 2");
			}
		}catch(IllegalArgumentException e){
			return;
		}
		
		//
		// classify
		//
		
		int ind = 0;
		// mixed is true when any weight differs in sign from the first, e.g. (1, -2, 3).
		mixed = (Math2.sign(weight[0]) != Math2.sign(weight[1]))
			||	(Math2.sign(weight[0]) != Math2.sign(weight[2]));
		symmetry = 0;
		// Uses exact equality: 1 when any two weights are equal, raised to 2 when all three are;
		// (1, 1, 2) gives 1 and (2, 2, 2) gives 2.
		if(weight[0] == weight[1] || weight[0] == weight[2] || weight[1] == weight[2]) symmetry = 1;
		if(weight[0] == weight[1] && weight[0] == weight[2]) symmetry = 2;
		
		// reflect stays false in every unmixed case, so those cases use permutation rows 0, 2 or
		// 4.
		boolean reflect = false;
		if(!mixed){ // unmixed, 0 noncompact end
			if(symmetry == 2){ // fully symmetric, do as starnoid
				// With all three weights equal, the three-ended starnoid builder is used, and only
				// the first end's distance and counts are passed to it.
				final StarnoidDomain starnoid = new StarnoidDomain();
				starnoid.setEndCount(3);
				starnoid.setWeight(weight[0]);
				starnoid.setXdist(xdist[0]);
				starnoid.setXcount(xcount[0]);
				starnoid.setYcount(ycount[0]);
				starnoid.setGridEnabled(gridEnabled);
				starnoid.setGridDx(gridDx);
				starnoid.setGridDy(gridDy);
				starnoid.compute();
				surface = starnoid.getSurface();
			}else{
				if(symmetry == 1){ // 2 symmetric ends
					// Choose ind so that after rotateLeft the unequal weight is in slot 0 and the
					// equal pair in slots 1 and 2, as QSqrtFunction requires. (2, 1, 2) has
					// w0==w2, so ind=1 and bca gives (1, 2, 2); (2, 2, 1) gives ind=-1 and cab
					// gives (1, 2, 2). If w1==w2, ind stays 0.
					if(weight[0] == weight[2] && weight[0] != weight[1]){
						ind = 1;
					}else if(weight[0] == weight[1] && weight[0] != weight[2]){
						ind = -1;
					}
					rotateLeft(weight, ind);
					rotateLeft(xdist, ind);
					rotateLeft(xcount, ind);
					rotateLeft(ycount, ind);
					computeUnmixedSymmetricDomain(weight[0], weight[1], xdist[0], xdist[1], xcount[0], xcount[1], ycount[0], ycount[1]);
					// Turns the mesh by ind thirds of a turn, the angle between neighbouring
					// poles, so the ends land where the unrotated weights belong.
					SurfaceTransform2D.rotate(surface, ind*2.0*Math.PI/3.0);
				}else{// nonsymmetric
					computeUnmixedNonsymmetricDomain(weight[0], weight[1], weight[2], xdist[0], xdist[1], xdist[2], xcount[0], xcount[1], xcount[2], ycount[0], ycount[1], ycount[2]);
				}
			}
		}else{ // mixed, 1 noncompact end
			// Choose ind so the weight whose sign differs from the other two moves to slot 0: for
			// (1, -2, 3) the signs of w0 and w2 match, ind=1, giving (-2, 3, 1).
			if(Math2.sign(weight[0]) == Math2.sign(weight[2])){
				ind = 1;
			}else if(Math2.sign(weight[0]) == Math2.sign(weight[1])){
				ind = -1;
			}
			rotateLeft(weight, ind);
			rotateLeft(xdist, ind);
			rotateLeft(xcount, ind);
			rotateLeft(ycount, ind);
			if(weight[1] != weight[2]){ // by definition, noncompact end is 0
				// Swap slots 1 and 2 when needed so the larger magnitude sits in slot 1: (-2, 3,
				// 1) keeps reflect false, while (-2, 1, 3) sets it. Equal weights never reflect.
				reflect = Math.abs(weight[1]) < Math.abs(weight[2]);
			}
			reflect(weight, reflect);
			reflect(xdist, reflect);
			reflect(xcount, reflect);
			reflect(ycount, reflect);
			// With mixed signs, two equal weights must share a sign, so here they are the pair in
			// slots 1 and 2.
			if(symmetry == 1){ // 2 symmetric ends
				computeMixedSymmetricDomain(weight[0], weight[1], xdist[0], xdist[1], xcount[0], xcount[1], ycount[0], ycount[1]);
			}else{ // nonsymmetric
				computeMixedNonsymmetricDomain(weight[0], weight[1], weight[2], xdist[0], xdist[1], xdist[2], xcount[0], xcount[1], xcount[2], ycount[0], ycount[1], ycount[2]);
			}
			// The arrays were rotated and then reflected, so the surface is reflected first and
			// rotated second to undo them.
			SurfaceTransform2D.reflect(surface, reflect);
			SurfaceTransform2D.rotate(surface, ind*2.0*Math.PI/3.0);
		}
		
		//
		// permutation from ind and reflect
		//
		
		System.arraycopy(permutations[2*(ind+1)+(reflect?1:0)], 0, permutation, 0, 3);
	}
	
	/**
	 * Row 2*(ind+1)+(reflect?1:0) gives, for each slot, the original end index it now holds. ind=1
	 * turns (a, b, c) into (b, c, a), so row 4 is {1, 2, 0}; adding the reflect gives (b, a, c),
	 * row 5 {1, 0, 2}. Rows 0 and 1 belong to ind=-1 and rows 2 and 3 to ind=0.
	 */
	private static final int[][] permutations = new int[][]{
		{2, 0, 1},
		{2, 1, 0},
		{0, 1, 2},
		{0, 2, 1},
		{1, 2, 0},
		{1, 0, 2}
	};
	
	//
	// chain-links
	//
	
	public void computeUnmixedSymmetricDomain(
		double w1,
		double w2,
		double dx1,
		double dx2,
		int nx1,
		int nx2,
		int ny1,
		int ny2
	){
		// Builds three patches (top, topLeft, botLeft) and two boundary lines from qsqrt. w2 is
		// passed twice because the equal pair follows the distinct weight, and the final 1 makes
		// an unmixed function whose cut0 lies opposite pole 1.
		final QSqrtFunction qsqrt = new QSqrtFunction(w1, w2, w2, 1);
		final Complex umbilic0 = new Complex();
		qsqrt.umbilic0(umbilic0);
		final double period0 = qsqrt.period0();
		final double period1 = qsqrt.period1();
		final Complex z0 = new Complex();
		final Complex tmp = new Complex();
				
		//
		// top chainlink
		//
		
		final VertexAndTexture2 top = new VertexAndTexture2(nx1, ny1);
		
		// top
		
		if(umbilic0.re <= 0.5){
			z0.assign(0.5, 0);
		}else{
			z0.assign(0.5*(umbilic0.re+1), 0);
		}
		
		integrate(umbilic0, z0, qsqrt, tmp);
		// Drops the imaginary part of the integral so the top patch starts on the real axis of the
		// integrated coordinate.
		tmp.im = 0;
		
		OdePlane(tmp, z0, 0, dx1, 0, period1, 0, 1, 0, 1, true, false, qsqrt, top);
		
		// topleft
		
		z0.assign(-1, 0);
		// The one start at -1 serves both left patches, which differ in their period arguments and
		// cell counts.
		integrate(umbilic0, z0, qsqrt, tmp);
		final VertexAndTexture2 topLeft = new VertexAndTexture2(nx2, ny2);
		OdePlane(tmp, z0, -dx2, 0, period0, 0, 1, 0, 1, 0, false, true, qsqrt, topLeft);
		final VertexAndTexture2 botLeft = new VertexAndTexture2(nx2, ny1);
		OdePlane(tmp, z0, -dx2, 0, 0, period1, 1, 0, 0, 1, false, true, qsqrt, botLeft);
		
		// top cap
				
		z0.assign(-1, 0);
		integrate(umbilic0, z0, qsqrt, tmp);
		final VertexAndTexture1 topLine = new VertexAndTexture1(ny2);
		OdeLine(tmp, z0, period0, 0, 0, 1, 0, null, umbilic0, qsqrt, topLine);

		//
		// bot chainlink
		//
		
		// botleft
		
		final Complex o1 = new Complex();
		final Complex z1 = new Complex();
		o1.assign(umbilic0);
		// Offsets umbilic0 by (0.25, 0.433), a step of length 0.5 at 60 degrees.
		o1.assignPlus(0.25, 0.25*Math.sqrt(3.0));
		integrate(umbilic0, o1, qsqrt, z1);

		// Keeps only the imaginary part of the integral at o1, so the bottom line starts on the
		// imaginary axis of the integrated coordinate.
		tmp.assign(0, z1.im);
		
		OdePoint(z1, o1, qsqrt, z0);
		
		final VertexAndTexture1 botLine = new VertexAndTexture1(ny1);
		OdeLine(tmp, z0, 0, period1, 0, 0, 1, umbilic0, null, qsqrt, botLine);
		
		//
		// link
		//
		
		VertexAndTexture2.attachFront(top, botLine);
		VertexAndTexture2.attachBack(topLeft, topLine);
		VertexAndTexture2.attachBack(botLeft, botLine);
		
		//
		// glue
		//
		
		final Surface topSurface = VertexAndTexture2.getSurface(top, gridEnabled, gridDx, gridDy);
		final Surface topLeftSurface = VertexAndTexture2.getSurface(topLeft, gridEnabled, gridDx, gridDy);		
		final Surface botLeftSurface = VertexAndTexture2.getSurface(botLeft, gridEnabled, gridDx, gridDy);
		
		final Glue glue = new Glue();
		// Boundary-line indices refer to the lines of the surface built so far, so they shift with
		// each glue; the second glue uses index 4 of link, not of topSurface.
		final Surface link = glue.glue(topSurface, botLeftSurface, topSurface.getLine()[0][3], Array.reverse(botLeftSurface.getLine()[0][1]));
		surface = glue.glue(link, topLeftSurface, link.getLine()[0][4], Array.reverse(topLeftSurface.getLine()[0][2]));
	}
	
	public void computeUnmixedNonsymmetricDomain(
		double w1,
		double w2,
		double w3,
		double dx1,
		double dx2,
		double dx3,
		int nx1,
		int nx2,
		int nx3,
		int ny1,
		int ny2,
		int ny3
	){
		final double[] dx = new double[3];	dx[0] = dx1; dx[1] = dx2; dx[2] = dx3;
		final int[] nx = new int[3];	nx[0] = nx1; nx[1] = nx2; nx[2] = nx3;
		final int[] ny = new int[3];	ny[0] = ny1; ny[1] = ny2; ny[2] = ny3;
		final VertexAndTexture2[] top = new VertexAndTexture2[3];
		final VertexAndTexture2[] bot = new VertexAndTexture2[3];		
		final VertexAndTexture1[] mid = new VertexAndTexture1[3];
		// One pass per end i, each with its own QSqrtFunction whose cut0 lies opposite pole i.
		for(int i=0; i<3; i++){
			final QSqrtFunction qsqrt = new QSqrtFunction(w1, w2, w3, i);
			final Complex umbilic0 = new Complex();
			qsqrt.umbilic0(umbilic0);
			final double period0 = qsqrt.period0();
			final double period1 = qsqrt.period1();
			final Complex z0 = new Complex();
			final Complex tmp = new Complex();
			// z1 is pole i, the same point getPole(i) returns.
			final Complex z1 = Math2.polar(1, 2.0*Math.PI/3.0*i);
			
			//
			// top chainlink
			//
						
			// top 1
			
			z0.assign(z1);
			z0.assignTimes(0, 0.9);
			integrate(umbilic0, z0, qsqrt, tmp);

			top[i] = new VertexAndTexture2(nx[i], ny[i]);
			OdePlane(tmp, z0, 0, dx[i], period0, 0, 0, 1, 1, 0, true, false, qsqrt, top[i]);
			
			// top 2
			
			bot[i] = new VertexAndTexture2(nx[i], ny[(i+1)%3]);
			// bot[i] takes ny[(i+1)%3] as its second size because it later receives the cap line
			// of the next end.
			OdePlane(tmp, z0, 0, dx[i], 0, period1, 0, 1, 0, 1, true, false, qsqrt, bot[i]);
			
			// top cap
			
			final Complex o1 = Math2.polar(0.1, -Math.PI/5);
			o1.assignTimes(z1);
			o1.assignPlus(umbilic0);
			final Complex o2 = new Complex();
			integrate(umbilic0, o1, qsqrt, o2);
			tmp.assign(0, o2.im);
			OdePoint(o2, o1, qsqrt, z0);
			mid[i] = new VertexAndTexture1(ny[i]);
			OdeLine(tmp, z0, period0, 0, 0, 1, 0, null, umbilic0, qsqrt, mid[i]);
		}
		
		//
		// link
		//
		
		for(int i=0; i<3; i++){
			// Each cap line is used twice: on the front of its own top patch and, reversed, on the
			// front of the previous end's bot patch, so mid[1] goes to top[1] and bot[0].
			VertexAndTexture2.attachFront(top[i], mid[i]);
			VertexAndTexture2.attachFront(bot[i], VertexAndTexture1.reverse(mid[(i+1)%3]));
		}
		
		//
		// glue
		//
		
		final Surface top0 = VertexAndTexture2.getSurface(bot[0], gridEnabled, gridDx, gridDy);
		final Surface mid1 = VertexAndTexture2.getSurface(top[1], gridEnabled, gridDx, gridDy);
		final Surface bot1 = VertexAndTexture2.getSurface(bot[1], gridEnabled, gridDx, gridDy);
		final Surface mid2 = VertexAndTexture2.getSurface(top[2], gridEnabled, gridDx, gridDy);
		final Surface bot2 = VertexAndTexture2.getSurface(bot[2], gridEnabled, gridDx, gridDy);
		final Surface mid0 = VertexAndTexture2.getSurface(top[0], gridEnabled, gridDx, gridDy);
		
		final Glue glue = new Glue();

		Surface link = glue.glue(top0, mid1, top0.getLine()[0][3], Array.reverse(mid1.getLine()[0][3]));
		link = glue.glue(link, bot1, link.getLine()[0][6], Array.reverse(bot1.getLine()[0][0]));
		link = glue.glue(link, mid2, link.getLine()[0][11], Array.reverse(mid2.getLine()[0][3]));
		link = glue.glue(link, bot2, link.getLine()[0][14], Array.reverse(bot2.getLine()[0][0]));
		surface = glue.glue(link, mid0, Array.join(link.getLine()[0][19], link.getLine()[0][0]), Array.join(Array.reverse(mid0.getLine()[0][3]), Array.reverse(mid0.getLine()[0][2])));
	}

	public void computeMixedSymmetricDomain(
		double w1,
		double w2,
		double dx1,
		double dx2,
		int nx1,
		int nx2,
		int ny1,
		int ny2
	){
		// The three-argument constructor builds the mixed form, whose umbilics lie on the unit
		// circle.
		final QSqrtFunction qsqrt = new QSqrtFunction(w1, w2, w2);
		final Complex umbilic0 = new Complex();
		qsqrt.umbilic0(umbilic0);
		final Complex umbilic1 = new Complex();
		qsqrt.umbilic1(umbilic1);
		final Complex z0 = new Complex();
		integrate(umbilic0, umbilic1, qsqrt, z0);
		// The integral between the umbilics must be purely imaginary to within 1e-5; its imaginary
		// part becomes period0.
		if(!Math2.effectivelyZero(z0.re, 1.0e-5)){
			throw new RuntimeException(""+z0);
		}
		final double period0 = z0.im;
		integrate(umbilic0, new Complex(-1), qsqrt, z0);
		// dx3 is the real part of the integral from umbilic0 to -1, used by both patches started
		// at -1 below.
		final double dx3 = z0.re;
		final Complex z1 = Math2.polar(1, -Math.PI/6);
		final Complex tmp = new Complex();
		integrate(umbilic0, z1, qsqrt, tmp);
		// The integral at the unit point at angle -π/6 must be real to within 1e-5; the small
		// imaginary rest is then dropped.
		if(!Math2.effectivelyZero(tmp.im, 1.0e-5)){
			throw new RuntimeException(""+tmp);
		}
		tmp.im = 0;
		
		//
		// top chainlink
		//
		
		// top 1
		
		final VertexAndTexture2 top1 = new VertexAndTexture2(nx1, ny1);
		OdePlane(tmp, z1, 0, dx1, period0/2, period0, 0, 1, 1, 0, true, false, qsqrt, top1);
		
		// top 2
		
		z1.assign(-1, 0);
		integrate(umbilic0, z1, qsqrt, tmp);
		
		// bot1 is sized ny2 by ny1 to match topLine's ny1 points. nx1 is used only by top1, and
		// nx2 only by bot2 and its bottom line.
		final VertexAndTexture2 bot1 = new VertexAndTexture2(ny2, ny1);
		OdePlane(tmp, z1, dx3, 0, period0/2, period0, 1, 0, 1, 0, false, true, qsqrt, bot1);
		
		// top 3
		
		final VertexAndTexture2 bot2= new VertexAndTexture2(ny2, nx2);
		OdePlane(tmp, z1, dx3, 0, period0, period0+dx2, 1, 0, 0, 1, false, true, qsqrt, bot2);
		
		// top cap
		
		final Complex o1 = new Complex(-1);
		final Complex o2 = new Complex();
		integrate(umbilic0, o1, qsqrt, o2);
		OdePoint(o2, o1, qsqrt, z1);
		tmp.assign(0, o2.im);
		final VertexAndTexture1 topLine = new VertexAndTexture1(ny1);
		OdeLine(tmp, z1, period0/2, period0, 0, 1, 0, null, null, qsqrt, topLine);
		
		//
		// bot chainlink
		//
		
		// bot cap
		
		Math2.polar(1, 1.8849555921538759, z1);
		integrate(umbilic1, z1, qsqrt, tmp);
		// Shifts the integral by i·period0 to match the period0 to period0+dx2 range the bottom
		// line is given; the real part must then vanish to within 1e-5.
		tmp.assignPlus(0, period0);
		if(!Math2.effectivelyZero(tmp.re, 1.0e-5)){
			throw new RuntimeException(""+tmp);
		}
		tmp.re = 0;
		final VertexAndTexture1 botLine = new VertexAndTexture1(nx2);
		OdeLine(tmp, z1, period0, period0+dx2, 0, 0, 1, null, null, qsqrt, botLine);
		
		//
		// link
		//
		
		VertexAndTexture2.attachFront(top1, topLine);
		// topLine is attached to top1's front and bot1's back, the pair that is glued first below.
		VertexAndTexture2.attachBack(bot1, topLine);
		VertexAndTexture2.attachBack(bot2, botLine);
		
		//
		// glue
		//
		
		final Surface topSurface1 = VertexAndTexture2.getSurface(top1, gridEnabled, gridDx, gridDy);
		final Surface topSurface2 = VertexAndTexture2.getSurface(bot1, gridEnabled, gridDx, gridDy);		
		final Surface topSurface3 = VertexAndTexture2.getSurface(bot2, gridEnabled, gridDx, gridDy);
		
		final Glue glue = new Glue();
		final Surface link = glue.glue(topSurface1, topSurface2, topSurface1.getLine()[0][3], Array.reverse(topSurface2.getLine()[0][1]));
		surface = glue.glue(link, topSurface3, link.getLine()[0][6], Array.reverse(topSurface3.getLine()[0][0]));
	}
	
	public void computeMixedNonsymmetricDomain(
		double w1,
		double w2,
		double w3,
		double dx1,
		double dx2,
		double dx3,
		int nx1,
		int nx2,
		int nx3,
		int ny1,
		int ny2,
		int ny3
	){
		// All three weights differ here. x2 and y2, the parts of the integral between the
		// umbilics, and dx4, the real part of the integral at -1, set the ranges passed to the
		// patches below.
		final QSqrtFunction qsqrt = new QSqrtFunction(w1, w2, w3);
		final Complex umbilic0 = new Complex();
		qsqrt.umbilic0(umbilic0);
		final Complex umbilic1 = new Complex();
		qsqrt.umbilic1(umbilic1);
		final Complex z0 = new Complex();
		final Complex tmp = new Complex();
		
		integrate(umbilic0, new Complex(-1), qsqrt, tmp);
		final double dx4 = tmp.re;
		
		integrate(umbilic0, umbilic1, qsqrt, z0);
		
		final Complex z1 = new Complex();
		final Complex o2 = new Complex();
		final double x2=z0.re, y2=z0.im;
		
		// texture coordinates
		
		final double u0=0, u1=0.95, u2=1, u3=0;
		final double v0=1, v1=0, v2=1, v3=0;
		
		//
		// top chainlink
		//
		
		// top 1
		
		z1.assign(-1, 0);
		integrate(umbilic0, z1, qsqrt, o2);
		final VertexAndTexture2 top1 = new VertexAndTexture2(ny2, nx2);
		OdePlane(o2, z1, dx4, 0, -dx2, 0, u0, u1, v0, v1, false, true, qsqrt, top1);
		final VertexAndTexture2 top2 = new VertexAndTexture2(ny2, ny1);
		OdePlane(o2, z1, dx4, 0, 0, y2, u0, u1, v1, v2, false, true, qsqrt, top2);
		final VertexAndTexture2 top3 = new VertexAndTexture2(ny2, nx3);
		OdePlane(o2, z1, dx4, 0, y2, y2+dx3, u0, u1, v2, v3, false, true, qsqrt, top3);
		
		// top 3
		
		Math2.polar(1, -Math.PI/6, z1);
		z1.im = 0;
		integrate(umbilic0, z1, qsqrt, o2);
		final VertexAndTexture2 bot1 = new VertexAndTexture2(ny3, ny1);
		OdePlane(o2, z1, 0, x2, 0, y2, u1, u2, v1, v2, true, true, qsqrt, bot1);
		final VertexAndTexture2 bot2 = new VertexAndTexture2(ny3, nx3);
		OdePlane(o2, z1, 0, x2, y2, y2+dx3, u1, u2, v2, v3, true, true, qsqrt, bot2);
		
		// top 2
		
		integrate(umbilic0, z1, qsqrt, o2);
		final VertexAndTexture2 bot3 = new VertexAndTexture2(nx1, ny1);
		OdePlane(o2, z1, x2, dx1, 0, y2, u2, u3, v1, v2, true, false, qsqrt, bot3);
		
		// top caps
		
		Math2.polar(1, -1.8849555921538759, z1);
		integrate(umbilic0, z1, qsqrt, o2);
		final VertexAndTexture1 top12line = new VertexAndTexture1(nx2);
		OdeLine(o2, z1, -dx2, 0, u1, v0, v1, null, null, qsqrt, top12line);
		
		final Complex p0 = new Complex();
		final Complex p1 = new Complex();
		// Starts at -i for the two upper cap lines; only the imaginary part of the integral there
		// is kept as their start value.
		p0.assign(0, -1);
		integrate(umbilic0, p0, qsqrt, p1);
		OdePoint(p1, p0, qsqrt, z1);
		o2.assign(0, p1.im);
		final VertexAndTexture1 top23line = new VertexAndTexture1(ny1);
		OdeLine(o2, z1, 0, y2, u1, v1, v2, null, null, qsqrt, top23line);
		final VertexAndTexture1 top13line = new VertexAndTexture1(nx3);
		OdeLine(o2, z1, y2, y2+dx3, u1, v2, v3, null, null, qsqrt, top13line);
		
		p0.assign(-1, 0);
		integrate(umbilic0, p0, qsqrt, p1);
		OdePoint(new Complex(z0.re), p1, p0, qsqrt, z1);
		o2.assign(0, p1.im);
		final VertexAndTexture1 bot12line = new VertexAndTexture1(ny1);
		OdeLine(o2, z1, 0, y2, u2, v1, v2, null, null, qsqrt, bot12line);
		
		// bot cap
		
		z1.assign(Math2.polar(1, 1.8325957145940461));
		integrate(umbilic0, z1, qsqrt, o2);
		final VertexAndTexture1 bot3line = new VertexAndTexture1(nx3);
		OdeLine(o2, z1, y2, y2+dx3, u2, v2, v3, null, null, qsqrt, bot3line);
		
		//
		// link
		//
		
		VertexAndTexture2.attachBack(top1, top12line);
		VertexAndTexture2.attachBack(top2, top23line);
		VertexAndTexture2.attachBack(top3, top13line);
		VertexAndTexture2.attachFront(bot1, top23line);
		VertexAndTexture2.attachFront(bot2, top13line);
		VertexAndTexture2.attachBack(bot1, bot12line);
		VertexAndTexture2.attachBack(bot2, bot3line);
		VertexAndTexture2.attachFront(bot3, bot12line);
		
		//
		// glue
		//
		
		final Surface topSurface1 = VertexAndTexture2.getSurface(top1, gridEnabled, gridDx, gridDy);
		final Surface topSurface2 = VertexAndTexture2.getSurface(top2, gridEnabled, gridDx, gridDy);		
		final Surface topSurface3 = VertexAndTexture2.getSurface(top3, gridEnabled, gridDx, gridDy);
		final Surface topSurface4 = VertexAndTexture2.getSurface(bot1, gridEnabled, gridDx, gridDy);
		final Surface topSurface5 = VertexAndTexture2.getSurface(bot2, gridEnabled, gridDx, gridDy);
		final Surface topSurface6 = VertexAndTexture2.getSurface(bot3, gridEnabled, gridDx, gridDy);
		
		final Glue glue = new Glue();
		// Indices again refer to the growing surface; the fourth glue matches two joined boundary
		// lines of each surface at once.
		Surface link = glue.glue(topSurface1, topSurface2, topSurface1.getLine()[0][2], Array.reverse(topSurface2.getLine()[0][0]));
		link = glue.glue(link, topSurface3, link.getLine()[0][6], Array.reverse(topSurface3.getLine()[0][0]));
		link = glue.glue(link, topSurface4, link.getLine()[0][5], Array.reverse(topSurface4.getLine()[0][3]));
		link = glue.glue(link, topSurface5, Array.join(link.getLine()[0][9], link.getLine()[0][14]), Array.join(Array.reverse(topSurface5.getLine()[0][3]), Array.reverse(topSurface5.getLine()[0][0])));
		surface = glue.glue(link, topSurface6, link.getLine()[0][13], Array.reverse(topSurface6.getLine()[0][3]));
	}

	//
	// qsqrt
	//
	
	class QSqrtFunction implements ComplexFunctionOde{
		
		/**
		 * Any ind other than -1 builds the unmixed form; compute's builders pass a pole index 0, 1
		 * or 2.
		 */
		QSqrtFunction(double w1, double w2, double w3, int ind){
			initialize(w1, w2, w3, ind);
		}
		
		/**
		 * ind -1 selects the mixed form.
		 */
		QSqrtFunction(double w1, double w2, double w3){
			initialize(w1, w2, w3, -1);
		}
		
		void initialize(double w1, double w2, double w3, int ind){
			
			//
			// read weights
			//
			
			weight[0] = w1; weight[1] = w2; weight[2] = w3;
			final double x=weight[0];
			final double y=weight[1];
			final double z=weight[2];
			// All three weights equal is rejected; compute hands that case to StarnoidDomain.
			if(Math2.effectivelyZero(x-y) && Math2.effectivelyZero(x-z)){throw new RuntimeException("fully symmetric");}

			//
			// unmixed, symmetric
			//
			
			unmixed = ind != -1;
			symmetric = Math2.effectivelyZero(y-z);
			// When only two weights are equal they must be y and z, the second and third, which is
			// where compute's rotation puts them.
			if(!symmetric && (Math2.effectivelyZero(x-y) || Math2.effectivelyZero(x-z))){throw new RuntimeException("symmetry in wrong terms");}
	
			//
			// umbilics
			//
			
			// r
			
			this.ind = ind;
			// r is the complex square root of 3(2(xy+yz+zx) - (x²+y²+z²)), imaginary when that
			// value is negative: (2, 1, 1) gives 12 and r ≈ 3.464, while (-1, 1, 1) gives -15 and
			// r ≈ 3.873i.
			final Complex r = new Complex(3.0*(2.0*(x*y+y*z+z*x)-(x*x+y*y+z*z)));
			Math2.sqrt(r, r);
	
			// coeff
			
			coeff.assign(2.0*x-y-z, -Math.sqrt(3.0)*(y-z));
			// Both parts of coeff vanish only when y=z and 2x=y+z, that is all weights equal, so
			// this guards the divisions below.
			if(Math2.effectivelyZero(coeff.abs())){throw new RuntimeException();}
			
			// o1
			
			final Complex o1 = new Complex(-(x+y+z));
			o1.assignPlus(r);
			o1.assignDivide(coeff);
			// In the symmetric unmixed case both umbilics are put on the real axis, where
			// computeUnmixedSymmetricDomain reads umbilic0.re.
			if(symmetric && unmixed) o1.im = 0;
			
			// o2
			
			final Complex o2 = new Complex(-(x+y+z));
			o2.assignMinus(r);
			o2.assignDivide(coeff);
			if(symmetric && unmixed) o2.im = 0;
			
			// organize umbilics
			
			if(unmixed){
				// Unmixed: umbilic0 is the umbilic nearer the origin, -0.268 for (2, 1, 1).
				if(o1.abs() < o2.abs()){
					umbilic0 = o1;
					umbilic1 = o2;
				}else{
					umbilic0 = o2;
					umbilic1 = o1;
				}
				if(Math2.effectivelyZero(o2)){
					throw new RuntimeException(""+o2);
				}
			}else{
				// Mixed: umbilic0 has the smaller imaginary part, 0.25 - 0.968i for (-1, 1, 1).
				// Both must have magnitude 1 and are then scaled to exactly 1.
				if(o1.im < o2.im){
					umbilic0 = o1;
					umbilic1 = o2;
				}else{
					umbilic0 = o2;
					umbilic1 = o1;
				}
				if(!Math2.effectivelyZero(umbilic0.abs()-1.0)){
					throw new RuntimeException(""+umbilic0);
				}
				if(!Math2.effectivelyZero(umbilic0.abs()-1.0)){
					throw new RuntimeException(""+umbilic1);
				}
				
				umbilic0.assignDivide(umbilic0.abs());
				umbilic1.assignDivide(umbilic1.abs());
			}
			
			//
			// coeff
			//
			
			coeff.assignTimes(3.0/32.0);
			Math2.sqrt(coeff, coeff);
			coeff.assignNeg();
			
			//
			// cut0 cut1
			//
						
			if(unmixed){
				// Unmixed: cut0 is the unit point opposite pole ind, and cut1 is the umbilic1
				// object itself. Mixed: both cuts are the umbilic objects.
				Math2.polar(1, 2.0*Math.PI/3.0*ind, cut0);
				cut0.assignNeg();
				cut1 = umbilic1;
			}else{
				cut0 = umbilic0;
				cut1 = umbilic1;
			}
			
			//
			// determine period based on real weight x
			//
			
			if(unmixed){
				
				// A negative first weight multiplies coeff by i.
				if(w1 < 0){
					coeff.assignTimes(0, 1);
				}
				
				// integrate to get periods
				
				final Complex z1 = new Complex();
				// The periods are imaginary parts of integrals to the unit points 30 degrees
				// either side of pole ind, at angles 2π(4ind∓1)/12; for ind=1 these are 90 and 150
				// degrees. Umbilics, coeff and cuts must already be set, because integrate is
				// given this function.
				final Complex u = Math2.polar(1, 2*Math.PI*(4*ind-1)/12);
				integrate(umbilic0, u, this, z1);
				final double z1Im1 = z1.im;
				Math2.polar(1, 2*Math.PI*(4*ind+1)/12, u);
				integrate(umbilic0, u, this, z1);
				final double z1Im2 = z1.im;
				
				// order the periods
				
				if(z1Im2 > z1Im1){
					period0 = z1Im1;
					period1 = z1Im2;
				}else{
					period0 = -z1Im1;
					period1 = -z1Im2;
					coeff.assignNeg();
				}
				
				// switch period of symmetric ends
				
				if(symmetric){
					// Symmetric weights swap and negate the periods, (p0, p1) to (-p1, -p0), which
					// keeps period0 ≤ period1, and negate coeff again.
					final double t = period0;
					period0 = -period1;
					period1 = -t;
					coeff.assignNeg();
				}
				
			}else{
				
				// Mixed: a negative x multiplies coeff by -i when symmetric and by i otherwise.
				// This form has no periods, so both stay 0.
				if(x < 0){
					if(symmetric){
						coeff.assignTimes(0, -1);	
					}else{
						coeff.assignTimes(0, 1);
					}
				}
				
				period0 = period1 = 0;
				
			}
		}
		
		void umbilic0(Complex result){result.assign(umbilic0);}
		void umbilic1(Complex result){result.assign(umbilic1);}
		double period0(){return period0;}
		double period1(){return period1;}
		
		/**
		 * f(z) = coeff · sqrt(z - umbilic0) · sqrt(z - umbilic1) / (z³ - 1), with each root taken
		 * using cut0 or cut1 in Math2.sqrt. Its poles are the cube roots of unity from getPole; at
		 * z = 0 the denominator is -1.
		 */
		public void f(Complex z, Complex result){
			final Complex v = new Complex(coeff);
			final Complex tmp0 = new Complex();
			
			tmp0.assignMinus(z, umbilic0);
			Math2.sqrt(tmp0, cut0, tmp0);	
			v.assignTimes(tmp0);
			
			tmp0.assignMinus(z, umbilic1);
			Math2.sqrt(tmp0, cut1, tmp0);
			v.assignTimes(tmp0);
			
			final Complex denom = new Complex(z);
			denom.assignTimes(z);
			denom.assignTimes(z);
			denom.assignMinus(1, 0);
			result.assignDivide(v, denom);
		}
		
		double[] weight = new double[3];
		double weight2, weight3;
		Complex umbilic0 = new Complex();
		Complex umbilic1 = new Complex();
		double period0, period1;
		
		int ind=-1;
		boolean unmixed;
		boolean symmetric;
		Complex coeff = new Complex();
		Complex cut0 = new Complex();
		Complex cut1 = new Complex();		
	}
	
	//
	// util
	//
	
	private static void rotateLeft(double[] x, int ind){
		// ind 1 moves every entry one slot left and ind -1 one slot right; any other value, such
		// as 0, leaves the array unchanged.
		if(ind == 1){ // eg abc -> bca
			final double t = x[0];
			x[0] = x[1];
			x[1] = x[2];
			x[2] = t;
		}else if(ind == -1){ // eg abc -> cab
			final double t = x[2];
			x[2] = x[1];
			x[1] = x[0];
			x[0] = t;
		}
	}

	/**
	 * Same rotation as the double version, for the grid counts.
	 */
	private static void rotateLeft(int[] x, int ind){
		if(ind == 1){
			final int t = x[0];
			x[0] = x[1];
			x[1] = x[2];
			x[2] = t;
		}else if(ind == -1){
			final int t = x[2];
			x[2] = x[1];
			x[1] = x[0];
			x[0] = t;
		}
	}
	
	/**
	 * Swaps slots 1 and 2 when flag is set; slot 0 never moves.
	 */
	private static void reflect(double[] x, boolean flag){
		if(flag){ // eg abc -> acb
			final double t = x[1];
			x[1] = x[2];
			x[2] = t;
		}
	}
	
	private static void reflect(int[] x, boolean flag){
		if(flag){
			final int t = x[1];
			x[1] = x[2];
			x[2] = t;
		}
	}
	
	//
	// fields
	//
	
	double xdist1 = 1;
	double xdist2 = 1;
	double xdist3 = 1;
	/**
	 * The default counts of 24 by 6 per end pass compute's minimum of 2.
	 */
	int xcount1 = 24;
	int xcount2 = 24;
	int xcount3 = 24;
	int ycount1 = 6;
	int ycount2 = 6;
	int ycount3 = 6;
	
	Surface surface;
	boolean mixed;
	int symmetry;
	/**
	 * After a run, permutation[k] is the original index of the end in slot k.
	 */
	int[] permutation = new int[3];

	boolean gridEnabled = false;
	/**
	 * Passed unchanged to every VertexAndTexture2.getSurface call and to the starnoid.
	 */
	int gridDx=3, gridDy=3;

	/**
	 * compute reads weight1 to weight3 from this object.
	 */
	TrinoidData data = new TrinoidData();
	
	//
	// static
	//

	private static final int[][][] endData = new int[][][]{
		{{21,1},{5,9},{13,17}}, // unmixed, non-sym
		{{1},{7,11}}, // unmixed, 2 syms
		{{21},{18,10},{0}}, // mixed, non-sym
		{{1},{10}} // mixed, 2 syms
	};

	/**
	 * Uses the same row layout as endData, one inner row per end group: three rows when the
	 * weights all differ, two when two are equal.
	 */
	private static final int[][][] endEdgeData = new int[][][]{
		{{20,2},{4,10},{12,18}}, // unmixed, non-sym
		{{0,2},{6,8}}, // unmixed, 2 syms
		{{20,22},{17,11},{3,1}}, // mixed, non-sym
		{{0,2},{9,11}} // mixed, 2 syms
	};

	// property names used by properties pane
	public static String[][] properties = new String[][]{
		new String[]{"xdist1", "xdist2", "xdist3", "xcount1", "xcount2", "xcount3", "ycount1", "ycount2", "ycount3"},
		new String[]{"gridEnabled", "gridDx", "gridDy"},
		new String[]{"vertexCount", "faceCount"}
	};
	
	private static final long serialVersionUID = 1L;
}
