/*
 * Turns an input Surface into an output Surface according to an AstronoidData record. setSurfaceIn
 * stores its own copy and the getters hand out copies, but nothing is recomputed until update is
 * called, and no setter calls it. When disabled, or unless weight0 and weightInf are both zero,
 * the output is a copy of the input. In that star case Build glues the surface into a loop and
 * then adds reflected gluings.
 */
package garbeNo.cmc.noid;

import garbeNo.cmc.noidCL.Build;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.PropertyChangeSupport;

public class AstronoidBuild extends PropertyChangeSupport {
  public boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    if(this.enabled==enabled) return;
    this.enabled = enabled;
    firePropertyChange("enabled");
  }

  public AstronoidData getData() {
    return new AstronoidData(data);
  }
  
  public void setData(AstronoidData data) {
    this.data.assign(data);
    firePropertyChange("data");
  }

  public boolean getVerbose() {
    return verbose;
  }

  public void setVerbose(boolean verbose) {
    this.verbose = verbose;
  }

 
  /**
   * Null clears the input, the first surface is copied into a new instance, an equal one returns
   * without an event, and any other is assigned into the existing instance.
   */
  public void setSurfaceIn(Surface surfaceIn) {
    if(surfaceIn == null)
      this.surfaceIn = null;
    else if(this.surfaceIn == null)
      this.surfaceIn = new Surface(surfaceIn);
    else if(this.surfaceIn.equals(surfaceIn))
      return;
    else
      this.surfaceIn.assign(surfaceIn);
    
    firePropertyChange("surfaceIn");
  }
  
  public Surface getSurfaceOut() {
    return surfaceOut==null ? null : new Surface(surfaceOut);
  }
  
  public int getVertexCount() {
    return surfaceOut==null ? 0 : surfaceOut.getVertexCount();
  }
  
  public int getFaceCount() {
    return surfaceOut==null ? 0 : surfaceOut.getFaceCount();
  }
  
  public void update() {
    // Without an input, surfaceOut is left as it was, possibly null.
    if(surfaceIn == null) return;
    if(!enabled) {
      if(surfaceOut == null)
        surfaceOut = new Surface(surfaceIn);
      else
        surfaceOut.assign(surfaceIn);
      return;
    }
        
    
    if(data.weight0 == 0 && data.weightInf == 0) {
      // fix number of gluing
      int numOfGluings = data.degree+1;
      
      Build build = new Build();
      
      // perform first gluing
      surfaceOut = build.glueLoop(surfaceIn, data.degree,
              new int[][][]{{{0, 0}}}, 8, new int[]{3, 1},
              new int[]{7, 1}, numOfGluings);
      
      // add reflection conjugations
      if(numOfGluings > data.degree) {
        int a = 2;
        int b = 10;
        // Each row is {a, 0, b, 1}, with a and b advancing by 12 and then 4 in turn and the last b
        // forced to 6; degree 3 gives {2,0,10,1}, {14,0,22,1}, {18,0,6,1}.
        int gluings[][] = new int[data.degree][4];
        for(int i=0; i<data.degree; i++) {
          gluings[i][0] = a;
          gluings[i][1] = 0;
          gluings[i][2] = (i==data.degree-1 ? 6 : b);
          gluings[i][3] = 1;
          int shift = ((i & 1)==0) ? 12 : 4;
          a += shift;
          b += shift;
        }
        surfaceOut = build.reflectAndGlue(surfaceOut, gluings);
      }
    }
    else if(data.weight0 == 0) {
      
      surfaceOut = new Surface(surfaceIn);
    }
    else {
      
      surfaceOut = new Surface(surfaceIn);
    }
  }
  
  // properties
  boolean enabled = true;
  boolean verbose = false;
  
  // internal state
  Surface surfaceIn;
  Surface surfaceOut;
  
// Properties
  AstronoidData data = new AstronoidData();
  public static String[][] properties = {
    {"enabled"},
    {"vertexCount", "faceCount"}
  };
}
