/*
 * Wraps a JavaView viewer and keeps its own list of added geometries alongside the display so
 * removeAll and set can work by position. add and remove update the display, repaint it and keep
 * the list in step.
 */
package garbeNo.cmc.surface;

import java.applet.Applet;
import java.awt.Frame;
import java.util.Vector;

import jv.project.PgGeometryIf;
import jv.project.PjProject;
import jv.project.PvDisplayIf;
import jv.viewer.PvDisplay;
import jv.viewer.PvViewer;

public class Javaview {

      public Javaview() {
          viewer= new PvViewer();
      }
      public Javaview( Applet applet, PjProject project, Frame frame ) {
          viewer= new PvViewer( applet, frame );
          viewer.showPanel( 18 );
          // The project must be added before it can be selected by name.
          viewer.addProject( project );
          viewer.selectProject( project.getName() );
      }

      public PvViewer getViewer() {
          return viewer;
      }

      public void add( PgGeometryIf pgi ) {
          viewer.getDisplay().addGeometry( pgi );
          ((PvDisplay)viewer.getDisplay()).repaint();
          geometries.addElement( pgi );
      }
      public void remove( PgGeometryIf pgi ) {
          viewer.getDisplay().removeGeometry( pgi );
          ((PvDisplay)viewer.getDisplay()).repaint();
          geometries.removeElement( pgi );
      }
      public void removeAll() {
          // walk backwards, remove() shrinks the vector
          for ( int i= geometries.size() - 1; i >= 0; --i ) {
              remove( (PgGeometryIf)geometries.elementAt(i) );
          }
      }
      /**
       * Replaces the geometry at position i in both the list and the display only when it differs;
       * no repaint is requested here, and i must lie within the list.
       */
      public void set( int i, PgGeometryIf pgi ) {
          Object old= geometries.elementAt( i );
          PvDisplayIf display= viewer.getDisplay();
          if (old != pgi) {
              geometries.setElementAt( pgi, i );
              display.removeGeometry( (PgGeometryIf)old );
              display.addGeometry( pgi );
          }
      }

      Vector geometries= new Vector();
      PvViewer viewer;

}
