/*
 * Lets a viewer take a Surface and report its vertex and face counts.
 */
package garbeNo.cmc.surface;

public interface Viewer3DInterface {
  void setSurface(Surface surface);
  int getVertexCount();
  int getFaceCount();
}
