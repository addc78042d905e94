// Stand-in for the outside library pelvaNex (class pelvaNex.tool.GridDragVertexTool): the tool a Grid offers. As no
// shape is ever picked by the plain picker, it never receives a press and stays the plain MoebiusTool.
package pelvaNex.tool;

import pelvaNex.MoebiusTool;

public class GridDragVertexTool extends MoebiusTool {
	private static final long serialVersionUID = 1L;
}
