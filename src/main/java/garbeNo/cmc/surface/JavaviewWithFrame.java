/*
 * Places a JavaView display in a 400 by 400 frame shown at construction and tracks its geometries
 * through the list operations of the inherited vector.
 */
package garbeNo.cmc.surface;

import java.awt.Component;

import javax.swing.JFrame;

import jv.project.PgGeometryIf;
import jv.project.PvDisplayIf;
import jv.viewer.PvDisplay;

public class JavaviewWithFrame extends Javaview {

      /**
       * The viewer already exists because the superclass constructor has run, and the frame field
       * is initialised just before this body.
       */
      public JavaviewWithFrame() {
          frame.setSize( 400, 400 );
          frame.getContentPane().add( (Component)viewer.getDisplay() );
          frame.validate();
          frame.setVisible( true );
      }

      public JFrame getFrame() { return frame; }
      public void dispose() { frame.dispose(); }

      public void add( PgGeometryIf pgi ) {
          viewer.getDisplay().addGeometry( pgi );
          ((PvDisplay)viewer.getDisplay()).repaint();
          geometries.add( pgi );
      }
      public void remove( PgGeometryIf pgi ) {
          viewer.getDisplay().removeGeometry( pgi );
          ((PvDisplay)viewer.getDisplay()).repaint();
          // Removes only the first matching entry, so a geometry added twice stays listed once.
          geometries.remove( pgi );
      }
      public void removeAll() {
          // walk backwards, remove() shrinks the vector
          for ( int i= geometries.size() - 1; i >= 0; --i ) {
              remove( (PgGeometryIf)geometries.elementAt(i) );
          }
      }
      public void set( int i, PgGeometryIf pgi ) {
          Object old= geometries.elementAt( i );
          PvDisplayIf display= viewer.getDisplay();
          if (old != pgi) {
              geometries.setElementAt( pgi, i );
              display.removeGeometry( (PgGeometryIf)old );
              display.addGeometry( pgi );
          }
      }

      JFrame frame= new JFrame();

}
