package garbeNo.cmc.surface;

// Utility functions for quadrangulation of surfaces
public class Quad
{

  // Create an array of indices into vertex array which creates faces.
  // The vertex array must be arranged in a column mode, i.e. vertex at (x, y) is at index x*ysize+y.
  // The faces are [j, j+ysize, j+ysize+1, j+1] for j = x*ysize+y
  public static int[] facesColMode (int xsize, int ysize)
	{
    // There is one quad per grid cell with four indices each, so 3 by 2 vertices give 2 quads and
    // 8 ints.
    int[] face = new int[(xsize-1)*(ysize-1)*4];
    int d = 0;
    int j=0;
    
    for (int x=0; x < xsize-1; ++x)
      for (int y=0; y < ysize-1; ++y) {
        j = x*ysize+y;
        face[d++] = j;
        face[d++] = j+ysize;
        face[d++] = j+ysize+1;
        face[d++] = j+1;
      }
    return face;
	}
	
  // Calculates 4 ordered lines of vertex indices that surround the mesh.
  // Each returned array is one side of the boundary.
  public static int[][] linesColMode (int xsize, int ysize)
  {
    // The sides run in one direction around the boundary: y=0 by rising x, x=xsize-1 by rising y,
    // y=ysize-1 back to x=0, then x=0 back to y=0. Neighbouring sides share a corner. For 3 by 2
    // this gives {0,2,4}, {4,5}, {5,3,1}, {1,0}.
    int[][] index = new int[4][];
    
    index[0] = new int[xsize];
    for (int i=0; i < xsize; ++i)
      index[0][i] = i*ysize;
      
    index[1] = new int[ysize];
    for (int i=0; i < ysize; ++i)
      index[1][i] = (xsize-1)*ysize+i;

    index[2] = new int[xsize];
    for (int i=0; i < xsize; ++i)
      index[2][i] = (xsize-i)*ysize-1;

    index[3] = new int[ysize];
    for (int i=0; i < ysize; ++i)
      index[3][i] = ysize-i-1;

    return index;
  }

	
  // Create an array of indices into vertex array which creates faces.
  // The faces are [j, j+1, j+ysize+1, j+ysize] for j = x*ysize+y
	public static int[] facesRowMode (int xsize, int ysize)
	{
    // Each quad uses the same four corners as in facesColMode but in reverse order, so every face
    // has the opposite winding.
    int[] face = new int[(xsize-1)*(ysize-1)*4];
    int d = 0;
    int j=0;
    
    for (int x=0; x < xsize-1; ++x)
      for (int y=0; y < ysize-1; ++y) {
        j = x*ysize+y;
        face[d++] = j;
        face[d++] = j+1;
        face[d++] = j+ysize+1;
        face[d++] = j+ysize;
      }
    return face;
	}
	
  /**
   * These lines treat vertex (x, y) as index y*xsize+x, unlike linesColMode.
   */
  public static int[][] linesRowMode (int xsize, int ysize)
  {
    int[][] index = new int[4][];
    
    index[0] = new int[xsize];
    for (int i=0; i < xsize; ++i)
      index[0][i] = i;
      
    index[1] = new int[ysize];
    for (int i=0; i < ysize; ++i)
      index[1][i] = xsize*(i+1)-1;
      
    index[2] = new int[xsize];
    for (int i=0; i < xsize; ++i)
      index[2][i] = xsize*ysize-i-1;

    index[3] = new int[ysize];
    for (int i=0; i < ysize; ++i)
      index[3][i] = xsize*(ysize-i-1);

    return index;
  }
  
  // Returns grid lines of a column mode mesh: every xspacing-th and yspacing-th
  // line is kept, plus the last line in each direction if it is not already included.
  public static int[][] gridLinesColMode (int xsize, int ysize, int xspacing, int yspacing)
  {
    int i, j, k;
    // Line counts round up. 6 columns at spacing 2 give lines 0, 2 and 4, plus an extra line at 5
    // because (xsize-1) % xspacing is not 0. A spacing of 0 throws ArithmeticException.
    int xsizeLines = (xsize+xspacing-1)/xspacing;
    int xextra = (xsize+xspacing-1) % xspacing == 0 ? 0 : 1;
    int ysizeLines = (ysize+yspacing-1)/yspacing;
    int yextra = (ysize+yspacing-1) % yspacing == 0 ? 0 : 1;
    
    int[][] index = new int[xsizeLines+xextra+ysizeLines+yextra][]; 
    
    k = 0;
    for (i=0; i < ysizeLines; ++i) {
      index[k] = new int[xsize];
      for (j=0; j < xsize; ++j)
        index[k][j] = i*yspacing+j*ysize;
      k++;
    }
    if (yextra == 1) {
      index[k] = new int[xsize];
      for (j=0; j < xsize; ++j)
        index[k][j] = ysize-1+j*ysize;
      k++;
    }
  
    for (i=0; i < xsizeLines; ++i) {
      index[k] = new int[ysize];
      for (j=0; j < ysize; ++j)
        index[k][j] = i*xspacing*ysize+j;
      k++;
    }
    if (xextra == 1) {
      index[k] = new int[ysize];
      for (j=0; j < ysize; ++j)
        index[k][j] = (xsize-1)*ysize+j;
      k++;
    }
    
    return index;    
  }
  
}
