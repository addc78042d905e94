// Stand-in for the outside library pelvaNex (class pelvaNex.util.MoebiusTransformStack): a stack of transforms, e.g.
// the path from the viewer's root down to a shape.
package pelvaNex.util;

import java.util.Stack;

import pelvaNex.MoebiusTransform;

public class MoebiusTransformStack extends Stack<MoebiusTransform> {
	private static final long serialVersionUID = 1L;

	public MoebiusTransformStack() {
	}

	public MoebiusTransformStack(MoebiusTransformStack s) {
		addAll(s);
	}
}
