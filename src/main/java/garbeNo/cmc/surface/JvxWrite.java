/*
 * Writes a surface as JVX XML to the given stream. The output holds a fixed header, one p element
 * per vertex and an optional texture block inside the point set. It continues with one f element
 * per face and an optional line set with one block per line group. Values within an element are
 * separated by single spaces. A null surface writes nothing, and the stream is neither flushed nor
 * closed here.
 */
package garbeNo.cmc.surface;

import java.io.PrintStream;

public class JvxWrite {

    public static void write( PrintStream printStream, Surface surface ) {
        if (surface == null) return;
        printStream.print(
                "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>\n"
                        + "<jvx-model>\n"
                        + "\t<meta generator=\"GANGLab Software v030305\"/>\n"
                        + "\t<version type=\"dump\">0.10</version>\n"
                        + "\t<title>surface</title>\n"
                        + "\t<geometries>\n"
                        + "\t\t<geometry name=\"surface\">\n"
        );

        // The dim attribute carries the vertex stride so a reader can split rows accordingly.
        printStream.println( "\t\t\t<pointSet dim=\"" + surface.getVertexStride() + "\" point=\"hide\">" );
        printStream.println( "\t\t\t\t<points>" );
        int index= 0;
        // f advances by whole rows while index walks every value, so both stay aligned; an array
        // length that is not a multiple of the stride makes the last row read past the end and
        // throw.
        for ( int f= 0; f < surface.getVertex().length; f+= surface.getVertexStride() ) {
            printStream.print( "\t\t\t\t\t<p>" );
            for (int i= 0; i < surface.getVertexStride(); ++i) {
                // Doubles print in Java's default text form, e.g. 1.0 or 1.0E-5.
                printStream.print( surface.getVertex()[index++] );
                if (i != surface.getVertexStride() - 1) {
                    printStream.print( " " );
                }
            }
            printStream.println( "</p>" );
        }
        printStream.println( "\t\t\t\t</points>" );

        // Texture rows use the same row layout with their own stride and are written only when a
        // texture array exists.
        if (surface.getTexture() != null) {
            index= 0;
            printStream.println( "\t\t\t\t<textures>" );

            for ( int f= 0; f < surface.getTexture().length; f+= surface.getTextureStride() ) {
                printStream.print( "\t\t\t\t\t<t>" );
                for (int i= 0; i < surface.getTextureStride(); ++i) {
                    printStream.print( surface.getTexture()[index++] );
                    if (i!= surface.getTextureStride() - 1) {
                        printStream.print( " " );
                    }
                }
                printStream.println( "</t>" );
            }
            printStream.println( "\t\t\t\t</textures>" );
        }

        printStream.println( "\t\t\t</pointSet>" );
        printStream.println( "\t\t\t<faceSet>" );
        printStream.println( "\t\t\t\t<faces>" );
        index= 0;
        // Faces use the face stride as row size; e.g. stride 3 with indices 0 1 2 2 3 0 writes two
        // f elements holding 0 1 2 and 2 3 0.
        for ( int f= 0; f < surface.getFace().length; f+= surface.getFaceStride() ) {
            printStream.print( "\t\t\t\t\t<f>" );
            for (int i= 0; i < surface.getFaceStride(); ++i) {
                printStream.print( surface.getFace()[index++] );
                if (i != surface.getFaceStride() - 1) {
                    printStream.print( " " );
                }
            }
            printStream.println( "</f>" );
        }
        printStream.println( "\t\t\t\t</faces>" );
        printStream.println( "\t\t\t</faceSet>" );

        // Each line group becomes its own lines block and each polyline one l element of any
        // length; a group with no polylines still writes an empty block.
        if (surface.getLine() != null) {
            printStream.println( "\t\t\t<lineSet>" );
            for ( int g= 0; g < surface.getLine().length; ++g ) {
                printStream.println( "\t\t\t\t<lines>" );
                for ( int f= 0; f < surface.getLine()[g].length; ++f ) {
                    printStream.print( "\t\t\t\t\t<l>" );
                    for (int i= 0; i < surface.getLine()[g][f].length; ++i) {
                        printStream.print( surface.getLine()[g][f][i] );
                        if (i != surface.getLine()[g][f].length - 1) {
                            printStream.print( " " );
                        }
                    }
                    printStream.println( "</l>" );
                }
                printStream.println( "\t\t\t\t</lines>" );
            }
            printStream.println( "\t\t\t</lineSet>" );
        }

        // The closing elements for geometry, geometry list and model complete the document.
        printStream.println(
                "\t\t</geometry>\n"
                        + "\t</geometries>\n"
                        + "</jvx-model>"
        );
    }


}
