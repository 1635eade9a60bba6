package unnamed;

import java.io.Serializable;

/**
 * A segment between two mutable, public endpoints. Constructors keep the given coordinate objects
 * rather than copying them. The copy constructor shares its endpoints with ls, so setEndpoints on
 * either segment changes both.
 */
public class LineSegment
    implements Comparable, Serializable
{
    private static final long SERIAL_ID = 3252005833466256227L;
    public Coordinate2 start;
    public Coordinate2 end;

    public LineSegment(Coordinate2 c0, Coordinate2 c1)
    {
        this.start = c0;
        this.end = c1;
    }

    public LineSegment(LineSegment ls)
    {
        this(ls.start, ls.end);
    }

    public LineSegment()
    {
        this(new Coordinate2(), new Coordinate2());
    }

    public LineSegment(double x0, double y0, double x1, double y1)
    {
        this(new Coordinate2(x0, y0), new Coordinate2(x1, y1));
    }

    /**
     * Returns a copy of the given point placed at the given projection factor
     * along this segment.
     */
    private Coordinate2 lerpPoint(Coordinate2 closestPoint, double projectionFactor)
    {
        // Only x and y are overwritten, and every other field of the result comes from the copied
        // argument. The factor is not clamped, so values outside 0..1 place the point on the
        // line's extension.
        Coordinate2 p = closestPoint.copy();
        p.x = MathUtils.interpolate(end.x,
                    start.x,
                    projectionFactor,
                    start.x
            );
        p.y = MathUtils.interpolate(end.y, start.y, projectionFactor, start.y);
        return p;
    }

    public static Coordinate2 midpoint(Coordinate2 p0, Coordinate2 p1)
    {
        // Example: (0,0) and (4,2) give (2,1).
        double x = (p0.x + p1.x) / 2;
        double y = (p0.y + p1.y) / 2;
        return new Coordinate2(x, y);
    }

    /**
     * Computes the length of the line segment.
     *
     * @return the length of the line segment
     */
    public final double getLength()
    {
        return start.distance(end);
    }

    /**
     * Computes the midPoint of the segment
     *
     * @return the midPoint of the segment
     */
    public final Coordinate2 getMidpoint()
    {
        return midpoint(start, end);
    }

    /**
     * Determines the orientation of a LineSegment relative to this one.
     *
     * @param seg
     *            the LineSegment to compare
     * @return 1 if seg is to the left of this LineSegment
     * -1 if seg is to the right of this LineSegment
     * 0 if seg is collinear to or crosses this LineSegment
     */
    public final int orientationIndex(LineSegment seg)
    {
        // Touching counts as a side: orientations 1 and 0 give 1, and 0 and -1 give -1. Only
        // points on opposite sides (1 and -1) or both collinear give 0.
        int orient0 = SegmentIntersector.orientationIndex(start, end, seg.start);
        int orient1 = SegmentIntersector.orientationIndex(start, end, seg.end);
        if (orient0 >= 0 && orient1 >= 0) {
            return Math.max(orient0, orient1);
        }
        if (orient0 <= 0 && orient1 <= 0) {
            return Math.min(orient0, orient1);
        }
        return 0;
    }

    /**
     * Determines the orientation of a Coordinate2 relative to this segment.
     *
     * @param p the Coordinate2 to compare
     *
     * @return 1 if p is to the left of the segment
     * -1 if p is to the right of the segment
     * 0 if p is collinear to the segment
     */
    public final int orientationIndex(Coordinate2 p)
    {
        return SegmentIntersector.orientationIndex(start, end, p);
    }

    /**
     * Reverses the direction of the line segment.
     */
    public final void swapEnds()
    {
        Coordinate2 temp = start;
        start = end;
        end = temp;
    }

    /**
     * Orders the endpoints so that the start is not greater than the end.
     * Normalization ensures that the ordering of a list of segments
     * is deterministic.
     */
    public final void normalize()
    {
        // Endpoints that compare equal are left in place.
        if (end.compareTo(start) < 0) {
            swapEnds();
        }
    }

    /**
     * Computes the point at the given fraction along the segment.
     *
     * @param segmentLengthFraction the fraction of the segment length along the line
     * @return the point at that fraction
     */
    public final Coordinate2 pointAlong(double segmentLengthFraction)
    {
        Coordinate2 coord = start.create();
        coord.x = MathUtils.interpolate(end.x,
                    start.x,
                    segmentLengthFraction, start.x
            );
        coord.y = MathUtils.interpolate(end.y, start.y, segmentLengthFraction, start.y);
        return coord;
    }

    /**
     * Computes the perpendicular distance between the (infinite) line defined
     * by this line segment and a point.
     *
     * @param p the Coordinate2 to compute the distance to
     *
     * @return the distance from p to the (infinite) line defined by this segment
     */
    public final double distanceToLine(Coordinate2 p)
    {
        return Distances.pointToLine(p, this.start, this.end);
    }

    /**
     * Computes the distance between this segment and another one.
     *
     * @param ls the other segment
     * @return the distance between the segments
     */
    public final double distance(LineSegment ls)
    {
        return Distances.segmentToSegment(start, end, ls.start, ls.end);
    }

    /**
     * Computes the distance between this line segment and a point.
     * The distance computed is signed accordingly:
     * <li>Positive if the point lies to the left of the line
     * <li>Negative if the point lies to the right of the line
     * <li>Zero if the point lies exactly on the line
     *
     * @param p the Coordinate2 to compute the distance to
     *
     * @return the signed distance from p to this segment
     */
    public final double signedDistance(Coordinate2 p)
    {
        // A zero-length segment has no side, so the plain distance to the point is returned
        // unsigned.
        if (start.equals2D(end)) {
            return start.distance(p);
        }

        // This is the distance to the segment, not to its infinite line; only the sign comes from
        // the line.
        double dist = distanceToPoint(p);
        int orient = orientationIndex(p);
        if (orient < 0) {
            dist = -dist;
        }
        return dist;
    }

    /**
     * Computes the Projection Factor for the projection of the point p
     * onto this LineSegment.  The Projection Factor is the constant r
     * by which the vector for this segment must be multiplied to
     * equal the vector for the projection of <tt>p</tt> on the line
     * defined by this segment.
     * <p>
     * The projection factor returned will be in the range
     * <tt>(-inf, +inf)</tt>, or NaN for a zero-length segment.
     *
     * @param p the Coordinate2 to compute the factor for
     *
     * @return the projection factor for the point
     */
    public final double projectionFactor(Coordinate2 p)
    {
        // Endpoint matches return before the length check, so a point equal to the start of a
        // zero-length segment gets 0 rather than NaN.
        if (p.equals(start)) {
            return 0.0;
        }
        if (p.equals(end)) {
            return 1.0;
        }
        /*     AC dot AB
           r = ---------
                 ||AB||^2
                r has the following meaning:
                r=0 P = A
                r=1 P = B
                r<0 P is on the backward extension of AB
                r>1 P is on the forward extension of AB
                0<r<1 P is interior to AB
        */
        double dx = end.x - start.x;
        double dy = end.y - start.y;
        double len2 = dx * dx + dy * dy;
        // handle zero-length segments
        if (len2 <= 0.0) {
            return Double.NaN;
        }

        // Example: start (0,0), end (10,0) and p (5,3) give 50 / 100 = 0.5; p (-5,0) gives -0.5.
        double r = ((p.x - start.x) * dx + (p.y - start.y) * dy)
            / len2;
        return r;
    }

    /**
     * Compute the projection factor for the projection
     * of the point p onto this LineSegment.
     * The Projection Factor is clamped to the range <tt>[0.0, 1.0]</tt>.
     * @param p the point to compute the factor for
     * @return the projection factor for the point, clamped to [0, 1]
     */
    public final double clampedProjectionFactor(Coordinate2 p)
    {
        double f = projectionFactor(p);
        // NaN fails every comparison, so it skips this branch and is mapped to 1.0 below.
        if (f < 0.0) {
            return 0.0;
        }
        else {
            if (f > 1.0 || Double.isNaN(f)) {
                return 1.0;
            }
        }
        return f;
    }

    /**
     * Projects a point onto the line defined by this segment.
     * A point equal to one of the endpoints is returned as a copy.
     *
     * @param p the point to project
     * @return the projected point
     */
    public final Coordinate2 closestPoint(Coordinate2 p)
    {
        // The returned point is a copy, never one of this segment's endpoint objects.
        if (p.equals(start) || p.equals(end)) {
            return p.copy();
        }

        // The factor is unclamped, so the result may lie beyond either endpoint; nearestPoint
        // stays on the segment.
        double factor = projectionFactor(p);
        Coordinate2 closestPoint = lerpPoint(p, factor);
        return closestPoint;
    }

    /**
     * Projects a segment onto this segment, clamping the result to the endpoints.
     *
     * @param seg the segment to project
     * @return the projected segment, or null if the projection does not overlap this segment
     */
    public final LineSegment projectSegment(LineSegment seg)
    {
        double pf0 = projectionFactor(seg.start);
        double pf1 = projectionFactor(seg.end);
        // Both ends beyond the same endpoint means no overlap. A factor of exactly 0 or 1 on both
        // ends also counts, so touching at a single endpoint yields null.
        if (pf0 >= 1.0 && pf1 >= 1.0) {
            return null;
        }
        if (pf0 <= 0.0 && pf1 <= 0.0) {
            return null;
        }
        Coordinate2 projected0 = lerpPoint(seg.start, pf0);
        // Clamped endpoints are this segment's own start and end objects, not copies. Example:
        // this (0,0)-(10,0) and seg (-5,1)-(5,1) give pf0 -0.5 and pf1 0.5, so the result runs
        // from start to (5,0).
        Coordinate2 clamped0 = pf0 < 0.0 ? start : projected0;
        Coordinate2 newp0 = pf0 > 1.0 ? end : clamped0;
        Coordinate2 projected1 = lerpPoint(seg.end, pf1);
        Coordinate2 clamped1 = pf1 < 0.0 ? start : projected1;
        Coordinate2 newp1 = pf1 > 1.0 ? end : clamped1;
        return new LineSegment(newp0, newp1);
    }

    /**
     * Computes the closest points on this line segment and another line segment.
     *
     * @param p the line segment to compute the nearest points to
     * @return a pair of Coordinate2s, the first on this segment and the second on p
     */
    public final Coordinate2[] closestPair(LineSegment p)
    {
        // if the two segments intersect then closest point is the intersection point
        Coordinate2 intPt = segmentIntersection(p);
        if (intPt != null) {
            // The same object fills both slots.
            return new Coordinate2[] {intPt, intPt};
        }
        // otherwise find the minimum of the possible endpoint-segment measures
        Coordinate2[] closestPt = new Coordinate2[2];
        double minDistance;
        Coordinate2 p0 = nearestPoint(p.start);
        double dist = p0.distance(p.start);
        closestPt[0] = p0;
        closestPt[1] = p.start;
        minDistance = dist;

        Coordinate2 p1 = nearestPoint(p.end);
        dist = p1.distance(p.end);
        // Strict comparisons keep the earliest candidate on ties.
        if (dist < minDistance) {
            minDistance = dist;
            closestPt[0] = p1;
            closestPt[1] = p.end;
        }

        Coordinate2 p2 = p.nearestPoint(start);
        dist = p2.distance(start);
        if (dist < minDistance) {
            minDistance = dist;
            closestPt[0] = start;
            closestPt[1] = p2;
        }

        Coordinate2 p3 = p.nearestPoint(end);
        dist = p3.distance(end);
        // minDistance is not needed after the last candidate.
        if (dist < minDistance) {
            closestPt[0] = end;
            closestPt[1] = p3;
        }
        return closestPt;
    }

    /**
     * Computes the point on this segment closest to p.
     *
     * @param p the point to compute the nearest point to
     * @return the closest point on this segment
     */
    public final Coordinate2 nearestPoint(Coordinate2 p)
    {
        // Unlike closestPoint, the result always lies on the segment.
        double projectionFactor = projectionFactor(p);
        // Factors of exactly 0 or 1, values outside that range, and NaN all fall through to the
        // endpoint comparison.
        if (projectionFactor > 0.0 && projectionFactor < 1.0) {
            return lerpPoint(p, projectionFactor);
        }
        double dist0 = start.distance(p);
        double dist1 = end.distance(p);
        // On a tie the end is returned. The endpoint objects themselves are returned, not copies.
        if (dist0 < dist1) {
            return start;
        }
        return end;
    }

    /**
     * Gets the minimum X ordinate of the segment.
     *
     * @return the minimum X ordinate
     */
    public final double getMinX()
    {
        return Math.min(start.x, end.x);
    }

    /**
     * Gets the maximum X ordinate of the segment.
     *
     * @return the maximum X ordinate
     */
    public final double getMaxX()
    {
        return Math.max(start.x, end.x);
    }

    /**
     * Gets the minimum Y ordinate of the segment.
     *
     * @return the minimum Y ordinate
     */
    public final double getMinY()
    {
        return Math.min(start.y, end.y);
    }

    /**
     * Gets the maximum Y ordinate of the segment.
     *
     * @return the maximum Y ordinate
     */
    public final double getMaxY()
    {
        return Math.max(start.y, end.y);
    }

    /**
     * Compares this object with the specified object for order.
     * Uses the standard lexicographic ordering for the points in the LineSegment.
     *
     * @param o the <code>LineSegment</code> with which this <code>LineSegment</code>
     *          is being compared
     * @return a negative integer, zero, or a positive integer as this <code>LineSegment</code>
     *         is less than, equal to, or greater than the specified <code>LineSegment</code>
     */
    @Override
    public final int compareTo(java.lang.Object o)
    {
        // Throws ClassCastException for any other type. A segment and its reverse compare unequal
        // unless both are normalized first.
        LineSegment other = (LineSegment) o;
        int comp0 = start.compareTo(other.start);
        if (comp0 != 0) {
            return comp0;
        }
        return end.compareTo(other.end);
    }

    /**
     * Returns <tt>true</tt> if <code>other</code> has the same values for
     * its points.
     *
     * @param o a <code>LineSegment</code> with which to do the comparison.
     * @return <tt>true</tt> if <code>other</code> is a <code>LineSegment</code>
     * with the same values for the x and y ordinates.
     */
    @Override
    public final boolean equals(java.lang.Object o)
    {
        // Direction matters, so a segment and its reverse are not equal; equalsIgnoringOrder
        // accepts both.
        if (! (o instanceof LineSegment)) {
            return false;
        }
        LineSegment other = (LineSegment) o;
        return start.equals(other.start) && end.equals(other.end);
    }

    public final boolean equalsIgnoringOrder(LineSegment other)
    {
        return (start.equals(other.start) && end.equals(other.end) ||
            (start.equals(other.end) && end.equals(other.start)));
    }

    /**
     * Creates a line string geometry for this segment.
     *
     * @return the line string
     */
    public final LineString2 toGeometry(GeometryFactory geomFactory)
    {
        return geomFactory.createLineString(new Coordinate2[] {start, end});
    }

    /**
     * Returns the start for index 0 and the end otherwise.
     *
     * @return the coordinate at the index
     */
    public final Coordinate2 getCoordinate(int i)
    {
        // Any index other than 0, including negative ones, gives the end.
        if (i == 0) {
            return start;
        }
        return end;
    }

    /**
     * Tests whether the segment is horizontal.
     *
     * @return <code>true</code>
     * if the segment is horizontal.
     */
    public final boolean isHorizontal()
    {
        // Exact comparison with no tolerance; a zero-length segment is both horizontal and
        // vertical.
        return start.y == end.y;
    }

    /**
     * Tests whether the segment is vertical.
     *
     * @return <code>true</code>
     * if the segment is vertical.
     */
    public final boolean isVertical()
    {
        return start.x == end.x;
    }

    /**
     * Computes an intermediate point along the segment, lengthwise
     *
     * @param segmentLengthFraction the fraction of the segment length along the line
     * @param offsetDistance the distance to offset the point from the line
     *      (positive is to the left, negative is to the right)
     * @return the point at that distance, or null if the segment has zero length
     *      and an offset is requested
     */
    public final Coordinate2 pointAlongOffset(double segmentLengthFraction, double offsetDistance)
    {
        double dx = end.x - start.x;
        double segx = dx * segmentLengthFraction + start.x;
        double dy = end.y - start.y;
        double segy = dy * segmentLengthFraction + start.y;
        // Positive offsets move along the left-hand normal (-dy, dx) scaled by offsetDistance /
        // len. Example: (0,0)-(10,0) at fraction 0.5 with offset 2 gives (5,2).
        double len = Math.hypot(dx, dy);
        double ux = 0.0;
        double uy;
        // A zero offset skips the length check, so zero-length segments are accepted when no
        // offset is asked for.
        if (offsetDistance != 0.0) {
            if (len <= 0.0) {
                ErrorLog.report("Cannot compute offset from zero-length line segment");
                return null;
            }
            ux = dy * offsetDistance / len;
            uy = dx * offsetDistance / len;
        }
        else {
            uy = 0.0;
        }
        Coordinate2 coord = start.create();
        coord.x = segx - ux;
        coord.y = segy + uy;
        return coord;
    }

    /**
     * Computes the segment offset from this one by the given distance.
     *
     * @param dist the offset distance (positive is to the left, negative is to the right)
     * @return the offset segment
     */
    public final LineSegment offset(double dist)
    {
        // For a zero-length segment with a nonzero dist, both endpoints are null.
        Coordinate2 p0 = pointAlongOffset(0.0, dist);
        Coordinate2 p1 = pointAlongOffset(1.0, dist);
        return new LineSegment(p0, p1);
    }

    /**
     * Computes the distance from the point p to the line segment.
     *
     * @param p point to find distance to
     * @return the distance from p to this segment
     */
    public final double distanceToPoint(Coordinate2 p)
    {
        // Coincident endpoints are handled here, so the general point-to-segment routine never
        // sees them.
        boolean equal = start.equals2D(end);
        if (equal) {
            return start.distance(p);
        }
        return Distances.pointToSegment(p, start, end);
    }

    public final void copyFrom(LineSegment ls)
    {
        // Copies ordinate values into this segment's existing endpoint objects instead of
        // replacing them.
        setEndpoints(ls.start, ls.end);
    }

    public final void setEndpoints(Coordinate2 p0, Coordinate2 p1)
    {
        // Writes through to the coordinate objects, so any other segment or caller holding them
        // sees the change. Fields other than x and y are left as they were.
        this.start.x = p0.x;
        this.start.y = p0.y;
        this.end.x = p1.x;
        this.end.y = p1.y;
    }

    @Override
    public final int hashCode()
    {
        // Ordinates are folded in start-then-end order, so a reversed segment generally hashes
        // differently, in line with the direction-sensitive equals.
        int result = MathUtils.hashStep(start.x, 493, 29);
        result = MathUtils.hashStep(start.y, result, 29);
        result = MathUtils.hashStep(end.x, result, 29);
        return Double.hashCode(end.y) + result;
    }

    /**
     * Computes a hash of the endpoint coordinates.
     */
    public final int coordinateHash()
    {
        // Multiplication binds before ^, so the y bits are scaled by 31 before being combined. The
        // two endpoint terms are merged by XOR, which gives a segment and its reverse the same
        // hash.
        long bits0 = Double.doubleToLongBits(start.x) ^ Double.doubleToLongBits(start.y) * 31L;
        long bits1 = Double.doubleToLongBits(end.x) ^ Double.doubleToLongBits(end.y) * 31L;
        return (int) bits1 ^ (int) (bits1 >> 32) ^ ((int) (bits0 >> 32) ^ (int) bits0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder("LINESTRING (").append(start.x).append(" ").append(start.y)
            .append(", ").append(end.x).append(" ");
        return TextHelper.appendAndBuild(end.y, ")", builder);
    }

    /**
     * Computes the angle of the segment from the x-axis, in radians.
     */
    public final double angle()
    {
        // Range is -π to π. The segment (0,0)-(0,1) gives π/2, and a zero-length segment gives 0.
        return Math.atan2(end.y - start.y, end.x - start.x);
    }

    /**
     * Computes the intersection point of the infinite lines through this
     * segment and the given one.
     */
    public final Coordinate2 lineIntersection(LineSegment line)
    {
        // Uses the infinite lines, so the point may lie outside both segments.
        return SegmentIntersector.intersection(start, end, line.start, line.end);
    }

    /**
     * Computes an intersection point of this segment and the given one.
     *
     * @return the intersection point, or null if the segments do not intersect
     */
    public final Coordinate2 segmentIntersection(LineSegment line)
    {
        LineIntersector i = new TriangleIntersector(0);
        i.computeIntersection(start, end, line.start, line.end);
        if (i.hasIntersection()) {
            // Where the segments overlap along a line, only the first intersection point is
            // returned.
            return i.getIntersection(0);
        }
        return null;
    }

    /**
     * Reflects the point p in the line defined by this line segment.
     *
     * @param p the point to reflect
     * @return the reflected point
     */
    public final Coordinate2 reflect(Coordinate2 p)
    {
        // The line is written as a·x + b·y + c = 0 with a = height and b = width, and p is
        // reflected across it. Example: segment (0,0)-(1,1) reflects (1,0) to (0,1). A zero-length
        // segment divides by zero.
        double height = end.y - start.y;
        double width = start.x - end.x;
        double c = (end.x - start.x) * start.y - start.x * height;
        double widthSquared = width * width;
        double heightSquared = height * height;
        double heightAndWidth = 2 * height * width;
        double imaginaryWidth = heightSquared + widthSquared;
        double summag = heightSquared - widthSquared;
        double x = (-summag * p.x - heightAndWidth * p.y - 2 * height * c) / imaginaryWidth;
        double y = (summag * p.y - heightAndWidth * p.x - 2 * width * c) / imaginaryWidth;
        // The argument is copied, so the caller's point is not modified.
        p = p.copy();
        p.x = x;
        p.y = y;
        return p;
    }
}
