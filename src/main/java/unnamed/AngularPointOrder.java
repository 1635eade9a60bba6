package unnamed;

/**
 * Functions for ordering points angularly around an origin point.
 * <p>
 * The functions allow testing if segments cross locally at a common origin,
 * by determining if a point lies in the region between two other points angularly.
 */

public class AngularPointOrder {

  /**
   * Compares two points p and q angularly around a common origin o.
   * Points are ordered first by {@link #distance} and then by their orientation.
   */
  public static int compareAngle(Coordinate2 o, Coordinate2 p, Coordinate2 q) {
    // distance returns the quadrant of p relative to o, so a point in a higher quadrant always
    // sorts after one in a lower quadrant.
    int pDistance = distance(o, p);
    int qDistance = distance(o, q);

    if (pDistance > qDistance)
      return 1;

    if (pDistance < qDistance)
      return -1;

    // same distance value: the orientation decides
    int dir = Orientations.orientation(o, q, p);

    if (dir == -1)
      return -1;
    if (dir == 1)
      return 1;
    // Any orientation value other than -1 or 1 counts as angularly equal.
    return 0;
  }

  /**
   * Returns 1 when p0 lies after p1 and before dest, and -1 otherwise. Returns 0 when p0 is
   * angularly equal to either bound.
   */
  private static int sideOfSegment(Coordinate2 origin,
 Coordinate2 p0, Coordinate2 p1,
      Coordinate2 dest) {
    int oP = compareAngle(origin, p0, p1);
    // angularly equal - no side
    if (oP == 0) {
      return 0;
    }
    int oD = compareAngle(origin, p0, dest);
    // angularly equal - no side
    if (oD == 0) {
      return 0;
    }
    if (oP > 0 && oD < 0)
      return 1;
    return -1;
  }

  /**
   * Tests whether a point is angularly after another point
   * around the origin.
   * 
   * @param o the origin point
   * @param p the test point
   * @param q the point to compare with
   * @return true if p is after q
   */
  private static boolean isAngularlyAfter(Coordinate2 o,
 Coordinate2 p, Coordinate2 q) {
    int pDistance = distance(o, p);
    int qDistance = distance(o, q);

    if (pDistance > qDistance)
      return true;

    if (pDistance < qDistance)
      return false;

    // same distance value: the orientation decides
    int dir = Orientations.orientation(o, q, p);

    // Only an orientation of 1 counts as after, so a point angularly equal to q is not after it.
    return dir == 1;
  }

  /**
   * Tests if a point P is angularly after Q
   * but not after N.
   * 
   * @param o the origin
   * @param p the point to test
   * @param q the lower bound
   * @param n the upper bound
   * @return true if P lies between Q and N
   */
  private static boolean isBetweenAngular(Coordinate2 o,
 Coordinate2 p,
      Coordinate2 q, Coordinate2 n) {
    // P must be after Q
    if (!isAngularlyAfter(o, p, q))
      return false;
    // Being not after n lets p equal n, so the range excludes q but includes n.
    return !isAngularlyAfter(o, p, n);
  }

  /**
   * Determines whether segment PQ crosses segment RS
   * locally around an origin O.
   * 
   * @param o the local origin
   * @return true if the segments cross locally around o
   */
  public static boolean segmentsCross(Coordinate2 o, Coordinate2 p, Coordinate2 q,
 Coordinate2 r,
      Coordinate2 s) {
    // put the angularly lower point of PQ as P
    if (isAngularlyAfter(o, p, q)) {
      // After the swap p is never after q, so a side value of 1 means the point lies strictly
      // between p and q.
      Coordinate2 t = p;
      p = q;
      q = t;
    }
    int ORrel = sideOfSegment(o, r, p, q);
    // A point angularly equal to either end of PQ never counts as crossing.
    if (ORrel == 0)
      return false;
    int ORSrel = sideOfSegment(o, s, p, q);
    if (ORSrel == 0)
      return false;

    // R and S lie on different sides of PQ
    return ORrel != ORSrel;

  }

  /**
   * Checks whether a pair of points separates another point
   * angularly around the origin.
   * 
   * @param origin the origin point
   * @param p0 one point of the pair
   * @param p1 one point of the pair
   * @param s0 the point to test for separation
   * @return true if the pair p0-p1 separates s0
   */
  public static boolean separatesPoints(Coordinate2 origin, Coordinate2 p0, Coordinate2 p1, Coordinate2 s0) {
    // put the angularly lower point of the pair first
    boolean isPQAfter = isAngularlyAfter(origin, p0, p1);
    if (isPQAfter) {
      Coordinate2 t = p0;
      p0 = p1;
      p1 = t;
    }
    boolean isSBetween = isBetweenAngular(origin, s0, p0, p1);
    // The result is isSBetween exclusive-or whether the pair was swapped. Passing p0 and p1 in the
    // other order therefore inverts the answer whenever one is strictly after the other.
    boolean isValid = (isSBetween && !isPQAfter) || (!isSBetween && isPQAfter);
    return isValid;
  }

  private static int distance(Coordinate2 p0, Coordinate2 p1) {
    return GeometryUtils.quadrant(p1.x - p0.x, p1.y - p0.y);
  }

}
