// Stand-in for the outside library pelvaNex (class pelvaNex.RenderTreeInfo): questions about a tree of shapes.
package pelvaNex;

import pelvaNex.shape.MoebiusTransformer;
import pelvaNex.shape.ShapeSet;

public class RenderTreeInfo {
	/** Whether shape is root or lies (deeply) inside it. */
	public static boolean contains(MoebiusShape root, MoebiusShape shape) {
		if (root == shape) return true;
		if (root instanceof MoebiusTransformer) return contains(((MoebiusTransformer) root).getShape(), shape);
		if (root instanceof ShapeSet)
			for (MoebiusShape s : ((ShapeSet) root).getShapes())
				if (contains(s, shape)) return true;
		return false;
	}
}
