/*
 * Models a planar graph as paired directed edges. Each edge stores its origin, its sym runs the
 * opposite way, and its destination is the sym's origin. Following sym.next (getSymNext) from an
 * edge walks the circular ring of edges leaving the same origin. connect and attach create a pair
 * whose rings each hold one edge, splice inserts another edge into a ring at its angular place,
 * and the queries walk that ring, ordering edges by direction with compareByAngle.
 */
package unnamed;

public class HalfEdge {
    private Coordinate2 orig;
    private HalfEdge next;
    private HalfEdge sym;

    public HalfEdge(Coordinate2 coordinate2) {
        this.orig = coordinate2;
    }

    /**
     * Walks the origin ring once and returns the edge with the smallest angle; on a tie the edge
     * met earlier is kept.
     */
    private HalfEdge findMinEdge() {
        HalfEdge symNext = getSymNext();
        HalfEdge halfEdge = this;
        while (true) {
            // getClass only forces an immediate NullPointerException if the ring holds a null
            // link.
            symNext.getClass();
            if (symNext.compareByAngle(halfEdge) < 0) {
                halfEdge = symNext;
            }
            symNext = symNext.getSymNext();
            if (symNext == this) {
                return halfEdge;
            }
        }
    }

    /**
     * Inserts halfEdge right after this edge in the origin ring. this.sym.next becomes halfEdge,
     * and halfEdge.sym.next takes the old successor, so the ring stays closed. Both origins go
     * through Preconditions4.checkCoordinates first.
     */
    private void spliceNext(HalfEdge halfEdge) {
        Preconditions4.checkCoordinates(this.orig, halfEdge.orig, null);
        HalfEdge symNext = getSymNext();
        this.sym.setNext(halfEdge);
        halfEdge.getSym().setNext(symNext);
    }

    private void setNext(HalfEdge halfEdge) {
        this.next = halfEdge;
    }

    private void setSym(HalfEdge halfEdge) {
        this.sym = halfEdge;
    }

    /**
     * Returns the edge from the first coordinate to the second; its sym is the reverse edge.
     */
    public static HalfEdge connect(Coordinate2 coordinate2, Coordinate2 coordinate22) {
        HalfEdge halfEdge = new HalfEdge(coordinate2);
        HalfEdge halfEdge2 = new HalfEdge(coordinate22);
        halfEdge.attach(halfEdge2);
        return halfEdge;
    }

    /**
     * Returns the first ring edge whose destination equals2D the coordinate, or null after a full
     * turn or on a null link.
     */
    public final HalfEdge findEdgeFrom(Coordinate2 coordinate2) {
        HalfEdge halfEdge = this;
        do {
            if (halfEdge == null) {
                return null;
            }
            if (halfEdge.getDestination().equals2D(coordinate2)) {
                return halfEdge;
            }
            halfEdge = halfEdge.getSymNext();
        } while (halfEdge != this);
        return null;
    }

    /**
     * Identical dx and dy give 0. Otherwise the lower GeometryUtils.quadrant sorts first, and
     * within one quadrant SegmentIntersector.orientation of the other edge's segment against this
     * destination decides.
     */
    public final int compareByAngle(HalfEdge halfEdge) {
        double dx = getDx();
        double dy = getDy();
        double dx2 = halfEdge.getDx();
        double dy2 = halfEdge.getDy();
        if (dx != dx2 || dy != dy2) {
            int quadrant = GeometryUtils.quadrant(dx, dy);
            int quadrant2 = GeometryUtils.quadrant(dx2, dy2);
            if (quadrant > quadrant2) {
                return 1;
            }
            if (quadrant < quadrant2) {
                return -1;
            }
            return SegmentIntersector.orientation(halfEdge.orig, halfEdge.getDestinationPoint(), getDestinationPoint());
        }
        return 0;
    }

    public final int compareTo(Object obj) {
        return compareByAngle((HalfEdge) obj);
    }

    /**
     * Counts the edges leaving the origin; a pair made by connect has degree 1 at each end.
     */
    public final int getDegree() {
        int i = 0;
        HalfEdge halfEdge = this;
        do {
            i++;
            halfEdge = halfEdge.getSymNext();
        } while (halfEdge != this);
        return i;
    }

    public final Coordinate2 getDestination() {
        return this.sym.orig;
    }

    public Coordinate2 getDestinationPoint() {
        return this.sym.orig;
    }

    public final double getDx() {
        return getDestinationPoint().x - this.orig.x;
    }

    public final double getDy() {
        return getDestinationPoint().y - this.orig.y;
    }

    public final HalfEdge getNext() {
        return this.next;
    }

    public final Coordinate2 getOrigin() {
        return this.orig;
    }

    /**
     * Returns the edge whose next is this one, found by walking the origin ring until sym.next
     * comes back to this.
     */
    public final HalfEdge getPrev() {
        HalfEdge halfEdge = this;
        HalfEdge sym;
        do {
            sym = halfEdge.getSym();
            halfEdge = sym.getNext();
        } while (halfEdge != this);
        return sym;
    }

    public final HalfEdge getSym() {
        return this.sym;
    }

    public final HalfEdge getSymNext() {
        return this.sym.getNext();
    }

    /**
     * Starting at the minimum-angle edge, returns false as soon as a ring successor does not have
     * a strictly greater angle, and true once the walk is back at the start.
     */
    public final boolean isConvex() {
        HalfEdge halfEdge;
        HalfEdge findMinEdge = findMinEdge();
        HalfEdge halfEdge2 = findMinEdge;
        do {
            halfEdge = halfEdge2.sym.next;
            if (halfEdge == findMinEdge) {
                return true;
            }
            halfEdge.getClass();
            if (halfEdge.compareByAngle(halfEdge2) <= 0) {
                return false;
            }
            halfEdge2 = halfEdge;
        } while (halfEdge != findMinEdge);
        return true;
    }

    public final boolean isEdgeBetween(Coordinate2 coordinate2, Coordinate2 coordinate22) {
        return this.orig.equals2D(coordinate2) && this.sym.orig.equals(coordinate22);
    }

    /**
     * Steps back through getPrev while the current edge's origin has exactly two edges. Returns
     * the first edge whose origin degree differs, or null if the walk returns to this.
     */
    public final HalfEdge findLeftEdge() {
        HalfEdge prev;
        HalfEdge halfEdge = this;
        while (halfEdge.getDegree() == 2) {
            prev = halfEdge.getPrev();
            halfEdge = prev;
            if (prev == this) {
                return null;
            }
        }
        return halfEdge;
    }

    /**
     * One header line with the origin, then one toString line per edge in its ring.
     */
    public final String dump() {
        Coordinate2 coordinate2 = this.orig;
        Coordinate2 coordinate22 = this.sym.orig;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Node( " + CoordinateFormatter.format(coordinate2) + " )\n");
        HalfEdge halfEdge = this;
        do {
            stringBuilder.append("  -> " + halfEdge).append("\n");
            halfEdge = halfEdge.getSymNext();
        } while (halfEdge != this);
        return stringBuilder.toString();
    }

    /**
     * If the ring holds only this edge, halfEdge goes straight after it; otherwise locate picks
     * the edge it follows by angle.
     */
    public final void splice(HalfEdge halfEdge) {
        if (this.sym.getNext() == this) {
            spliceNext(halfEdge);
        } else {
            locate(halfEdge).spliceNext(halfEdge);
        }
    }

    /**
     * Makes the two edges each other's sym and each other's next, so each origin ring holds a
     * single edge.
     */
    public final void attach(HalfEdge halfEdge) {
        this.sym = halfEdge;
        halfEdge.setSym(this);
        this.next = halfEdge;
        halfEdge.setNext(this);
    }

    /**
     * Finds the ring edge e after which halfEdge belongs. Normally e < e.symNext and halfEdge must
     * lie between them. At the wrap, where e.symNext is not greater than e, it fits if it is at
     * most e.symNext or at least e. A full turn with no match calls Preconditions4.fail.
     */
    private HalfEdge locate(HalfEdge halfEdge) {
        HalfEdge halfEdge2 = this;
        while (true) {
            HalfEdge symNext = halfEdge2.getSymNext();
            symNext.getClass();
            if (symNext.compareByAngle(halfEdge2) > 0) {
                halfEdge.getClass();
                if (halfEdge.compareByAngle(halfEdge2) >= 0 && halfEdge.compareByAngle(symNext) <= 0) {
                    return halfEdge2;
                }
            }
            symNext.getClass();
            if (symNext.compareByAngle(halfEdge2) <= 0) {
                halfEdge.getClass();
                if (halfEdge.compareByAngle(symNext) <= 0 || halfEdge.compareByAngle(halfEdge2) >= 0) {
                    return halfEdge2;
                }
            }
            if (symNext == this) {
                Preconditions4.fail(null);
                throw null;
            }
            halfEdge2 = symNext;
        }
    }

    @Override
    public String toString() {
        return "HE(" + this.orig.x + " " + this.orig.y + ", " + this.sym.orig.x + " " + this.sym.orig.y + ")";
    }
}
