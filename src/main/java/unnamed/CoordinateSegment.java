package unnamed;

/**
 * Represents a linear component  (segment) between two points in a  Coordinates array.
 */
public class CoordinateSegment {
    Edge curve;
    int index;
    Coordinate2[] coords;

    /**
     * index must be at most coords.length - 2, since the segment also reads coords[index + 1].
     */
    public CoordinateSegment(Edge curve, int index) {
        this.curve = curve;
        this.index = index;
        coords = curve.getCoordinates();
    }

    /**
     * Passes this segment and the given one to the result.
     */
    public final void accept(CoordinateSegment seg, Result2 result) {
        result.process(curve, index, seg.curve, seg.index);
    }

    public final double maxX() {
        double x1 = coords[index].x;
        double x2 = coords[index + 1].x;
        return x1 > x2 ? x1 : x2;
    }

    public final double minX() {
        double x1 = coords[index].x;
        double x2 = coords[index + 1].x;
        return x1 < x2 ? x1 : x2;
    }
}
