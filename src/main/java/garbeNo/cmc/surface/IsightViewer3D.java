/*
 * Drives an external viewer process by writing geometry to a file and then sending the viewer text
 * commands on its standard input. The process is started once in the constructor; if it cannot
 * start, commands are skipped but files are still written. The vertex and face counts describe the
 * latest geometry handed over.
 */
package garbeNo.cmc.surface;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import garbeNo.cmc.util.PropertyChangeSupport;

public class IsightViewer3D extends PropertyChangeSupport
  implements Viewer3DInterface {

      // PropertyChangeSupport

      public static String[][] properties= {
          { "vertexCount", "faceCount" },
      };

      public int getVertexCount() { return vertexCount; }
      public int getFaceCount() { return faceCount; }
      public void destroy() {
          if (process != null) process.destroy();
      }

      public IsightViewer3D() {
          // The environment array replaces the child's whole environment, so only these two
          // variables are set; a start failure leaves process null.
          Runtime runtime= Runtime.getRuntime();
          String cmd= "/home/user/build/build-debug/isight/gtkmain/isight-gtk -c";
          String[] envp= new String[] {
              "DISPLAY=:0",
              "LD_LIBRARY_PATH=/home/user/build/build-debug/lib"
          };
          try {
              process= runtime.exec( cmd, envp );            
          } catch (IOException e) {
              System.err.println( "exception " + e );
          }
      }

      public void setSurface( Surface surface ) {
          if (surface == null) return;
          FileOutputStream stream;
          try {
              // If the file cannot be opened, the method returns before the counts change.
              stream= new FileOutputStream( "/home/user/tmp/x.jvx" );
          } catch (FileNotFoundException e) {
              System.err.println( e );
              return;
          }
          // The stream is closed before any command is sent, so the file is complete when the
          // viewer reads it; the remove command goes first, then the read.
          try (PrintStream out= new PrintStream( stream )) { JvxWrite.write( out, surface ); }
          sendCommand( "RemoveSurface 0\n" );
          sendCommand( "read /home/user/tmp/x.jvx\n" );
          vertexCount= surface.getVertexCount();
          faceCount= surface.getFaceCount();
      }
      /**
       * Requires a flat array of mx*my points of the given stride with at least 2 in each
       * direction; e.g. mx = 3, my = 4 gives 12 vertices and (3-1)*(4-1) = 6 faces.
       */
      public void setGeometry( double[] geometry, int stride, int mx, int my ) {
          if (geometry.length % stride != 0) {
              throw new IllegalArgumentException( "point.length not a multiple of " + stride );
          }
          if (mx < 2) {
              throw new IllegalArgumentException( "mesh size x < 2" );
          }
          if (my < 2) {
              throw new IllegalArgumentException( "mesh size y < 2" );
          }
          if (geometry.length / stride != mx*my) {
              throw new IllegalArgumentException( "inconsistent mesh" );
          }
          // Counts are set before the file is opened, so they change even when writing then fails.
          vertexCount= mx*my;
          faceCount= (mx - 1)*(my - 1);
          FileOutputStream stream;
          try {
              stream= new FileOutputStream( "/home/user/tmp/x.oogl" );
          } catch (FileNotFoundException e) {
              System.err.println( e );
              return;
          }
          try (PrintStream out= new PrintStream( stream )) { OoglMeshWrite.write( out, geometry, stride, mx, my ); }
          sendCommand( "read /home/user/tmp/x.oogl\n" );
      }

      void sendCommand( String command ) {
          if (process == null) return;
          try {
              // Encoded with the platform default charset and flushed at once so the viewer
              // receives it without waiting for more output.
              process.getOutputStream().write( command.getBytes() );
              process.getOutputStream().flush();
          } catch (IOException e) {
              System.err.println( e );
          }
      }

      public void update() { }

      int vertexCount= 0;
      int faceCount= 0;
      Process process;
}
