/*
 * Adds line strings to a graph as edges between nodes at their end points, making a new node only
 * when findNode returns null for the coordinate. Each edge carries two sides, one leaving each end
 * toward its neighbouring vertex.
 */
package unnamed;

public class RingGraphBuilder extends TreeBuilderBase {
    public RingGraphBuilder() {
    }

    private GraphNode2 getOrCreateNode(Coordinate2 p) {
        GraphNode2 node = this.findNode(p);
        if (node == null) {
            node = new GraphNode2(p);
            this.addNode(node);
        }

        return node;
    }

    public final void addRing(LineString2 lineString) {
        if (lineString.isEmpty()) {
            return;
        }

        // Adjacent duplicates are dropped first, so that points[1] and points[n-2] differ from the
        // ends; fewer than two distinct points adds no edge. Example: A, A, B, C becomes A, B, C,
        // so the sides run from A toward B and from C toward B.
        Coordinate2[] points = ElementArrayUtils.removeAdjacentDuplicates(lineString.getCoordinates());
        if (points.length <= 1) {
            return;
        }

        Coordinate2 start = points[0];
        Coordinate2 end = points[points.length - 1];
        GraphNode2 startNode = this.getOrCreateNode(start);
        GraphNode2 endNode = this.getOrCreateNode(end);
        RingSide forwardSide = new RingSide(startNode, endNode, points[1], true, 0);
        RingSide backwardSide = new RingSide(endNode, startNode, points[points.length - 2], false, 0);
        // The edge data wraps the original line string, not the deduplicated points.
        EdgeData edge = new RingEdgeData(lineString);
        edge.setSides(forwardSide, backwardSide);
        this.addEdge(edge);
    }

    public RingGraphBuilder(int i) {
    }
}
