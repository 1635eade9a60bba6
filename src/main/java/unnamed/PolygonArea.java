package unnamed;

/**
 * Basic functions for computing the area of simple sequences of coordinates.
 */
public class PolygonArea
{

  /**
   * Computes the area for a ring.
   * 
   * @param ring
   *          a sequence forming a ring
   * @return the area of the ring
   */
  public static double polygonArea(PointSequence ring) {
    return Math.abs(signedArea(ring));
  }

  /**
   * Computes the area for a ring.
   * 
   * @param ring
   *          an array forming a ring
   * @return the area of the ring
   */
  public static double polygonAreaOfArray(Coordinate2[] ring) {
    return Math.abs(signedAreaOfArray(ring));
  }

  public static double signedAreaOfArray( Coordinate2[] ring) {
    // Fewer than three points enclose no area, so the result is 0.
    if (ring.length < 3)
      return 0.0;

    double sum = 0.0;
    double x0 = ring[0].x;
    // Each index from 1 to length-2 is paired with its neighbours on both sides. A ring of 3
    // points runs once, at i = 1.
    for (int i = 1; i < ring.length - 1; i++) {
      double x = ring[i].x - x0;
      double y1 = ring[i + 1].y;
      double y2 = ring[i - 1].y;
      sum = AreaMath.accumulate(y2, y1, x, sum);
    }
    return sum / 2.0;
  }

  /**
   * Computes the signed area for a ring.
   * Returns 0 for fewer than 3 points.
   * 
   * @param ring
   *          a sequence forming a ring
   * @return the signed area of the ring
   */
  public static double signedArea( PointSequence ring) {
    int n = ring.size();
    if (n < 3)
      return 0.0;
    // three reusable point buffers: previous, current and next point
    Coordinate2 p0 = ring.newPoint();
    Coordinate2 p1 = ring.newPoint();
    Coordinate2 p2 = ring.newPoint();
    ring.copyPoint(0,p1);
    ring.copyPoint(1,p2);
    double x0 = p1.x;
    // Only x is shifted by x0. The y values are used unchanged.
    p2.x = p2.x - x0;
    double sum = 0.0;
    for (int i = 1; i < n - 1; i++) {
      // p0.y must take p1.y before p1 is overwritten, and p1 must take p2 before p2 is reloaded,
      // or a point's values are lost.
      p0.y = p1.y;
      p1.x = p2.x;
      p1.y = p2.y;
      ring.copyPoint(i + 1,p2);
      p2.x = p2.x - x0;
      sum = AreaMath.accumulate(p0.y, p2.y, p1.x, sum);
    }
    return sum / 2.0;

  }

}
