/*
 * Evaluates the trinoid and astronoid potentials at z = 0.5 and checks Laurent coefficients,
 * poles, start point and property events against closed forms.
 */
package garbeNo.cmc.noid;

import static org.junit.Assert.assertEquals;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;

public class NoidPotentialTest {
  static void assertComplex(double re, double im, Complex z) {
    assertEquals(re, z.re, 1e-12);
    assertEquals(im, z.im, 1e-12);
  }

  @Test
  public void trinoidPotentialFromData() {
    TrinoidPotential P = new TrinoidPotential();
    P.setData(new TrinoidData(1, 1, 1));
    ComplexLaurentPolynomial2By2 p = P.eval(new Complex(0.5));
    // Q = 0.5625 z/(z^3-1)^2, and c = Q - 2Q lambda + Q lambda^2 at lambda0 = 1
    double q = 0.5625*0.5/(0.875*0.875);
    assertComplex(1, 0, p.b.getCoefficient(-1));
    assertComplex(q, 0, p.c.getCoefficient(0));
    assertComplex(-2*q, 0, p.c.getCoefficient(1));
    assertComplex(q, 0, p.c.getCoefficient(2));
    // Pole 1 is the cube root of unity e^(2 pi i/3); the start point is the origin.
    assertComplex(-0.5, Math.sqrt(0.75), P.getPole(1));
    assertComplex(0, 0, P.getStartPoint());
  }

  @Test
  public void astronoidPotentialFromData() {
    AstronoidPotential P = new AstronoidPotential();
    final List<String> fired = new ArrayList<String>();
    // The listener records each fired property name, so the list shows setData fires one "data"
    // event.
    P.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) { fired.add(e.getPropertyName()); }
    });
    P.setData(new AstronoidData(4, 0, 0.75, 0));
    assertEquals("[data]", fired.toString());
    // star case: Q = n^2 w1 z^(n-2) / (4 (z^n - 1))^2
    double q = 12*0.25/(16*0.9375*0.9375);
    ComplexLaurentPolynomial2By2 p = P.eval(new Complex(0.5));
    assertComplex(q, 0, p.c.getCoefficient(0));
    assertComplex(-2*q, 0, p.c.getCoefficient(1));
    assertComplex(0, 1, P.getPole(1));
    assertComplex(0, 0, P.getStartPoint());
    // A nonzero weight0 moves the start point off the origin to 0.5 + 0.5i.
    P.setWeight0(0.5);
    assertComplex(0.5, 0.5, P.getStartPoint());
  }
}
