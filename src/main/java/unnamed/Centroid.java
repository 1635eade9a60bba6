package unnamed;

/**
 * Computes the centroid of a {@link Geometry2}.
 * <p>
 * Areal components are summed as signed triangles fanned out from the first
 * point of the shell, linear components as length-weighted segment midpoints
 * and point components as plain coordinate sums.
 * The area result is used if any area was accumulated, otherwise the line
 * result, otherwise the point result.
 */
public class Centroid
{
    /**
     * Computes the centroid point of a {@link Geometry2}.
     *
     * @param geom the geometry to use
     * @return the centroid point, or <code>null</code> if the geometry is empty
     */
    public static Coordinate2 computeCentroid(Geometry2 geom)
    {
        // Each call uses a fresh instance, because the accumulators only ever grow.
        Centroid cent = new Centroid(geom);
        return cent.getCentroid();
    }


    // the sum of the current triangle's vertices (three times its centroid)
    private Coordinate2 triangleSum = new Coordinate2();
    // the summed signed double areas of the triangles
    private double areaSum = 0.0;
    // the summed centroid (which has an area scaling factor of 3 built in)
    private Coordinate2 areaMoment = new Coordinate2();

    // the length-weighted sum of segment midpoints
    private Coordinate2 lineMoment = new Coordinate2();
    // summed lineString length for lineString centroid computation
    private double lineLength = 0.0;

    // the number of points summed for the point centroid computation
    private int pointCount = 0;

    private Coordinate2 pointSum = new Coordinate2();

    // the point all triangles are based at
    private Coordinate2 previous = null;

    public Centroid(Geometry2 geom) {
        accumulate(geom);
    }

    private void accumulate(Geometry2 geom)
    {
        // Empty parts add nothing, so a geometry with only empty parts gives null from
        // getCentroid.
        if (geom.isEmpty()) {
          return;
        }

        // check most likely types first
        if (geom instanceof PointGeometry) {
            addPoint(geom.getCoordinate());
        }
        else if (geom instanceof Geometry3) {
            addLine(geom.getCoordinates());
        }
        else if (geom instanceof Polygon2) {
            addPolygon((Polygon2) geom);
        }
        else if (geom instanceof GeometryCollection) {
          GeometryCollection gc = (GeometryCollection) geom;
          for (int i = 0; i < gc.getNumGeometries(); i++) {
            accumulate(gc.getGeometryN(i));
          }
        }
        // ignore other Geometry types
    }

    private void addPolygon(Polygon2 poly)
    {
        // The shell must be added first, because it sets the base point that the hole triangles
        // also fan out from.
        addShell(poly.getExteriorRing().getCoordinates() );
        for (int i = 0; i < poly.getNumInteriorRing(); i ++) {
            addRing(poly.getInteriorRingN(i).getCoordinates() );
        }
    }

    private void addShell(Coordinate2[] pts)
    {
        if (pts.length > 0)
            setPrevious(pts[0]);
        // the first point of the shell is the common base of all triangles
        boolean isPositiveArea = ! Orientation2.isCounterClockwise(pts);
        // add each triangle in ring
        for (int i = 0; i < pts.length - 1; i ++) {
            addTriangle(previous, pts[i], pts[i + 1], isPositiveArea);
        }
        // Ring lengths also feed the line result, which is used only when the total area is
        // exactly zero.
        addLine(pts);
    }

    private void addRing(Coordinate2[] pts)
    {
        // This sign rule is the reverse of the shell's, so a hole always gets the opposite sign to
        // its shell, whatever its winding, and is subtracted.
        boolean isPositiveArea = Orientation2.isCounterClockwise(pts);
        // add each triangle in ring
        for (int i = 0; i < pts.length - 1; i ++) {
            addTriangle(previous, pts[i], pts[i + 1], isPositiveArea);
        }
        addLine(pts);
    }

    private void addLine(Coordinate2[] pts)
    {
        double len = 0.0;
        for (int i = 0; i < pts.length - 1; i ++) {
            double segmentLen = pts[i].distance(pts[i + 1]);
            if (segmentLen == 0.0)
                continue; // don't add 0-len segments  

            len += segmentLen;
            double midx = (pts[i].x + pts[i + 1].x) / 2;
            lineMoment.x += segmentLen * midx;
            double midy = (pts[i].y + pts[i + 1].y) / 2;
            lineMoment.y += segmentLen * midy;
        }
        lineLength += len;

        /**
         * if no length was added, then use the first point
         * this means that degenerate  lines will be handled
         * as points. 
         */
        if (len == 0.0 && pts.length > 0) {
            addPoint(pts[0]);
        }
    }

    private void addPoint(Coordinate2 pt)
    {
        pointCount += 1;
        pointSum.x += pt.x;
        pointSum.y += pt.y;
    }

    private void addTriangle(Coordinate2 p0, Coordinate2 p1, Coordinate2 p2, boolean isPositiveArea)
    {
        double sign = (isPositiveArea) ? 1.0 : -1.0;
        // triangleSum is reused scratch storage that is overwritten for every triangle.
        sumPoints(p0, p1, p2, triangleSum);
        double area2 = triangleOrientation(p0, p1, p2);
        // A counter-clockwise shell gives a positive area2 with sign -1, and a clockwise one gives
        // a negative area2 with sign +1, so a shell always adds negative area. The common sign
        // cancels in getCentroid.
        areaMoment.x += sign * area2 * triangleSum.x;
        areaMoment.y += sign * area2 * triangleSum.y;
        areaSum += sign * area2;
    }

    private static double triangleOrientation(Coordinate2 p0, Coordinate2 p1, Coordinate2 p2)
    {
        // This is twice the signed triangle area, positive when p0, p1, p2 turn counter-clockwise.
        return (p1.x - p0.x) * (p2.y - p0.y)
                - (p2.x - p0.x) * (p1.y - p0.y);
    }

    private static void sumPoints(Coordinate2 p0, Coordinate2 p1, Coordinate2 p2, Coordinate2 tot)
    {
        tot.x = p0.x + p1.x + p2.x;
        tot.y = p0.y + p1.y + p2.y;
    }


    /**
     * Sets the base point of the triangles summed for areas.
     *
     * @param p the start point of a new ring or lineString
     */
    private void setPrevious(Coordinate2 p)
    {
        previous = p;
    }

    /**
     * Return the current centroid
     * @return the centroid, or <code>null</code> if nothing was accumulated
     */
    public final Coordinate2 getCentroid()
    {
        Coordinate2 cent = new Coordinate2();
        // An area of exactly zero, such as from a collapsed polygon, falls through to the line
        // result.
        if (Math.abs(areaSum) > 0.0) {
            // The factor 2 in area2 cancels between areaMoment and areaSum. For the triangle
            // (0,0),(2,0),(0,2) the vertex sum is (2,2) and area2 is 4, so the sign -1 gives -8 /
            // 3 / -4 = 2/3 on each axis.
            cent.x = areaMoment.x / 3 / areaSum;
            cent.y = areaMoment.y / 3 / areaSum;
        }
        // lines
        else if (lineLength > 0.0) {
            cent.x = lineMoment.x / lineLength;
            cent.y = lineMoment.y / lineLength;
        }
        // points
        else if (pointCount > 0) {
            cent.x = pointSum.x / pointCount;
            cent.y = pointSum.y / pointCount;
        }
        else
            return null;
        return cent;
    }


}
