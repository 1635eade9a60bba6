/*
 * Keeps a list of coordinates. addPoint copies each input, always passes the copy to the sink, and
 * stores it only if it is at least minDistance from the last stored point. closePath appends a
 * copy of the first point unless the last one already equals it. toArray and toString expose the
 * stored points. The sink must be set before the first addPoint.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Collects points added to it.
 * Supports setting a sink for points.
 * Points are skipped if they are too close to the previous point.
 */
class PointCollector {

  private static final Coordinate2[] EMPTY_POINTS = new Coordinate2[0];
  private PointSink pointSink = null;
  private double minDistance = 0.0;
  private ArrayList points = new ArrayList();

  public PointCollector() {
  }

  private boolean isTooClose(Coordinate2 pt) {
    if (points.size() < 1)
      return false;
    Coordinate2 lastPt = (Coordinate2) ListUtils.getFromEnd(1, points);
    // The comparison is strict, so with the default minDistance of 0 every point is kept. With
    // minDistance 1, a point 0.5 away from the last stored point is dropped.
    return pt.distance(lastPt) < minDistance;
  }

  public final void addPoint(Coordinate2 newPt) {
    final Coordinate2 pt = new Coordinate2(newPt);
    // The sink receives every point, including points that are then dropped as too close.
    pointSink.accept(pt);
    if (isTooClose(pt))
      return;
    points.add(pt);
  }

  public final void addPoints(final Coordinate2[] adds, boolean isForward) {
    if (isForward) {
      for (int i = 0; i < adds.length; i++) {
        addPoint(adds[i]);
      }
    } else {
      // In reverse order the last input point is added first, so the distance check runs along the
      // reversed sequence.
      for (int i = adds.length - 1; i >= 0; i--) {
        addPoint(adds[i]);
      }
    }
  }
  
  public final void closePath() {
    if (points.size() < 1) {
      return;
    }
    Coordinate2 startPt = new Coordinate2((Coordinate2) points.get(0));
    // if already closed, skip
    Coordinate2 lastPt = (Coordinate2) ListUtils.getFromEnd(1, points);
    // equals decides whether the path is already closed; a closed list gains no point.
    if (startPt.equals(lastPt)) {
      return;
    }
    points.add(startPt);
  }

  public final Coordinate2[] toArray() {
    // Passing the empty typed array makes ArrayList.toArray return a new Coordinate2[] of the
    // list's size.
    Coordinate2[] array = (Coordinate2[]) points.toArray(EMPTY_POINTS);
    return array;
  }

  public final void finish() {
  }

  public final void setMinDistance(double minDistance) {
    this.minDistance = minDistance;
  }

  public final void setSink(PointSink pointSink) {
    this.pointSink = pointSink;
  }

  @Override
  public final String toString() {
    return new ShapeFactory()
            .createLine(toArray()).toString();
  }

}
