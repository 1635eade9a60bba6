/*
 * Represents one end of a graph edge as the direction from an origin point to a destination point;
 * initPoints caches the vector components and their quadrant. Ends sort by direction:
 * compareDirection orders first by quadrant and, within one quadrant, by the orientation of this
 * end's destination against the other end's ray. initPoints has to run before ends are compared,
 * because the single-argument constructor leaves the points unset.
 */
package unnamed;

import java.io.PrintStream;

public class EdgeEnd implements Comparable {

    protected Curve edge;
    protected EdgeData data;

    private Coordinate2 origin;
    private Coordinate2 destination;
    private double dx;
    private double dy;
    private int quadrant;

    private GraphNode label;

    public EdgeEnd(Curve edge, Coordinate2 origin, Coordinate2 destination) {
        this(edge, origin, destination, null);
    }

    public EdgeEnd(Curve edge) {
        this.edge = edge;
    }


    public EdgeEnd(Curve e, Coordinate2 pOrigin, Coordinate2 pDest, EdgeData label) {
        this(e);
        initPoints(pOrigin, pDest);
        this.data = label;
    }


    /**
     * Example: p0 (1,1) and p1 (4,5) give dx 3 and dy 4. Equal points give dx and dy of 0, which
     * fail the checkArgument.
     */
    public final void initPoints(Coordinate2 p0, Coordinate2 p1) {
        origin = p0;
        destination = p1;

        this.dx = p1.x - p0.x;
        this.dy = p1.y - p0.y;
        quadrant = GeometryUtils.quadrantOf(this.dx, this.dy);
        Preconditions4.checkArgument(!(dx == 0.0D && dy == 0.0D), "EdgeEnd with identical endpoints found");
    }


    public final Coordinate2 getOrigin() {
        return origin;
    }


    public Curve getEdge() {
        return edge;
    }


    public EdgeData getData() {
        return data;
    }

    public void computeLabel(BoundaryRule boundaryNodeRule) {
        // no-op by default
    }

    /**
     * The argument is cast to EdgeEnd, so comparing with any other type throws ClassCastException.
     */
    @Override
    public final int compareTo(Object o) {
        EdgeEnd e = (EdgeEnd) o;
        return compareDirection(e);
    }


    /**
     * Equal dx and dy give 0 without the endpoints themselves being compared.
     */
    public final int compareDirection(EdgeEnd e) {
        if (dx == e.dx && dy == e.dy)
            return 0;
        //if the rays are in different quadrants, determining the ordering is trivial
        if (quadrant > e.quadrant)
            return 1;
        if (quadrant < e.quadrant)
            return -1;
        //vectors are in the same quadrant - check relative orientation of direction vectors
        return SegmentIntersector.orientation(e.origin, e.destination, destination);
    }


    public final Coordinate2 getDestination() {
        return destination;
    }


    public final double getDx() {
        return dx;
    }


    /**
     * @return the direction dy
     */
    public final double getDy() {
        return dy;
    }


    /**
     * @return the quadrant
     */
    public final int getQuadrant() {
        return quadrant;
    }


    public final GraphNode getLabel() {
        return label;
    }


    public final void setLabel(GraphNode label) {
        this.label = label;
    }

    /**
     * Print a description
     */
    public void printTo(PrintStream out) {
        // Writes the same text as toString: the simple class name, the endpoints, the quadrant,
        // the atan2 angle in radians and the data. No newline is printed.
        double angle = Math.atan2(dy, dx);
        String className = getClass().getName();
        int lastDotPos = className.lastIndexOf('.');
        String name = className.substring(lastDotPos + 1);
        out.print("  " + name + ": " + origin + " - " + destination + " " + quadrant
                + ":" + angle + "   " + data);
    }

    @Override
    public final String toString() {
        double angle = Math.atan2(dy, dx);
        String className = getClass().getName();
        int lastDotPos = className.lastIndexOf('.');
        String name = className.substring(lastDotPos + 1);

        return "  " + name + ": " + origin + " - " + destination + " " + quadrant
                + ":" + angle + "   " + data;
    }
}
