/*
 * Computes point-set overlays between the points of two geometries, chosen by an op code from 1 to
 * 4. Each input's non-empty Point2 components are indexed by a coordinate key. The key is rounded
 * through the precision model unless the model is floating, so points that round together count as
 * equal. The chosen collector compares the two indexes by key and adds a rounded copy of each
 * selected point to the result list. The first geometry's factory then builds the result, and an
 * empty list yields an empty result. Components that are not points are ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class OverlayOp
{
  public static Geometry2 overlay(int opCode, Geometry2 g0, Geometry2 g1,
                                 PrecisionModel pm) {
    // Each call builds a fresh OverlayOp, so separate overlays share no state.
    OverlayOp gov = new OverlayOp(opCode, g0, g1, pm);
    Geometry2 geomOv = gov.computeResult();
    return geomOv;
  }

  private int operation;
  private Geometry2 geomA;
  private Geometry2 geomB;
  private PrecisionModel precisionModel;
  private GeometryFactory geometryFactory;

  public OverlayOp(int opCode, Geometry2 g0, Geometry2 g1, PrecisionModel pm)
  {
    this.operation = opCode;
    this.geomA = g0;
    this.geomB = g1;
    this.precisionModel = pm;
    // The result is built with A's factory; B's factory is never used.
    this.geometryFactory = g0.getFactory();
  }

  /**
   * Reset to a new list on every computeResult call.
   */
  private ArrayList<Point2> result;

  /**
   * Static accessor used from the anonymous visitor in indexByCoordinate.
   */
  public static PrecisionModel getPrecisionModel(OverlayOp mgr) {
    return mgr.precisionModel;
  }

  public final Geometry2 computeResult() {
    HashMap<Coordinate2, Point2> indexA = indexByCoordinate(geomA);
    HashMap<Coordinate2, Point2> indexB = indexByCoordinate(geomB);
    result = new ArrayList<Point2>();
    // Op codes outside 1 to 4 match no case, leaving the list empty and producing the empty result
    // below.
    switch (operation) {
      case 1: // INTERSECTION
        collectCommon(indexA, indexB, result);
        break;
      case 2: // UNION
        collectAll(indexA, indexB, result);
        break;
      case 3: // DIFFERENCE
        collectLeftOnly(indexA, indexB, result);
        break;
      case 4: // SYMMETRIC DIFFERENCE
        collectLeftOnly(indexA, indexB, result);
        // A-only points, then B-only points; the two groups share no key, so no point is added
        // twice.
        collectLeftOnly(indexB, indexA, result);
        break;
    }
    if (result.isEmpty()) return OverlayUtil.createEmptyResult(0, geometryFactory);
    return geometryFactory.buildGeometry(result);
  }

  private HashMap<Coordinate2, Point2> indexByCoordinate(Geometry2 geom) {
    HashMap<Coordinate2, Point2> index = new HashMap<>();
    geom.apply(new GeometryVisitor() {
      @Override
      public final void visit(Geometry2 g) {
        if (!(g instanceof Point2)) return;
        if (g.isEmpty()) return;
        Point2 p = (Point2) g;
        Coordinate2 key = coordinateKey(p, getPrecisionModel(OverlayOp.this));
        // The first point seen for a key wins, so duplicates within one input collapse to a single
        // point.
        if (!index.containsKey(key)) {
          index.put(key, p);
        }
      }});
    return index;
  }

  public static Coordinate2 coordinateKey(Point2 p, PrecisionModel pm) {
    Coordinate2 c = p.getCoordinate();
    // A floating model uses the coordinate unrounded; otherwise a duplicate is rounded so the
    // input point is left unchanged.
    if (OverlayUtil.isFloating(pm)) return c;
    Coordinate2 key = c.duplicate();
    pm.roundCoordinate(key);
    return key;
  }

  private void collectLeftOnly(Map<Coordinate2, Point2> left,
                                   Map<Coordinate2, Point2> right,
                                   ArrayList<Point2> out) {
    for (Map.Entry<Coordinate2, Point2> entry : left.entrySet()) {
      if (!right.containsKey(entry.getKey())) {
        out.add(roundedCopy(entry.getValue()));
      }
    }
  }

  private void collectCommon(Map<Coordinate2, Point2> left,
                             Map<Coordinate2, Point2> right,
                             ArrayList<Point2> out) {
    for (Map.Entry<Coordinate2, Point2> entry : left.entrySet()) {
      if (right.containsKey(entry.getKey())) {
        out.add(roundedCopy(entry.getValue()));
      }
    }
  }

  private void collectAll(Map<Coordinate2, Point2> left,
                          Map<Coordinate2, Point2> right,
                          ArrayList<Point2> out) {
    // All of A's points come first, then B's points whose key is absent from A, so a shared key
    // keeps A's point.
    for (Point2 p : left.values()) {
      out.add(roundedCopy(p));
    }
    for (Map.Entry<Coordinate2, Point2> entry : right.entrySet()) {
      if (!left.containsKey(entry.getKey())) {
        out.add(roundedCopy(entry.getValue()));
      }
    }
  }

  private Point2 roundedCopy(Point2 p) {
    if (OverlayUtil.isFloating(precisionModel)) {
      return (Point2) p.copy();
    }
    // Only x and y of the first coordinate are rounded in the copied sequence; any other ordinates
    // keep their copied values.
    CoordinateSequence src = p.getCoordinateSequence();
    CoordinateSequence rounded = src.copy();
    rounded.setOrdinate(0, 0, precisionModel.roundValue(src.getX(0)));
    rounded.setOrdinate(0, 1, precisionModel.roundValue(src.getY(0)));
    return new Point2(rounded, geometryFactory);
  }
}
