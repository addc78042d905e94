// Stand-in for the outside library mathExpr (class mathExpr.evaluator.realEvaluator.RealType): the token
// that makes an ExpressionConfiguration evaluate over the reals.
package mathExpr.evaluator.realEvaluator;

public class RealType {
	public static final RealType TYPE = new RealType();

	private RealType() {}
}
