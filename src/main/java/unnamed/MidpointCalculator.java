/*
 * Returns the midpoint of a segment, ignoring the given point; for example (0,0) to (4,2) gives
 * (2,1).
 */
package unnamed;

public class MidpointCalculator
        implements PointTransform {
    @Override
    public final Coordinate2 transform(LineSegment segment, Coordinate2 point) {
        Coordinate2 start = segment.getStart();
        Coordinate2 end = segment.getEnd();
        return new Coordinate2((start.x + end.x) / 2.0, (start.y + end.y) / 2.0);
    }
}
