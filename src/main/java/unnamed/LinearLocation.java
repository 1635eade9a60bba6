/*
 * Represents a point on a linear geometry as a component index, a segment index within that
 * component and a fraction along that segment. Locations order by those three values in that
 * order. The index-taking public constructors and copy normalize, keeping the fraction in [0, 1)
 * with non-negative indexes. The private constructor can skip this to hold a fraction of exactly
 * 1. Methods taking a geometry cast its component to Geometry3 and read coordinates, so the stored
 * indexes must fit the geometry passed.
 */
package unnamed;

public class LinearLocation implements Comparable {
  private int componentIndex;
  private int segmentIndex;
  private double segmentFraction;

  /**
   * Always targets component 0, and the three-argument constructor normalizes the values.
   */
  public LinearLocation(int segmentIndex, double segmentFraction) {
    this(0, segmentIndex, segmentFraction);
  }

  public LinearLocation(int componentIndex, int segmentIndex, double segmentFraction) {
    this.componentIndex = componentIndex;
    this.segmentIndex = segmentIndex;
    this.segmentFraction = segmentFraction;
    normalize();
  }

  /**
   * Lets toLastSegment keep a fraction of exactly 1.0, which normalize would otherwise roll onto
   * the next vertex.
   */
  private LinearLocation(int componentIndex, int segmentIndex, double segmentFraction, boolean normalize) {
    this.componentIndex = componentIndex;
    this.segmentIndex = segmentIndex;
    this.segmentFraction = segmentFraction;
    if (normalize) {
      normalize();
    }
  }

  public LinearLocation() {
    this.componentIndex = 0;
    this.segmentIndex = 0;
    this.segmentFraction = 0.0;
  }

  /**
   * Copies the fields without normalizing, so a location holding fraction 1.0 keeps it.
   */
  public LinearLocation(LinearLocation other) {
    this.componentIndex = 0;
    this.segmentIndex = 0;
    this.segmentFraction = 0.0;
    this.componentIndex = other.componentIndex;
    this.segmentIndex = other.segmentIndex;
    this.segmentFraction = other.segmentFraction;
  }

  /**
   * Same ordering as compareTo, on raw values. For example, (0, 2, 0.9) against (0, 3, 0.0) gives
   * -1, because the segment index decides before the fraction is looked at.
   */
  public static int compareLocations(int componentIndex, int segmentIndex, double segmentFraction,
                                     int otherComponentIndex, int otherSegmentIndex, double otherSegmentFraction) {
    if (componentIndex < otherComponentIndex) {
      return -1;
    } else if (componentIndex > otherComponentIndex) {
      return 1;
    } else if (segmentIndex < otherSegmentIndex) {
      return -1;
    } else if (segmentIndex > otherSegmentIndex) {
      return 1;
    } else if (segmentFraction < otherSegmentFraction) {
      return -1;
    } else {
      return segmentFraction > otherSegmentFraction ? 1 : 0;
    }
  }

  /**
   * Produces the location of the last vertex of the last component.
   */
  public static LinearLocation ofEnd(Geometry2 geometry) {
    LinearLocation linearLoc = new LinearLocation();
    linearLoc.setToEnd(geometry);
    return linearLoc;
  }

  // Clamps the fraction to [0, 1], resets negative indexes and moves a full fraction onto the next vertex.
  private void normalize() {
    if (this.segmentFraction < 0.0) {
      this.segmentFraction = 0.0;
    }

    if (this.segmentFraction > 1.0) {
      this.segmentFraction = 1.0;
    }

    // A negative component resets the whole location to the start, discarding the segment values
    // passed in.
    if (this.componentIndex < 0) {
      this.componentIndex = 0;
      this.segmentIndex = 0;
      this.segmentFraction = 0.0;
    }

    if (this.segmentIndex < 0) {
      this.segmentIndex = 0;
      this.segmentFraction = 0.0;
    }

    // This runs after the clamp, so an input like (0, 2, 1.5) is first clamped to fraction 1.0 and
    // then becomes (0, 3, 0.0).
    if (this.segmentFraction == 1.0) {
      this.segmentFraction = 0.0;
      ++this.segmentIndex;
    }
  }

  /**
   * Index of the last vertex: a 4-point line gives 3, and a line of 0 or 1 point gives 0.
   */
  private static int getMaxSegmentIndex(Geometry3 line) {
    int n = line.getNumPoints();
    return n <= 1 ? 0 : n - 1;
  }

  /**
   * Fractions outside (0, 1) return the endpoint objects themselves rather than new ones. Z is
   * computed inline as p0.z + (p1.z - p0.z) * frac, so z values 10 and 20 at frac 0.25 give 12.5.
   */
  public static Coordinate2 interpolate(Coordinate2 p0, Coordinate2 p1, double frac) {
    if (frac <= 0.0) {
      return p0;
    } else if (frac >= 1.0) {
      return p1;
    } else {
      double x = p0.x;
      double x1 = MathUtils.interpolate(p1.x, x, frac, x);
      double y = p0.y;
      double y1 = MathUtils.interpolate(p1.y, y, frac, y);
      double z1 = (p1.getZ() - p0.getZ()) * frac;
      z1 = p0.getZ() + z1;
      return new Coordinate2(x1, y1, z1);
    }
  }

  /**
   * Clamps rather than steps. A component past the last one moves the location to the overall end.
   * A segment index at or past the geometry's point count moves to the component's last vertex
   * index, with fraction set to 1.0 without normalizing.
   */
  public final void advance(Geometry2 linear) {
    if (this.componentIndex >= linear.getNumGeometries()) {
      this.setToEnd(linear);
    } else {
      if (this.segmentIndex >= linear.getNumPoints()) {
        Geometry3 line = (Geometry3) linear.getGeometryN(this.componentIndex);
        this.segmentIndex = getMaxSegmentIndex(line);
        this.segmentFraction = 1.0;
      }

    }
  }

  /**
   * Compares against raw values with the same order as compareTo, without building a
   * LinearLocation.
   */
  public final int compareWith(int componentIndex, int segmentIndex, double segmentFraction) {
    if (this.componentIndex < componentIndex) {
      return -1;
    } else if (this.componentIndex > componentIndex) {
      return 1;
    } else if (this.segmentIndex < segmentIndex) {
      return -1;
    } else if (this.segmentIndex > segmentIndex) {
      return 1;
    } else if (this.segmentFraction < segmentFraction) {
      return -1;
    } else {
      return this.segmentFraction > segmentFraction ? 1 : 0;
    }
  }

  @Override
  public final Object clone() {
    // Goes through copy and so re-normalizes: a location (c, 2, 1.0) clones as (c, 3, 0.0).
    return this.copy();
  }

  @Override
  public final int compareTo(Object o) {
    LinearLocation other = (LinearLocation)o;
    if (this.componentIndex < other.componentIndex) {
      return -1;
    } else if (this.componentIndex > other.componentIndex) {
      return 1;
    } else if (this.segmentIndex < other.segmentIndex) {
      return -1;
    } else if (this.segmentIndex > other.segmentIndex) {
      return 1;
    } else if (this.segmentFraction < other.segmentFraction) {
      return -1;
    } else {
      return this.segmentFraction > other.segmentFraction ? 1 : 0;
    }
  }

  public final LinearLocation copy() {
    return new LinearLocation(this.componentIndex, this.segmentIndex, this.segmentFraction);
  }

  public final int getComponentIndex() {
    return this.componentIndex;
  }

  /**
   * At or past the last vertex this returns that vertex's coordinate. Otherwise it interpolates
   * toward the next vertex by the fraction.
   */
  public final Coordinate2 getCoordinate(Geometry2 linear) {
    Geometry3 component = (Geometry3) linear.getGeometryN(this.componentIndex);
    Coordinate2 p0 = component.getCoordinateN(segmentIndex);
    if (this.segmentIndex >= getMaxSegmentIndex(component)) {
      return p0;
    } else {
      Coordinate2 p1 = component.getCoordinateN(this.segmentIndex + 1);
      return interpolate(p0, p1, this.segmentFraction);
    }
  }

  public final LineSegment getSegment(Geometry2 linear) {
    Geometry3 component = (Geometry3) linear.getGeometryN(this.componentIndex);
    Coordinate2 p0 = component.getCoordinateN(this.segmentIndex);
    // On the last vertex the final segment, from the second-to-last point to this vertex, is
    // returned instead. This needs the component to have at least two points.
    if (this.segmentIndex >= getMaxSegmentIndex(component)) {
      Coordinate2 prev = component.getCoordinateN(component.getNumPoints() - 2);
      return new LineSegment(prev, p0);
    } else {
      Coordinate2 p1 = component.getCoordinateN(this.segmentIndex + 1);
      return new LineSegment(p0, p1);
    }
  }

  public final double getSegmentFraction() {
    return this.segmentFraction;
  }

  public final int getSegmentIndex() {
    return this.segmentIndex;
  }

  public final double getSegmentLength(Geometry2 linear) {
    Geometry3 component = (Geometry3) linear.getGeometryN(this.componentIndex);
    int nextIndex = this.segmentIndex;
    // Uses the same fallback: at the last vertex this measures the final segment.
    if (this.segmentIndex >= getMaxSegmentIndex(component)) {
      nextIndex = component.getNumPoints() - 2;
    }

    Coordinate2 p0 = component.getCoordinateN(nextIndex);
    Coordinate2 p1 = component.getCoordinateN(nextIndex + 1);
    return p0.distance(p1);
  }

  public final boolean isAtEnd(Geometry2 linear) {
    Geometry3 line = (Geometry3) linear.getGeometryN(this.componentIndex);
    int maxSegIndex = getMaxSegmentIndex(line);
    // With 4 points the maximum index is 3, so both (c, 3, 0.0) and (c, 2, 1.0) count as the end.
    return this.segmentIndex >= maxSegIndex
      || this.segmentIndex == maxSegIndex - 1 && this.segmentFraction >= 1.0;
  }

  /**
   * Within one component, equal segment indexes match whatever the fractions, so (0, 2, 0.3)
   * matches (0, 2, 0.7). Adjacent segments match when the later one has fraction 0, so (0, 2, 0.5)
   * matches (0, 3, 0.0).
   */
  public final boolean isEquivalent(LinearLocation loc) {
    if (this.componentIndex != loc.componentIndex) {
      return false;
    } else if (this.segmentIndex == loc.segmentIndex) {
      return true;
    } else if (loc.segmentIndex - this.segmentIndex == 1 && loc.segmentFraction == 0.0) {
      return true;
    } else {
      return this.segmentIndex - loc.segmentIndex == 1 && this.segmentFraction == 0.0;
    }
  }

  public final boolean isValid(Geometry2 linear) {
    if (this.componentIndex >= 0 && this.componentIndex < linear.getNumGeometries()) {
      Geometry3 component = (Geometry3) linear.getGeometryN(this.componentIndex);
      // A segment index equal to the point count is accepted, but only with fraction 0.
      if (this.segmentIndex >= 0 && this.segmentIndex <= component.getNumPoints()) {
        if (this.segmentIndex == component.getNumPoints() && this.segmentFraction != 0.0) {
          return false;
        }
        return !(this.segmentFraction < 0.0) && !(this.segmentFraction > 1.0);
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  public final boolean isOnVertex() {
    return this.segmentFraction <= 0.0 || this.segmentFraction >= 1.0;
  }

  public final void setToEnd(Geometry2 linear) {
    // Requires at least one component; the location becomes the last vertex of the last component
    // with fraction 0.
    this.componentIndex = linear.getNumGeometries() - 1;
    Geometry3 lastLine = (Geometry3) linear.getGeometryN(this.componentIndex);
    this.segmentIndex = getMaxSegmentIndex(lastLine);
    this.segmentFraction = 0.0;
  }

  public final void snapToVertex(Geometry2 linear, double minDistance) {
    // Only interior fractions are snapped, to the nearer end and only when that end is closer than
    // minDistance. For segment length 10 and fraction 0.05, the start is 0.5 away, so minDistance
    // 1 sets the fraction to 0. A snap to 1.0 is stored without normalizing.
    if (!(this.segmentFraction <= 0.0) && !(this.segmentFraction >= 1.0)) {
      double segLen = this.getSegmentLength(linear);
      double lenToStart = this.segmentFraction * segLen;
      double lenToEnd = segLen - lenToStart;
      if (lenToStart <= lenToEnd && lenToStart < minDistance) {
        this.segmentFraction = 0.0;
      } else if (lenToEnd <= lenToStart && lenToEnd < minDistance) {
        this.segmentFraction = 1.0;
      }

    }
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder("LinearLoc[").append(this.componentIndex).append(", ")
      .append(this.segmentIndex).append(", ");
    // The fraction text and the closing bracket are appended by StringBuilders.appendDouble.
    return StringBuilders.appendDouble(this.segmentFraction, "]", builder);
  }

  /**
   * At or past the last vertex, the same point is re-expressed as the end of the final segment.
   * With 4 points, (c, 3, 0.0) becomes (c, 2, 1.0), which is why the non-normalizing constructor
   * is used.
   */
  public final LinearLocation toLastSegment(Geometry2 linear) {
    Geometry3 component = (Geometry3) linear.getGeometryN(this.componentIndex);
    int segIndex = getMaxSegmentIndex(component);
    return this.segmentIndex < segIndex
      ? this
      : new LinearLocation(this.componentIndex, segIndex - 1, 1.0, false);
  }
}
