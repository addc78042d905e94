package garbeNo.cmc.noidCL;

import garbeNo.cmc.surface.Surface;

/**
 * Passes surfaceIn through to surfaceOut; update reads neither mixed nor endData.
 */
public class AstronoidMove extends NoidMove
{
  /** Mixed flag. */
  public boolean getMixed()
  { return mixed; }
  
  /** @see getMixed */
  public void setMixed(boolean mixed)
  { 
    if (this.mixed == mixed) return;
    this.mixed = mixed;
    firePropertyChange("mixed");
  }

  /** Symmetric flag. If true, update reuses the existing output surface. */
  public boolean getSymmetric()
  { return symmetric; }
  
  /** @see getSymmetric */
  public void setSymmetric(boolean symmetric)
  { 
    if (this.symmetric == symmetric) return;
    this.symmetric = symmetric;
    firePropertyChange("symmetric");
  }

  /** Sets endData. */
  public void setEndData(int[][] endData)
  { this.endData = endData; }
  
  /**
   * Gets surfaceIn and copies it to surfaceOut.
   * If symmetric is true, an existing surfaceOut is reused.
   * If surfaceIn is null, surfaceOut is null.
   */
  @Override
  public void update()
  {
    if (surfaceIn == null)
    {
      surfaceOut = null;
      return;
    }
    // Symmetric keeps the same output object. Otherwise each update replaces it, so older
    // references stop tracking.
    if (symmetric)
    {
      if (surfaceOut == null)
        surfaceOut = new Surface(surfaceIn);
      else
        surfaceOut.assign(surfaceIn);
    }
    else
    {
      surfaceOut = new Surface(surfaceIn);
    }
  }

  
  // --------------
  // Member data
  // --------------
  
  boolean mixed;
  boolean symmetric;
  int [][] endData;
    
}
