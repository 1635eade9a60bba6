/*
 * Holds a coordinate array with an attached data object and answers point, size, closure and
 * per-segment octant queries about it.
 */
package unnamed;

public class PointRing implements Item {
    private Object data;
    private Coordinate2[] points;

    public PointRing(Coordinate2[] coordinate2Arr, Object data) {
        // The array is stored and returned by reference, not copied.
        this.points = coordinate2Arr;
        this.data = data;
    }

    @Override
    public final void setData(Object data) {
        this.data = data;
    }

    @Override
    public final Coordinate2[] getPoints() {
        return this.points;
    }

    @Override
    public final Coordinate2 getPoint(int i) {
        return this.points[i];
    }

    @Override
    public final int size() {
        return this.points.length;
    }

    public final int orientationAt(int i) {
        Coordinate2[] coordinate2Arr = this.points;
        // The last point starts no segment, so it gets -1, and any other index gets the octant of
        // the segment to the next point.
        if (i == coordinate2Arr.length - 1) {
            return -1;
        }
        int i2 = i + 1;
        return Octant.octant(coordinate2Arr[i], coordinate2Arr[i2]);
    }

    @Override
    public final Object getData() {
        return this.data;
    }

    @Override
    public final boolean isClosed() {
        Coordinate2[] coordinate2Arr = this.points;
        // Closed means the first and last coordinates are equal. An empty array throws
        // ArrayIndexOutOfBoundsException.
        return coordinate2Arr[0].equals(coordinate2Arr[coordinate2Arr.length - 1]);
    }

    @Override
    public final String toString() {
        return WKTWriter.toLineString(new CoordinateSequenceArray(this.points));
    }
}
