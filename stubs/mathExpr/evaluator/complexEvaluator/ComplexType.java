// Stand-in for the outside library mathExpr (class mathExpr.evaluator.complexEvaluator.ComplexType): the
// token that makes an ExpressionConfiguration evaluate over the complex numbers.
package mathExpr.evaluator.complexEvaluator;

public class ComplexType {
	public static final ComplexType TYPE = new ComplexType();

	private ComplexType() {}
}
