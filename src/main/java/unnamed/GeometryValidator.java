package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class GeometryValidator {

  /**
   * Per-coordinate tally of edge endpoints, used by the ring-endpoint check.
   */
  public static class EndpointInfo {

    Coordinate2 coordinate;

    boolean isClosed;

    int degree;

    public EndpointInfo(Coordinate2 coordinate) {
      this.coordinate = coordinate;
      this.isClosed = false;
      this.degree = 0;
    }

    /**
     * Marks that the node this entry represents is an endpoint of
     * an edge or ring.
     *
     * @param isClosed indicates that the edge endpoint is closed
     */
    public final void markEdge(boolean isClosed) {
      // A closed edge calls this twice at the same coordinate, so on its own it reaches degree 2.
      this.degree++;
      // Once any closed edge touches the coordinate, isClosed stays true.
      this.isClosed |= isClosed;
    }

    /**
     * Gets the Coordinate2 this data represents.
     *
     * @return a Coordinate2 the coordinate
     */
    public final Coordinate2 getCoordinate2() {
      return coordinate;
    }

  }

  private Geometry2 geometry;

  private boolean checkRingSelfTouching = true;

  private Coordinate2 invalidCoordinate = null;

  public GeometryValidator(Geometry2 geometry) {
    this.geometry = geometry;
  }

  public GeometryValidator() {}

  public GeometryValidator(Geometry2 geometry, ValidationOptions validationOptions) {
    this.geometry = geometry;
    // The ring self-touch check is skipped when validation option 2 is enabled.
    checkRingSelfTouching = !validationOptions.isEnabled(2);
  }

  private void addEndpoint(Map ringEndpointMap, Coordinate2 coordinate, boolean isClosed) {
    EndpointInfo eiExisting = (EndpointInfo) ringEndpointMap.get(coordinate);
    if (eiExisting == null) {
      eiExisting = new EndpointInfo(coordinate);
      ringEndpointMap.put(coordinate, eiExisting);
    }
    eiExisting.markEdge(isClosed);
  }

  private boolean isValidGeometry(Geometry2 g) {
    // This is cleared on every call, including for each collection component, so only the failing
    // component's location survives.
    this.invalidCoordinate = null;

    // empty geometries are always valid
    if (g.isEmpty()) return true;

    // Geometry3 and MultiLineGeometry go through the same topology check.
    if (g instanceof Geometry3) return checkPolygon(g);
    if (g instanceof MultiLineGeometry) return checkPolygon(g);
    if (g instanceof MultiPointGeometry) return checkMultiPoint((MultiPointGeometry)g);
    if (g instanceof MultiPolygonGeometry) return checkMultiPolygon(g);
    if (g instanceof GeometryGroup) return checkCollection(g);

    // other geometry types are treated as valid
    return true;
  }

  /**
   * Checks for a closed edge endpoint that is not shared by exactly two
   * edge ends, and records it as the invalid location.
   *
   * @param graph the topology graph of the geometry
   * @return <code>true</code> if the input Geometry is not valid
   */
  private boolean checkRingEndpoints(TopologyGraph graph) {
    // The TreeMap needs mutually comparable Coordinate2 keys, and equal coordinates share one
    // entry.
    final Map<Coordinate2,EndpointInfo> ringEndpointMap = new TreeMap<Coordinate2,EndpointInfo>();

    for (Iterator<?> i = graph.edgeIterator(); i.hasNext();) {
      Curve e = (Curve) i.next();

      boolean isClosed = e.isClosed();
      Coordinate2 p0 = e.getCoordinateAt(0);
      addEndpoint(ringEndpointMap, p0, isClosed);
      Coordinate2 p1 = e.getCoordinateAt(e.getNumPoints() - 1);
      addEndpoint(ringEndpointMap, p1, isClosed);
    }

    for (EndpointInfo eiInfo : ringEndpointMap.values()) {
      // Returns true on failure; e.g. a ring closed at a point plus a line ending there gives
      // degree 3.
      if (eiInfo.isClosed && eiInfo.degree != 2) {
        this.invalidCoordinate = eiInfo.getCoordinate2();
        return true;
      }
    }
    return false;
  }

  /**
   * Checks every edge node against the edge's maximum segment index and
   * records the first node that fails as the invalid location.
   *
   * @param graph the topology graph of the geometry
   * @return <code>true</code> if the geometry is not valid
   */
  private boolean checkNodesOrientation(TopologyGraph graph) {

    // Also returns true on failure, stopping at the first edge end that lacks the edge's maximum
    // segment index.
    for (Iterator<?> i = graph.edgeIterator(); i.hasNext();) {
      Curve e = (Curve) i.next();
      int maxIndex = e.getMaxIndex();

      for (Iterator eei = e.getEdgeEnds().iterator(); eei.hasNext();) {
        EdgeNode ee = (EdgeNode) eei.next();
        if (!ee.hasSegment(maxIndex)) {
          this.invalidCoordinate = ee.coordinate;
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Validates each component of a collection and stops at the first invalid one
   *
   * @param collection the collection to check for validity
   * @return <code>true</code> if the geometry is valid
   */
  private boolean checkCollection(Geometry2 collection) {
    for (int i = 0; i < collection.getNumGeometries(); i++) {
      if (!isValidGeometry(collection.getGeometryN(i))) return false;
    }
    return true;
  }

  private boolean checkPolygon(Geometry2 geometry) {
    if (geometry.isEmpty()) return true;
    TopologyGraph graph = new TopologyGraph(0, geometry);

    LayoutOptions li = graph.computeSelfNodes(new TriangleIntersector(0), true);

    if (!li.hasResult()) {
      return true;
    } else if (li.hasInvalidLocation()) {
      this.invalidCoordinate = (li.getLocation());
      return false;
    } else {
      // The node check runs before the ring-endpoint check, and either failing makes the geometry
      // invalid.
      if (checkNodesOrientation(graph)) return false;
      if (checkRingSelfTouching && checkRingEndpoints(graph)) return false;
      return true;
    }
  }

  /**
   * A valid multi-point has no two points at the same location.
   *
   * @param geometry the multi-point to check
   * @return <code>true</code> if the geometry is valid
   */
  private boolean checkMultiPoint(MultiPointGeometry geometry) {
    if (geometry.isEmpty()) return true;

    // The TreeSet compares coordinates with compareTo, and the first repeat found is recorded as
    // the invalid location.
    TreeSet points = new TreeSet();
    for (int i = 0; i < geometry.getNumGeometries(); i++) {
      Coordinate2 coord = ((PointGeometry) geometry.getGeometryN(i)).getCoordinate();
      if (points.contains(coord)) {
        this.invalidCoordinate = coord;
        return false;
      } else {
        points.add(coord);
      }
    }
    return true;
  }

  /**
   * Checks each line component extracted from the geometry
   *
   * @param geometry the geometry to check for validity
   * @return <code>true</code> if the geometry is valid
   */
  private boolean checkMultiPolygon(Geometry2 geometry) {
    // Each extracted line component is checked on its own, and the first failure ends the loop.
    for (LineStringGeometry g : (ArrayList<LineStringGeometry>) PointCollector2.listPointsWithLines(geometry, false)) {
      if (!checkPolygon(g)) return false;
    }
    return true;
  }

  /**
   * Set only when a check fails; isValid clears it first, while isValidLinearRing, isValidPolygon
   * and isValidMultiPoint do not.
   */
  public final Coordinate2 getInvalidLocation() {
    return this.invalidCoordinate;
  }

  public final boolean isValid() {
    this.invalidCoordinate = null;
    return isValidGeometry(this.geometry);
  }

  public final boolean isValidLinearRing(Geometry3 g) {
    return this.checkPolygon(g);
  }

  public final boolean isValidPolygon(MultiLineGeometry mls) {
    return this.checkPolygon(mls);
  }

  public final boolean isValidMultiPoint(MultiPointGeometry mp) {
    return this.checkMultiPoint(mp);
  }
}
