// Stand-in for the outside library viewer3d (interface viewer3d.geom.TriangShape): a triangulated shape.
package viewer3d.geom;

public interface TriangShape {
}
