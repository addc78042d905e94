/*
 * Builds an output surface from an input surface: when enabled, it reflects and glues it with
 * Build; when disabled, it passes a copy through. setSurfaceIn only stores the input, and update
 * must be called afterwards to produce output. The counts read from the output and are 0 before
 * any update.
 */
package garbeNo.cmc.noid;

import garbeNo.cmc.noidCL.Build;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.PropertyChangeSupport;

/** builds the full noid from the input Surface by reflecting and gluing */

public class TrinoidBuild extends PropertyChangeSupport {

  // property accessors 


  public boolean getEnabled() {return enabled;}

  public void setEnabled(boolean b) {
    if (enabled == b)
      return;
    enabled = b;
    firePropertyChange("enabled");
  }

  public boolean getVerbose() { return verbose; }

  public void setVerbose(boolean b) {
    verbose = b;
  }

  public void setSurfaceIn(Surface surf) {
    // Clearing the input still fires the event, while setting an equal surface returns without
    // one.
    if (surf == null) {
      surfaceIn = null;
    } else
      if (surfaceIn == null) {
        surfaceIn = new Surface(surf);
      } else
        if (surfaceIn.equals(surf))
          return;
        else surfaceIn.assign(surf);
    firePropertyChange("surfaceIn");
  }

  public Surface getSurfaceOut() {
    if (surfaceOut == null) return null;
    else return new Surface(surfaceOut);
  }

  // fields 
  
  boolean enabled = true;
  boolean verbose = false;

  public int getVertexCount() {
  	return surfaceOut == null ? 0 : surfaceOut.getVertexCount();
  }

  public int getFaceCount() {
  	return surfaceOut == null ? 0 : surfaceOut.getFaceCount();
  }

  public void update() {
  	// With no input the previous output is kept.
  	if (surfaceIn == null) return;
  	if (!enabled) {
  		if (surfaceOut == null) surfaceOut = new Surface(surfaceIn);
  		else surfaceOut.assign(surfaceIn);
  		return;
  	}

 		int[][] a = surfaceIn.getLine()[0];
	
		Build build = new Build();
		// Each pair (2i, 0) is one gluing entry per two boundary lines; for example, 6 lines give
		// {0,0}, {2,0}, {4,0}. An odd last line gets no pair.
		int[][] zip = new int[a.length/2][2];
		for (int i = 0; i < zip.length; i++) {
			zip[i][0] = 2*i; 
			zip[i][1] = 0; 
		}

		surfaceOut = build.reflectAndGlue(surfaceIn, zip);
	}

  Surface surfaceIn; 

  Surface surfaceOut;
  
  /**
   * Groups property names; vertexCount and faceCount have getters only.
   */
  public static String[][] properties = {
    {"enabled"}, {"vertexCount", "faceCount"}
  };


}
