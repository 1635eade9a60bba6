/*
 * Quad-edge records for a planar subdivision. Every edge is four records linked in a ring by rot.
 * Two rot steps reach the reversed edge, and three reach the inverse rotation. onext links the
 * edges that share an origin. makeEdge builds a ring, splice relinks the onext rings, and connect
 * and swap use splice to add or flip edges. All navigation methods are built from rot and onext
 * alone.
 */
package unnamed;

public class QuadEdge {
    private Object data;
    private QuadEdge onext;
    private GeomPoint origin;

    // Next edge of the four-edge ring formed by an edge, its dual and their reverses.
    private QuadEdge rot;

    /**
     * Only makeEdge calls this, so each record is created as part of a complete four-record ring.
     */
    private QuadEdge() {
        this.data = null;
    }

    public final QuadEdge getDnext() {
        // Follows onext from the reversed edge, which is two rot steps away.
        return this.rot.rot.onext;
    }

    public final GeomPoint getOrigin() {
        return this.origin;
    }

    public final QuadEdge getOprev() {
        // Rotates, steps once around the origin, then rotates again to return to the primal edge.
        return this.rot.onext.rot;
    }

    public final QuadEdge getSymOnext() {
        return this.rot.onext.getRot();
    }

    /**
     * Becomes false after detach. After that, any navigation that goes through rot throws
     * NullPointerException.
     */
    public final boolean isAttached() {
        return this.rot != null;
    }

    public final void setOnext(QuadEdge quadEdge) {
        this.onext = quadEdge;
    }

    public final void setOrigin(GeomPoint geomPoint) {
        this.origin = geomPoint;
    }

    public static void swap(QuadEdge quadEdge) {
        // Both neighbours are captured before any splice, because the splices change the links
        // they are read from.
        QuadEdge oprev = quadEdge.getOprev();
        QuadEdge oprev2 = quadEdge.rot.rot.getOprev();
        // First the edge and its reverse are removed from their origin rings. Then they are
        // spliced in at the far ends of the captured neighbours, and finally their endpoints are
        // reset to match.
        splice(quadEdge, oprev);
        splice(quadEdge.rot.rot, oprev2);
        splice(quadEdge, oprev.getRightPrev());
        splice(quadEdge.rot.rot, oprev2.getRightPrev());
        quadEdge.origin = oprev.getDest();
        quadEdge.setDest(oprev2.getDest());
    }

    public final void setDest(GeomPoint geomPoint) {
        this.rot.rot.origin = geomPoint;
    }

    public static QuadEdge connect(QuadEdge quadEdge, QuadEdge quadEdge2) {
        // The new edge runs from the first edge's destination to the second edge's origin. Its
        // ends are then spliced into both rings so the three edges share a face.
        QuadEdge makeEdge = makeEdge(quadEdge.getDest(), quadEdge2.origin);
        splice(makeEdge, quadEdge.getRightPrev());
        splice(makeEdge.rot.rot, quadEdge2);
        return makeEdge;
    }

    // Builds the four linked edges of a new edge between two points.
    public static QuadEdge makeEdge(GeomPoint geomPoint, GeomPoint geomPoint2) {
        QuadEdge quadEdge = new QuadEdge();
        QuadEdge quadEdge2 = new QuadEdge();
        QuadEdge quadEdge3 = new QuadEdge();
        QuadEdge quadEdge4 = new QuadEdge();
        // The four records form a rot ring, so four rot steps return to the primal record.
        quadEdge.rot = quadEdge2;
        quadEdge2.rot = quadEdge3;
        quadEdge3.rot = quadEdge4;
        quadEdge4.rot = quadEdge;
        // The primal edge and its reverse each start alone at their origin. The two dual records
        // point at each other.
        quadEdge.onext = quadEdge;
        quadEdge2.onext = quadEdge4;
        quadEdge3.onext = quadEdge3;
        quadEdge4.onext = quadEdge2;
        quadEdge.origin = geomPoint;
        // setDest writes the origin of the record two rot steps away, so it needs the links set
        // above.
        quadEdge.setDest(geomPoint2);
        return quadEdge;
    }

    // Joins or separates the edge rings at the origins of both edges.
    public static void splice(QuadEdge quadEdge, QuadEdge quadEdge2) {
        // All four old links are read before any is written. Writing earlier would make later
        // reads see the new links.
        QuadEdge quadEdge3 = quadEdge.onext;
        QuadEdge quadEdge4 = quadEdge3.rot;
        QuadEdge quadEdge5 = quadEdge2.onext;
        QuadEdge quadEdge6 = quadEdge5.rot;
        QuadEdge quadEdge7 = quadEdge6.onext;
        QuadEdge quadEdge8 = quadEdge4.onext;
        // This exchanges the onext of both edges and of their duals. Calling splice twice with the
        // same arguments restores the original rings.
        quadEdge.onext = quadEdge5;
        quadEdge2.onext = quadEdge3;
        quadEdge4.onext = quadEdge7;
        quadEdge6.onext = quadEdge8;
    }

    public final QuadEdge getSym() {
        return this.rot.rot;
    }

    public final LineSegment getSegment() {
        return new LineSegment(this.origin.getCoords(), getDest().getCoords());
    }

    public final QuadEdge getLeftNext() {
        return this.rot.rot.onext.rot.rot;
    }

    public final QuadEdge getRightNext() {
        return getRot().onext.getRot();
    }

    public final void detach() {
        // Marks the edge as removed from the structure, as seen by isAttached.
        this.rot = null;
    }

    public final GeomPoint getDest() {
        return this.rot.rot.origin;
    }

    public final boolean connectsEitherDirection(QuadEdge quadEdge) {
        // Matches the other edge either as given or reversed, so the direction of an undirected
        // edge does not matter.
        return matchesEdge(quadEdge) || matchesEdge(quadEdge.rot.rot);
    }

    public final boolean matchesEdge(QuadEdge quadEdge) {
        // Compares endpoint coordinates by location rather than by object identity.
        return this.origin.getCoords().sameLocation(quadEdge.origin.getCoords()) && getDest().getCoords().sameLocation(quadEdge.getDest().getCoords());
    }

    public final Object getData() {
        return this.data;
    }

    public final double getLength() {
        return this.origin.getCoords().distance(getDest().getCoords());
    }

    public final QuadEdge getLowerEndpoint() {
        // Returns whichever direction starts at the smaller coordinate. When both endpoints
        // compare equal, this edge itself is returned.
        return this.origin.getCoords().compareTo(getDest().getCoords()) <= 0 ? this : this.rot.rot;
    }

    public final QuadEdge getRot() {
        // Three forward rot steps equal one inverse rotation.
        return this.rot.rot.rot;
    }

    public final QuadEdge getOnext() {
        return this.onext;
    }

    public final QuadEdge getOnextDual() {
        return this.onext.rot.rot;
    }

    public final QuadEdge getRightPrev() {
        return getRot().onext.rot;
    }

    @Override
    public final String toString() {
        return GeometryFormat.formatSegment(this.origin.getCoords(), getDest().getCoords());
    }

    public final QuadEdge getRotNext() {
        return this.rot;
    }

    public final void setData(Object obj) {
        this.data = obj;
    }
}
