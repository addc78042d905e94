// Stand-in for the outside library pelvaNex (class pelvaNex.shape.MoebiusTransformer): draws one shape under a
// Moebius transform.
package pelvaNex.shape;

import pelvaNex.MoebiusGraphics;
import pelvaNex.MoebiusShape;
import pelvaNex.MoebiusTransform;

public class MoebiusTransformer extends AbstractShape {
	private static final long serialVersionUID = 1L;
	MoebiusTransform transform = new MoebiusTransform();
	MoebiusShape shape;

	public MoebiusTransform getTransform() {
		return transform;
	}

	public MoebiusShape getShape() {
		return shape;
	}

	public void setShape(MoebiusShape s) {
		shape = s;
		firePropertyChange("invalidate");
	}

	public void draw(MoebiusGraphics g) {
		super.draw(g);
		g.push(transform);
		if (shape != null) shape.draw(g);
		g.pop();
	}
}
