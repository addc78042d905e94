/*
 * Draws a pair of coordinate axes, an optional unit circle and tick marks through a movable origin
 * with a MoebiusGraphics. The axis extents and tick settings are fields whose setters fire a named
 * property change only when the value really changes. draw reads all of them on each call and
 * reuses three scratch points, so it allocates no new points per frame. Each axis is drawn as a
 * straight segment when one end sits on the origin, and otherwise as an arc through its two ends
 * and the origin.
 */
package pelvaNex.shape;

import mfc.geometry.ComplexProjective1;

import pelvaNex.MoebiusGraphics;

public class CoordinateSystem extends AbstractShape {

    private static final long serialVersionUID = 1L;

    /**
     * The extents are offsets from (originX, originY), not absolute positions: the x-axis runs
     * from xMin + originX to xMax + originX, so the default -5..5 gives a 10-unit span centred on
     * the origin.
     */
    private double xMin, xMax, yMin, yMax, originX = 0, originY = 0;
    /**
     * Tick length is a half-length: each x tick spans originY - xTickLength to originY +
     * xTickLength. Ticks are spaced by the step, starting at xMin.
     */
    private double xTickLength = 0.01, xTickStep = 1;
    private double yTickLength = 0.01, yTickStep = 1;
    private boolean drawUnitCircle = true, drawTicks = true;

    // scratch variables
    private ComplexProjective1 start = new ComplexProjective1();
    private ComplexProjective1 stop = new ComplexProjective1();
    /**
     * Overwritten from originX/originY at the start of every draw, so the value given here is
     * never the one drawn.
     */
    private ComplexProjective1 origin = new ComplexProjective1(0.0, 0.0, 1.0, 0.0);

    public CoordinateSystem(double iXMin, double iXMax, double iYMin, double iYMax) {
	super();
	assign(iXMin, iXMax, iYMin, iYMax);
    }

    public CoordinateSystem() {
	this(-5, 5, -5, 5);
    }

    public double getXMin() {
	return xMin;
    }

    public void setXMin(double iXMin) {
	// An unchanged value returns early, so listeners get no event for a no-op set; every setter
	// below follows the same pattern.
	if (equals(xMin, iXMin))
	    return;
	xMin = iXMin;
	firePropertyChange("xMin");
    }

    public double getXMax() {
	return xMax;
    }

    public void setXMax(double iXMax) {
	if (equals(xMax, iXMax))
	    return;
	xMax = iXMax;
	firePropertyChange("xMax");
    }

    public double getYMin() {
	return yMin;
    }

    public void setYMin(double iYMin) {
	if (equals(yMin, iYMin))
	    return;
	yMin = iYMin;
	firePropertyChange("yMin");
    }

    public double getYMax() {
	return yMax;
    }

    public void setYMax(double iYMax) {
	if (equals(yMax, iYMax))
	    return;
	yMax = iYMax;
	firePropertyChange("yMax");
    }

    public double getOriginX() {
	return originX;
    }

    public void setOriginX(double iOriginX) {
	if (equals(originX, iOriginX))
	    return;
	originX = iOriginX;
	firePropertyChange("originX");
    }

    public double getOriginY() {
	return originY;
    }

    public void setOriginY(double iOriginY) {
	if (equals(originY, iOriginY))
	    return;
	originY = iOriginY;
	firePropertyChange("originY");
    }

    public double getXTickLength() {
	return xTickLength;
    }

    public void setXTickLength(double xTickLength) {
	if (equals(this.xTickLength, xTickLength))
	    return;
	this.xTickLength = xTickLength;
	firePropertyChange("xTickLength");
    }

    public double getXTickStep() {
	return xTickStep;
    }

    public void setXTickStep(double xTickStep) {
	if (equals(this.xTickStep, xTickStep))
	    return;
	this.xTickStep = xTickStep;
	firePropertyChange("xTickStep");
    }

    public double getYTickLength() {
	return yTickLength;
    }

    public void setYTickLength(double yTickLength) {
	if (equals(this.yTickLength, yTickLength))
	    return;
	this.yTickLength = yTickLength;
	firePropertyChange("yTickLength");
    }

    public double getYTickStep() {
	return yTickStep;
    }

    public void setYTickStep(double yTickStep) {
	if (equals(this.yTickStep, yTickStep))
	    return;
	this.yTickStep = yTickStep;
	firePropertyChange("yTickStep");
    }

    public boolean getDrawUnitCircle() {
	return drawUnitCircle;
    }

    public void setDrawUnitCircle(boolean drawUnitCircle) {
	if (this.drawUnitCircle == drawUnitCircle)
	    return;
	this.drawUnitCircle = drawUnitCircle;
	firePropertyChange("drawUnitCircle");
    }

    public boolean getDrawTicks() {
	return drawTicks;
    }

    public void setDrawTicks(boolean drawTicks) {
	if (this.drawTicks == drawTicks)
	    return;
	this.drawTicks = drawTicks;
	firePropertyChange("drawTicks");
    }

    public void assign(double iXMin, double iXMax, double iYMin, double iYMax) {
	// Sets all four extents together and fires a single "axes" event instead of four separate
	// ones; it is skipped only when all four are unchanged.
	if (equals(xMin, iXMin) && equals(xMax, iXMax) && equals(yMin, iYMin) && equals(yMax, iYMax))
	    return;
	xMin = iXMin;
	xMax = iXMax;
	yMin = iYMin;
	yMax = iYMax;
	firePropertyChange("axes");
    }

    public void draw(MoebiusGraphics g) {
	super.draw(g);
	// lineWidth comes from the superclass; at zero nothing beyond the superclass drawing is
	// painted, including the unit circle and ticks.
	if (lineWidth == 0)
	    return;
	// Shares the same trailing arguments 1, 0 as the axis endpoints below, so origin, start and
	// stop are built the same way.
	origin.assign(originX, originY, 1, 0);

	// x-Axis
	start.assign(xMin + originX, originY, 1, 0);
	stop.assign(xMax + originX, originY, 1, 0);
	// With the default -5..5, neither end is zero, so the axis is drawn as the arc through (-5,0),
	// the origin and (5,0); with xMin = 0, the start coincides with the origin and a plain segment
	// is drawn instead.
	if (xMin == 0 || xMax == 0)
	    g.lineSeg(start, stop);
	else
	    g.arc(start, origin, stop);

	// y-Axis
	start.assign(originX, yMin + originY, 1, 0);
	stop.assign(originX, yMax + originY, 1, 0);
	if (yMin == 0 || yMax == 0)
	    g.lineSeg(start, stop);
	else
	    g.arc(start, origin, stop);

	// origin
	if (drawUnitCircle)
	    g.circle(originX, originY, 1);

	// ticks
	if (drawTicks) {
	    // A step of zero or less skips the ticks for that axis, since the loop would otherwise
	    // never advance. For defaults -5..5 with step 1, ticks fall at -5, -4, …, 5, which is 11
	    // ticks.
	    if (xTickStep > 0)
		for (double xTick = xMin; xTick <= xMax; xTick += xTickStep)
		    g.lineSeg(xTick + originX, originY - xTickLength, xTick + originX, originY + xTickLength);
	    if (yTickStep > 0)
		for (double yTick = yMin; yTick <= yMax; yTick += yTickStep)
		    g.lineSeg(originX - yTickLength, yTick + originY, originX + yTickLength, yTick + originY);
	}
    }

    public String toString() {
	// For the default axes this yields "([-5.0, 5.0], [-5.0, 5.0])"; the origin and tick settings
	// are not included.
	return "([" + xMin + ", " + xMax + "], [" + yMin + ", " + yMax + "])";
    }
}
