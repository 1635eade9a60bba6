/*
 * Builds a bounding circle for a geometry lazily: every getter calls compute, which does the work
 * only while supportPoints is still null. Support points come from the convex hull, walked from
 * its lowest vertex with orientation tests until two or three points are left. computeCenter then
 * takes the single point, the midpoint of two or the circumcentre of three. The radius is the
 * distance from that centre to the first support point, and the getters build geometries from
 * these cached values through the input's factory.
 */
package unnamed;

public class MinimumBoundingCircle {
    private Coordinate2 center;
    private Geometry2 inputGeometry;
    private double radius;
    private Coordinate2[] supportPoints;

    public MinimumBoundingCircle(Geometry2 geometry) {
        this.supportPoints = null;
        this.center = null;
        this.radius = 0.0;
        this.inputGeometry = geometry;
    }

    /**
     * supportPoints doubles as the computed flag; for an empty input, center stays null and radius
     * stays 0.
     */
    private void compute() {
        if (this.supportPoints == null) {
            this.computeSupportPoints();
            this.computeCenter();
            if (this.center != null) {
                // For the pair (0,0) and (4,2), the radius is the distance from (2,1) to (0,0),
                // sqrt(5), about 2.236.
                this.radius = this.center.distance(this.supportPoints[0]);
            }
        }
    }

    private void computeCenter() {
        Coordinate2[] points = this.supportPoints;
        // Any other length leaves center unchanged; computeSupportPoints only produces arrays of 0
        // to 3 points.
        switch (points.length) {
            case 0: {
                this.center = null;
                return;
            }
            case 1: {
                this.center = points[0];
                return;
            }
            case 2: {
                // Midpoint of the pair: (0,0) and (4,2) give (2,1).
                this.center = new Coordinate2((points[0].x + points[1].x) / 2.0, (points[0].y + points[1].y) / 2.0);
                return;
            }
            case 3: {
                this.center = CoordinateOps.circumcentre(points[0], points[1], points[2]);
            }
        }
    }

    private void computeSupportPoints() {
        if (this.inputGeometry.isEmpty()) {
            this.supportPoints = new Coordinate2[0];
            return;
        }

        if (this.inputGeometry.getNumPoints() == 1) {
            // The single coordinate is wrapped in a new Coordinate2 rather than kept as the
            // input's object.
            this.supportPoints = new Coordinate2[]{new Coordinate2(this.inputGeometry.getCoordinates()[0])};
            return;
        }

        Coordinate2[] hullPoints = this.inputGeometry.convexHull().getCoordinates();
        // drop the closing point of the hull ring
        if (hullPoints[0].equals2D(hullPoints[hullPoints.length - 1])) {
            Coordinate2[] openHull = new Coordinate2[hullPoints.length - 1];
            ElementArrayUtils.copyRange(hullPoints, 0, openHull, 0, hullPoints.length - 1);
            hullPoints = openHull;
        }

        // A hull of one or two points is already the support set.
        if (hullPoints.length <= 2) {
            this.supportPoints = ElementArrayUtils.deepCopy(hullPoints);
            return;
        }

        // The walk starts from a lowest-y hull vertex and the vertex whose direction from it is
        // closest to horizontal.
        Coordinate2 first = MinimumBoundingCircle.lowestPoint(hullPoints);
        Coordinate2 second = MinimumBoundingCircle.findSecondPoint(hullPoints, first);
        // Each pass either returns or replaces first or second with the point that gives the
        // smallest angleMetric against them; the loop is capped at the hull's vertex count, and
        // running past it reaches the failure call.
        for (int i = 0; i < hullPoints.length; ++i) {
            Coordinate2 next = MinimumBoundingCircle.findNextBoundaryPoint(hullPoints, first, second);
            if (Distance2.isCcw(first, next, second)) {
                this.supportPoints = new Coordinate2[]{new Coordinate2(first), new Coordinate2(second)};
                return;
            }

            if (Distance2.isCcw(next, first, second)) {
                first = next;
                continue;
            }

            if (Distance2.isCcw(next, second, first)) {
                second = next;
                continue;
            }

            // When none of the three orientation tests holds, these three points form the support
            // set.
            this.supportPoints = new Coordinate2[]{new Coordinate2(first), new Coordinate2(second), new Coordinate2(next)};
            return;
        }

        Preconditions2.fail("Logic failure in Minimum Bounding Circle algorithm!");
        throw null;
    }

    /**
     * Returns the ends of the longest side, with 0-1 winning ties. Example: sides 3, 4, 5 for 01,
     * 12, 20; 3 < 4, so 01 loses, and 12 loses to 20 (4 < 5), so [2, 0] comes back.
     */
    private static Coordinate2[] longestSideEnds(Coordinate2[] triangle) {
        double side01 = triangle[0].distance(triangle[1]);
        double side12 = triangle[1].distance(triangle[2]);
        double side20 = triangle[2].distance(triangle[0]);
        return side01 < side12 || side01 < side20 ? (side12 < side01 || side12 < side20 ? new Coordinate2[]{triangle[2], triangle[0]} : new Coordinate2[]{triangle[1], triangle[2]}) : new Coordinate2[]{triangle[0], triangle[1]};
    }

    /**
     * Ties keep the earliest point, since only a strictly smaller y replaces it.
     */
    private static Coordinate2 lowestPoint(Coordinate2[] points) {
        Coordinate2 lowest = points[0];
        for (int i = 1; i < points.length; ++i) {
            Coordinate2 point = points[i];
            if (point.y < lowest.y) {
                lowest = point;
            }
        }

        return lowest;
    }

    /**
     * first and second are skipped by reference, not by coordinate value; if only those two points
     * are present, the result is null.
     */
    private static Coordinate2 findNextBoundaryPoint(Coordinate2[] points, Coordinate2 first, Coordinate2 second) {
        double minAngle = Double.MAX_VALUE;
        Coordinate2 best = null;
        for (int i = 0; i < points.length; ++i) {
            Coordinate2 point = points[i];
            if (point != first) {
                if (point == second) {
                }
                else {
                    double angle = Distance2.angleMetric(first, point, second);
                    if (angle < minAngle) {
                        best = point;
                        minAngle = angle;
                    }
                }
            }
        }

        return best;
    }

    /**
     * |dy| / hypot(dx, dy) is the absolute sine of the direction, and the smallest wins, so a
     * point level with origin (ratio 0) is preferred. A different object at origin's coordinates
     * gives 0/0 = NaN, which never compares smaller and so is passed over.
     */
    private static Coordinate2 findSecondPoint(Coordinate2[] points, Coordinate2 origin) {
        double minSin = Double.MAX_VALUE;
        Coordinate2 best = null;
        for (int i = 0; i < points.length; ++i) {
            Coordinate2 point = points[i];
            if (point != origin) {
                double dx = point.x - origin.x;
                double dy = point.y - origin.y;
                if (dy < 0.0) {
                    dy = -dy;
                }

                double sin = dy / Math.hypot(dx, dy);
                if (sin < minSin) {
                    best = point;
                    minSin = sin;
                }
            }
        }

        return best;
    }

    public final Coordinate2 getCenter() {
        this.compute();
        return this.center;
    }

    /**
     * Gives an empty point when there is no centre, the bare centre point when the radius is 0,
     * and otherwise the centre buffered by the radius.
     */
    public final Geometry2 getCircle() {
        boolean zeroRadius;
        this.compute();
        if (this.center == null) {
            return this.inputGeometry.getFactory().createEmptyPoint();
        }

        Geometry2 centerPoint = this.inputGeometry.getFactory().createPoint(this.center);
        double radius = this.radius;
        if (radius == 0.0) {
            zeroRadius = true;
        }
        else {
            zeroRadius = false;
        }

        return zeroRadius ? centerPoint : centerPoint.buffer(radius);
    }

    /**
     * With two or three support points, this is a line through the first two only.
     */
    public final Geometry2 getSupportGeometry() {
        this.compute();
        switch (this.supportPoints.length) {
            case 0: {
                return this.inputGeometry.getFactory().createEmptyGeometry();
            }
            case 1: {
                return this.inputGeometry.getFactory().createPoint(this.center);
            }
            default: {
                return this.inputGeometry.getFactory().createLineString(new Coordinate2[]{this.supportPoints[0], this.supportPoints[1]});
            }
        }
    }

    /**
     * The cached array is returned as is, not copied.
     */
    public final Coordinate2[] getSupportPoints() {
        this.compute();
        return this.supportPoints;
    }

    public final Geometry2 getBoundary() {
        return this.getBoundaryGeometry();
    }

    /**
     * For three support points, the line joins the ends of the triangle's longest side.
     */
    public final Geometry2 getBoundaryGeometry() {
        this.compute();
        switch (this.supportPoints.length) {
            case 0: {
                return this.inputGeometry.getFactory().createEmptyGeometry();
            }
            case 1: {
                return this.inputGeometry.getFactory().createPoint(this.center);
            }
            case 2: {
                GeometryFactory2 factory = this.inputGeometry.getFactory();
                return factory.createLineString(new Coordinate2[]{this.supportPoints[0], this.supportPoints[1]});
            }
            default: {
                return this.inputGeometry.getFactory().createLineString(MinimumBoundingCircle.longestSideEnds(this.supportPoints));
            }
        }
    }

    public final double getRadius() {
        this.compute();
        return this.radius;
    }
}
