package garbeNo.dpw;

/**
 * The potential integrated by ComplexFunctionLaurentPolynomial2By2Integrator.
 */
public class Potential extends ComplexFunctionLaurentPolynomial2By2 {

   /** Creates empty Potential. */
  public Potential() {
    super();
  }

  /** Creates new Potential with given Components. */
  public Potential(
      ComplexFunctionLaurentPolynomial cs1,
      ComplexFunctionLaurentPolynomial cs2,
      ComplexFunctionLaurentPolynomial cs3,
      ComplexFunctionLaurentPolynomial cs4) {
    // The four components go to the superclass in the given order.
    super(cs1, cs2, cs3, cs4);
  }

}
