package garbeNo.cmc.dpw;

import mfc.field.Complex;
import mfc.matrix.Complex2By2;
import mfc.matrix.ComplexLaurentPolynomial2By2;

/**
 * Interface to a Sym formula. 
 */
public interface SymInterface {

    /** Set the spectral parameters. */
    public void setLambda(Complex lambda, Complex rho);
    
    /** Get the spectral parameters. */
    public void getLambda(Complex lambda, Complex rho);
    
    /** Set the loops X. */
    public void setX(ComplexLaurentPolynomial2By2 X0ab[]);
           
    /** Compute. */
    public void compute();
    
    /** Get the matrices U. */
    public Complex2By2 [] getU();
   
}
