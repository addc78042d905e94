// Stand-in for the outside library pelvaNex (class pelvaNex.util.MoebiusShapeStack): a stack of shapes, e.g. a pick path.
package pelvaNex.util;

import java.util.Stack;

import pelvaNex.MoebiusShape;

public class MoebiusShapeStack extends Stack<MoebiusShape> {
	private static final long serialVersionUID = 1L;
}
