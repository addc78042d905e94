// Stand-in for the outside library viewer3d (interface viewer3d.geom.QuadMeshShape): a shape that is a mesh of quads.
package viewer3d.geom;

public interface QuadMeshShape {
}
