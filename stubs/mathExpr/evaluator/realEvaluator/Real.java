// Stand-in for the outside library mathExpr (class mathExpr.evaluator.realEvaluator.Real): a real result
// of ExpressionConfiguration.evaluateExpression().
package mathExpr.evaluator.realEvaluator;

public class Real {
	private final double value;

	public Real(double value) {this.value = value;}

	public double getValue() {return value;}
}
