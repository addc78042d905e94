package garbeNo.cmc.dpw;

import java.io.Serializable;

import mfc.matrix.ComplexLaurentPolynomial2By2;

import garbeNo.cmc.util.PropertyChangeSupport;

/**
 * Manages the initial value needed for the DPW construction.
 */
public class StartValue extends PropertyChangeSupport implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Create an object containing the initial value for
     * the construction using the DPW method, initially the identity.
     */
    public StartValue() { 
        // The start value is the identity until setValue is called.
        X.assignIdentity();
    }
    
    /**
     * Update X.  
     */
    public void update() { 
        // nothing to update
    }
  
    /** Getter for X. 
     * @return a copy of X.
     */
    public ComplexLaurentPolynomial2By2 getValue() {
        // A copy is returned, so X changes only through setValue and its event.
        return new ComplexLaurentPolynomial2By2(X);
    }
    
    /** Setter for X. 
     * @param value is the new 2x2 matrix to be set. */
    public void setValue(ComplexLaurentPolynomial2By2 value) {
        // The same object or an equal value fires no event; otherwise the value is copied into X
        // and "X" is fired.
        if (X == value) return;
        if (X.equals(value)) return;
        X.assign(value);
        firePropertyChange("X");
    }
    
    /**
     * Initial values.
     */
    ComplexLaurentPolynomial2By2 X  = new ComplexLaurentPolynomial2By2();

    /** Property names. */    
    public static String properties[][] = new String[][] {
        new String[] {"X"},
    };
        
}
