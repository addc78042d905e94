package garbeNo.cmc.dpw;

import mfc.matrix.ComplexLaurentPolynomial2By2;

import garbeNo.dpw.ComplexFunctionLaurentPolynomial2By2IndexedDomainIntegrator;

/**
 * Integrates X' = X·potential along an indexed domain. Its own class, so that its progress events
 * can be told apart by their source.
 */
public class DPWIntegrator extends ComplexFunctionLaurentPolynomial2By2IndexedDomainIntegrator {

    private static final long serialVersionUID = 1L;

    /**
     * The value at the last point; for a MonodromyDomain, the monodromy.
     */
    public ComplexLaurentPolynomial2By2 getEndValue() {
        return getX()[getVertexCount() - 1];
    }
}
