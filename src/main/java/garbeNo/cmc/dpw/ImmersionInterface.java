package garbeNo.cmc.dpw;

import mfc.matrix.Complex2By2;

/**
 * Callers use setU, then compute, then getPoints, which returns flat coordinates.
 */
public interface ImmersionInterface {

    // Get the surface
    double[] getPoints();

    // Set U's
    public void setU(Complex2By2[] u);

    // Compute
    public void compute();

}
