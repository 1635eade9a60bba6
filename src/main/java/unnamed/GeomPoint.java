/*
 * Point and vector arithmetic for triangulation work: orientation tests, circumcentre and an
 * edge-ratio quality measure, classification against a directed segment, and linear interpolation
 * of z over segments and triangles. Each point wraps one Coordinate2; add, subtract, scaledBy and
 * perpendicular return new points built from x and y only, while midpoint, the interpolators and
 * offsetZ use z. The QuadEdge helpers feed an edge's origin and destination into the same left-of
 * test.
 */
package unnamed;

/**
 * A point in the plane, backed by a coordinate that also carries a z value.
 */
public class GeomPoint {
    /**
     * Results of classifyAgainst, telling where this point lies relative to a directed segment
     * from a first point to a second.
     */
    public static final int CLASS_LEFT = 0;
    public static final int CLASS_RIGHT = 1;
    public static final int CLASS_BEHIND = 2;
    public static final int CLASS_BETWEEN = 3;
    public static final int CLASS_AHEAD = 4;
    public static final int CLASS_ORIGIN = 5;
    public static final int CLASS_DESTINATION = 6;

    private Coordinate2 coords;
    public GeomPoint(double x, double y) {
        coords = new Coordinate2(x, y);
    }

    /**
     * Builds its own Coordinate2 from the given one, so offsetZ on this point does not change the
     * caller's object.
     */
    public GeomPoint(Coordinate2 coords) {
        this.coords = new Coordinate2(coords);
    }

    public GeomPoint(double x, double y, double z) {
        coords = new Coordinate2(x, y, z);
    }

    private HomogeneousPoint perpendicularBisector(GeomPoint p1, GeomPoint p2) {
        // returns the perpendicular bisector of the segment p1p2
        double dx = p2.coords.x - p1.coords.x;
        double dy = p2.coords.y - p1.coords.y;
        // l1 is the segment midpoint; l2 is that midpoint moved by (-dy, dx), the segment
        // direction turned a quarter turn, so both lie on the bisector. For p1=(0,0), p2=(2,0):
        // l1=(1,0), l2=(1,2), the line x=1.
        HomogeneousPoint l1 = new HomogeneousPoint(p1.coords.x + dx / 2.0, p1.coords.y + dy / 2.0, 1.0);
        HomogeneousPoint l2 = new HomogeneousPoint(p1.coords.x - dy + dx / 2.0, p1.coords.y + dx + dy / 2.0, 1.0);
        return new HomogeneousPoint(l1, l2);
    }

    private double distanceBetween(GeomPoint a, GeomPoint b) {
        return Math.sqrt(Math.pow(b.coords.x - a.coords.x, 2.0) + Math.pow(b.coords.y - a.coords.y, 2.0));
    }

    public static double interpolateAlong(Coordinate2 p, Coordinate2 linePoint1, Coordinate2 linePoint2) {
        // Distances are unsigned, so fraction is never negative. For z values 10 and 20, segment
        // length 4 and p at distance 1 from linePoint1, the result is 10 + 0.25*10 = 12.5.
        double fraction = p.distance(linePoint1) / linePoint1.distance(linePoint2);
        double difference = linePoint2.getZ() - linePoint1.getZ();
        return linePoint1.getZ() + fraction * difference;
    }

    public static double interpolateOnTriangle(Coordinate2 pt, Coordinate2 t0, Coordinate2 t1, Coordinate2 t2) {
        double x = t0.x;
        double y = t0.y;
        double lambda1x = t1.x - x;
        double lambda2x = t2.x - x;
        double lambda1y = t1.y - y;
        double lambda2y = t2.y - y;

        // det is twice the signed triangle area; it is zero for collinear vertices, and the double
        // divisions below then give infinite or NaN weights.
        double det = lambda1x * lambda2y - lambda2x * lambda1y;
        double x2 = pt.x - x;
        double y2 = pt.y - y;

        double lambda1 = (lambda2y * x2 - lambda2x * y2) / det;
        double lambda2 = (lambda1x * y2 - lambda1y * x2) / det;

        // Example: t0=(0,0,0), t1=(1,0,10), t2=(0,1,20), pt=(0.5,0.5) gives det 1, both weights
        // 0.5, and z = 0 + 5 + 10 = 15.
        return t0.getZ() + lambda1 * (t1.getZ() - t0.getZ()) + lambda2 * (t2.getZ() - t0.getZ());
    }

    public final GeomPoint scaledBy(double d) {
        Coordinate2 vv = this.coords;
        return new GeomPoint(vv.x * d, vv.y * d);
    }

    public final GeomPoint circumcenterOf(GeomPoint geomPoint, GeomPoint geomPoint2) {
        Coordinate2 vv = this.coords;
        // The two bisectors meet at the point equidistant from all three vertices; this point's z
        // is dropped when it is copied here.
        HomogeneousPoint l1 = perpendicularBisector(new GeomPoint(vv.x, vv.y), geomPoint);
        HomogeneousPoint l2 = perpendicularBisector(geomPoint, geomPoint2);
        HomogeneousPoint newPoints = new HomogeneousPoint(l1, l2);
        try {
            return new GeomPoint(newPoints.getX(), newPoints.getY());
        } catch (TopologyException topologyExcept) {
            // A null circumcentre is reported by edgeRatio as positive infinity.
            return null;
        }
    }

    /**
     * Circumradius divided by the shortest triangle edge. For this=(0,0), geomPoint=(1,0),
     * geomPoint2=(0,1): centre (0.5,0.5), radius about 0.707, shortest edge 1, ratio about 0.707.
     */
    public final double edgeRatio(GeomPoint geomPoint, GeomPoint geomPoint2) {
        GeomPoint circumcenterOf = circumcenterOf(geomPoint, geomPoint2);
        if (circumcenterOf == null) {
            return Double.POSITIVE_INFINITY;
        }
        double distanceBetween = distanceBetween(circumcenterOf, geomPoint);
        double distanceBetween2 = distanceBetween(this, geomPoint);
        double distanceBetween3 = distanceBetween(geomPoint, geomPoint2);
        if (distanceBetween3 < distanceBetween2) {
            distanceBetween2 = distanceBetween3;
        }
        double distanceBetween4 = distanceBetween(geomPoint2, this);
        if (distanceBetween4 < distanceBetween2) {
            distanceBetween2 = distanceBetween4;
        }
        return distanceBetween / distanceBetween2;
    }

    public final int classifyAgainst(GeomPoint geomPoint, GeomPoint geomPoint2) {
        // minus is the segment direction and minus2 runs from the segment start to this point; the
        // sign of their cross product gives the side.
        GeomPoint minus = geomPoint2.subtract(geomPoint);
        GeomPoint minus2 = subtract(geomPoint);
        double cross = minus.cross(minus2);
        if (cross > 0.0d) {
            return CLASS_LEFT;
        }
        if (cross < 0.0d) {
            return CLASS_RIGHT;
        }
        Coordinate2 vv = minus.coords;
        Coordinate2 vv2 = minus2.coords;
        // For collinear points, opposite signs in x or y mean this point lies before the start.
        // With segment (0,0) to (2,0): (-1,0) is behind, (3,0) ahead, (1,0) between, (0,0) origin,
        // (2,0) destination.
        if (!(vv.x * vv2.x < 0.0d) && !(vv.y * vv2.y < 0.0d)) {
            // Reaching the end gives equal lengths, not a shorter segment, so the destination
            // falls through to the isSamePoint checks.
            return minus.length() < minus2.length() ? CLASS_AHEAD : geomPoint.isSamePoint(this) ? CLASS_ORIGIN : geomPoint2.isSamePoint(this) ? CLASS_DESTINATION : CLASS_BETWEEN;
        } else {
            return CLASS_BEHIND;
        }
    }

    public final GeomPoint perpendicular() {
        Coordinate2 vv = this.coords;
        // Rotates a quarter turn clockwise: (1,0) becomes (0,-1).
        return new GeomPoint(vv.y, -vv.x);
    }

    public final double cross(GeomPoint geomPoint) {
        Coordinate2 vv = this.coords;
        double d = vv.x;
        Coordinate2 vv2 = geomPoint.coords;
        // Positive when the argument lies counterclockwise from this vector, e.g. (1,0) cross
        // (0,1) is 1.
        return (d * vv2.y) - (vv.y * vv2.x);
    }

    public final double dot(GeomPoint geomPoint) {
        Coordinate2 vv = this.coords;
        double d = vv.x;
        Coordinate2 vv2 = geomPoint.coords;
        return (d * vv2.x) + (vv.y * vv2.y);
    }

    public final boolean isSamePoint(GeomPoint geomPoint) {
        Coordinate2 vv = this.coords;
        double d = vv.x;
        Coordinate2 vv2 = geomPoint.coords;
        // Exact comparison of x and y only; z and floating-point tolerance play no part.
        return d == vv2.x && vv.y == vv2.y;
    }


    public final boolean isWithin(GeomPoint pt, double distance) {
        // Strict comparison, so a point exactly at the given distance is not within it.
        return this.coords.distance(pt.coords) < distance;
    }

    public final Coordinate2 getCoords() {
        return this.coords;
    }

    public final double getX() {
        return this.coords.x;
    }


    public final double getY() {
        return this.coords.y;
    }

    public final double getZ() {
        return this.coords.getZ();
    }

    /**
     * Same computation as interpolateOnTriangle, with this as the query point and geomPoint as the
     * base vertex.
     */
    public final double interpolateOn(GeomPoint geomPoint, GeomPoint geomPoint2, GeomPoint geomPoint3) {
        Coordinate2 vv = geomPoint.coords;
        double d = vv.x;
        double d2 = vv.y;
        double d3 = geomPoint2.coords.x - d;
        double d4 = geomPoint3.coords.x - d;
        double d5 = geomPoint2.coords.y - d2;
        double d6 = geomPoint3.coords.y - d2;
        double d7 = (d3 * d6) - (d4 * d5);
        Coordinate2 vv2 = this.coords;
        double d8 = vv2.x;
        double d9 = d8 - d;
        double d10 = vv2.y;
        double d11 = d10 - d2;
        double v = vv.getZ() + (((d6 * d9) - (d4 * d11)) / d7) * (geomPoint2.coords.getZ() - vv.getZ());
        return v + (((d11 * d3) - (d9 * d5)) / d7) * (geomPoint3.coords.getZ() - vv.getZ());
    }

    public final boolean isLeftOf(GeomPoint geomPoint, GeomPoint geomPoint2) {
        Coordinate2 vv = geomPoint.coords;
        double d = vv.x;
        Coordinate2 vv2 = this.coords;
        double d2 = vv2.x;
        Coordinate2 vv3 = geomPoint2.coords;
        double d3 = vv3.y;
        double d4 = vv2.y;
        double d5 = vv.y - d4;
        // Cross product of (geomPoint - this) and (geomPoint2 - this); positive means this point
        // is left of the directed line from geomPoint to geomPoint2. For a=(0,0), b=(1,0),
        // this=(0,1) it is 1. Collinear points give false.
        return ((d - d2) * (d3 - d4)) - ((vv3.x - d2) * d5) > 0.0d;
    }

    public final boolean isInCircumcircle(GeomPoint geomPoint, GeomPoint geomPoint2, GeomPoint geomPoint3) {
        return Predicates.isInCircleNormalized(geomPoint.coords, geomPoint2.coords, geomPoint3.coords, this.coords);
    }

    public final boolean isLeftOfSegment(QuadEdge quadEdge) {
        return isLeftOf(quadEdge.getOrigin(), quadEdge.getDest());
    }


    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("POINT (").append(this.coords.x).append(" ");
        return StringBuilders.appendValue(this.coords.y, ")", sb);
    }


    public final double length() {
        Coordinate2 vv = this.coords;
        // Math.hypot avoids overflow or underflow in the intermediate squares.
        return Math.hypot(vv.x, vv.y);
    }


    public final GeomPoint midpoint(GeomPoint geomPoint) {
        Coordinate2 vv = this.coords;
        double d = vv.x;
        Coordinate2 vv2 = geomPoint.coords;
        // Unlike add and subtract, the midpoint keeps z, averaged from both points.
        return new GeomPoint((d + vv2.x) / 2.0d, (vv.y + vv2.y) / 2.0d, (vv.getZ() + geomPoint.coords.getZ()) / 2.0d);
    }


    public final boolean isRightOfSegment(QuadEdge quadEdge) {
        // Swapping origin and destination turns the left test into a right test, so a point on the
        // edge line is neither left nor right.
        return isLeftOf(quadEdge.getDest(), quadEdge.getOrigin());
    }

    /**
     * Overwrites z rather than adding to it, on the coordinate object that getCoords also hands
     * out.
     */
    public final void offsetZ(double d) {
        this.coords.setZ(d);
    }


    public final GeomPoint subtract(GeomPoint geomPoint) {
        Coordinate2 vv = this.coords;
        double d = vv.x;
        Coordinate2 vv2 = geomPoint.coords;
        return new GeomPoint(d - vv2.x, vv.y - vv2.y);
    }

    public final GeomPoint add(GeomPoint geomPoint) {
        Coordinate2 vv = this.coords;
        double d = vv.x;
        Coordinate2 vv2 = geomPoint.coords;
        return new GeomPoint(d + vv2.x, vv.y + vv2.y);
    }
}
