/*
 * Shows a Surface in a JavaView window that opens when the instance is created. It reuses one
 * element set that each setSurface refills and puts back as the only geometry.
 */
package garbeNo.cmc.surface;

import javax.swing.JFrame;

import garbeNo.cmc.util.PropertyChangeSupport;

public class JavaviewViewer3D extends PropertyChangeSupport
  implements Viewer3DInterface {


      // PropertyChangeSupport

      public static String[][] properties= {
          { "vertexCount", "faceCount" },
      };

      public void setSurface( Surface surface ) {
          if (surface == null) return;
          this.surface= surface;
          javaviewSurface.setGeometry( surface );
          viewer.removeAll();
          viewer.add( javaviewSurface );
          viewer.set( 0, javaviewSurface );
      }

      /**
       * Counts come from the latest surface set and are 0 before any.
       */
      public int getVertexCount() { return surface == null ? 0 : surface.getVertexCount(); }
      public int getFaceCount() { return surface == null ? 0 :  surface.getFaceCount(); }
      public JFrame getFrame() { return viewer.getFrame(); }
      public void dispose() { viewer.getFrame().dispose(); }
      public void update() { }

      JavaviewWithFrame viewer= new JavaviewWithFrame();
      JavaviewSurface javaviewSurface= new JavaviewSurface();
      Surface surface;

}
