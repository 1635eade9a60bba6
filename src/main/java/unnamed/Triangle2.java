/*
 * Triangle in a mesh. It stores three vertices and, for each edge i (from vertex i to vertex i+1,
 * wrapping after 2), the triangle across that edge, or null on a boundary. Splitting, edge flips
 * and unlinking rewrite these links. Neighbours are matched by identity and vertices by
 * equalsPoint. Index helpers cycle 0→1→2→0 and return -1 for anything else. Accessors send bad
 * indices to ErrorReporter2.fail. Static helpers work on whole lists: total area, orientation
 * checks and building a geometry collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class Triangle2 {
    private static final String INVALID_INDEX_MESSAGE = "Invalid Tri index";
    /**
     * neighbourN is the triangle across the edge from vertexN to the next vertex. Null marks a
     * boundary edge.
     */
    protected Triangle2 neighbour0;
    protected Triangle2 neighbour1;
    protected Triangle2 neighbour2;
    protected Coordinate2 vertex0;
    protected Coordinate2 vertex1;
    protected Coordinate2 vertex2;

    public Triangle2(Coordinate2 coordinate, Coordinate2 coordinate2, Coordinate2 coordinate3) {
        this.vertex0 = coordinate;
        this.vertex1 = coordinate2;
        this.vertex2 = coordinate3;
    }

    /**
     * Clears the link on both sides. If the neighbour does not link back, indexOfNeighbour gives
     * -1, and setNeighbour passes that to ErrorReporter2.fail.
     */
    private void unlinkNeighbour(int i) {
        Triangle2 neighbour = getNeighbour(i);
        if (neighbour == null) {
            return;
        }
        neighbour.setNeighbour(neighbour.indexOfNeighbour(this), null);
        setNeighbour(i, null);
    }

    /**
     * Replaces only the first slot that holds old, by identity. Does nothing when old is absent or
     * null.
     */
    private void replaceNeighbour(Triangle2 triangle, Triangle2 triangle2) {
        Triangle2 triangle3 = this.neighbour0;
        if (triangle3 != null && triangle3 == triangle) {
            this.neighbour0 = triangle2;
            return;
        }
        Triangle2 triangle4 = this.neighbour1;
        if (triangle4 != null && triangle4 == triangle) {
            this.neighbour1 = triangle2;
            return;
        }
        Triangle2 triangle5 = this.neighbour2;
        if (triangle5 == null || triangle5 != triangle) {
            return;
        }
        this.neighbour2 = triangle2;
    }

    private void setVertices(Coordinate2 coordinate, Coordinate2 coordinate2, Coordinate2 coordinate3) {
        this.vertex0 = coordinate;
        this.vertex1 = coordinate2;
        this.vertex2 = coordinate3;
    }

    /**
     * Builds one polygon per triangle, in the collection's iteration order.
     */
    public static Geometry2 toShapeGroup(Collection<Triangle2> collection, GeometryFactory geometryFactory) {
        Geometry2[] geometry2Arr = new Geometry2[collection.size()];
        Iterator<Triangle2> it = collection.iterator();
        int i = 0;
        while (it.hasNext()) {
            geometry2Arr[i] = it.next().toShape(geometryFactory);
            i++;
        }
        return new GeometryCollection(geometry2Arr, geometryFactory);
    }

    public static void checkOrientations(List<Triangle2> list) {
        Iterator<Triangle2> it = list.iterator();
        while (it.hasNext()) {
            it.next().checkOrientation();
        }
    }

    /**
     * Adds up each triangle's area. An empty list gives 0.0.
     */
    public static double totalArea(List<? extends Triangle2> list) {
        Iterator<? extends Triangle2> it = list.iterator();
        double d = 0.0d;
        while (it.hasNext()) {
            d += it.next().area();
        }
        return d;
    }

    public static Triangle2 create(Coordinate2 coordinate, Coordinate2 coordinate2, Coordinate2 coordinate3) {
        return new Triangle2(coordinate, coordinate2, coordinate3);
    }

    /**
     * Reads only the first three entries. A shorter array throws ArrayIndexOutOfBoundsException.
     */
    public static Triangle2 createFromArray(Coordinate2[] coordinate2Arr) {
        return new Triangle2(coordinate2Arr[0], coordinate2Arr[1], coordinate2Arr[2]);
    }

    /**
     * Swaps the shared edge for the diagonal between the two opposite vertices. Parameters: this's
     * vertex i, vertex i+1, this's opposite vertex, the neighbour's opposite vertex. This becomes
     * (neighbour-opposite, this-opposite, vertex i) and the neighbour becomes (this-opposite,
     * neighbour-opposite, vertex i+1), so the new shared edge is edge 0 of both.
     */
    private void flipEdge(Triangle2 triangle, int i, int i2, Coordinate2 coordinate, Coordinate2 coordinate2, Coordinate2 coordinate3, Coordinate2 coordinate4) {
        setVertices(coordinate4, coordinate3, coordinate);
        triangle.setVertices(coordinate3, coordinate4, coordinate2);
        Triangle2[] flipNeighbours = getFlipNeighbours(triangle, i, i2);
        // Edge 1 of this keeps its old outer neighbour at vertex i. Edge 2 takes the neighbour's
        // old outer edge, so that outer triangle's back link is moved to this.
        setNeighbours(triangle, flipNeighbours[0], flipNeighbours[2]);
        Triangle2 triangle2 = flipNeighbours[2];
        if (triangle2 != null) {
            triangle2.replaceNeighbour(triangle, this);
        }
        // The mirror of the step above. The neighbour takes this's old outer edge after vertex
        // i+1, and that triangle is repointed to the neighbour.
        triangle.setNeighbours(this, flipNeighbours[3], flipNeighbours[1]);
        Triangle2 triangle3 = flipNeighbours[1];
        if (triangle3 != null) {
            triangle3.replaceNeighbour(this, triangle);
        }
    }

    /**
     * flipEdge relies on this order: this before edge i, this after edge i, neighbour after edge
     * i2, neighbour before edge i2.
     */
    private Triangle2[] getFlipNeighbours(Triangle2 triangle, int i, int i2) {
        return new Triangle2[]{getNeighbour(previousIndex(i)), getNeighbour(nextIndex(i)), triangle.getNeighbour(nextIndex(i2)), triangle.getNeighbour(previousIndex(i2))};
    }

    /**
     * 0→1, 1→2, 2→0; any other value gives -1.
     */
    public static int nextIndex(int i) {
        return i != 0 ? i != 1 ? i != 2 ? -1 : 0 : 2 : 1;
    }

    /**
     * Edge i starts at vertex i, so edge indices step exactly like vertex indices.
     */
    public static int nextEdgeIndex(int i) {
        return nextIndex(i);
    }

    public static int previousEdgeIndex(int i) {
        return previousIndex(i);
    }

    /**
     * 0→2, 1→0, 2→1; any other value gives -1.
     */
    public static int previousIndex(int i) {
        return i != 0 ? i != 1 ? i != 2 ? -1 : 1 : 0 : 2;
    }

    public final void unlinkAll() {
        unlinkNeighbour(0);
        unlinkNeighbour(1);
        unlinkNeighbour(2);
    }

    /**
     * Clears links before removal so no remaining triangle points back here. Triangle2 does not
     * override equals, so removal matches by identity.
     */
    public final void removeFromMesh(List<? extends Triangle2> list) {
        unlinkAll();
        list.remove(this);
    }

    /**
     * Sets the edge that starts at that vertex. A coordinate that is not a vertex gives -1, which
     * setNeighbour reports as invalid.
     */
    public final void setNeighbourByVertex(Coordinate2 coordinate, Triangle2 triangle) {
        setNeighbour(indexOfVertex(coordinate), triangle);
    }

    public final void setNeighbours(Triangle2 triangle, Triangle2 triangle2, Triangle2 triangle3) {
        this.neighbour0 = triangle;
        this.neighbour1 = triangle2;
        this.neighbour2 = triangle3;
    }

    public final void setNeighbour(int i, Triangle2 triangle) {
        if (i == 0) {
            this.neighbour0 = triangle;
        } else if (i == 1) {
            this.neighbour1 = triangle;
        } else if (i != 2) {
            // An out-of-range index is reported, and no slot is changed.
            ErrorReporter2.fail(INVALID_INDEX_MESSAGE);
        } else {
            this.neighbour2 = triangle;
        }
    }

    /**
     * Fans three new triangles around the point. Each has the point as vertex 0 and one original
     * edge as edge 1, so it inherits that edge's outer neighbour. Edges 0 and 2 join the new
     * triangles in a ring. The outer triangles' links are left unchanged. Only the first new
     * triangle is returned; the other two are reached through its neighbours.
     */
    public final Triangle2 splitAtVertex(Coordinate2 coordinate) {
        Triangle2 triangle = new Triangle2(coordinate, this.vertex0, this.vertex1);
        Triangle2 triangle2 = new Triangle2(coordinate, this.vertex1, this.vertex2);
        Triangle2 triangle3 = new Triangle2(coordinate, this.vertex2, this.vertex0);
        triangle.setNeighbours(triangle3, this.neighbour0, triangle2);
        triangle2.setNeighbours(triangle, this.neighbour1, triangle3);
        triangle3.setNeighbours(triangle2, this.neighbour2, triangle);
        return triangle;
    }

    public final Polygon2 toShape(GeometryFactory geometryFactory) {
        // The ring closes by repeating vertex0, giving four points for three corners.
        return new Polygon2(geometryFactory.createRing(new Coordinate2[]{this.vertex0.copy(), this.vertex1.copy(), this.vertex2.copy(), this.vertex0.copy()}), null, geometryFactory);
    }

    public final void checkOrientation() {
        // Any orientation result other than -1 is reported, and the method returns without
        // checking edges.
        if (-1 != SegmentIntersector.orientation(this.vertex0, this.vertex1, this.vertex2)) {
            ErrorReporter2.fail("Tri is not oriented correctly");
            return;
        }
        validateEdge(0);
        validateEdge(1);
        validateEdge(2);
    }

    /**
     * For a linked edge, checks that the neighbour holds the same two points in reverse order: its
     * vertex after the back-link index must equal vertex i here, and its vertex at that index must
     * equal vertex i+1. Then all nine edge pairs of the two triangles are run through a new
     * TriangleIntersector.
     */
    public final void validateEdge(int i) {
        Triangle2 neighbour = getNeighbour(i);
        if (neighbour != null) {
            Coordinate2 vertex = getVertex(i);
            Coordinate2 vertex2 = getVertex(nextIndex(i));
            int indexOfNeighbour = neighbour.indexOfNeighbour(this);
            Coordinate2 vertex3 = neighbour.getVertex(indexOfNeighbour);
            Preconditions4.check(vertex.equalsPoint(neighbour.getVertex(nextIndex(indexOfNeighbour))), "Edge coord not equal");
            Preconditions4.check(vertex2.equalsPoint(vertex3), "Edge coord not equal");
            EdgeIntersector triangleIntersector = new TriangleIntersector(0);
            for (int i2 = 0; i2 < 3; i2++) {
                for (int i3 = 0; i3 < 3; i3++) {
                    triangleIntersector.computeIntersection(getVertex(i2), getVertex(nextIndex(i2)), neighbour.getVertex(i3), neighbour.getVertex(nextIndex(i3)));
                }
            }
        }
    }

    /**
     * Counts vertex matches across every triangle in the list, this one included if present. A
     * triangle with repeated points can add more than one.
     */
    public final int countTouching(int i, List<? extends Triangle2> list) {
        Coordinate2 vertex = getVertex(i);
        Iterator<? extends Triangle2> it = list.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            Triangle2 next = it.next();
            for (int i3 = 0; i3 < 3; i3++) {
                if (vertex.equalsPoint(next.getVertex(i3))) {
                    i2++;
                }
            }
        }
        return i2;
    }

    /**
     * Needs a neighbour at i. A null neighbour throws NullPointerException when indexOfNeighbour
     * is called on it.
     */
    public final void flipEdgeAt(int i) {
        Triangle2 neighbour = getNeighbour(i);
        int indexOfNeighbour = neighbour.indexOfNeighbour(this);
        flipEdge(neighbour, i, indexOfNeighbour, getVertex(i), getVertex(nextIndex(i)), getVertex(previousIndex(i)), neighbour.getVertex(previousIndex(indexOfNeighbour)));
    }

    public final Triangle2 getNeighbour(int i) {
        if (i == 0) {
            return this.neighbour0;
        }
        if (i == 1) {
            return this.neighbour1;
        }
        if (i == 2) {
            return this.neighbour2;
        }
        ErrorReporter2.fail(INVALID_INDEX_MESSAGE);
        return null;
    }

    public final double area() {
        return TriangleMetrics.area(this.vertex0, this.vertex1, this.vertex2);
    }

    public final Coordinate2 getVertex(int i) {
        if (i == 0) {
            return this.vertex0;
        }
        if (i == 1) {
            return this.vertex1;
        }
        if (i == 2) {
            return this.vertex2;
        }
        ErrorReporter2.fail(INVALID_INDEX_MESSAGE);
        return null;
    }

    public final int indexOfVertex(Coordinate2 coordinate) {
        if (this.vertex0.equalsPoint(coordinate)) {
            return 0;
        }
        if (this.vertex1.equalsPoint(coordinate)) {
            return 1;
        }
        return this.vertex2.equalsPoint(coordinate) ? 2 : -1;
    }

    /**
     * Matches by identity. Passing null finds the first empty slot, so it locates a boundary edge.
     */
    public final int indexOfNeighbour(Triangle2 triangle) {
        if (this.neighbour0 == triangle) {
            return 0;
        }
        if (this.neighbour1 == triangle) {
            return 1;
        }
        return this.neighbour2 == triangle ? 2 : -1;
    }

    public final double computeMeasure() {
        return TriangleMetrics.measure(this.vertex0, this.vertex1, this.vertex2);
    }

    /**
     * Measures from vertex i to the next vertex. edgeLength(2) runs from vertex2 back to vertex0.
     */
    public final double edgeLength(int i) {
        return getVertex(i).distance(getVertex(nextIndex(i)));
    }

    public final boolean hasAnyNeighbour() {
        return hasNeighbourAt(0) || hasNeighbourAt(1) || hasNeighbourAt(2);
    }

    public final boolean hasNeighbourAt(int i) {
        return getNeighbour(i) != null;
    }

    public final boolean isNeighbour(Triangle2 triangle) {
        return indexOfNeighbour(triangle) >= 0;
    }

    public final boolean hasMissingNeighbour() {
        return isBoundaryEdge(0) || isBoundaryEdge(1) || isBoundaryEdge(2);
    }

    public final boolean isBoundaryEdge(int i) {
        return !hasNeighbourAt(i);
    }

    /**
     * Circles vertex i by crossing edge i, then in each neighbour the edge that starts at the same
     * point. Returns true if the walk comes back to this triangle and false when it reaches a
     * boundary. A missing back link throws through throwIllegalState.
     */
    public final boolean isConsistent(int i) {
        Triangle2 triangle = this;
        while (true) {
            Triangle2 neighbour = triangle.getNeighbour(i);
            if (neighbour == null) {
                return false;
            }
            int indexOfNeighbour = neighbour.indexOfNeighbour(triangle);
            if (indexOfNeighbour < 0) {
                ThrowHelper2.throwIllegalState("Inconsistent adjacency - invalid triangulation");
                return false;
            }
            i = nextIndex(indexOfNeighbour);
            // Checked only after i is updated, so the first step always leaves this triangle.
            if (neighbour == this) {
                return true;
            }
            triangle = neighbour;
        }
    }

    @Override
    public final String toString() {
        String first = CoordinateFormat.format(this.vertex0);
        String second = CoordinateFormat.format(this.vertex1);
        String third = CoordinateFormat.format(this.vertex2);
        String closing = CoordinateFormat.format(this.vertex0);
        // Pieces in order: "POLYGON ((", the three formatted vertices separated by commas, vertex0
        // again to close the ring, then "))".
        return CommandStrings.finish(ColorResolversKt.startBuilder("POLYGON ((", first, ", ", second, ", "), third, ", ", closing, "))");
    }

    public final Coordinate2 edgeMidpoint(int i) {
        Coordinate2 vertex = getVertex(i);
        Coordinate2 vertex2 = getVertex(nextIndex(i));
        // Mean of the edge's two endpoints. For example, (0,0) and (4,2) give (2,1).
        return new Coordinate2((vertex.x + vertex2.x) / 2.0d, (vertex.y + vertex2.y) / 2.0d);
    }

    /**
     * Counts non-null neighbour slots, giving 0 to 3.
     */
    public final int neighbourCount() {
        int i = this.neighbour0 != null ? 1 : 0;
        if (this.neighbour1 != null) {
            i++;
        }
        return this.neighbour2 != null ? i + 1 : i;
    }
}
