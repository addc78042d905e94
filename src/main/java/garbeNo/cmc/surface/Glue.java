/*
 * Merges two surfaces that share a boundary into one surface, and can build the second surface by
 * mirroring the first across a best-fit plane through a line of its vertices. glue pairs vertex
 * line2[k] of the second surface with vertex line1[k] of the first. It averages each pair into the
 * first surface's slot and appends every unpaired vertex of the second surface after the first
 * surface's vertices. It then renumbers the second surface's faces and lines through one index
 * table. reflect and reflectAndGlue fit the plane from the chosen vertices and pass it to
 * SurfaceTransform.reflect. The latest call leaves its pair count, largest separation and plane in
 * fields that the getters report.
 */
package garbeNo.cmc.surface;

import garbeNo.cmc.math.BestFit;
import garbeNo.cmc.math.Math2;

/*
# must be oriented point set
# glues two oriented sets together by simple averaging oriented approximants
*/

public class Glue {

      /**
       * When true, glue prints its largest separation and pair count to standard error.
       */
      public void setVerbose( boolean verbose ) {
          this.verbose = verbose;
      }
      public boolean getVerbose() {
          return verbose;
      }

      /**
       * Number of entries in line1 at the latest glue call, repeated indices included; 0 before
       * any call.
       */
      public int getPointCount() {
          return pointCount;
      }

      /**
       * Largest pair distance found by the latest glue call, measured as described in the matching
       * loop.
       */
      public double getMaxSeparation() {
          return maxSeparation;
      }

      /**
       * Plane from the latest reflect or reflectAndGlue call as returned by BestFit.bestFit; null
       * until one of them has run, and glue alone leaves it unchanged.
       */
      public double[] getPlane() {
          return plane;
      }

      /**
       * Requires equal vertex and face strides, equal texture strides when both carry textures,
       * and line1 and line2 of equal length; a texture or line set held by only one surface is
       * dropped from the result. Example: 4 vertices in the first surface, 3 in the second, line1
       * = {1, 3}, line2 = {0, 2}. Second-surface vertex 0 maps to 1, vertex 2 maps to 3, and
       * vertex 1 becomes new vertex 4.
       */
      public Surface glue( Surface surface, Surface other, int[] line1, int[] line2 ) {

          // check consistent

          if (surface.getVertexStride() != other.getVertexStride()
               || surface.getFaceStride() != other.getFaceStride()) {
            throw new IllegalArgumentException("incompatible surfaces");
          }                    

          // Textures are carried over only when both surfaces have them.
          boolean hasTexture= (surface.getTexture() != null && other.getTexture() != null);
          if (hasTexture && ( surface.getTextureStride() != other.getTextureStride() )) {
            throw new IllegalArgumentException( "incompatible surfaces" );
          }                    
          if (line1.length != line2.length) {
            throw new IllegalArgumentException("line1.length != line2.length");
          }
          // Line sets must have the same number of groups, and groups are matched by position.
          boolean hasLines= (surface.getLine() != null && other.getLine() != null);

          if (hasLines && ( surface.getLine().length != other.getLine().length )) {
            throw new RuntimeException( "inconsistent line sets" );
          }
          int vertexStride = surface.getVertexStride();
          int textureStride= surface.getTextureStride();
          int vertexNum= surface.getVertex().length/vertexStride;
          int vertexNum2= other.getVertex().length/vertexStride;

          // average matched points, give the remaining points new indices

          int addedVertexNum= 0;
          // newIndex maps each second-surface vertex to its index in the result; inPlace marks
          // those merged into a first-surface vertex instead of appended.
          int[] newIndex= new int[vertexNum2];
          boolean[] inPlace= new boolean[vertexNum2];
          int inPlaceNum= 0;
          // Reset on each call so the getters describe only this glue.
          maxSeparation=0;
          pointCount= line1.length;
          for ( int i= 0; i < vertexNum2; ++i ) {
              int index;
              // position returns the first k with line2[k] == i, so a vertex listed twice in line2
              // is paired only with its first partner.
              if ( (index= position( line2, i )) >= 0 ) {
                  newIndex[i]= line1[index];
                  inPlace[i]= true;
                  ++inPlaceNum;
                  int index1= line1[index]*vertexStride;
                  int index2= i*vertexStride;
                  double sum= 0;
                  for (int v= 0; v < vertexStride; ++v) {
                      // The distance below is taken after this assignment, so it is measured from
                      // the stored midpoint to the second surface's point; e.g. coordinates 0 and
                      // 2 on one axis store 1 and give separation 1.
                      surface.getVertex()[index1 + v] =
                              0.5*(surface.getVertex()[index1 + v] + other.getVertex()[index2 + v]);
                      sum += Math2.sqr( surface.getVertex()[index1 + v] - other.getVertex()[index2 + v] );
                  }
                  double separation= Math.sqrt(sum);
                  if (maxSeparation < separation) {
                      maxSeparation= separation;
                  }
              } else {
                  // Unpaired vertices are numbered after all first-surface vertices in their
                  // original order, so the k-th unpaired one gets vertexNum + k.
                  newIndex[i] = vertexNum + addedVertexNum;
                  addedVertexNum++;
              }
          }
          if (verbose) {
              System.err.println( "glue: max separation " + maxSeparation + "  points " + pointCount );
          }

          // create new vertices

          double[] texture= null;
          int newTextureStride= 0;
          // Every first-surface vertex plus the unpaired ones of the second, e.g. 4 + 3 - 2 = 5
          // rows.
          double[] vertex= new double[(vertexNum + vertexNum2 - inPlaceNum)*vertexStride];
          {
              // First-surface rows keep their indices at the front, so its faces need no
              // renumbering.
              System.arraycopy( 
                      surface.getVertex(), 0,
                      vertex, 0,
                      vertexNum*vertexStride );
              // opIndex walks the appended block in the same order that assigned newIndex, so
              // renumbered face entries land on the copied coordinates.
              int opIndex= 0;
              for ( int s= 0; s < vertexNum2; ++s ) {
                  if ( ! inPlace[s] ) {
                      System.arraycopy(
                              other.getVertex(), s*vertexStride,
                              vertex, (vertexNum + opIndex)*vertexStride,
                              vertexStride );
                      opIndex++;
                  }
              }
              opIndex= 0;
              for ( int s= 0; s < vertexNum2; ++s ) {
                  if ( ! inPlace[s] ) {
                      System.arraycopy(
                              other.getVertex(), s*vertexStride,
                              vertex, (vertexNum + opIndex)*vertexStride,
                              vertexStride );
                      opIndex++;
                  }
              }

              // Texture rows use the vertex layout: first surface in place, unpaired
              // second-surface rows appended; merged vertices keep the first surface's texture
              // values without averaging.
              if (hasTexture) {
                  newTextureStride= textureStride;
                  texture= new double[ (vertexNum + vertexNum2 - inPlaceNum)*textureStride ];
                  System.arraycopy(
                          surface.getTexture(), 0,
                          texture, 0,
                          vertexNum*textureStride);
                  opIndex= 0;
                  for ( int s= 0; s < vertexNum2; ++s ) {
                      if ( ! inPlace[s] ) {
                          System.arraycopy(
                                  other.getTexture(), s*textureStride,
                                  texture, (vertexNum + opIndex)*textureStride,
                                  textureStride );
                          opIndex++;
                      }
                  }
                  opIndex= 0;
                  for ( int s= 0; s < vertexNum2; ++s ) {
                      if ( ! inPlace[s] ) {
                          System.arraycopy(
                                  other.getTexture(), s*textureStride,
                                  texture, (vertexNum + opIndex)*textureStride,
                                  textureStride );
                          opIndex++;
                      }
                  }
              }
          }

          // concatenate faces

          int numFaces1= surface.getFace().length;
          int numFaces2= other.getFace().length;
          int faceStride= surface.getFaceStride();
          int[] face= new int[numFaces1 + numFaces2];
          {
              System.arraycopy( surface.getFace(), 0, face, 0, numFaces1 );
              for ( int s= 0; s < numFaces2; ++s ) {
                  face[numFaces1 + s]= newIndex[other.getFace()[s]];
              }
          }

          // concatenate lines

          int[][][] line= null;
          // Each group gets the first surface's polylines unchanged, then the second's with
          // vertices renumbered, each copied into a fresh array.
          if (hasLines) {
              line= new int[surface.getLine().length][][];
              for ( int l= 0; l < surface.getLine().length; ++l ) {
                  int numLines1= surface.getLine()[l].length;
                  int numLines2= other.getLine()[l].length;
                  line[l]= new int[numLines1 + numLines2][];

                  for (int i= 0; i < numLines1; ++i) {
                      line[l][i]= new int[ surface.getLine()[l][i].length ];
                      System.arraycopy( surface.getLine()[l][i], 0, line[l][i], 0, surface.getLine()[l][i].length );
                  }
                  for (int i= 0; i < numLines2; ++i) {
                      line[l][numLines1 + i]= new int [ other.getLine()[l][i].length ];
                      for ( int j= 0; j < other.getLine()[l][i].length; ++j ) {
                          line[l][numLines1 + i][j] = newIndex[other.getLine()[l][i][j]];
                      }
                  }
              }
          }

          // Texture stays null with stride 0 when either input lacked textures.
          return new Surface(
                  vertex, vertexStride,
                  face, faceStride,
                  texture, newTextureStride,
                  line );
      }

      // ugly linear search

      private static int position( int[] list, int i ) {
          for ( int s= 0; s < list.length; ++s ) {
              if (list[s] == i) return s;
          }
          return -1;
      }


      // re-orient 3-vector approximants, find plane

      public Surface reflect( Surface surface, int[] line ) {


          // compute plane by best fit, points can be disordered
          if (surface.getVertexStride() != 3) throw new IllegalArgumentException();

          // Only 3-component vertices are accepted; the indexed vertices are gathered into a flat
          // x, y, z array in the given order, e.g. line = {5, 2} yields vertex 5's coordinates and
          // then vertex 2's.
          int sd= surface.getVertexStride();
          double[] pt= new double[line.length*sd];
          int f= 0;
          for ( int s= 0; s < line.length; ++s ) {
              for (int d= 0; d < sd; ++d) {
                  pt[f++]= surface.getVertex()[line[s]*sd + d];
              }
          }
          // Stored so getPlane can report it after the call.
          plane= BestFit.bestFit( pt );
          return SurfaceTransform.reflect( surface, plane );
      }

      /**
       * Same plane fit as reflect, then glues the surface to its mirror image, passing line for
       * both sides so each line vertex is paired with the vertex of the same index in the mirrored
       * surface.
       */
      public Surface reflectAndGlue( Surface surface, int[] line ) {

          // compute plane by best fit, points can be disordered
          if (surface.getVertexStride() != 3) throw new IllegalArgumentException();

          int sd= surface.getVertexStride();
          double[] pt= new double[line.length*sd];
          int f= 0;
          for ( int s= 0; s < line.length; ++s ) {
              for (int d= 0; d < sd; ++d) {
                  pt[f++]= surface.getVertex()[line[s]*sd + d];
              }
          }
          plane= BestFit.bestFit( pt );
          return glue( surface, SurfaceTransform.reflect( surface, plane ), line, line );
      }

      /**
       * State written by glue and reflect and read by the getters; every call on this instance
       * overwrites it.
       */
      int pointCount= 0;
      double maxSeparation= 0;
      double[] plane;

      boolean verbose= false;

}
