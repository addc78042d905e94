/*
 * Holds the parameters of the Delaunay ends attached to a podnoid and, in update, hands them with
 * the end and end-edge index tables to the inherited glueDelaunayEnd. Every setter fires a
 * property change only when the new value differs from the stored one, so repeated identical
 * assignments stay silent. The index tables are not derived here; they are supplied through
 * setEndData and setEndEdgeData before an enabled update.
 */
package garbeNo.cmc.noidCL;

import garbeNo.cmc.surface.Surface;

public class PodnoidEnds
        extends DelaunayEnds
{
    // bean properties
    public double getWeight1()
    {
        return weight1;
    }

    public void setWeight1(double v)
    {
        if (weight1 == v) return;
        weight1 = v;
        firePropertyChange("weight1");
    }

    public double getWeightInf()
    {
        return weightInf;
    }

    public void setWeightInf(double v)
    {
        if (weightInf == v) return;
        weightInf = v;
        firePropertyChange("weightInf");
    }

    public double getLength1()
    {
        return length1;
    }

    public void setLength1(double v)
    {
        if (length1 == v) return;
        length1 = v;
        firePropertyChange("length1");
    }

    public double getLengthInf()
    {
        return lengthInf;
    }

    public void setLengthInf(double v)
    {
        if (lengthInf == v) return;
        lengthInf = v;
        firePropertyChange("lengthInf");
    }

    public int getCount1()
    {
        return count1;
    }

    public void setCount1(int v)
    {
        if (count1 == v) return;
        count1 = v;
        firePropertyChange("count1");
    }

    public int getCountInf()
    {
        return countInf;
    }

    public void setCountInf(int v)
    {
        if (countInf == v) return;
        countInf = v;
        firePropertyChange("countInf");
    }

    public boolean getSymmetry()
    {
        return symmetry;
    }

    public void setSymmetry(boolean v)
    {
        if (symmetry == v) return;
        symmetry = v;
        firePropertyChange("symmetry");
    }

    /**
     * Stores the caller's array itself and fires no property change, so later edits to that array
     * are seen by update.
     */
    public void setEndData(int[][] endData) {
       this.endData = endData;
    }
    public void setEndEdgeData(int[][] endEdgeData) {
        this.endEdgeData = endEdgeData;
    }

    /** Glues the Delaunay ends onto the podnoid.  In the symmetric case
     * only weight1, length1 and count1 are used; otherwise weightInf,
     * lengthInf and countInf are used as well. */
    public void update()
    {
        // With no input there is no output; when disabled the input is copied through, reusing the
        // existing output surface via assign instead of allocating a new one.
        if (surfaceIn == null)
            surfaceOut = null;
        else if (!enabled)
            if (surfaceOut == null)
                surfaceOut = new Surface(surfaceIn);
            else
                surfaceOut.assign(surfaceIn);
        else
        {
            double[] weights;
            double[] lengths;
            int[] counts;
            // Weights, lengths and counts are parallel arrays with one entry per end kind: one
            // entry in the symmetric case and two otherwise.
            if (symmetry)
            {
                weights = new double[]{weight1};
                lengths = new double[]{length1};
                counts = new int[]{count1};
            }
            else
            {
                weights = new double[]{weight1, weightInf};
                lengths = new double[]{length1, lengthInf};
                counts = new int[]{count1, countInf};
            }
            glueDelaunayEnd(
                endData, endEdgeData, weights, lengths, counts, 1);
        }
    }

    double weight1;
    double weightInf;
    /**
     * Default lengths and counts are equal for both end kinds, the weights start at zero and the
     * index tables start as null.
     */
    double length1 = 2.5;
    double lengthInf = 2.5;
    int count1 = 20;
    int countInf = 20;
    boolean symmetry;
    int[][] endData;
    int[][] endEdgeData;

    public static String[][] properties = {
        {"enabled"},
        {"weight1", "weightInf"},
        {"length1", "lengthInf", "count1", "countInf"},
        {"vertexCount", "faceCount"}
    };
}
