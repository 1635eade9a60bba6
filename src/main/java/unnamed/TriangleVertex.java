/*
 * A triangle with a visited flag and a cost used for ordering; the cost starts as its area. Static
 * helpers test whether the triangles in a list stay connected through neighbour links when one
 * triangle is set aside. clearVisited resets the flags, findOther picks a start, markConnected
 * floods outward and allVisited checks the result. Instance methods inspect which sides have
 * neighbours or are boundary edges. The cost can be recomputed as the area, as a reversed signed
 * area, or as the length of the sides without neighbours.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.List;

class TriangleVertex extends Triangle2 implements Comparable<TriangleVertex> {
    /**
     * The flag lives on the triangle itself, so a search over one list also changes what any other
     * list holding the same triangle sees.
     */
    private boolean visited = false;
    private double cost;

    public TriangleVertex(Coordinate2 p0, Coordinate2 p1, Coordinate2 p2) {
        super(p0, p1, p2);
        // The cost starts as the area, so ordering follows the area until an update method changes
        // the cost.
        this.cost = computeArea();
    }

    public static void clearVisited(List<TriangleVertex> list) {
        Iterator<TriangleVertex> it = list.iterator();
        while (it.hasNext()) {
            it.next().visited = false;
        }
    }

    /**
     * Comparison is by identity: the first entry that is not the excluded triangle is returned, or
     * null when there is none.
     */
    public static TriangleVertex findOther(List<TriangleVertex> list, Triangle2 excluded) {
        for (TriangleVertex triangleVertex : list) {
            if (triangleVertex != excluded) {
                return triangleVertex;
            }
        }
        return null;
    }

    public static boolean allVisited(List<TriangleVertex> list) {
        Iterator<TriangleVertex> it = list.iterator();
        while (it.hasNext()) {
            if (!it.next().visited) {
                return false;
            }
        }
        return true;
    }

    /**
     * A side counts as invalid only when neither it nor the side before it is a boundary edge and
     * isConsistent reports false for it.
     */
    private boolean isInvalidSide(int i) {
        if (isBoundaryEdge(i)) {
            return false;
        }
        if (isBoundaryEdge(Triangle2.previousIndex(i))) {
            return false;
        }
        return !isConsistent(i);
    }

    // true when every triangle in the list is still reachable without passing through the given one
    public static boolean tryConnect(List<TriangleVertex> list, TriangleVertex triangleVertex) {
        if (list.size() == 0) {
            return false;
        }
        clearVisited(list);
        TriangleVertex other = findOther(list, triangleVertex);
        // A list holding only the excluded triangle has no start point and counts as not
        // connected.
        if (other == null) {
            return false;
        }
        markConnected(other, triangleVertex);
        // The search never enters the excluded triangle, so it is marked here to keep allVisited
        // from failing on it.
        triangleVertex.visited = true;
        return allVisited(list);
    }

    /**
     * Breadth-first search along up to three neighbour links per triangle, never stepping into the
     * excluded triangle or a null side. A triangle is marked only when taken from the queue, so it
     * can be queued more than once; a repeat just rescans it. Every neighbour must be a
     * TriangleVertex, or the cast fails.
     */
    public static void markConnected(TriangleVertex triangleVertex, Triangle2 excluded) {
        ArrayDeque arrayDeque = new ArrayDeque();
        arrayDeque.add(triangleVertex);
        while (!arrayDeque.isEmpty()) {
            TriangleVertex current = (TriangleVertex) arrayDeque.pop();
            current.visited = true;
            for (int i = 0; i < 3; i++) {
                TriangleVertex neighbour = (TriangleVertex) current.getNeighbour(i);
                if (neighbour != excluded && neighbour != null && !neighbour.visited) {
                    arrayDeque.add(neighbour);
                }
            }
        }
    }

    /**
     * Checks the pairs of sides (0,1), (1,2) and (2,0) in turn and returns the second index of the
     * first pair where both have neighbours. Example: neighbours only at 2 and 0 give 0, and fewer
     * than two neighbours give -1.
     */
    public final int findPairIndex() {
        if (hasNeighbourAt(0) && hasNeighbourAt(1)) {
            return 1;
        }
        if (hasNeighbourAt(1) && hasNeighbourAt(2)) {
            return 2;
        }
        if (hasNeighbourAt(2) && hasNeighbourAt(0)) {
            return 0;
        }
        return -1;
    }

    public final int findFirstSetSide() {
        if (isBoundaryEdge(0)) {
            return 0;
        }
        if (isBoundaryEdge(1)) {
            return 1;
        }
        return isBoundaryEdge(2) ? 2 : -1;
    }

    /**
     * Starts from the first boundary edge and prefers the side before it when that side is also a
     * boundary edge; findRightSide does the same with the side after it.
     */
    public final int findLeftSide() {
        int side = findFirstSetSide();
        if (side < 0) {
            return -1;
        }
        int previous = Triangle2.previousIndex(side);
        return isBoundaryEdge(previous) ? previous : side;
    }

    public final int findRightSide() {
        int side = findFirstSetSide();
        if (side < 0) {
            return -1;
        }
        int next = Triangle2.nextIndex(side);
        return isBoundaryEdge(next) ? next : side;
    }

    // higher cost sorts first; equal costs fall back to the area
    @Override
    public final int compareTo(TriangleVertex triangleVertex) {
        double cost = this.cost;
        double otherCost = triangleVertex.cost;
        return -(cost == otherCost ? Double.compare(area(), triangleVertex.area()) : Double.compare(cost, otherCost));
    }

    public final double getCost() {
        return this.cost;
    }

    public final boolean hasInvalidSide() {
        for (int i = 0; i < 3; i++) {
            if (isInvalidSide(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When no pair of neighbouring sides exists, findPairIndex gives -1 and that value is passed
     * to isConsistent as is.
     */
    public final boolean isAligned() {
        return !isConsistent(findPairIndex());
    }

    public final boolean isVisited() {
        return this.visited;
    }

    public final boolean hasNoFlag() {
        return !hasAnyNeighbour();
    }

    /**
     * Returns the first side whose countTouching against the list is at most one, or -1 when every
     * side exceeds that.
     */
    public final int findSafeSide(List<TriangleVertex> list) {
        for (int i = 0; i < 3; i++) {
            if (countTouching(i, list) <= 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds up the lengths of the sides that have no neighbour, where side i runs from vertex i to
     * vertex nextIndex(i).
     */
    public final double computeSum() {
        double d = 0.0d;
        for (int i = 0; i < 3; i++) {
            if (!hasNeighbourAt(i)) {
                d += getVertex(i).distance(getVertex(Triangle2.nextIndex(i)));
            }
        }
        return d;
    }

    public final double computeArea() {
        return TriangleMath.area(this.a, this.b, this.c);
    }

    public final void setVisited(boolean visited) {
        this.visited = visited;
    }

    public final void updateSum() {
        this.cost = computeSum();
    }

    public final void updateReversedArea() {
        this.cost = TriangleMath.signedArea(this.c, this.b, this.a);
    }

    public final void updateArea() {
        this.cost = computeArea();
    }
}
