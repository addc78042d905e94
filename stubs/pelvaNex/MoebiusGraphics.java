// Stand-in for the outside library pelvaNex (class pelvaNex.MoebiusGraphics): draws points, segments, circles and arcs
// given in world coordinates under the current Moebius transform, onto a java.awt.Graphics (device y axis up), as
// PostScript, or, with neither, only into the bound of what would be drawn. Curves are drawn as polylines.
package pelvaNex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.io.PrintStream;
import java.util.Stack;

import mfc.field.Complex;
import mfc.geometry.ComplexProjective1;

import pelvaNex.shape.Rectangle;

public class MoebiusGraphics {
	static final int STEPS = 48;
	Graphics2D g;
	PrintStream ps;
	int height;
	MoebiusTransform t = new MoebiusTransform();
	Stack<MoebiusTransform> saved = new Stack<MoebiusTransform>();
	double pointRadius;
	double[] w = new double[2];
	double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY;
	double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;

	MoebiusGraphics(Graphics g, int height, PrintStream ps) {
		this.g = (Graphics2D) g;
		this.height = height;
		this.ps = ps;
	}

	/** Draws what follows under the current transform composed with m, until pop(). */
	public void push(MoebiusTransform m) {
		saved.push(t);
		t = new MoebiusTransform(t);
		t.times(m);
	}

	public void pop() {
		t = saved.pop();
	}

	public void setColor(Color c) {
		if (g != null) g.setColor(c);
		if (ps != null) ps.println(c.getRed()/255.0 + " " + c.getGreen()/255.0 + " " + c.getBlue()/255.0 + " setrgbcolor");
	}

	public void setLineWidth(double lineWidth) {
		if (g != null) g.setStroke(new BasicStroke((float) lineWidth));
		if (ps != null) ps.println(lineWidth + " setlinewidth");
	}

	public void setPointRadius(double pointRadius) {
		this.pointRadius = pointRadius;
	}

	public void point(double x, double y) {
		t.apply(x, y, w);
		if (!include(w[0], w[1]) || pointRadius <= 0) return;
		double r = pointRadius;
		if (g != null) g.fill(new Ellipse2D.Double(w[0] - r, height - w[1] - r, 2*r, 2*r));
		if (ps != null) ps.println(w[0] + " " + w[1] + " " + r + " 0 360 arc fill");
	}

	/** A Moebius map bends lines into circles, so the segment is sampled unless the map is affine. */
	public void lineSeg(double x0, double y0, double x1, double y1) {
		int n = t.m[4] == 0 && t.m[5] == 0 ? 1 : STEPS;
		double[] xy = new double[2*n + 2];
		for (int i = 0; i <= n; i++) {
			xy[2*i] = x0 + (x1 - x0)*i/n;
			xy[2*i+1] = y0 + (y1 - y0)*i/n;
		}
		polyline(xy);
	}

	public void lineSeg(ComplexProjective1 p, ComplexProjective1 q) {
		Complex a = p.a.divide(p.b), b = q.a.divide(q.b);
		lineSeg(a.re, a.im, b.re, b.im);
	}

	public void circle(double cx, double cy, double r) {
		double[] xy = new double[2*STEPS + 2];
		for (int i = 0; i <= STEPS; i++) {
			xy[2*i] = cx + r*Math.cos(2*Math.PI*i/STEPS);
			xy[2*i+1] = cy + r*Math.sin(2*Math.PI*i/STEPS);
		}
		polyline(xy);
	}

	/**
	 * The arc from p0 through p1 to p2: with p1 = alpha p0 + beta p2 in homogeneous coordinates, the points
	 * (1-s) alpha p0 + s beta p2 for s in [0, 1].
	 */
	public void arc(ComplexProjective1 p0, ComplexProjective1 p1, ComplexProjective1 p2) {
		Complex det = p0.a.times(p2.b).minus(p2.a.times(p0.b));
		Complex alpha = p1.a.times(p2.b).minus(p2.a.times(p1.b)).divide(det);
		Complex beta = p0.a.times(p1.b).minus(p1.a.times(p0.b)).divide(det);
		Complex a0 = alpha.times(p0.a), b0 = alpha.times(p0.b), a2 = beta.times(p2.a), b2 = beta.times(p2.b);
		double[] xy = new double[2*STEPS + 2];
		for (int i = 0; i <= STEPS; i++) {
			double s = (double) i/STEPS;
			Complex z = a0.times(1 - s).plus(a2.times(s)).divide(b0.times(1 - s).plus(b2.times(s)));
			xy[2*i] = z.re;
			xy[2*i+1] = z.im;
		}
		polyline(xy);
	}

	/** Maps the points and joins each finite image to the next. */
	void polyline(double[] xy) {
		double u = Double.NaN, v = Double.NaN;
		for (int i = 0; i < xy.length; i += 2) {
			t.apply(xy[i], xy[i+1], w);
			if (include(w[0], w[1]) && include(u, v)) {
				if (g != null) g.draw(new Line2D.Double(u, height - v, w[0], height - w[1]));
				if (ps != null) ps.println(u + " " + v + " moveto " + w[0] + " " + w[1] + " lineto stroke");
			}
			u = w[0];
			v = w[1];
		}
	}

	/** Adds a finite device point to the bound, and says whether it was finite. */
	boolean include(double u, double v) {
		if (!Double.isFinite(u) || !Double.isFinite(v)) return false;
		minX = Math.min(minX, u);
		minY = Math.min(minY, v);
		maxX = Math.max(maxX, u);
		maxY = Math.max(maxY, v);
		return true;
	}

	/** The bound of everything drawn so far, null if nothing. */
	Rectangle getBound() {
		return minX > maxX ? null : new Rectangle(minX, minY, maxX - minX, maxY - minY);
	}
}
