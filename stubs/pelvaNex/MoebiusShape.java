// Stand-in for the outside library pelvaNex (interface pelvaNex.MoebiusShape): something a viewer can draw, with the
// tools that act on it.
package pelvaNex;

import java.util.Vector;

public interface MoebiusShape {
	Vector getTools();
	void draw(MoebiusGraphics g);
}
