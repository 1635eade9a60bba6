package unnamed;

/**
 * Counts the number of segments crossed by a horizontal ray extending to the right
 * from a given point, in an incremental fashion.
 * <p>
 * The point is inside a ring if the count of edge crossings is odd,
 * and outside if it is even.
 * A point lying exactly on a segment is detected and reported as being on the boundary.
 * <p>
 * The segments are fed in one at a time with {@link #processSegment}.
 * Afterwards {@link #isOnBoundary} tells whether the point lies on the boundary,
 * and {@link #getLocation} gives 0 for interior, 1 for boundary and 2 for exterior.
 */
public class RayCrossingCounter
{
  /**
   *
   * Determines the location of a point in a ring.
   *
   * @param testPoint the point to test
   * @param coordinateSequence the coordinates forming a ring
   * @return the location of the point in the ring
   */
    public static int locatePointInRing(Coordinate2 testPoint, CoordinateSequence coordinateSequence) {
        RayCrossingCounter rayCrossingCounter = new RayCrossingCounter(testPoint);
        Coordinate2 p1 = new Coordinate2();
        Coordinate2 p2 = new Coordinate2();
        // Each point is paired with its predecessor. Fewer than two points means no segments, and
        // the result is 2. The ring must repeat its first point at the end for the closing edge to
        // be counted.
        for (int i = 1; i < coordinateSequence.size(); i++) {
            p1.x = coordinateSequence.getOrdinate(i, 0);
            p1.y = coordinateSequence.getOrdinate(i, 1);
            p2.x = coordinateSequence.getOrdinate(i - 1, 0);
            p2.y = coordinateSequence.getOrdinate(i - 1, 1);
            rayCrossingCounter.processSegment(p1, p2);
            // Once the point is on the boundary, further segments cannot change the result.
            if (rayCrossingCounter.isOnBoundary()) {
                return rayCrossingCounter.getLocation();
            }
        }
        return rayCrossingCounter.getLocation();
    }

    public static int locatePointInSegments(Coordinate2 testPoint, Coordinate2[] segments) {
        RayCrossingCounter rayCrossingCounter = new RayCrossingCounter(testPoint);
        for (int i = 1; i < segments.length; i++) {
            rayCrossingCounter.processSegment(segments[i], segments[i - 1]);
            if (rayCrossingCounter.isOnBoundary()) {
                return rayCrossingCounter.getLocation();
            }
        }
        return rayCrossingCounter.getLocation();
    }

  private Coordinate2 point;
  private int crossings = 0;
  private boolean onBoundary = false;

  public RayCrossingCounter(Coordinate2 p)
  {
    this.point = p;
  }

  /**
   *
   * Counts a segment
   *
   * @param p1 an endpoint of the segment
   * @param p2 another endpoint of the segment
   */
  public void processSegment(Coordinate2 p1, Coordinate2 p2) {
    // A segment lying entirely left of the point cannot cross a ray that extends to the right.
    if (p1.x < this.point.x && p2.x < this.point.x) {
      return;
    }
    // Only p2 is checked as a vertex. In the loops above, every point except the last is some
    // segment's p2, and the last point repeats the first in a closed ring.
    if (this.point.x == p2.x && this.point.y == p2.y) {
      this.onBoundary = true;
      return;
    }
    // A horizontal segment at the point's height puts the point on the boundary if the point falls
    // within its x range. Otherwise it adds no crossing.
    if (p1.y == this.point.y && p2.y == this.point.y) {
      double min = p1.x;
      double max = p2.x;
      if (min > max) {
        min = p2.x;
        max = p1.x;
      }
      if (this.point.x >= min && this.point.x <= max) {
        this.onBoundary = true;
        return;
      }
      return;
    }
    // One endpoint must be strictly above the point and the other at or below it, so a vertex
    // lying on the ray is counted once, not twice.
    if ((p1.y > this.point.y && p2.y <= this.point.y) || (p2.y > this.point.y && p1.y <= this.point.y)) {
      int orientation = SegmentIntersector.orientation(p1, p2, this.point);
      // Collinear with the point while spanning its height means the point lies on the segment.
      if (orientation == 0) {
        this.onBoundary = true;
        return;
      }
      // Flipping the sign for downward segments makes the test independent of segment direction.
      if (p2.y < p1.y) {
        orientation = -orientation;
      }
      if (orientation == 1) {
        this.crossings++;
      }
    }
  }

  public int getCrossings() {
    return this.crossings;
  }

  public int getLocation() {
    if (this.onBoundary) {
      return 1;
    }
    return this.crossings % 2 == 1 ? 0 : 2;
  }

  public boolean isOnBoundary() {
    return this.onBoundary;
  }

  public boolean isNotExterior() {
    return getLocation() != 2;
  }
}
