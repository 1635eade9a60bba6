/*
 * Builds polygons from triangles: traceBorders triangulates the sites of a geometry, collects
 * every triangle with one shared vertex order and links neighbours, and buildPolygon then walks
 * the outer border of those linked triangles into a closed ring. A single triangle is converted
 * directly instead of traced, and buildMultiPolygon skips tracing entirely by unioning each
 * triangle's own shape. The border walk depends on TriangleLinks.link having set the neighbour
 * references that getAdjacent and indexOf read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class BorderTracer {
    public BorderTracer() {
    }

    /**
     * Sets the mask as the triangulator's sites, then reads back its subdivision; the returned
     * list is already linked and ready for buildPolygon.
     */
    public static List<TriangleVertex> traceBorders(Geometry2 mask) {
        DelaunayTriangulator qeb = new DelaunayTriangulator();
        qeb.setSites(mask);
        return collectTriangles(qeb.getSubdivision());
    }

    /**
     * Returns the first triangle in list order that reports isBorder; an empty list, or one with
     * no border triangle, goes to the failure path.
     */
    private static TriangleVertex findBorderTriangle(List<TriangleVertex> triangles) {
        Iterator iterator = triangles.iterator();

        TriangleVertex t;
        do {
            if (!iterator.hasNext()) {
                Preconditions4.fail("No border triangles found");
                throw null;
            }

            t = (TriangleVertex) iterator.next();
        } while (!t.isBorder());

        return t;
    }

    // Turns around the shared vertex until a neighbour with a border edge is reached.
    public static TriangleVertex nextBorderEdge(TriangleVertex t) {
        // Starts from the side after the right side of t; each step moves to the neighbour across
        // that side, then takes the side after the one it shares with the triangle just left,
        // stopping when that side is a border edge.
        int first = Triangle2.nextIndex(t.findRightSide());
        TriangleVertex curr = t;

        TriangleVertex next;
        do {
            next = (TriangleVertex) curr.getAdjacent(first);
            // If the lookup yields the current triangle itself the walk cannot advance, so it
            // stops with an illegal-state report instead of looping forever.
            if (next == curr) {
                ThrowHelper2.throwIllegalState("No outgoing border edge found");
                return null;
            }

            first = Triangle2.nextIndex(next.indexOf(curr));
            if (next.isBorderEdge(first)) {
                break;
            }

            curr = next;
        } while (true);

        return next;
    }

    private static List<TriangleVertex> collectTriangles(TriangleMesh edges) {
        BorderTracer.TriangleCollector tc = new BorderTracer.TriangleCollector();
        edges.visitTriangles(tc, false);
        List<TriangleVertex> result = tc.getTriangles();
        // Linking must follow collection, since the border walk reads neighbour references between
        // these triangles.
        TriangleLinks.link(result);
        return result;
    }

    private static Coordinate2[] buildBorderLoop(List<TriangleVertex> triangles) {
        TriangleVertex startT = findBorderTriangle(triangles);
        CoordinateSequenceBuilder shellPts = new CoordinateSequenceBuilder(0);
        TriangleVertex currT = startT;

        // Each visited triangle contributes the vertex at its left side, plus the following vertex
        // when the next side is also a border edge, so a triangle touching the border on two sides
        // adds both corners; the loop ends when the walk returns to the start triangle.
        do {
            int ptIndex = currT.findLeftSide();
            shellPts.add(currT.getVertex(ptIndex).getCoordinate(), false);
            ptIndex = Triangle2.nextIndex(ptIndex);
            if (currT.isBorderEdge(ptIndex)) {
                shellPts.add(currT.getVertex(ptIndex).getCoordinate(), false);
            }

            currT = nextBorderEdge(currT);
        } while (currT != startT);

        // Closes the ring before it becomes the polygon shell.
        shellPts.closeRing();
        return shellPts.toArray();
    }

    public static Geometry2 buildPolygon(List<TriangleVertex> triangles, GeometryFactory factory) {
        // A single triangle has no neighbours to walk around, so it becomes a shape directly; any
        // other count, zero included, goes through the border trace, which fails on an empty list.
        return triangles.size() == 1 ? ((Triangle2) triangles.get(0)).toShape(factory) : factory.createPolygon(buildBorderLoop(triangles));
    }

    public static Geometry2 buildMultiPolygon(List<? extends Triangle2> triangles, GeometryFactory factory) {
        List<Geometry2> polys = new ArrayList();
        Iterator iterator = triangles.iterator();

        while (iterator.hasNext()) {
            Triangle2 tri = (Triangle2) iterator.next();
            polys.add(tri.toShape(factory));
        }

        // Each triangle becomes its own shape and the whole collection is unioned into one
        // geometry.
        return GeometryUtils.union(factory.buildGeometry(polys));
    }

    public static class TriangleCollector implements TriangleVisitor {
        private List<TriangleVertex> triangles = new ArrayList();

        @Override
        public final void visit(QuadEdge[] tri) {
            Coordinate2 p0 = tri[0].getOrigin().getCoords();
            Coordinate2 p1 = tri[1].getOrigin().getCoords();
            Coordinate2 p2 = tri[2].getOrigin().getCoords();
            TriangleVertex t;
            // Swaps the last two corners of a flipped triangle so all collected triangles share
            // one orientation for the left and right side lookups of the border walk.
            if (TriangleOrientation.isFlipped(p0, p1, p2)) {
                t = new TriangleVertex(p0, p2, p1);
            } else {
                t = new TriangleVertex(p0, p1, p2);
            }

            this.triangles.add(t);
        }

        public final List<TriangleVertex> getTriangles() {
            return this.triangles;
        }
    }
}
