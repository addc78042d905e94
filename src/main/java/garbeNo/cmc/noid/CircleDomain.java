/*
 * Triangulates the region bounded by a CircleBoundary, with area and angle limits set in the
 * constructor; compute must set the boundary before the parent class triangulates.
 */
package garbeNo.cmc.noid;

import java.io.Serializable;

import garbeNo.cmc.domain.TriangulatedDomain;
import garbeNo.domain.CircleBoundary;

public class CircleDomain extends TriangulatedDomain implements Serializable {

  public CircleDomain() {
    setMaxArea(0.03);
    setMinAngle(28);
  }

  public void compute() {
    circleBoundary.compute();
    setBoundary(circleBoundary.getBoundary());
    super.compute();
  }

  protected CircleBoundary circleBoundary = new CircleBoundary();

  private static final long serialVersionUID = 1L;

}
