/*
 * Builds the boundary of a disk with small holes around given cut points, as one ring of
 * interleaved x, y coordinates used by the triangulation in TriangulatedDomain. Setters record any
 * change in updateBoundary, and compute rebuilds the ring only when that flag is set, then runs
 * the superclass. The rebuild keeps the cut points lying strictly inside the disk and sorts them
 * by angle about the center. Then, for each cut in that order, it writes a ring of points around
 * the cut followed by the disk arc up to the next cut. When no cut lies inside, the plain disk
 * polygon from getCircle is used instead.
 */
package garbeNo.domain;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

import mfc.field.Complex;

public class CutDisk extends TriangulatedDomain{
    private static final long serialVersionUID = 1L;
    
    int diskDiscr;
    int cutDiscr;

    Complex center;
    double diskRadius;
    Complex[] cut;

    double cutRadius;

    Complex[] sortedCut;

    /**
     * Set whenever a setter changes a value; compute reads it to decide whether updateBoundary
     * must run before triangulation.
     */
    boolean updateBoundary;
    
    public CutDisk(){
        // Defaults: unit disk at the origin drawn with 24 points, and one cut at the origin with
        // radius 0.01 drawn with 12 points.
        this(new Complex(), 1, 24, new Complex[]{new Complex()}, 0.01, 12);
    }
    
    
    public CutDisk(Complex center, double diskRadius, int diskDiscr, Complex[] cut, double cutRadius, int cutDiscr){
        this.center = new Complex(center);
        this.diskRadius = diskRadius;
        this.diskDiscr = diskDiscr;
        this.cut = Complex.copy(cut);
        this.cutRadius =cutRadius;
        this.cutDiscr = cutDiscr;
        updateBoundary = true;
    }

    public Complex getStartPoint(){
        return null;
    }

    public Complex getCenter(){
        return new Complex(center);
    }

    public void setCenter(Complex newCenter){
        // An equal center returns early, leaving the flag untouched so no rebuild is triggered.
        if(center.equals(newCenter))
            return;
        center.assign(newCenter);
        updateBoundary = true;
    }

    public double getDiskRadius(){
        return diskRadius;
    }

    public void setDiskRadius(double diskRadius){
        if(diskRadius <= 0)
            throw new IllegalArgumentException("radius must be positve");
        if(this.diskRadius == diskRadius)
            return;
        this.diskRadius = diskRadius;
        updateBoundary = true;
    }

    public int getDiskDiscr(){
        return diskDiscr;
    }

    public void setDiskDiscr(int diskDiscr){
        // A disk polygon needs at least three points, and an unchanged value returns without
        // marking the boundary for rebuild.
        if(diskDiscr < 3)
            throw new IllegalArgumentException("discDiscr must be bigger then 2");
        if(this.diskDiscr == diskDiscr)
            return;
        this.diskDiscr = diskDiscr;
        updateBoundary = true;
    }
    
    public Complex[] getCuts(){
        return Complex.copy(cut);
    }

    public void setCuts(Complex[] cut){
        // If Complex.setsCoinside reports the arrays coincide, nothing changes; otherwise the
        // existing array is refilled in place when the lengths match, avoiding a new allocation.
        if(Complex.setsCoinside(this.cut, cut))
            return;
        if(this.cut.length == cut.length)
            Complex.arraycopy(cut, 0, this.cut, 0, cut.length);
        else
            this.cut = Complex.copy(cut);
        updateBoundary = true;
    }




    /**
     * Every cut shares the single cutDiscr, so index is not used; updateBoundary calls this
     * per-cut form.
     */
    int getCutDiscr(int index){
        return cutDiscr;
    }

    public int getCutDiscr(){
        return cutDiscr;
    }

    public void setCutDiscr(int cutDiscr){
        if(cutDiscr < 3)
            throw new IllegalArgumentException("cutDiscr must be bigger then 2");
        if(this.cutDiscr == cutDiscr)
            return;
        this.cutDiscr = cutDiscr;
        updateBoundary = true;
    }
                
    double getCutRadius(int index){
        return cutRadius;
    }

    public double getCutRadius(){
        return cutRadius;
    }

    public void setCutRadius(double cutRadius){
        if(cutRadius <= 0)
            throw new IllegalArgumentException("radius must be positve");
        if(this.cutRadius == cutRadius)
            return;
        this.cutRadius = cutRadius;
        updateBoundary = true;
    }




    /**
     * Orders complex points by the argument of their offset from center, which is read from the
     * enclosing CutDisk at compare time; equal arguments compare as 0. diff1 and diff2 are scratch
     * values reused by each call to avoid allocating.
     */
    class ArgumentComparator implements Comparator, Serializable {
        final Complex diff1= new Complex();
        final Complex diff2 = new Complex();

        public int compare(Object o1, Object o2){

            diff1.assignMinus((Complex)o1, center);
            diff2.assignMinus((Complex)o2, center);
            double arg1 = diff1.arg();
            double arg2 = diff2.arg();
            if(arg1 < arg2) 
                return -1;
            else
                if(arg2 < arg1)
                    return 1;
            return 0;
        }
    }

    ArgumentComparator argumentComparator = new ArgumentComparator();

    Complex absTmp = new Complex();
    /**
     * Rebuilds sortedCut from the cuts lying strictly inside the disk (squared distance from
     * center below diskRadius squared), sorted by angle about center. A first pass counts them so
     * that sortedCut can be reused when its length already matches, and a cut exactly on the rim
     * counts as outside. Example: center 0, radius 1, cuts 0.5 and 2 give insideCount 1, so
     * sortedCut holds only 0.5.
     */
    void updateSortedCut(){

        int insideCount = 0;
        double radius2 = diskRadius*diskRadius;

        for(int i = 0; i < cut.length; i++){
            absTmp.assignMinus(cut[i], center);
            if(absTmp.absSqr() < radius2)
                insideCount++;
        }

        // When every cut is inside, the whole cut array is taken over in the else branch instead
        // of being filtered point by point.
        if(insideCount != cut.length){
            if(sortedCut == null || sortedCut.length != insideCount){
                sortedCut = new Complex[insideCount];
                for(int i = 0; i < insideCount; i++){
                    sortedCut[i] = new Complex();
                }
            }

            int i1 = 0;
            for (int i = 0; i < cut.length; i++) {
                absTmp.assignMinus(cut[i], center);
                if(absTmp.absSqr() < radius2){
                    sortedCut[i1++].assign(cut[i]);
                }
            }

        }else{
            if(sortedCut != null && sortedCut.length == cut.length){
                Complex.arraycopy(cut, 0, sortedCut, 0, cut.length);
            }else
                sortedCut = Complex.copy(cut);
        }
        Arrays.sort(sortedCut, argumentComparator);
    }


    double[] argOfSortedCut;

    Complex argTmp = new Complex();

    /**
     * Caches the angle of each sorted cut about center, in the same order as sortedCut. The array
     * only grows, so it may be longer than sortedCut; the loops in updateBoundary read only the
     * first sortedCut.length entries.
     */
    void updateArgOfSortedCut(){
        if(argOfSortedCut == null || argOfSortedCut.length < sortedCut.length)
            argOfSortedCut = new double[sortedCut.length];
        for(int i = 0; i < sortedCut.length; i++){
            argTmp.assignMinus(sortedCut[i], center);
            argOfSortedCut[i] = argTmp.arg();
        }
    }

    /**
     * Shifts an angle by one full turn into the range 0 to 2π when it lies at most one turn
     * outside it; for example -π/2 becomes 3π/2.
     */
    double truncArg(double arg){
        if(arg < 0)
            return arg + 2.0 * Math.PI;
        if(arg > 2.0*Math.PI)
            return arg - 2.0 * Math.PI;
        return arg;
    }

    /**
     * Signed angle swept from start to end, counterclockwise when positive with a value in (0,
     * 2π], otherwise clockwise with a value in [-2π, 0). Equal angles give a full turn. Example:
     * start 3π/2, end π/2, positive gives π/2 - 3π/2 + 2π = π.
     */
    double delta(double start, double end, boolean positive){
        start = truncArg(start);
        end = truncArg(end);
        if(positive){
            if(start < end)
                return end - start;
            else
                return end - start + 2.0 * Math. PI;
        }
        if(end < start)
            return end - start;
        return end - start - 2.0 * Math. PI;
    }
    /**
     * Point count for an arc: the swept fraction of a full turn times discr, plus one, truncated.
     * Example: a half turn with discr 24 gives (int)(0.5*24 + 1) = 13.
     */
    int discrOfCircleSegment(double start, double end, int discr, boolean positive){
        start = truncArg(start);
        end = truncArg(end);
        double fraction = Math.abs(delta(start, end, positive)) / Math.PI / 2.0;
        return (int)(fraction * discr + 1);
    }

    /**
     * Writes discr + 1 points on the circle of the given center and radius, from start to end in
     * the chosen direction, with both end angles included. Coordinates go interleaved into
     * boundary beginning at point index indexNewPoint, that is array slot 2*indexNewPoint.
     */
    void discrCircleSegment(Complex center, double start, double end, double radius, int discr, boolean positive, 
            double boundary[], int indexNewPoint){
        start = truncArg(start);
        end = truncArg(end);
        double delta = delta(start, end, positive);
        double step = delta / discr;
        int count = 0;
        int i = 2*indexNewPoint;
        double arg = start;
        while(count <= discr){
            boundary[i++] = center.re + radius * Math.cos(arg);
            boundary[i++] = center.im + radius * Math.sin(arg);
            count++;
            arg+=step;
        }
    }

    /**
     * Half the angular width, in radians, of the gap left at each cut's direction.
     */
    double argEps = 1.e-4;

    /**
     * Recomputes sortedCut, then fills boundary[0]. Sizes are summed first so boundary[0] is
     * reallocated only when its length changes; the second loop must write exactly the counts
     * summed in the first, or slots would be left stale or written past the end.
     */
    void updateBoundary(){
        updateSortedCut();

        if(boundary == null){
            boundary = new double[1][];
        }
        if(sortedCut.length == 0){
            boundary[0] = getCircle(center, diskRadius, diskDiscr);
            return;
        }
        
        updateArgOfSortedCut();
        
        // each cut contributes a small circle around it followed by the disk arc up to the next cut
        int nums = 0;
        for(int i = 0; i < sortedCut.length; i++){
            nums += getCutDiscr(i) + 1;
            // The arc after cut i ends at the next cut in angle order, wrapping to the first cut
            // after the last; with a single cut, the arc runs from its angle + argEps around to
            // its angle - argEps, almost a full turn.
            nums += discrOfCircleSegment(argOfSortedCut[i]+argEps, argOfSortedCut[(i+1) % sortedCut.length]-argEps, diskDiscr, true) + 1;
        }
        if(boundary[0] == null || boundary[0].length !=  2*nums)
            boundary[0] = new double[2*nums];
        int indexNewPoint = 0;
        for(int i = 0; i < sortedCut.length; i++){
           // The ring around cut i runs clockwise from angle arg - argEps to arg + argEps, nearly
           // a full circle, leaving a 2*argEps gap on the side facing away from center; its
           // cutDiscr + 1 points fill the slots reserved for this cut.
           discrCircleSegment(sortedCut[i],  
                   argOfSortedCut[i] - argEps, 
                   argOfSortedCut[i] + argEps, 
                   getCutRadius(i), 
                   getCutDiscr(i),
                   false, 
                   boundary[0],
                   indexNewPoint);
           indexNewPoint += getCutDiscr(i) + 1;
           // arcCount equals the count reserved above; passing arcCount - 1 makes discrCircleSegment write
           // exactly arcCount points.
           int arcCount = discrOfCircleSegment(argOfSortedCut[i]+argEps, argOfSortedCut[(i+1) % sortedCut.length]-argEps, diskDiscr, true) + 1;
           discrCircleSegment(center, 
                   argOfSortedCut[i] + argEps, 
                   argOfSortedCut[(i+1) % sortedCut.length] - argEps, 
                   diskRadius, 
                   arcCount - 1, 
                   true, 
                   boundary[0], 
                   indexNewPoint);
           indexNewPoint += arcCount;
        }
    }
        
    /**
     * The boundary is rebuilt and triangulateFlag raised before super.compute runs, so the
     * superclass sees the new ring.
     */
    public void compute(){
        if(updateBoundary){
            updateBoundary();
            triangulateFlag = true;
        }
        super.compute();
    }






    public static double[] getCircle(Complex c, double r, int discr){
        return getCircle(c.re, c.im, r, discr);
    }

    /**
     * Returns discr points evenly spaced counterclockwise from angle 0 as interleaved x, y; the
     * last point is not a repeat of the first.
     */
    public static double[] getCircle(double re, double im, double r, int discr){
        double[] circle = new double[2 * discr];
        int i = 0;
        for(int count = 0; count < discr; count++){
            circle[i++] = re + r * Math.cos(2*count*Math.PI/discr);
            circle[i++] = im + r * Math.sin(2*count*Math.PI/discr);
        }
        return circle;
    }

}
