/*
 * Shows a Surface in a 2D window as a grey Mesh of its faces, a boundary line set built from the
 * surface's first line group, and optionally two yellow polygons taken from monodromy domains.
 * Each setSurface call reloads the shapes from the surface arrays, clears the viewer, re-adds the
 * shapes, shows the frame and fits the view to the content.
 */
package garbeNo.cmc.surface2d;

import java.awt.Color;

import garbeNo.cmc.domain.MonodromyDomain;
import garbeNo.cmc.surface.Surface;

/**
 * A 2D viewer of domain Mesh and boundary IndexedLineSet. 
 */
public class Viewer2D extends Viewer2DBase {

	/**
	 * Configures the appearance of the shapes.
	 */
	public Viewer2D() {
		super();
		// Field initializers run before the rest of this constructor body, so all four shapes
		// already exist here.
		domainShape.setPickable(false);
		domainShape.setPointRadius(0);
		domainShape.setLineWidth(0.4);
		domainShape.setColor(new Color(.75F, .75F, .75F));
		boundaryShape.setPickable(false);
		boundaryShape.setPointRadius(0);
		boundaryShape.setLineWidth(1.);
		boundaryShape.setColor(new Color(.1F, .9F, .7F));
		polygonShape0.setPickable(false);
		polygonShape0.setPointRadius(0);
		polygonShape0.setLineWidth(1.);
		polygonShape0.setColor(new Color(1F, 1F, 0F));
		polygonShape1.setPickable(false);
		polygonShape1.setPointRadius(0);
		polygonShape1.setLineWidth(1.);
		polygonShape1.setColor(new Color(1F, 1F, 0F));
	}
  public Mesh domainShape = new Mesh();
  public IndexedLineSet boundaryShape = new IndexedLineSet();
  public Polygon polygonShape0 = new Polygon();
  public Polygon polygonShape1 = new Polygon();
	public void setSurface(Surface surface) {
		removeAll();
		// Face indices go in before the coordinates; the face stride becomes the mesh element size
		// and must be at least 3.
		domainShape.setIndex(surface.getFace(), surface.getFaceStride());
		domainShape.assignCoords(surface.getVertex());
		add(domainShape);
    // The boundary is drawn only when the surface has lines. It uses only the first line group,
    // each row of which indexes into the shared vertex array.
    if (surface.getLine() != null) {
      boundaryShape.setDoFirePropertyChange(false);
      boundaryShape.removeAll(); 
      boundaryShape.add(surface.getVertex(), surface.getLine()[0]);
      boundaryShape.setDoFirePropertyChange(true);
      add(boundaryShape);
    }
		setVisible(true);
		getViewer().encompass();
	}

	public void setSurface(Surface surface
	    , MonodromyDomain monodromyDomain0
	    , MonodromyDomain monodromyDomain1) {
		// Unlike the one-argument form, this form needs surface.getLine() to be non-null, and both
		// domains must supply points.
		domainShape.setIndex(surface.getFace(), surface.getFaceStride());
		domainShape.assignCoords(surface.getVertex());
    boundaryShape.setDoFirePropertyChange(false);
    boundaryShape.removeAll(); 
    boundaryShape.add(surface.getVertex(), surface.getLine()[0]);
    boundaryShape.setDoFirePropertyChange(true);
    polygonShape0.assignCoords(monodromyDomain0.getPoints());
    polygonShape1.assignCoords(monodromyDomain1.getPoints());

		// The shapes are refreshed first, and then the viewer is cleared and all four are added
		// back.
		removeAll();
		add(domainShape);
		add(boundaryShape);
    add(polygonShape0);
    add(polygonShape1);

		setVisible(true);
		getViewer().encompass();
	}

}
