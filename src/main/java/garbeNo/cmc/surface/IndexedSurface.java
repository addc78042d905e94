/*
 * Adapts a Surface to the triangulated-domain base class by reading each vertex as a 2-D point and
 * handing the flat face index array to segment generation. assign swaps the surface and notifies
 * listeners so they can react to the new data.
 */
package garbeNo.cmc.surface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import mfc.field.Complex;

import garbeNo.domain.AbstractTriangulatedDomain;

public class IndexedSurface extends AbstractTriangulatedDomain {


      public IndexedSurface() {
      }
      /**
       * No listener can be registered before construction ends, so this notification reaches none.
       */
      public IndexedSurface( Surface surface ) {
          this.surface= surface;
          firePropertyChange();
      }
      public void assign( Surface surface ) {
          this.surface= surface;
          firePropertyChange();
      }

      public Surface getSurface() {
          return surface;
      }

      /**
       * Reports 0 while no surface is assigned; the other accessors need a surface.
       */
      public int getNumOfPoints() {
          return surface == null ? 0 : surface.getVertexCount();
      }

      public void getPoint( int i, Complex point ) {
          // Vertices are read with a fixed stride of 2, so point i is at entries 2i and 2i+1
          // whatever the surface's vertex stride.
          point.assign( surface.getVertex()[2*i], surface.getVertex()[2*i + 1] );
      }

      public void compute() {
          generateSegments( 0 );
      }
      public void generateSegments( int index ) {
          // The per-face count must be set before segments are generated from the face array.
          super.setNumOfPointsPerFace( surface.getFaceStride() );
          super.generateSegments( surface.getFace(), index );
      }

      public double[] getPoints() { throw new RuntimeException(); }
      public int[] getIndices() {   throw new RuntimeException(); }
      public int[] getNeighbors() { throw new RuntimeException(); }


      public void addPropertyChangeListener( PropertyChangeListener listener ) {
          propertyChangeSupport.addPropertyChangeListener(listener);
      }
      public void removePropertyChangeListener( PropertyChangeListener listener ) {
          propertyChangeSupport.removePropertyChangeListener(listener);
      }
      public void firePropertyChange() {
          // A null name with null old and new values is still delivered, since the support class
          // only suppresses events whose values are non-null and equal.
          propertyChangeSupport.firePropertyChange( null, null, null );
      }
      public void firePropertyChange( String property ) {
          propertyChangeSupport.firePropertyChange( property, null, null );
      }
      public void firePropertyChange( String property, Object oldValue, Object newValue ) {
          propertyChangeSupport.firePropertyChange( property, oldValue, newValue );
      }

      Surface surface;
      PropertyChangeSupport propertyChangeSupport= new PropertyChangeSupport( this );

}
