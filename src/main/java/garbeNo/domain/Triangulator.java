package garbeNo.domain;

import java.util.Vector;

import syviRio.geometry.meshGeneration.ruppert.Ruppert;

/**
 * Wrapper for the Ruppert algorithm.
 */
public class Triangulator extends Ruppert {
  /**
   * One boundary loop: the unit right triangle with corners (0,0), (1,0), (0,1).
   */
  private static final double[][] triangle = {{0.0,0.0,1.0,0.0,0.0,1.0}};

  public Triangulator() {
    super(triangle);
  }
  
  public Triangulator(double[][] boundary) {
    super(boundary);
  }
  
  /**
   * Returns the point indices of each boundary loop
   * of the triangulation, one array per loop.
   */
  public int[][] getBoundaries() {
    int[] indices = getIndices();
    int[] neighbors = getNeighbors();
  
    //connect the coordinates which connect to nothing
    int[] boundaries = new int[getNumPoints()];
    for( int i=0; i<boundaries.length; i++) {
      boundaries[i]= -1;
    }
    for( int i=0; i<neighbors.length; i++) { //go through all triangle sides
      // A side with neighbour -1 borders no triangle, so it lies on the boundary.
      if (neighbors[i]== -1) {
        int j = i/3; //triangle number
        int k = i%3; //side number
        // Side k is opposite corner k, so its ends are corners k+1 and k+2, linked in that order.
        int k1 = (k+1)%3; //first corner number
        int k2 = (k+2)%3; //second corner number
        boundaries[indices[3*j+k1]] = indices[3*j+k2];
      }
    }
    //traverse special links and store
    //so now we can have several boundaries!
    Vector samples = new Vector();
    int start = -1; //starting point
    while(true) {//draw one boundary
      // Points before the last start are already -1 or were cleared by earlier traversals, so the
      // search resumes after it.
      start++;
      while (start < boundaries.length && boundaries[start] == -1) start++;
      if (start == boundaries.length) break;
  
      int point = start;
      int traversed = 1;
      // Counts the points in this loop to size the array. Assumes the links close back on start.
      while(true) { //count one boundary
        point = boundaries[point];
        if (point == start) {
          break; //finished with this one; go to next loop
        }
        traversed++;
      }
      //traverse and store
      int[] sample = new int[traversed];
      int samplePoint = 0;
      point = start;
      sample[samplePoint++] = point;
      while(true) { // one boundary
        int next = boundaries[point];
        // Clearing each link as it is stored keeps a loop from being emitted twice.
        boundaries[point] = -1;
        point = next;
        if (point == start) {
          break; //finished with this one; go to next loop
        }
        sample[samplePoint++] = point;
      }
      samples.addElement(sample);
    }
    
    int[][] boundarySamples = new int[samples.size()][];
    for( int i = 0; i < samples.size(); i++ ) {
      boundarySamples[i] = (int[]) samples.elementAt(i);
    }
  
    return boundarySamples;
  }

}
