/*
 * Evaluates math expression strings with the mathExpr library as int, real or complex values. Each
 * public method calls its private counterpart of the same name. It turns any exception thrown
 * during evaluation into a ParseException carrying the caller's message.
 */
package garbeNo.cmc.util;

import mathExpr.ExpressionConfiguration;
import mathExpr.evaluator.complexEvaluator.ComplexType;
import mathExpr.evaluator.realEvaluator.Real;
import mathExpr.evaluator.realEvaluator.RealType;

import mfc.field.Complex;

public class Eval {
  public static int evalInt(String str, String errorMessage) throws ParseException {
    int i;
    try {
      i = evalInt(str);
    }
    catch (Exception e) {
      // The caught exception is dropped; only errorMessage reaches the caller.
      throw new ParseException(errorMessage);
    }
    
    return i;
  }
  
  public static double evalReal(String str, String errorMessage) throws ParseException {
    double d;
    try {
      d = evalReal(str);
    }
    catch (Exception e) {
      throw new ParseException(errorMessage);
    }
    
    return d;
  }
  
  public static Complex evalComplex(String str, String errorMessage) throws ParseException {
    Complex z;
    try {
      z = evalComplex(str);
    }
    catch (Exception e) {
      throw new ParseException(errorMessage);
    }
    
    return z;
  }
  
  /** --------------------
   * -------------------- private methods ---------------------
   * ------------------- */
  
  private static int evalInt(String str) {
    double d = evalReal(str);
    // The real value is truncated toward zero: 2.7 gives 2 and -2.7 gives -2.
    if (d>=0) {
      return (int)Math.floor(d);
    } else {
      return (int)Math.ceil(d);
    }
  }
  
  private static double evalReal(String str) {
    ExpressionConfiguration pc = new ExpressionConfiguration(RealType.TYPE);
    pc.setExpression(str);
    return ((Real)(pc.evaluateExpression())).getValue();
  }
  
  
  private static Complex evalComplex(String str) { 
    ExpressionConfiguration pc = new ExpressionConfiguration(ComplexType.TYPE);
    pc.setExpression(str);
    Object result = pc.evaluateExpression();
    // A complex-typed configuration can still yield a Real, so the runtime class decides the
    // conversion; any other type throws, which the public wrapper reports as a ParseException.
    String className = result.getClass().getName();
    if (className.equals("mfc.field.Complex")) {
      return new Complex((Complex)result);
    } else if (className.equals("mathExpr.evaluator.realEvaluator.Real")) {
      return new Complex(((Real)result).getValue());
    } else {
      throw new RuntimeException();
    }
  }
  
}
