/*
 * Builds a closed polygon by drawing an equilateral triangle on a base line and recursively
 * replacing each side with four shorter segments. buildGeometry derives the recursion depth from
 * quadrantSegments. genSegment lays out the triangle, and subdivide appends segment end points to
 * the shared points builder, which becomes the polygon's ring.
 */
package unnamed;

/**
 * Builds a Koch snowflake path.
 */
public class KochSnowflakePath extends BufferBuilder {

    private static final double ONE_THIRD = 1.0 / 3.0;
    private static final double TWO_THIRDS = 2.0 / 3.0;
    private static final double SIN_60_DEGREES = Math.sin(Math.PI / 3);

    private static final double THIRD_OF_SIN_60 = SIN_60_DEGREES / 3.0;

    private CoordinateSequenceBuilder points = new CoordinateSequenceBuilder(0);

    public KochSnowflakePath(GeometryFactory geometryFactory) {
        super(geometryFactory);
    }

    private void addPoint(Coordinate2 p1, Coordinate2 p2) {
        points.add(p2);
    }

    /**
     * When recursing, the triangle is raised by a third of sin 60 times size; for example, size 9
     * lifts it about 2.6. The sides are traced from p0 to the apex to p2 and back to p0.
     */
    private Coordinate2[] genSegment(int iterations, Coordinate2 init, double size) {
        double ypos = init.y;
        if (iterations > 0) {
            ypos += THIRD_OF_SIN_60 * size;
        }
        double xpos = init.x;
        Coordinate2 p0 = new Coordinate2(xpos, ypos);
        Coordinate2 p1 = new Coordinate2(xpos + size / 2, ypos + SIN_60_DEGREES * size);
        Coordinate2 p2 = new Coordinate2(xpos + size, ypos);
        subdivide(iterations, p0, p1);
        subdivide(iterations, p1, p2);
        subdivide(iterations, p2, p0);
        points.closeRing();

        return points.toCoordinateArray();
    }

    /**
     * Returns the floor of log base 4 of n/3, the largest depth whose 3 × 4^depth added points fit
     * in n. For example, n = 48 gives 16 and depth 2.
     */
    public static int computeDepth(int n) {
        int numTrianglesInSide = n / 3;
        return (int) (Math.log(numTrianglesInSide) / Math.log(4));
    }

    @Override
    public final Geometry2 buildGeometry() {
        int n = quadrantSegments;
        int depth = computeDepth(n);
        LineSegment baseLine = getDiagonalSegment();
        Coordinate2 p0 = baseLine.getEndpoint(0);
        double size = baseLine.getLength();

        Coordinate2[] ptsKoch = genSegment(depth, p0, size);

        LineStringImpl ring = geometryFactory.createLinearRing(ptsKoch);
        return new Polygon2(ring, null, geometryFactory);
    }

    /**
     * Depth must be non-negative, because only counting down to 0 ends the recursion. Depth 0 adds
     * just the end point, so consecutive calls chain through shared points. Otherwise the segment
     * splits at thirds and gains a peak sin60/3 of its length off the midpoint. For example, (0,0)
     * to (3,0) yields points at x 1 and 2 and a peak about 0.87 from (1.5,0).
     */
    public final void subdivide(int depth, Coordinate2 p0, Coordinate2 p4) {
        if (depth == 0) {
            addPoint(p0, p4);
        } else {
            SegmentVector seg = new SegmentVector(p0, p4);

            Coordinate2 p2 = seg.scale(0.5).translate(p0);

            Coordinate2 p3 = seg.scale(THIRD_OF_SIN_60).rotateQuarter(1).translate(p2);

            // recurse
            depth -= 1;
            Coordinate2 p1 = seg.scale(ONE_THIRD).translate(p0);
            Coordinate2 p5 = seg.scale(TWO_THIRDS).translate(p0);
            subdivide(depth, p0, p1);
            subdivide(depth, p1, p3);
            subdivide(depth, p3, p5);
            subdivide(depth, p5, p4);
        }
    }
}
