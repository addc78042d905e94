/*
 * Triangulated disk domain: compute computes the circle boundary, hands its polyline to the
 * triangulation, then triangulates with the defaults max area 0.03 and min angle 28.
 */
package garbeNo.cmc.domain;

import java.io.Serializable;

import garbeNo.domain.CircleBoundary;

public class CircleDomain extends TriangulatedDomain implements Serializable {

  public CircleDomain() {
    setMaxArea(0.03);
    setMinAngle(28.0);
  }

  public void compute() {
    circleBoundary.compute();

    setBoundary(circleBoundary.getBoundary());
    super.compute();
  }

  protected CircleBoundary circleBoundary;
  {
    circleBoundary = new CircleBoundary();
  }

  private static final long serialVersionUID = 1L;
}
