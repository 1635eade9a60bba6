package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Responds to segment intersections detected between items.
 * Collects the intersections detected.
 *
 */
public class SegmentIntersectionCollector implements IntersectionCallback {
  private final double tolerance;
  private final LayoutContext cutter;
  private final List<Coordinate2> segments;

  public SegmentIntersectionCollector (double tolerance) {
    this.tolerance = tolerance;
    // The int passed here is not used by TriangleIntersector.
    cutter = new TriangleIntersector(0);
    segments = new ArrayList<>();
  }

  private void addIfClose(Coordinate2 p, Item coincidedItem, int startIndex, 
      Coordinate2 pa, Coordinate2 pb) {
    // Points within tolerance of either endpoint are skipped, so no near-duplicate vertex is
    // inserted.
    if (p.distance(pa) < tolerance || p.distance(pb) < tolerance)
      return;
    double distance = Distances.pointToSegment(p, pa, pb);

    if (distance < tolerance) {
      // The point is recorded and inserted into the other item's ring at the tested segment's
      // index.
      segments.add(p);
     ((CoordinateRing) coincidedItem).insertCoordinate(p, startIndex);
    }
  }
  
  @Override
  public final void intersectPair(Item i0, int segmentIndex0, Item i1, int segmentIndex1) {
    // A segment is never tested against itself; neighbouring segments of one item still are.
    if (i0 == i1 && segmentIndex0 == segmentIndex1) return;

    Coordinate2 p00 = i0.getCoordinateAt(segmentIndex0);
    Coordinate2 p01 = i0.getCoordinateAt(segmentIndex0 + 1);
    Coordinate2 p10 = i1.getCoordinateAt(segmentIndex1);
    Coordinate2 p11 = i1.getCoordinateAt(segmentIndex1 + 1);

    cutter.computeIntersect(p00, p01, p10, p11);

    // Only proper crossings split both items; touches and collinear overlaps fall to the tolerance
    // checks below.
    if (cutter.hasIntersection() && cutter.isProper()) {
      // collect the intersection points
      for (int i = 0; i < cutter.getIntersectionCount(); i++) {
        segments.add(cutter.getIntersectionPoint(i));
      }
      // add the intersection to both items
      ((CoordinateRing) i0).addAllSegments(cutter, segmentIndex0, 0);
      ((CoordinateRing) i1).addAllSegments(cutter, segmentIndex1, 1);
    }
    else {
      // Handle possible intersections
      // check whether p00 or p01 lies close to segment p10-p11
      addIfClose(p00, i1, segmentIndex1, p10, p11);
      addIfClose(p01, i1, segmentIndex1, p10, p11);
      // check whether p10 or p11 lies close to segment p00-p01
      addIfClose(p10, i0, segmentIndex0, p00, p01);
      addIfClose(p11, i0, segmentIndex0, p00, p01);
    }
  }

  @Override
  public final boolean isDone() {
    // Never stops early, so every pair is visited.
    return false;
  }

  public final List<Coordinate2> getSegments() {
    return segments;
  }
}
