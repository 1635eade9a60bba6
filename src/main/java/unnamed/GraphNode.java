package unnamed;

import java.io.PrintStream;
import java.util.List;

/**
 * A graph node at a coordinate, with a label and a table of the edge ends incident to it.
 */
public class GraphNode extends GraphElement {

    protected Coordinate2 coordinate;

    protected EdgeEndTable graph;

    public GraphNode(Coordinate2 pt, EdgeEndTable deTable) {
        this.coordinate = pt;
        this.graph = deTable;
        // The label starts with argument index 0 and location -1. mergeLabel treats -1 as not yet
        // set.
        label = new TopologyLabel(0, -1);
    }

    @Override
    public final Coordinate2 getCoordinate() {
        return this.coordinate;
    }

    @Override
    public void computeMatrix(RelationMatrix v) {
    }

    @Override
    public final boolean isInSingleRing() {
        return label.getCount() == 1;
    }

    /**
     * Adds an edge end to this node's table and points it back at this node.
     */
    final public void attachTo(EdgeEnd edge) {
        graph.insert(edge);
        edge.setLabel(this);
    }

    /**
     * Returns the given label's location for the argument, unless that label is unset there
     * or this node's own location is 1.
     */
    final public int computeLabel(TopologyLabel aLabel, int argIndex) {
        int loc = label.getLocation(argIndex);
        if (!aLabel.isUnset(argIndex) && loc != 1) {
            loc = aLabel.getLocation(argIndex);
        }
        return loc;
    }

    final public EdgeEndTable getGraph() {
        return graph;
    }

    final public boolean hasSpecialEdge() {
        // Returns at the first special edge. An empty table yields false.
        for (EdgeEntry e : (List<EdgeEntry>) graph.getEdges()) {
            if (e.edge.isSpecial()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills only those of arguments 0 and 1 whose location here is still -1. Locations already set
     * are never overwritten.
     */
    final public void mergeLabel(TopologyLabel aLabel) {
        for (int i = 0; i < 2; i++) {
            int loc = computeLabel(aLabel, i);
            if (label.getLocation(i) == -1) {
                label.setLocation(i, loc);
            }
        }
    }

    /**
     * Only the label is merged. The other node's coordinate and edge table are ignored.
     */
    final public void mergeWith(GraphNode tempNode) {
        mergeLabel(tempNode.label);
    }

    final public void printNode(PrintStream out) {
        out.println("node " + coordinate + " lbl: " + label);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Node(").append(coordinate.x).append(", ");
        return StringBuilderUtil.appendAndClose(coordinate.y, ")", builder);
    }

    /**
     * Creates the label on first use. After that, only the given argument's location changes.
     */
    final public void setLabel(int argIndex, int onLabel) {
        if (label == null) {
            label = new TopologyLabel(argIndex, onLabel);
        } else {
            label.setLocation(argIndex, onLabel);
        }
    }

    /**
     * Does nothing when no label exists.
     */
    final public void flipLabel(int argIndex) {
        if (label == null) {
            return;
        }
        int loc = label != null ? label.getLocation(argIndex) : -1;
        // Location 1 becomes 0. Any other location, including 0 and -1, becomes 1.
        int flipped = loc != 0 && loc == 1 ? 0 : 1;
        label.setLocation(argIndex, flipped);
    }
}
