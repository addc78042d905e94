package garbeNo.cmc.domain;

import java.io.IOException;
import java.io.Serializable;

import mfc.field.Complex;

import garbeNo.cmc.math.Math2;
import garbeNo.cmc.surface.JvxWrite;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.FileReader;
import garbeNo.cmc.util.ParseException;

public class DomainApp implements Serializable {


  public DomainApp() {
  }

  public Surface computeTriangulation(String boundary)
    throws ParseException
  {
    TriangulatedDomainWithBoundary tdb =
      new TriangulatedDomainWithBoundary(new String[] {"triangulated "+boundary, "", ""});
    tdb.compute();
    return tdb.getSurface();
  }

  /**
   * Returns the angles of p and q on the given circle, with the angle
   * of q shifted by a full turn so that the arc from p to q runs in
   * the requested direction.
   */
  static double[] angle(Complex center, double radius,
			Complex p, Complex q,
			boolean clockwise)
  {
    double p1 = p.re - center.re;
    double p2 = p.im - center.im;
    double q1 = q.re - center.re;
    double q2 = q.im - center.im;
    // A point counts as on the circle if its distance from the center is within 1e-6 of radius.
    if (Math.abs(Math.sqrt(Math2.sqr(p1)+Math2.sqr(p2)) - radius) > 1e-6)
      throw new RuntimeException("point "+Math2.toMathematicaString(p)+
				 " does not lie on circle ("+
				 Math2.toMathematicaString(center)+
				 ", "+radius+")");
    if (Math.abs(Math.sqrt(Math2.sqr(q1)+Math2.sqr(q2)) - radius) > 1e-6)
      throw new RuntimeException("point "+Math2.toMathematicaString(q)+
				 " does not lie on circle ("+
				 Math2.toMathematicaString(center)+
				 ", "+radius+")");

    // atan2 gives angles in (-π, π].
    double pt = Math.atan2(p2, p1);
    double qt = Math.atan2(q2, q1);
    // Counterclockwise forces qt >= pt, and clockwise forces qt <= pt. For example, with pt = 3π/4
    // and qt = -3π/4 counterclockwise, qt becomes 5π/4, giving an arc of π/2.
    if (!clockwise && qt < pt)
      qt += 2*Math.PI;

    if (clockwise && qt > pt)
      qt -= 2*Math.PI;

    return new double[] {pt, qt};
  }

  /**
   * Takes a single command-line argument, which is the name of the
   * file to read.
   */
  public static void main (String[] args) throws ParseException {
    if (args.length != 1)
      throw new IllegalArgumentException("usage: DomainApp file");

    String text;
    try {
      text = FileReader.read(args[0]);
    } catch (IOException ioe) {
      // Read errors are rethrown unchecked, carrying the file name.
      throw new RuntimeException("error reading file \""+
				 args[0]+"\"");
    }
      
    JvxWrite.write(System.out, new DomainApp().computeTriangulation(text));
  }

  private static final long serialVersionUID = 1L;
}
