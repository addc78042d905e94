/*
 * Runs a loop-group Iwasawa factorization on each matrix of X in turn. It calls the library
 * routine with one set of scratch buffers, sized from the degree of X[0] and from the block size.
 * The routine receives the same real and imaginary coefficient arrays as both input and output, so
 * the result is left in X's matrices, and getY returns X itself. A progress event follows each
 * matrix.
 */
package garbeNo.dpw;

import mfc.matrix.ComplexLaurentPolynomial2By2;

/**
 *  computes the Iwasawa factorization of the given loop matrices.
 */
public class IwasawaFactorization {

    public int getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(int newBlockSize) {
        if (blockSize == newBlockSize)
            return;
        blockSize = newBlockSize;
    }

    int blockSize = 10;

    public void setX(ComplexLaurentPolynomial2By2[] newValue) {
        X = newValue;
    }

    /**
     * holds the Y.
     */
    ComplexLaurentPolynomial2By2[] X;

    /**
     * returns the Y.
     */
    public ComplexLaurentPolynomial2By2[] getY() {
        return X;
    }

    /**
     * returns the degree of the first matrix.
     */
    public int getDegree() {
        // Zero when X is unset or empty; otherwise only the first matrix's degree is reported.
        return X != null && X.length > 0 ? X[0].getDegree() : 0;
    }

    /**
     * returns the number of domain points.
     */
    public int getVertexCount() {
        return X == null ? 0 : X.length;
    }

    /**
     * returns the verbose.
     */
    public boolean getVerbose() {
        return verbose;
    }

    /**
     * sets the verbose.
     */
    public void setVerbose(boolean newValue) {
        verbose = newValue;
    }

    boolean verbose = false;

    public void compute() {
        if (X == null)
            return;
        double startTime = System.currentTimeMillis();
        // All buffers are sized from this degree, so every entry of X is expected to share it.
        int N = X[0].getDegree();
        if (verbose) {
            System.err.println("Iwasawa: points " + X.length);
            System.err.println("Iwasawa: degree " + N);
            System.err.println("Iwasawa: blockSize " + blockSize);
        }
        int n2 = N * 2 + 1;
        // Buffer sizes for the routine; e.g. N = 10 and blockSize 10 give n2 = 21, nRow = (21 +
        // 10) * 2 = 62 and nCol = 20.
        int nRow = (n2 + blockSize) * 2;
        int nCol = 2 * blockSize;
        // Allocated once and reused for every point.
        double[][] pRow = new double[nRow][nCol];
        double[][] qRow = new double[nRow][nCol];
        double[] pCol = new double[nCol];
        double[] qCol = new double[nCol];
        double[] tRow = new double[nRow];
        double[] u = new double[nRow];
        double[][] work1 = new double[2][nRow];
        double[][] work2 = new double[2][nRow];
        double[][] pCol00 = new double[nRow][2];
        double[][] qCol00 = new double[nRow][2];
        double[][][] pa = new double[2][2][];
        double[][][] pb = new double[2][2][];
        // pa and pb hold the real and imaginary coefficient arrays for each position of the 2 by 2
        // matrix.
        for (int pointIndex = 0; pointIndex < X.length; pointIndex++) {
            pa[0][0] = X[pointIndex].getA().re();
            pb[0][0] = X[pointIndex].getA().im();
            pa[0][1] = X[pointIndex].getB().re();
            pb[0][1] = X[pointIndex].getB().im();
            pa[1][0] = X[pointIndex].getC().re();
            pb[1][0] = X[pointIndex].getC().im();
            pa[1][1] = X[pointIndex].getD().re();
            pb[1][1] = X[pointIndex].getD().im();
            syviRio.algebra.loopGroup.IwasawaFactorization.factor(
                pa,
                pb,
                pa,
                pb,
                pRow,
                qRow,
                pCol,
                qCol,
                tRow,
                u,
                work1,
                work2,
                pCol00,
                qCol00,
                blockSize);
            // Reports pointIndex out of X.length after each point.
            progressSupport.fireProgressEvent(this, pointIndex, X.length);
        }
        double endTime = System.currentTimeMillis();
        if (verbose) {
            System.err.println("Iwasawa: time " + (endTime - startTime) / 1000.0);
        }
    }

    public static String properties[][] = {
        { "degree", "blockSize" },
        { "vertexCount" }};

    ProgressSupport progressSupport = new ProgressSupport();

    public void addProgressListener(ProgressListener pl) {
        progressSupport.addProgressListener(pl);
    }

    public void removeProgressListener(ProgressListener pl) {
        progressSupport.removeProgressListener(pl);
    }

    private static final long serialVersionUID = 1L;
}
