/*
 * Wraps three half-edges of a triangulated mesh as a single triangle and registers itself as the
 * data of each edge, so neighbors can be found through the data of the symmetric edge. Index i
 * names edge i, whose origin is point i and which runs to point (i + 1) mod 3. neighbor(i) is the
 * triangle across that edge, or null on the boundary. Geometry helpers turn the three origins into
 * a closed four-point ring for point tests and polygon building, and collectTriangles gathers a
 * mesh's triangles through a visitor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Triangle {
    private Object userData;
    /**
     * The triangle's three edges. unlink sets this to null, after which every edge-based accessor
     * throws.
     */
    private MeshEdge[] vertices;

    /**
     * The copy is shallow, so the caller's edges receive the back-reference. The array needs at
     * least three entries, and only the first three are linked.
     */
    public Triangle(MeshEdge[] edgeArray) {
        this.vertices = Arrays.copyOf(edgeArray, edgeArray.length);
        int n = 0;
        while (n < 3) {
            edgeArray[n].setData(this);
            ++n;
        }
    }

    public final Object getUserData() {
        return this.userData;
    }

    public final void setUserData(Object object) {
        this.userData = object;
    }

    public final MeshEdge vertexAt(int n) {
        return this.vertices[n];
    }

    public final boolean isLinked() {
        return this.vertices != null;
    }

    public final void unlink() {
        this.vertices = null;
    }

    /**
     * Wraps around: 0 gives 1, 1 gives 2, and 2 gives 0.
     */
    public static int nextIndex(int n) {
        return (n + 1) % 3;
    }

    /**
     * Matches by identity and returns -1 when the edge is not one of the three.
     */
    public final int indexOfSide(MeshEdge edge) {
        int n = 0;
        while (n < 3) {
            if (this.vertices[n] == edge) {
                return n;
            }
            ++n;
        }
        return -1;
    }

    /**
     * Compares origins by identity, not by coordinates.
     */
    public final int indexOfPoint(GeomPoint geomPoint) {
        int n = 0;
        while (n < 3) {
            if (this.vertices[n].getOrigin() == geomPoint) {
                return n;
            }
            ++n;
        }
        return -1;
    }

    /**
     * Writes edge n's endpoints into the segment; for n = 2 that runs from point 2 to point 0.
     */
    public final void fillEdge(int n, EdgeSegment segment) {
        segment.start = this.vertices[n].getOrigin().getCoords();
        segment.end = this.vertices[Triangle.nextIndex(n)].getOrigin().getCoords();
    }

    /**
     * Returns the internal array itself, so changes to it alter this triangle.
     */
    public final MeshEdge[] getVertices() {
        return this.vertices;
    }

    public final GeomPoint pointAt(int n) {
        return this.vertices[n].getOrigin();
    }

    public final GeomPoint[] points() {
        GeomPoint[] geomPointArray = new GeomPoint[3];
        int n = 0;
        while (n < 3) {
            geomPointArray[n] = this.pointAt(n);
            ++n;
        }
        return geomPointArray;
    }

    /**
     * An entry is null wherever the symmetric edge carries no triangle, which marks a boundary
     * side.
     */
    public final Triangle[] neighbors() {
        Triangle[] triangleArray = new Triangle[3];
        int n = 0;
        while (n < 3) {
            triangleArray[n] = (Triangle)this.vertices[n].getSym().getData();
            ++n;
        }
        return triangleArray;
    }

    public final Triangle neighbor(int n) {
        return (Triangle)this.vertices[n].getSym().getData();
    }

    public final boolean isBoundaryEdge(int n) {
        return this.neighbor(n) == null;
    }

    public final boolean hasBoundary() {
        int n = 0;
        while (n < 3) {
            if (this.neighbor(n) == null) {
                return true;
            }
            ++n;
        }
        return false;
    }

    /**
     * Finds the shared edge's index as seen from the neighbor by looking up the symmetric edge
     * there; on a boundary edge the neighbor is null and this throws.
     */
    public final int edgeIndex(int n) {
        return this.neighbor(n).indexOfSide(this.vertices[n].getSym());
    }

    /**
     * Walks the onext ring around edge n's origin until it comes back to the starting edge,
     * skipping edges with no triangle data. The list includes this triangle whenever edge n still
     * points to it.
     */
    public final List fanAround(int n) {
        ArrayList<Triangle> arrayList = new ArrayList<Triangle>();
        MeshEdge edge = this.vertices[n];
        MeshEdge edge2 = edge;
        do {
            Triangle triangle = (Triangle)edge2.getData();
            if (triangle != null) {
                arrayList.add(triangle);
            }
            edge2 = edge2.getOnext();
        } while (edge2 != edge);
        return arrayList;
    }

    public final Coordinate2 vertexPosition(int n) {
        return this.vertices[n].getOrigin().getCoords();
    }

    // Closed ring: the first position is repeated at the end.
    public final Coordinate2[] positions() {
        Coordinate2[] coordinateArray = new Coordinate2[4];
        int n = 0;
        while (n < 3) {
            coordinateArray[n] = this.vertices[n].getOrigin().getCoords();
            ++n;
        }
        coordinateArray[3] = new Coordinate2(coordinateArray[0]);
        return coordinateArray;
    }

    public final boolean containsPoint(Coordinate2 coordinate2) {
        return LineIntersections.isInRing(coordinate2, this.positions());
    }

    public final Polygon2 toCurve(ShapeFactory shapeFactory) {
        return shapeFactory.createPolygon(shapeFactory.createRing(this.positions()));
    }

    /**
     * Each edge triple the visitor receives becomes a new Triangle, which points those edges' data
     * at the new object.
     */
    public static List collectTriangles(TriangleMesh mesh) {
        TriangleCollector triangleCollector = new TriangleCollector();
        mesh.visitTriangles(triangleCollector, false);
        return triangleCollector.getTriangles();
    }

    /**
     * Builds the closed ring directly without creating a Triangle, so the edges' data is left
     * untouched.
     */
    public static Geometry2 fromTriangles(MeshEdge[] edgeArray) {
        Coordinate2[] coordinateArray = new Coordinate2[]{edgeArray[0].getOrigin().getCoords(), edgeArray[1].getOrigin().getCoords(), edgeArray[2].getOrigin().getCoords(), edgeArray[0].getOrigin().getCoords()};
        ShapeFactory shapeFactory = new ShapeFactory();
        return shapeFactory.createPolygon(shapeFactory.createRing(coordinateArray));
    }

    public static Geometry2 fromPoints(GeomPoint[] geomPointArray) {
        Coordinate2[] coordinateArray = new Coordinate2[]{geomPointArray[0].getCoords(), geomPointArray[1].getCoords(), geomPointArray[2].getCoords(), geomPointArray[0].getCoords()};
        ShapeFactory shapeFactory = new ShapeFactory();
        return shapeFactory.createPolygon(shapeFactory.createRing(coordinateArray));
    }

    public static boolean containsPoint(MeshEdge[] edgeArray, Coordinate2 coordinate2) {
        return LineIntersections.isInRing(coordinate2, new Coordinate2[]{edgeArray[0].getOrigin().getCoords(), edgeArray[1].getOrigin().getCoords(), edgeArray[2].getOrigin().getCoords(), edgeArray[0].getOrigin().getCoords()});
    }

    public static boolean containsPointOf(GeomPoint[] geomPointArray, Coordinate2 coordinate2) {
        return LineIntersections.isInRing(coordinate2, new Coordinate2[]{geomPointArray[0].getCoords(), geomPointArray[1].getCoords(), geomPointArray[2].getCoords(), geomPointArray[0].getCoords()});
    }

    @Override
    public final String toString() {
        // Creates a fresh factory and polygon on every call.
        return this.toCurve(new ShapeFactory()).toString();
    }

    public static class TriangleCollector
    implements TriangleVisitor {
        /**
         * Filled in visiting order.
         */
        private List triangles = new ArrayList<>();

        @Override
        public final void onTriangle(MeshEdge[] edgeArray) {
            this.triangles.add(new Triangle(edgeArray));
        }

        public final List getTriangles() {
            return this.triangles;
        }
    }
}
