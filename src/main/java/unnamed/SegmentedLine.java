/*
 * Pairs a source line with a list of LineSegments that callers add. On construction, the line is
 * split into IndexedSegments, one for each pair of neighbouring coordinates, each tagged with its
 * index. The collected segments are turned back into coordinates from each segment's start plus
 * the last segment's end. The source line's factory then builds a line or a ring from those
 * coordinates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class SegmentedLine {
    private LineString2      line;
    private int dimension;
    private List<LineSegment> pointList = new ArrayList<LineSegment>();
    private boolean closed;

    private IndexedSegment segments[];

    public SegmentedLine(LineString2 line,
                         int dimension,
                         boolean isClosed) {
        this.line = line;
        this.dimension = dimension;
        this.closed = isClosed;
        buildSegments();
    }

    /**
     * Segments A→B and B→C give [A, B, C]. There must be at least one segment; with none, p1 stays
     * null and reading its end fails.
     */
    private static Coordinate2[] toCoordinates(List<LineSegment> pointList) {
        Coordinate2[] coordinates = new Coordinate2[pointList.size() + 1];
        LineSegment p1 = null;
        for (int i = 0; i < pointList.size(); i++) {
            LineSegment p2 = pointList.get(i);
            coordinates[i] = p2.start;
            p1 = p2;
        }
        coordinates[coordinates.length - 1] = p1.end;
        return coordinates;
    }

    private void buildSegments() {
        Coordinate2[] lineCoords = line.getCoordinates();
        // A line with n coordinates gives n − 1 segments; a line with no coordinates makes the
        // array size negative and throws.
        segments = new IndexedSegment[lineCoords.length - 1];
        for (int i = 0; i < lineCoords.length - 1; i++) {
            IndexedSegment seg = new IndexedSegment(lineCoords[i], lineCoords[i + 1], line, i);
            segments[i] = seg;
        }
    }

    public final void addPoint(LineSegment p) {
        pointList.add(p);
    }

    public final LineString2 toLine() {
        return line.getFactory().createLine(toCoordinates(pointList));
    }

    public final LineStringGeometry toPolygon() {
        return line.getFactory().createRing(toCoordinates(pointList));
    }

    public final Coordinate2 getSecondCoordinate() {
        // Needs the line to have at least two coordinates.
        return line.getCoordinates()[1];
    }

    public final Coordinate2 getCoordinate(int i) {
        return line.getCoordinateN(i);
    }

    public final int getDimension() {
        return dimension;
    }

    public final LineString2 getLine() {
        return line;
    }

    public final Coordinate2[] getCoordinates() {
        return line.getCoordinates();
    }

    public final Coordinate2[] getPointCoordinates() {
        return toCoordinates(pointList);
    }

    public final LineSegment getPoint(int idx) {
        // A negative index counts from the end, so -1 is the last segment.
        if (idx < 0) idx += pointList.size();
        return pointList.get(idx);
    }

    public final int getCoordinateCount() {
        // n segments give n + 1 coordinates, matching toCoordinates. An empty list reports 0
        // instead of the 1 that formula would give.
        if (pointList.size() == 0) {
            return 0;
        } else {
            return pointList.size() + 1;
        }
    }

    public final IndexedSegment getSegment(int i) {
        return segments[i];
    }

    public final IndexedSegment[] getSegments() {
        return segments;
    }

    public final boolean isClosed() {
        return closed;
    }

    public final LineSegment closeRing() {
        // The first segment is changed in place: its start becomes the start of the element that
        // fromEnd takes. The last segment is then removed and the changed first one is returned.
        LineSegment closedPt = pointList.get(0);
        closedPt.start = ((LineSegment) BuilderAppenderWithSeparator.fromEnd(1, pointList)).start;
        pointList.remove(pointList.size() - 1);
        return closedPt;
    }

    public final int getNumPoints() {
        return line.getNumPoints();
    }
}
