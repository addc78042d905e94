/*
 * Turns a text description of loops into monodromy domains around a shared initial point,
 * integrates the potential along each loop, and passes up to two of the resulting monodromies to a
 * fresh Unitarizer, whose result lands in value. When unitarization is disabled, value is simply
 * the initial value. curve and monodromy are parallel lists. The potential, initial point and
 * initial value should be set before assignLoop and compute, because every loop starts from them.
 */
package garbeNo.cmc.unitarize;

import java.util.Vector;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;

import syviRio.calculus.odeSolving.Extrap;

import garbeNo.cmc.domain.MonodromyDomain;
import garbeNo.cmc.dpw.DPWIntegrator;
import garbeNo.cmc.util.Eval;
import garbeNo.cmc.util.ParseBoolean;
import garbeNo.cmc.util.ParseException;
import garbeNo.cmc.util.Regex;
import garbeNo.domain.IndexedDomain;
import garbeNo.dpw.Potential;

public class IntegratorUnitarizer {
	// ---------- independent variable: potential, initialValue, curve ----------
    Potential potential;
    public Potential getPotential() { return potential; }
    public void setPotential(Potential p) { potential = p;	}
  public void setInitialPoint(Complex p) {initialPoint.assign(p); }
  public Complex getInitialPoint() { return new Complex(initialPoint); }
  public void setInitialValue(ComplexLaurentPolynomial2By2 v) { initialValue.assign(v); }
  public ComplexLaurentPolynomial2By2 getInitialValue() { return new ComplexLaurentPolynomial2By2(initialValue); }
  /**
   * Returns the field itself, which compute fills in place with assign, so a caller holding this
   * reference sees each later result.
   */
  public ComplexLaurentPolynomial2By2 getValue() { return value; }
  /**
   * Keeps its own array taken back from the unitarizer, so the values outlive the Unitarizer that
   * computeUnitarizer replaces on each run.
   */
  public void setLambda(Complex[] l) { unitarizer.setLambda(l); lambda = unitarizer.getLambda(); }
  public Complex[] getLambda() { return unitarizer.getLambda(); }
  public boolean getDiagonal() { return diagonal; }
  public void setDiagonal(boolean d) { diagonal = d;	}
  public boolean getVerbose() { return verbose; }
  public void setVerbose(boolean v) { verbose = v; }
  /**
   * Expects at least three entries: enabled flag, diagonal flag, then loop text. For "loop
   * 0;1;10;20 loop 2;1;5;5" the two addLoop calls get "0;1;10;20" and "2;1;5;5". Any text before
   * the first "loop" is ignored.
   */
  public void assignLoop(String[] loop) throws ParseException {
    curve.clear();
    monodromy.clear();
    enabled = ParseBoolean.parseBoolean(loop[0].trim(), "Parse error in Unitarizer Enabled");
    diagonal = ParseBoolean.parseBoolean(loop[1].trim(), "Parse error in Unitarizer Diagonal");
    String x = loop[2].trim();
    while(true) {
      int b = x.indexOf("loop");
      if(b == -1) return;
      int e = x.indexOf("loop", b + 4);
      String u;
      if(e == -1) {
        u = x.substring(b + 4).trim();
        // An empty remainder makes the next indexOf return -1, which ends parsing.
        x = new String();
      } else {
        u = x.substring(b + 4, e).trim();
        // The remainder starts with the next "loop", so on the next pass b is 0.
        x = x.substring(e).trim();
      }
      addLoop(u);
    }
  }
  void addLoop(String spec) throws ParseException {
    // Needs exactly four semicolon-separated fields: center, radius, line count and circle count.
    String fields[] = Regex.split(spec.trim(), ";");
    if(fields.length != 4)
      throw new ParseException("Parse error in unitarizer curve.");
    addLoop(
      Eval.evalComplex(fields[0].trim(), "Parse error in unitarizer curve: center."),
      Eval.evalReal(fields[1].trim(), "Parse error in unitarizer curve: radius."),
      Eval.evalInt(fields[2].trim(), "Parse error in unitarizer curve: line count."),
      Eval.evalInt(fields[3].trim(), "Parse error in unitarizer curve: circle count.")
    );
  }
  public void addLoop(Complex c, double r, int lc, int cc) {
    // Each domain gets the initialPoint field as it stands at the time of this call.
    MonodromyDomain d = new MonodromyDomain(initialPoint,c,r,lc,cc);
    curve.addElement(d);
  }
  // --------------------
  public void compute() {
    if(enabled) {
      computeMonodromy();
      computeUnitarizer();
      value.assign(unitarizer.getValue());
    } else {
      value.assign(initialValue);
    }
  }
  public void computeMonodromy() { // compute monodromy only
    monodromy.clear();
    // Each pass reconfigures the integrator and starts from the same point and value, so each
    // monodromy depends only on its own loop.
    for(int i = 0; i < curve.size(); i++) {
      integrator.setDegree(20);
      integrator.setIntegrator(integratorBase);
      integrator.setPotential(potential);
      integrator.setStartPoint(initialPoint); // constant
      integrator.setStartValue(initialValue); // constant
      integrator.setDomain((IndexedDomain)curve.elementAt(i)); // depends on i
      integrator.compute();
      // Index i here matches index i in curve.
      monodromy.addElement(new ComplexLaurentPolynomial2By2(integrator.getEndValue()));
    }
  }
  void computeUnitarizer() { // initialize 'unitarizer.monodromy' with the 'monodromy'
    // A fresh Unitarizer is made per run, given the lambda set here (by default {1, -1}), so no
    // monodromy from an earlier run remains. With no loops, monodromy0 stays null and compute throws.
    unitarizer = new Unitarizer();
    unitarizer.setLambda(lambda);
    // Only the first two monodromies are used. With a single loop, monodromy1 stays unset and the
    // Unitarizer takes its one-monodromy route unless diagonal is true.
    for(int i = 0; i < Math.min(2, curve.size()); i++) {
      unitarizer.setMonodromy(i, (ComplexLaurentPolynomial2By2)monodromy.elementAt(i));
    }
    unitarizer.setVerbose(verbose);
    unitarizer.compute(diagonal);
  }
  // ---------- Variables ----------
  Complex initialPoint = new Complex();
  ComplexLaurentPolynomial2By2 initialValue = new ComplexLaurentPolynomial2By2();
  Vector curve = new Vector(); // loop curve
  Vector monodromy = new Vector(); // element of 'monodromy' corresponds to element of 'curve'
  Extrap integratorBase = new Extrap();
  DPWIntegrator integrator = new DPWIntegrator();
  Unitarizer unitarizer = new Unitarizer();
  /**
   * Starts as the default Unitarizer lambda, {1, -1}, until setLambda is called.
   */
  Complex[] lambda = unitarizer.getLambda(); // lambda values handed to each run's Unitarizer
  boolean enabled; // true if unitarization is enabled
  boolean diagonal; // true if diagonalization is enabled
  boolean verbose; // true if verbose
  ComplexLaurentPolynomial2By2 value = new ComplexLaurentPolynomial2By2(); // unitarizer
}
