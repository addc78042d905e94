package garbeNo.cmc.noidCL;

import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.cmc.math.ComplexFunctionOde;
import garbeNo.cmc.math.Math2;
import garbeNo.cmc.noid.AstronoidData;
import garbeNo.cmc.surface.Glue;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.Array;

/**
 * Generates domains for podnoids by numerically integrating a
 * differential equation.
 */
public class PodnoidDomain
        extends NoidDomainOde
        implements Serializable
{
    /** Sets the number of ends and other parameters from podnoid data. */
    public void setData(AstronoidData data)
    {
        // Any nonzero weight0 throws before a field changes, so rejected data leaves this domain
        // as it was.
        if (data.weight0 != 0.0)
            throw new RuntimeException("weight0 must be 0");
        // A podnoid of degree d has d + 1 ends; for example, degree 3 gives four ends.
        setEndCount(data.degree + 1);
        setWeight1(data.weight1);
        setWeightInf(data.weightInf);
    }

    /** The number of open ends on the surface. */
    public int getEndCount()
    {
        return endCount;
    }

    /**
     * Each setter fires a change event only when the value actually differs.
     */
    public void setEndCount(int c)
    {
        if (endCount == c) return;
        endCount = c;
        firePropertyChange("endCount");
    }

    /**
     * First weight parameter.  Possible values are positive float
     * values.
     * <p>
     * The surface is symmetric when it has four ends and this weight
     * equals weightInf.
     */
    public double getWeight1()
    {
        return weight1;
    }

    public void setWeight1(double w)
    {
        if (weight1 == w) return;
        weight1 = w;
        firePropertyChange("weight1");
    }

    /**
     * Second weight parameter.  Possible values are positive float
     * values.
     */
    public double getWeightInf()
    {
        return weightInf;
    }

    public void setWeightInf(double w)
    {
        if (weightInf == w) return;
        weightInf = w;
        firePropertyChange("weightInf");
    }

    /**
     * First distance parameter in the rectangular domain.
     * Used for all surfaces.
     */
    public double getXdist0()
    {
        return xdist0;
    }

    public void setXdist0(double d)
    {
        if (xdist0 == d) return;
        xdist0 = d;
        firePropertyChange("xdist0");
    }

    /**
     * Second distance parameter in the rectangular domain.
     * Used with non-symmetric surfaces only.
     */
    public double getXdist1()
    {
        return xdist1;
    }

    public void setXdist1(double d)
    {
        if (xdist1 == d) return;
        xdist1 = d;
        firePropertyChange("xdist1");
    }

    /**
     * First roughness parameter in the rectangular domain.
     * Used for all surfaces.
     */
    public int getXcount0()
    {
        return xcount0;
    }

    public void setXcount0(int c)
    {
        if (xcount0 == c) return;
        xcount0 = c;
        firePropertyChange("xcount0");
    }

    /**
     * Second roughness parameter in the rectangular domain.
     * Used with non-symmetric surfaces only.
     */
    public int getXcount1()
    {
        return xcount1;
    }

    public void setXcount1(int c)
    {
        if (xcount1 == c) return;
        xcount1 = c;
        firePropertyChange("xcount1");
    }

    public int getYcount0()
    {
        return ycount0;
    }

    public void setYcount0(int c)
    {
        if (ycount0 == c) return;
        ycount0 = c;
        firePropertyChange("ycount0");
    }

    public int getYcount1()
    {
        return ycount1;
    }

    public void setYcount1(int c)
    {
        if (ycount1 == c) return;
        ycount1 = c;
        firePropertyChange("ycount1");
    }

    /** Returns a copy of the domain surface. */
    public Surface getSurface()
    {
        return new Surface(surface);
    }

    /** Boolean value indicating whether the parameters yielded
     * a symmetric surface. */
    public boolean getSymmetric()
    {
        return symmetric;
    }

    public boolean getGridEnabled()
    {
        return gridEnabled;
    }

    public void setGridEnabled(boolean b)
    {
        if (gridEnabled == b) return;
        gridEnabled = b;
        firePropertyChange("gridEnabled");
    }

    public int getGridDx()
    {
        return gridDx;
    }

    public void setGridDx(int c)
    {
        if (gridDx == c) return;
        gridDx = c;
        firePropertyChange("gridDx");
    }

    public int getGridDy()
    {
        return gridDy;
    }

    public void setGridDy(int c)
    {
        if (gridDy == c) return;
        gridDy = c;
        firePropertyChange("gridDy");
    }

    public int getVertexCount()
    {
        return (surface == null ? 0 : surface.getVertexCount());
    }

    public int getFaceCount()
    {
        return (surface == null ? 0 : surface.getFaceCount());
    }

    /** Returns the i-th of the (endCount-1)-th roots of unity. */
    public Complex getPole(int i)
    {
        // With endCount 4 the poles lie at angles 0, 2π/3 and 4π/3. They are the zeros of z^n - 1
        // in QSqrtFunction.f, where n = endCount - 1.
        return Math2.polar(1.0, (2.0 * Math.PI * i) / (endCount - 1));
    }

    public int[][] getEndData()
    {
        // Row 0 of the tables holds non-symmetric data and row 1 symmetric data, chosen by the
        // flag that compute sets.
        return endData[symmetric ? 1 : 0];
    }

    public int[][] getEndEdgeData()
    {
        return endEdgeData[symmetric ? 1 : 0];
    }

    public void compute()
    {
        System.err.println(
            endCount + " " + weight1 + " " + weightInf);
        try
        {
            if (Math2.effectivelyZero(weight1))
                throw (new IllegalArgumentException("weight1 == 0"));
            if (Math2.effectivelyZero(weightInf))
                throw (new IllegalArgumentException("weightInf == 0"));
            if (endCount < 3)
                throw (new IllegalArgumentException("endCount < 3"));
            if (Math2.effectivelyZero(xdist0) || xdist0 < 0)
                throw (new IllegalArgumentException("xdist0 <= 0"));
            if (Math2.effectivelyZero(xdist1) || xdist1 < 0)
                throw (new IllegalArgumentException("xdist1 <= 0"));
            if (xcount0 < 2)
                throw (new IllegalArgumentException("xcount0 < 2"));
            if (xcount1 < 2)
                throw (new IllegalArgumentException("xcount1 < 2"));
            if (ycount0 < 2)
                throw (new IllegalArgumentException("ycount0 < 2"));
            if (ycount1 < 2)
                throw (new IllegalArgumentException("ycount1 < 2"));
        } catch (IllegalArgumentException e)
        {
            // Invalid parameters leave the previous surface and symmetric flag in place, and
            // nothing reaches the caller.
            return;
        }
        // The weights are compared exactly, so weights that differ in the last bit take the
        // non-symmetric path.
        symmetric = (endCount == 4 && weight1 == weightInf);
        if (symmetric)
            computeDomain(weight1, xdist0, xcount0, ycount0);
        else
            computeDomain(endCount, weight1, weightInf,
                xdist0, xdist1, xcount0, xcount1, ycount0, ycount1);
    }

    /**
     * Integrates the differential equation for the given parameter
     * values and sets the domain surface for the non-symmetric case.
     */
    public void computeDomain(
        int endCount, double weight1, double weightInf,
        double xdist0, double xdist1, int xcount0, int xcount1,
        int ycount0, int ycount1)
    {
        // Only magnitudes are used, so a negative weight acts like its absolute value.
        weight1 = Math.abs(weight1);
        weightInf = Math.abs(weightInf);
        QSqrtFunction q = new QSqrtFunction(endCount, weight1, weightInf);
        Complex origin = new Complex(0.0);
        Complex pt1 = new Complex();
        // take the first umbilic,
        // then integrate to it to get the imag part xdisp1
        q.umbilic(0, pt1);
        Complex rslt = new Complex();
        integrate(origin, pt1, q, rslt);
        // xdisp1 is the imaginary part of the integral from 0 to the first umbilic. It is the
        // y-bound shared by vat0a and vat0b below.
        double xdisp1 = rslt.im;
        // integrate on from the umbilic to get ydisp1
        integrate(pt1, new Complex(1.1), q, rslt);
        // ydisp1 adds the further rise from the umbilic to 1.1 on the real axis. It is the top
        // y-bound of vat0b and vat1a.
        double ydisp1 = xdisp1 + rslt.im;
        // integrate from the umbilic further out along the real axis
        double y = 4.25;
        Complex pt2 = new Complex();
        integrate(pt1, new Complex(y), q, pt2);
        // Shifting by i·xdisp1 makes pt2 relative to the origin instead of the umbilic.
        pt2.assignPlus(0.0, xdisp1);
        // find the pole coordinates
        Complex pole = new Complex();
        OdePoint(new Complex(pt2), new Complex(y), q, pole);
        // integrate from the origin along the ray at angle pi/(endCount-1)
        int i = endCount - 1;
        y = 3.0 / 4;
        Complex pt3 = new Complex(y * Math.cos(Math.PI / i),
                                  y * Math.sin(Math.PI / i));
        Complex rslt0 = new Complex();
        integrate(origin, pt3, q, rslt0);
        VertexAndTexture1 vat0 = new VertexAndTexture1(ycount0);
        OdeLine(rslt0, pt3, 0.0, xdisp1, 0.0, 1.0, 0.0, new Complex(0),
                null, q, vat0);
        // line ending at the pole
        pt3.assign(pole);
        Complex rslt1 = new Complex();
        // This line starts at height ydisp1, the top of both pieces it is attached to.
        rslt1.assign(0.0, ydisp1);
        VertexAndTexture1 vat1 = new VertexAndTexture1(ycount1);
        OdeLine(rslt1, pt3, xdisp1, ydisp1, 0.0, 0.0, 1.0, null, pole,
                q, vat1);
        // compute the planar pieces
        pt3.assign(0.9, 0.0);
        integrate(origin, pt3, q, rslt0);
        VertexAndTexture2 vat0a = new VertexAndTexture2(xcount0, ycount0);
        OdePlane(rslt0, pt3, 0.0, xdist0, 0.0, xdisp1, 0.0, 1.0, 1.0, 0.0,
                 true, false, q, vat0a);
        VertexAndTexture2 vat0b = new VertexAndTexture2(xcount0, ycount1);
        OdePlane(rslt0, pt3, 0.0, xdist0, xdisp1, ydisp1, 0.0, 1.0, 0.0, 1.0,
                 true, false, q, vat0b);
        VertexAndTexture2 vat1a = new VertexAndTexture2(xcount1, ycount1);
        OdePlane(new Complex(0, ydisp1), pole, -xdist1, 0.0, xdisp1, ydisp1,
                 1.0, 0.0, 0.0, 1.0, false, true, q, vat1a);
        // attach the lines to the planar pieces
        VertexAndTexture2.attachFront(vat0a, vat0);
        VertexAndTexture2.attachFront(vat0b, vat1);
        VertexAndTexture2.attachBack(vat1a, vat1);
        // generate the separate surfaces
        Surface s0a = VertexAndTexture2.getSurface(vat0a, gridEnabled, gridDx, gridDy);
        Surface s0b = VertexAndTexture2.getSurface(vat0b, gridEnabled, gridDx, gridDy);
        Surface s1a = VertexAndTexture2.getSurface(vat1a, gridEnabled, gridDx, gridDy);
        // combine the surfaces into a one-end domain
        Glue gl = new Glue();
        // Array.reverse makes the second boundary run the same way as the first. The line indices
        // depend on the line order of the surfaces being glued.
        Surface s1 = gl.glue(
                         s0a, s0b, s0a.getLine()[0][2],
                         Array.reverse(s0b.getLine()[0][0]));
        PodnoidDomain.this.surface =
            gl.glue(s1, s1a, s1.getLine()[0][7],
                    Array.reverse(s1a.getLine()[0][1]));
    }

    /** Computes the domain for the symmetric case. */
    public void computeDomain(double weight1,
                              double xdist, int xcount, int ycount)
    {
        weight1 = Math.abs(weight1);
        QSqrtFunction q = new QSqrtFunction(4, weight1, weight1);
        // Unlike compute, these checks throw to the caller.
        if (Math2.effectivelyZero(xdist) || xdist < 0)
            throw new IllegalArgumentException("xdist <= 0");
        if (xcount < 2)
            throw new IllegalArgumentException("xcount < 2");
        if (ycount < 2)
            throw new IllegalArgumentException("ycount < 2");
        // For example, weight1 = 0.75 gives 0.25 · π/3 · 0.866 ≈ 0.227.
        double q1 = 0.25 * Math.PI / 3 * Math.sqrt(Math.abs(weight1));
        Complex pt0 = new Complex(0.0);
        // pt1 has modulus 0.366 and angle π/3. This is the ray through the first umbilic, 1 + i√3,
        // when the two weights are equal.
        Complex pt1 = new Complex(0.183, 0.183 * Math.sqrt(3));
        Complex rslt = new Complex();
        integrate(pt0, pt1, q, rslt);
        VertexAndTexture1 vat = new VertexAndTexture1(ycount);
        OdeLine(rslt, pt1, 0.0, q1, 0.0, 0.0, 1.0, new Complex(0.0), null, q,
                vat);
        pt1.assign(0.5, 0.0);
        integrate(pt0, pt1, q, rslt);
        VertexAndTexture2 vat2 = new VertexAndTexture2(xcount, ycount);
        OdePlane(rslt, pt1, 0.0, xdist, 0.0, q1, 0.0, 1.0, 0.0, 1.0, true,
                 false, q, vat2);
        VertexAndTexture2.attachFront(vat2, vat);
        surface = VertexAndTexture2.getSurface(vat2, gridEnabled, gridDx, gridDy);
    }

    /**
     * The function integrated to get the domain.
     * The computation of the function value for a given z is
     * O(endCount).
     */
    class QSqrtFunction
            implements ComplexFunctionOde
    {
        /**
         * Constructor.
         * @param endCount Number of ends on the surface.
         * @param weight1 first weight.
         * @param weightInf second weight.
         */
        QSqrtFunction(int endCount, double weight1, double weightInf)
        {
            this.endCount = endCount;
            this.weight1 = weight1;
            this.weightInf = weightInf;
            // The fields must be set before computeUmbilics reads them.
            computeUmbilics();
        }

        /** Sets v to the umbilic at the given index. */
        public void umbilic(int i, Complex v)
        {
            v.assign(umbilic[i]);
        }

        void computeUmbilics()
        {
            int n = endCount - 1;
            umbilic = new Complex[n];
            // Adding 2π·i before dividing by n picks a different n-th root for each i. For
            // example, n = 3 with equal weights gives 1 - 9 = -8, with log ln 8 + iπ. The umbilics
            // are then 2e^{iπ/3}, -2 and 2e^{i5π/3}.
            for (int i = 0; i < n; ++i)
            {
                // the umbilics are the n-th roots of 1 - n^2 weight1/weightInf
                Complex v = new Complex(
                    1 - n * n * weight1 / weightInf, 0.0);
                v.assignLog();
                v.assignPlus(0.0, 2 * Math.PI * i);
                v.assignTimes(1.0 / n);
                v.assignExp();
                umbilic[i] = v;
            }
        }

        /**
         * f(z) = -√(weightInf/16) · z^((n-2)/2) · ∏ √(z - umbilic[i]) / (z^n - 1). Its poles are
         * the n-th roots of unity, matching getPole. Each call allocates two Complex values.
         */
        public void f(Complex z, Complex rslt)
        {
            int n = endCount - 1;
            Complex s = new Complex();
            Math2.pow(z, 0.5 * (n - 2), s);
            s.assignTimes(-Math.sqrt(weightInf / 16), 0);
            Complex t = new Complex();
            for (int i = 0; i < n; ++i)
            {
                t.assignMinus(z, umbilic[i]);
                Math2.sqrt(t, umbilic[i], t);
                s.assignTimes(t);
            }
            Math2.pow(z, n, t);
            t.assignMinus(1.0);
            s.assignDivide(t);
            rslt.assign(s);
        }

        int endCount;
        double weight1;
        double weightInf;
        Complex[] umbilic;
    }

    /**
     * The defaults give four ends with equal weights, so the initial parameters take the symmetric
     * case.
     */
    int endCount = 4;
	double weight1 = 0.75;
	double weightInf = 0.75;
	double xdist0 = 1.0;
	double xdist1 = 1.0;
	int xcount0 = 10;
	int xcount1 = 16;
	int ycount0 = 6;
	int ycount1 = 6;
	Surface surface;
    boolean symmetric;
    boolean gridEnabled = false;
    int gridDx = 3;
    int gridDy = 3;

    /** Static end data, local to the surface generated by this domain. */
    private static final int[][][] endData = {
        {{1, 5}, {11}}, // non-symmetric
        {{1}}};// symmetric
    private static final int[][][] endEdgeData = {
        {{0, 6}, {10, 8}}, // non-symmetric
        {{0, 2}}};// symmetric
    public static String[][] properties = {
        {"endCount", "weight1", "weightInf"},
        {"xdist0", "xdist1", "xcount0", "xcount1", "ycount0", "ycount1"},
        {"gridEnabled", "gridDx", "gridDy"},
        {"vertexCount", "faceCount"}
    };
    private static final long serialVersionUID = 1L;
}
