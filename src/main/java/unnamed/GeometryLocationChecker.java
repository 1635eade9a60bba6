package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests where the coordinates of a geometry lie relative to a subject geometry.
 */
abstract class GeometryLocationChecker {

  protected SubjectGeometry source;
  private PointLocator locator;

  public GeometryLocationChecker(SubjectGeometry subject) {
    this.source = subject;
    // The subject's locator is fetched once and reused by every check except
    // anyOnBoundaryOrInside.
    this.locator = subject.getPointLocator();
  }

  /**
   * Stops at the first coordinate with location 2. A geometry with no coordinates gives true.
   */
  public final boolean allInside(Geometry2 g)
  {
    for (Coordinate2 c : (ArrayList<Coordinate2>) CoordinateCollector.collect(g)) {
      if (locator.locate(c) == 2) {
        return false;
      }
    }
    return true;
  }

  /**
   * Tests whether every coordinate of the geometry has location 0 in the subject.
   * Fails fast, so may not reference all coordinates in the test geometry.
   */
  public final boolean allOutside(Geometry2 g)
  {
    for (Coordinate2 c : (ArrayList<Coordinate2>) CoordinateCollector.collect(g)) {
      if (locator.locate(c) != 0) {
        return false;
      }
    }
    return true;
  }

  public final boolean allPointsInside(Geometry2 g)
  {
    // Each component is cast to Point2, so a geometry holding anything but points throws
    // ClassCastException.
    for (int i = 0; i < g.getNumGeometries(); i++) {
      Point2 point = (Point2)g.getGeometryN(i);
      Coordinate2 c = point.getCoordinate();
      if (locator.locate(c) == 2) {
        return false;
      }
    }
    return true;
  }

  /**
   * Tests whether any coordinate of the list has a location other than 2 in the given geometry.
   */
  public final boolean anyOnBoundaryOrInside(Geometry2 g, List coords)
  {
    // Builds a fresh locator on g rather than the subject, so locations are relative to the given
    // geometry.
    GeometryLocator locator = new GeometryLocator(g);
    for (Coordinate2 c : (List<Coordinate2>) coords) {
      if (locator.locate(c) != 2)
        return true;
    }
    // An empty coordinate list yields false.
    return false;
  }

  /**
   * Tests whether any coordinate of the geometry has a location other than 2 in the subject.
   * Fails fast, so may not reference all coordinates in the test geometry.
   */
  public final boolean anyNotOutside(Geometry2 g)
  {
    for (Coordinate2 c : (ArrayList<Coordinate2>) CoordinateCollector.collect(g)) {
      if (locator.locate(c) != 2) {
        return true;
      }
    }
    return false;
  }

  /**
   * Tests whether any point component of the geometry has location 0 in the subject.
   */
  public final boolean anyOnBoundary(Geometry2 g)
  {
    // Same points-only requirement as allPointsInside. A geometry with no components yields false.
    for (int i = 0; i < g.getNumGeometries(); i++) {
      Point2 point = (Point2)g.getGeometryN(i);
      Coordinate2 c = point.getCoordinate();
      if (locator.locate(c) == 0) {
        return true;
      }
    }
    return false;
  }
}
