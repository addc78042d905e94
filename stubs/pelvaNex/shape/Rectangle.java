// Stand-in for the outside library pelvaNex (class pelvaNex.shape.Rectangle): an axis-parallel rectangle, corner
// (x, y), width w and height h.
package pelvaNex.shape;

public class Rectangle {
	public double x, y, w, h;

	public Rectangle(double x, double y, double w, double h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
}
