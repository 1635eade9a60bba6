/*
 * Classifies a point against the coordinate rings of polygonal geometry. The constructor collects
 * the rings of every polygon, recursing into collections. locatePoint turns each place where the
 * point touches a ring into a section segment, lets SegmentBuilder assemble them, and returns 1 if
 * the result has an exterior edge, else 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class PointInAreaLocator {
    private List<Coordinate2[]> segments;

    public PointInAreaLocator(Geometry2 geometry) {
        build(geometry);
    }

    /**
     * Exterior rings are passed to RelateGeometry.reverseIfNeeded with true and holes with false
     * before being stored.
     */
    private void addCoordinates(LineStringGeometry lineStringGeometry, boolean z) {
        Coordinate2[] reverseIfNeeded = RelateGeometry.reverseIfNeeded(lineStringGeometry.getCoordinates(), z);
        this.segments.add(reverseIfNeeded);
    }

    /**
     * Only polygons and geometry collections contribute; any other geometry type adds nothing.
     */
    private void collectLines(Geometry2 geometry, List<Coordinate2[]> list) {
        if (geometry instanceof Polygon2) {
            Polygon2 polygon2 = (Polygon2) geometry;
            addCoordinates(polygon2.getExteriorRing(), true);
            for (int i = 0; i < polygon2.getNumInteriorRing(); i++) {
                addCoordinates(polygon2.getInteriorRingN(i), false);
            }
        } else if (geometry instanceof GeometryCollection) {
            for (int i2 = 0; i2 < geometry.getNumGeometries(); i2++) {
                collectLines(geometry.getGeometryN(i2), this.segments);
            }
        }
    }

    /**
     * Segments that end at the point are skipped, so a vertex equal to the point is handled once,
     * as a segment start. Example: for a closed ring of 5 coordinates with the point at ring[0],
     * one section runs from ring[3] through the point to ring[1], and the last segment, which ends
     * at ring[4], is skipped.
     */
    private void clipSegments(Coordinate2 point, Coordinate2[] ring, SegmentBuilder segmentBuilder) {
        int next;
        for (int i = 0; i < ring.length - 1; i = next) {
            Coordinate2 start = ring[i];
            next = i + 1;
            Coordinate2 end = ring[next];
            if (!point.equals2D(end)) {
                if (point.equals2D(start)) {
                    // the vertex before the first one is the last distinct vertex of the closed ring
                    int previous;
                    if (i > 0) {
                        previous = i - 1;
                    } else {
                        previous = ring.length - 2;
                    }
                    segmentBuilder.add(createSectionSegment(point, ring[previous], end));
                } else if (LineIntersections.intersectsSegment(point, start, end)) {
                    segmentBuilder.add(createSectionSegment(point, start, end));
                }
            }
        }
    }

    private SectionSegment createSectionSegment(Coordinate2 point, Coordinate2 previous, Coordinate2 next) {
        // A degenerate section is only reported on standard output; the segment is still returned.
        if (previous.distance(point) == 0.0d || next.distance(point) == 0.0d) {
            System.out.println("Found zero-length section segment");
        }
        return new SectionSegment(true, 2, 1, 0, null, false, previous, point, next);
    }

    private void build(Geometry2 geometry) {
        if (!geometry.isEmpty()) {
            this.segments = new ArrayList<>();
            collectLines(geometry, this.segments);
        }
    }

    public final int locatePoint(Coordinate2 point) {
        SegmentBuilder segmentBuilder = new SegmentBuilder(point);
        for (Coordinate2[] ring : this.segments) {
            clipSegments(point, ring, segmentBuilder);
        }
        return segmentBuilder.build().hasExteriorEdge(true) ? 1 : 0;
    }
}
