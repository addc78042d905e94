/*
 * Contract for indexed domains that parse themselves from text lines, compute their mesh and
 * expose a Surface.
 */
package garbeNo.cmc.domain;

import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.ParseException;
import garbeNo.domain.IndexedDomain;

public interface DomainInterface extends IndexedDomain {
  public void compute();
  public Surface getSurface();
  public void assign(String[] lines) throws ParseException;
  public String toString();
}
