/*
 * Point-on-line tests: a point lies on a polyline or path if it lies on any of its consecutive
 * segments, checked by bounding box and then by orientation. Ring location is delegated to
 * RingLocator.
 */
package unnamed;

public class LineIntersections {

    public static boolean classifyPosition(Coordinate2 coordinate2, Coordinate2[] coordinate2Arr) {
        // True for every location code except 2.
        return RingLocator.locate(coordinate2, coordinate2Arr) != 2;
    }

    public static boolean intersectsPolyline(Coordinate2 coordinate2, Coordinate2[] coordinate2Arr) {
        // Starting at 1 pairs each point with the one before it, so fewer than two points gives
        // false.
        for (int i = 1; i < coordinate2Arr.length; i++) {
            if (intersectsSegment(coordinate2, coordinate2Arr[i - 1], coordinate2Arr[i])) {
                return true;
            }
        }
        return false;
    }

    public static int locateInRing(Coordinate2 coordinate2, Coordinate2[] coordinate2Arr) {
        return RingLocator.locate(coordinate2, coordinate2Arr);
    }

    public static boolean intersectsPath(Coordinate2 coordinate2, PointSequence pointSequence) {
        // Two scratch coordinates are refilled for each segment instead of being allocated per
        // step.
        Coordinate2 coordinate22 = new Coordinate2();
        Coordinate2 coordinate23 = new Coordinate2();
        int size = pointSequence.size();
        for (int i = 1; i < size; i++) {
            pointSequence.getCoordinate(i - 1, coordinate22);
            pointSequence.getCoordinate(i, coordinate23);
            if (intersectsSegment(coordinate2, coordinate22, coordinate23)) {
                return true;
            }
        }
        return false;
    }

    public static boolean intersectsSegment(Coordinate2 coordinate2, Coordinate2 coordinate22, Coordinate2 coordinate23) {
        // The bounding-box test cheaply rejects points outside the segment's extent. A point equal
        // to the start returns at once; otherwise an orientation index of 0 counts as lying on the
        // segment.
        if (!Envelope2.intersects(coordinate22, coordinate23, coordinate2)) {
            return false;
        }
        if (coordinate2.equals2D(coordinate22)) {
            return true;
        }
        return OrientationTest.index(coordinate22, coordinate23, coordinate2) == 0;
    }
}
