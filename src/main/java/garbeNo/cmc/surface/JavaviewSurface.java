/*
 * Loads a Surface into a JavaView element set by copying each vertex and face in by index, then
 * builds normals and sets display options.
 */
package garbeNo.cmc.surface;

import java.awt.Color;

import jv.geom.PgElementSet;
import jv.vecmath.PdVector;
import jv.vecmath.PiVector;

public class JavaviewSurface extends PgElementSet {


      public JavaviewSurface() {

      }

      /**
       * A null surface leaves the set unchanged; vertices must have exactly 3 components.
       */
      public void setGeometry( Surface surface ) {
          if (surface == null) return;
          if (surface.getVertexStride() != 3) {
              throw new IllegalArgumentException();
          }

          // vertices

          setNumVertices( surface.getVertexCount() );
          PdVector pd= new PdVector();
          // Vertex i is the stride-sized slice starting at i*stride; one vector object serves
          // every vertex.
          for ( int i= 0; i < surface.getVertexCount(); ++i ) {
              pd.set( surface.getVertex(),
                      i*surface.getVertexStride(),
                      surface.getVertexStride() );
              setVertex( i, pd );
          }

          // elements

          setDimOfElements( surface.getFaceStride() );
          setNumElements( surface.getFaceCount() );
          PiVector pi= new PiVector();
          for ( int i= 0; i < surface.getFaceCount(); ++i ) {
              pi.set( surface.getFace(),
                      i*surface.getFaceStride(),
                      surface.getFaceStride() );
              setElement( i, pi );
          }

          // Normals are made after all elements are loaded so they come from the new faces.
          makeElementNormals();
          showVertices( false );
          showEdges( true );
          showElements( true );
          setGlobalElementColor( new Color( 0.5f, 0.9f, 0.5f ) );
          showBackface( true );
      }

}
