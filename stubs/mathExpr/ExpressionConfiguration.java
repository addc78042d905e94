// Stand-in for the outside library mathExpr (class mathExpr.ExpressionConfiguration): setExpression parses
// the text once into a tree; evaluateExpression evaluates that tree over the reals (giving a Real) or the
// complex numbers (giving an mfc.field.Complex), as chosen by the type given to the constructor. It reads
// numbers with exponents, i (also right after a number, 2.0i; complex only), pi, variables given with
// setVariable, + - * / ^, unary signs, parentheses and the functions of FUNCTIONS. Bad text throws an
// IllegalArgumentException from setExpression, an unset variable one from evaluateExpression.
// The complex arithmetic is that of commons-math3.
package mathExpr;

import java.util.HashMap;
import java.util.Map;
import java.util.function.DoubleUnaryOperator;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import org.apache.commons.math3.complex.Complex;

import mathExpr.evaluator.complexEvaluator.ComplexType;
import mathExpr.evaluator.realEvaluator.Real;
import mfc.field.Field;

public class ExpressionConfiguration {
	private interface Node {Complex eval();}

	private static final Map<String, DoubleUnaryOperator> REAL = new HashMap<>();
	private static final Map<String, UnaryOperator<Complex>> FUNCTIONS = new HashMap<>();
	static {
		function("sqrt", Math::sqrt, Complex::sqrt);
		function("exp", Math::exp, Complex::exp);
		function("log", Math::log, Complex::log);
		function("sin", Math::sin, Complex::sin);
		function("cos", Math::cos, Complex::cos);
		function("tan", Math::tan, Complex::tan);
		function("sinh", Math::sinh, Complex::sinh);
		function("cosh", Math::cosh, Complex::cosh);
		function("tanh", Math::tanh, Complex::tanh);
		function("asin", Math::asin, Complex::asin);
		function("acos", Math::acos, Complex::acos);
		function("atan", Math::atan, Complex::atan);
		function("abs", Math::abs, z -> new Complex(z.abs()));
	}

	private final boolean real;
	private final Map<String, Complex> variables = new HashMap<>();
	private Node root;
	private String text;
	private int pos;

	public ExpressionConfiguration(Object type) {real = type != ComplexType.TYPE;}

	public void setExpression(String expression) {
		text = expression;
		pos = 0;
		root = sum();
		if (peek() != 0) throw error();
	}

	/** The value a name in the expression stands for at the next evaluateExpression(). */
	public void setVariable(String name, Field.Complex value) {
		variables.put(name, new Complex(value.getRe(), value.getIm()));
	}

	public Object evaluateExpression() {
		Complex z = root.eval();
		return real ? new Real(z.getReal()) : new mfc.field.Complex(z.getReal(), z.getImaginary());
	}

	private static void function(String name, DoubleUnaryOperator r, UnaryOperator<Complex> c) {
		REAL.put(name, r);
		FUNCTIONS.put(name, c);
	}

	private IllegalArgumentException error() {
		return new IllegalArgumentException("cannot parse '" + text + "' at " + pos);
	}

	/** The next character after blanks, 0 at the end. */
	private char peek() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
		return pos < text.length() ? text.charAt(pos) : 0;
	}

	private Node sum() {return chain("+-", this::product);}

	private Node product() {return chain("*/", this::unary);}

	/** Operands joined left to right by the operators in ops. */
	private Node chain(String ops, Supplier<Node> operand) {
		Node a = operand.get();
		for (char c = peek(); ops.indexOf(c) >= 0; c = peek()) {
			pos++;
			a = binary(c, a, operand.get());
		}
		return a;
	}

	private Node unary() {
		char c = peek();
		if (c == '+' || c == '-') {
			pos++;
			Node a = unary();
			return c == '+' ? a : () -> Complex.ZERO.subtract(a.eval());
		}
		Node a = atom();
		if (peek() != '^') return a;
		pos++;
		return binary('^', a, unary());
	}

	private Node atom() {
		char c = peek();
		int start = pos;
		if (c == '(') {
			pos++;
			Node a = sum();
			if (peek() != ')') throw error();
			pos++;
			return a;
		}
		if (Character.isDigit(c) || c == '.') {
			while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
			if (pos + 1 < text.length() && (text.charAt(pos) == 'e' || text.charAt(pos) == 'E')) {
				int e = pos + 1 + (text.charAt(pos + 1) == '+' || text.charAt(pos + 1) == '-' ? 1 : 0);
				if (e < text.length() && Character.isDigit(text.charAt(e))) {
					for (pos = e; pos < text.length() && Character.isDigit(text.charAt(pos)); pos++);
				}
			}
			double x;
			try {
				x = Double.parseDouble(text.substring(start, pos));
			} catch (NumberFormatException ex) {
				throw error();
			}
			Complex z = new Complex(x);
			if (!real && pos < text.length() && text.charAt(pos) == 'i'
					&& (pos + 1 == text.length() || !Character.isLetterOrDigit(text.charAt(pos + 1)))) {
				pos++;
				z = new Complex(0, x);
			}
			Complex value = z;
			return () -> value;
		}
		if (!Character.isLetter(c)) throw error();
		while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) pos++;
		String name = text.substring(start, pos);
		if (peek() == '(') {
			if (!FUNCTIONS.containsKey(name)) throw error();
			Node a = atom();
			DoubleUnaryOperator r = REAL.get(name);
			UnaryOperator<Complex> f = FUNCTIONS.get(name);
			return real ? () -> new Complex(r.applyAsDouble(a.eval().getReal())) : () -> f.apply(a.eval());
		}
		if (name.equals("pi")) return () -> new Complex(Math.PI);
		if (name.equals("i") && !real) return () -> Complex.I;
		return () -> {
			Complex v = variables.get(name);
			if (v == null) throw new IllegalArgumentException("no value for " + name + " in '" + text + "'");
			return v;
		};
	}

	private Node binary(char op, Node a, Node b) {
		if (real) return () -> {
			double x = a.eval().getReal(), y = b.eval().getReal();
			return new Complex(op == '+' ? x + y : op == '-' ? x - y : op == '*' ? x * y : op == '/' ? x / y : Math.pow(x, y));
		};
		return () -> {
			Complex x = a.eval(), y = b.eval();
			return op == '+' ? x.add(y) : op == '-' ? x.subtract(y) : op == '*' ? x.multiply(y) : op == '/' ? x.divide(y) : power(x, y);
		};
	}

	/** Integer powers by repeated squaring (exact for z^2 of negative reals), others as exp(y log x). */
	private static Complex power(Complex x, Complex y) {
		double n = y.getReal();
		if (y.getImaginary() != 0 || n != Math.rint(n) || Math.abs(n) > 1 << 30) return x.pow(y);
		Complex p = Complex.ONE;
		for (long k = Math.abs((long) n); k > 0; k >>= 1, x = x.multiply(x)) {
			if ((k & 1) == 1) p = p.multiply(x);
		}
		return n < 0 ? Complex.ONE.divide(p) : p;
	}
}
