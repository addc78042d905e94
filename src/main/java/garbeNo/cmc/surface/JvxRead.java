/*
 * Reads a surface from JVX-style XML text. The text of all p elements gives the vertex coordinates
 * and the text of all f elements gives the vertex indices, each gathered in a counting pass and
 * then a filling pass. Textures and lines are not read, so the result holds only vertices and
 * faces.
 */
package garbeNo.cmc.surface;

import java.io.IOException;
import java.util.Vector;

import garbeNo.cmc.util.FileReader;
import garbeNo.cmc.util.Regex;
import garbeNo.cmc.util.XMLSimpleReader;

public class JvxRead {

      public static Surface read( String fileName ) {
          String string;
          try {
              string= FileReader.read( fileName );
          } catch (IOException e) {
              // The message names the file; the IOException itself is not attached.
              throw new RuntimeException( "error reading file \"" + fileName + "\"" );
          }
          return parse( string );          
      }

      public static Surface parse( String string ) {

          // The string is passed inside a one-element array, the form getData takes; each loop
          // relies on getData eventually returning null.
          String[] ref= { string };
          String content;
          Vector contents= new Vector();
          while (true) {
              content= XMLSimpleReader.getData( ref, "p" );
              if (content == null) break;
              contents.addElement( content );
          }
          // one <p> holds several coordinates
          int count= 0;
          for (int i= 0; i < contents.size(); ++i) {
              count += Regex.split( (String)contents.elementAt(i) ).length;
          }
          double[] vertex= new double[ count ];
          int vertexStride= 3;
          int f= 0;
          for (int i= 0; i < contents.size(); ++i) {
              String[] num= Regex.split( (String)contents.elementAt(i) );
              // The stride is the token count of the last p element, or 3 when there is none; e.g.
              // elements holding 1 2 3 and 4 5 6 give 6 values with stride 3.
              vertexStride= num.length;
              for (int j= 0; j < num.length; ++j) {
                  // A non-numeric token throws NumberFormatException.
                  vertex[f++] = Double.parseDouble( num[j].trim() );
              }
          }
          contents.removeAllElements();
          while (true) {
              content= XMLSimpleReader.getData( ref, "f" );
              if (content == null) break;
              contents.addElement( content );
          }
          // one <f> holds several indices
          count= 0;
          for (int i= 0; i < contents.size(); ++i) {
              count += Regex.split( (String)contents.elementAt(i) ).length;
          }
          int[] face= new int[ count ];
          int faceStride= 3;
          f= 0;
          for (int i= 0; i < contents.size(); ++i) {
              String[] num= Regex.split( (String)contents.elementAt(i) );
              // The same rule applies to faces: the last f element decides the stride.
              faceStride= num.length;
              for (int j= 0; j < num.length; ++j) {
                  face[f++] = Integer.parseInt( num[j].trim() );
              }
          }


          return new Surface( vertex, vertexStride, face, faceStride );
      }



}
