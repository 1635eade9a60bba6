/*
 * Finds the rightmost coordinate among directed edges and picks an edge whose direction there is
 * known. update scans forward edges for the largest x. If the point is an edge's first coordinate,
 * it picks a non-horizontal edge at the node; at an interior vertex, it may step the index back.
 * It then flips to the symmetric edge when the segment there falls in y. Read the results through
 * the getters after update.
 */
package unnamed;

import java.util.List;

class RightmostEdgeFinder {
    private int rightmostIndex =-1;
    private Coordinate2 rightmostPoint=null;
    private DirectedEdge rightmostEdge = null;
    private DirectedEdge resultEdge=null;

    public RightmostEdgeFinder() {
    }

    /**
     * The strict > keeps the first point found when x values tie.
     */
    private void updateRightmost(DirectedEdge edge) {
        Coordinate2[] pts =edge.getEdge().getCoordinates();
        // the last point is left out
        for (int i = 0; i < pts.length-1; i++) {
            if (rightmostPoint == null || pts[i].x > rightmostPoint.x) {
                rightmostEdge = edge;
                rightmostIndex = i;
                rightmostPoint = pts[i];
            }
        }
    }

    private void selectRightmostEdge() {
        /**
         * If rightmost point is on a horizontal segment, we have a choice
         * of edges.  Choose one that is not horizontal.
         */
        rightmostEdge = ((DirectedEdgeStar) rightmostEdge.getNode().getEdges()).getRightmostEdge();
        // A reverse edge is replaced by its symmetric edge, and the index moves to that edge's
        // last coordinate.
        if (!rightmostEdge.isForward()) {
            rightmostEdge = rightmostEdge.getSym();
            rightmostIndex = rightmostEdge.getEdge().getCoordinates().length - 1;
        }
    }

    private void adjustRightmostIndex() {
        Coordinate2[] pts =rightmostEdge.getEdge().getCoordinates();
        // The point must be interior because both neighbours, at the index minus one and plus one,
        // are read.
        Preconditions4.check(rightmostIndex > 0 && rightmostIndex < pts.length,"rightmost point expected to be interior vertex of edge");
        Coordinate2 pPrev = pts[rightmostIndex - 1];
        Coordinate2 pNext = pts[rightmostIndex + 1];
        int orientation = SegmentIntersector.orientation(rightmostPoint, pNext, pPrev);
        boolean usePrev = false;
        // step back when both neighbours lie on the same side of the point and the turn matches that side
        if ((pPrev.y < rightmostPoint.y && pNext.y < rightmostPoint.y
                && orientation == 1)
                || (pPrev.y > rightmostPoint.y && pNext.y > rightmostPoint.y
                && orientation == -1) ) {
            usePrev = true;
        }
        if (usePrev)
            rightmostIndex = rightmostIndex - 1;
    }


    /**
     * Tries the segment that starts at i, then the one that ends at i. If both are horizontal or
     * missing, rightmostPoint is cleared and recomputed over e alone, and -1 is returned.
     */
    private int resolveIndex(DirectedEdge e, int i) {
        int compare = compareAdjacent(e, i);
        if (compare < 0)
            compare = compareAdjacent(e, i - 1);
        if (compare < 0) {
            rightmostPoint = null;
            updateRightmost(e);
        }
        return compare;
    }

    private int compareAdjacent(DirectedEdge e, int i) {
        Coordinate2[] pts = e.getEdge().getCoordinates();
        // no segment starts at i
        if (i < 0 || i + 1 >= pts.length)
            return -1;
        // horizontal segment gives no result
        if (pts[i].y == pts[i + 1].y)
            return -1;
        // A segment rising in y gives 2 and a falling one gives 1; for example, y going from 5 to
        // 3 gives 1.
        if (pts[i].y < pts[i + 1].y) {
            return 2;
        }
        else {
            return 1;
        }
    }

    /**
     * Needs at least one forward edge; otherwise rightmostEdge is still null when the later steps
     * use it.
     */
    public final void update(List edges) {
        for (Object o : edges) {
            DirectedEdge edge = (DirectedEdge) o;
            if (edge.isForward()) updateRightmost(edge);
        }

        Preconditions4.check(rightmostIndex != 0 || rightmostPoint.equals(rightmostEdge.getCoordinate()), "inconsistency in rightmost processing");

        if (rightmostIndex == 0)
            selectRightmostEdge();
        else
            adjustRightmostIndex();

        resultEdge = rightmostEdge;
        // A falling segment, result 1, makes the symmetric edge the result.
        if (resolveIndex(rightmostEdge, rightmostIndex) == 1) {
            resultEdge = rightmostEdge.getSym();
        }
    }

    public final Coordinate2 getRightmostPoint() {
        return rightmostPoint;
    }

    public final DirectedEdge getResultEdge() {
        return resultEdge;
    }
}
