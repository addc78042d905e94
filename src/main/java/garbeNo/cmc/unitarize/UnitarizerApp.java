/*
 * Reads a tagged text file holding a potential, an initial point, one or more curves and optional
 * flags. It then integrates the DPW system around each curve, starting from the identity matrix,
 * and prints each resulting monodromy. parse fills the fields that computeMonodromies reads, and
 * computeMonodromies fills the monodromy array that computeUnitarizer reads, so compute runs them
 * in that order. When the unitarize flag is set, the first two monodromies go to a Unitarizer and
 * its result is printed.
 */
package garbeNo.cmc.unitarize;

import java.io.IOException;
import java.util.Vector;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;

import syviRio.calculus.odeSolving.Extrap;

import garbeNo.cmc.domain.MonodromyDomain;
import garbeNo.cmc.dpw.DPWIntegrator;
import garbeNo.cmc.dpw.Loop2By2;
import garbeNo.cmc.potential.ParsePotential;
import garbeNo.cmc.util.FileReader;
import garbeNo.cmc.util.ParseException;
import garbeNo.cmc.util.Regex;
import garbeNo.cmc.util.XMLSimpleReader;
import garbeNo.domain.IndexedDomain;

public class UnitarizerApp {
  ParsePotential potential = new ParsePotential();
  Complex initialPoint = new Complex(0.0);
  ComplexLaurentPolynomial2By2 initialValue = new ComplexLaurentPolynomial2By2();

  ComplexLaurentPolynomial2By2[] monodromy;
  IndexedDomain[] curve;

  /**
   * Extrap serves as the underlying step integrator; computeMonodromies hands it to the DPW
   * integrator.
   */
  Extrap integratorBase = new Extrap();
  DPWIntegrator integrator = new DPWIntegrator();

  boolean unitarize;
  // if true, diagonalize A
  boolean diagonal;

  boolean verbose;

  public UnitarizerApp() {
    // Every loop's integration starts from this identity value, so its end value is the matrix
    // printed as M_i.
    initialValue.assignIdentity();
  }

  public void compute(String data) {
    try {
      parse(data);
    }
    catch (ParseException e) {
      // Parse failures are rethrown unchecked, so callers of compute need no throws clause.
      throw new RuntimeException(e);
    }

    computeMonodromies();
    // Monodromies are always computed and printed; the unitarizer runs only when the input
    // contains <unitarize>true</unitarize>.
    if (unitarize) computeUnitarizer();
  }

  void computeMonodromies() {
    monodromy = new ComplexLaurentPolynomial2By2[curve.length];

    // Settings shared by all curves are set once; only the domain changes inside the loop.
    integrator.setIntegrator(integratorBase);
    integrator.setPotential(potential);
    integrator.setStartPoint(initialPoint);
    integrator.setStartValue(initialValue);

    for (int i=0; i<curve.length; i++) {
      integrator.setDomain(curve[i]);
      integrator.compute();
      // copy the monodromy
      monodromy[i] = new ComplexLaurentPolynomial2By2(integrator.getEndValue());

      System.out.println("M"+i+"=" + Loop2By2.toMathematicaString(monodromy[i]));
    }
  }

  void computeUnitarizer() {
    if (curve.length<1) throw new RuntimeException("Missing <curve>.");

    Unitarizer unitarizer = new Unitarizer();
    // Only the first two monodromies are used; with a single curve only index 0 is set.
    for (int i=0; i<Math.min(2, curve.length); i++) {
      unitarizer.setMonodromy(i, monodromy[i]);
    }
    unitarizer.setVerbose(verbose);
    unitarizer.compute(diagonal);

    System.out.println("A=" + Loop2By2.toMathematicaString(unitarizer.getValue()));
  }

  void parse(String htmlText) throws ParseException {
    String[] holder = new String[] {htmlText};
    String data; 

    // get potential
    data = XMLSimpleReader.getData(holder, "potential");
    if (data==null) throw new RuntimeException("missing <potential> tag");
    potential.assign(data);

    data = XMLSimpleReader.getData(holder, "initialPoint");
    if (data==null) throw new RuntimeException("missing <initialPoint> tag");
    // The initial point has to be read before the curves, since every curve domain is built from
    // it.
    initialPoint.assign(Complex.parseComplex(data.trim()));

    // get raw curve
    Vector rawCurve = new Vector();
    // getData removes each element it returns from holder[0], so this loop visits successive
    // <curve> elements until none are left.
    while ((data=XMLSimpleReader.getData(holder, "curve"))!=null) {
      // Each curve must hold exactly four fields, "center; radius; nPoints; nSides", e.g. "0.5;
      // 0.2; 100; 4".
      String[] token = Regex.split(data, ";");
      if (token.length!=4) throw new IllegalArgumentException("parse error in <curve>");

      Complex center = Complex.parseComplex(token[0].trim());
      double radius = Double.parseDouble(token[1].trim());
      int nPoints = Integer.parseInt(token[2].trim());
      int nSides = Integer.parseInt(token[3].trim());
      rawCurve.addElement(new MonodromyDomain(
          initialPoint, center, radius, nPoints, nSides
      ));
    }
    curve = new IndexedDomain[rawCurve.size()];
    for (int i=0; i<rawCurve.size(); i++) {
      curve[i] = (IndexedDomain)rawCurve.elementAt(i);
    }

    // unitarization booleans
    unitarize = getBooleanHTMLData(holder, "unitarize");
    diagonal = getBooleanHTMLData(holder, "diagonal");
  }


  boolean getBooleanHTMLData(String[] holder, String tag) {
    boolean result;
    String data = XMLSimpleReader.getData(holder, tag);
    if (data==null) {
      result = false;
    }
    else {
      // Matching is exact and case-sensitive with no trimming, so " true" or "True" throws; an
      // absent tag gives false.
      if (data.equals("true")) {
        result = true;
      }
      else if (data.equals("false")) {
        result = false;
      }
      else {
        throw new IllegalArgumentException(
            "illegal text for <"+tag+">: should be \"true\" or \"false\""
            );
      }
    }
    return result;
  }


  public static void main(String[] arg) {
    // Exactly one argument, the input file path, is required.
    if (arg.length != 1) {
      System.err.println("usage: java Unitarizer file");
      System.exit(1);
    }

    String content = new String();
    try {
      content = FileReader.read(arg[0]);
    }
    catch (IOException e) {
      throw new RuntimeException(
          "unitarizer: error reading file \""+arg[0]+"\"");
    }

    new UnitarizerApp().compute(content);
  }
}
