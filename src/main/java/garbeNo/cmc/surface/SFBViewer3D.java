/*
 * Shows a Surface in a 3D viewer window. The constructor sizes the frame to 300x300, shows it and
 * adds one triangle shape. setSurface passes the surface's vertex and face arrays to that shape.
 * The count getters delegate to the stored surface, so they need setSurface to have been called
 * first.
 */
package garbeNo.cmc.surface;

import java.awt.Dimension;
import java.io.Serializable;

import garbeNo.cmc.util.PropertyChangeSupport;

import viewer3d.geom.GenericTriangShape;
import viewer3d.scene.DefaultViewerConfiguration;

public class SFBViewer3D extends PropertyChangeSupport implements Viewer3DInterface, Serializable {

    public SFBViewer3D ()
    {
    	viewer.getViewerFrame().setSize (new Dimension (300, 300));
    	viewer.getViewerFrame().show();
    	viewer.add (triangulation);
    }

    public void setSurface (Surface s)
    {
    	surface = s;
    	triangulation.assign (surface.getVertex(), surface.getFace());
    }

    public int getVertexCount()
    {
    	return surface.getVertexCount();
    }

    public int getFaceCount()
    {
    	return surface.getFaceCount();
    }

    DefaultViewerConfiguration viewer = new DefaultViewerConfiguration();
    GenericTriangShape triangulation = new GenericTriangShape();
    Surface surface;
    private static final long serialVersionUID = 1L;
}
