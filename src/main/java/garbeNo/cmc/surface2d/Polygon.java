/*
 * Exposes the inherited polygon's point count as pointCount and lists its bean property names.
 */
package garbeNo.cmc.surface2d;

public class Polygon extends pelvaNex.shape.Polygon {
  public int getPointCount() {
    return getNumOfPoints();
  }
  public static String[][] properties = {
    {"pointCount" },
    {"lineWidth", "pointRadius"},
    {"closed", "pickable" }
  };
}
