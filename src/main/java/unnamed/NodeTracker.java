/*
 * Builds a NodeTable of labelled nodes from a ShapeGraph. populate runs three steps at level 0, in
 * order. collectReaders adds a node at every edge crossing and sets its location from the edge
 * label. collectWriters then sets the location of the node at each graph node's coordinate from
 * that graph node's own label. Last, removeAll adds each edge end computed by EdgeEndCollector to
 * the table through addEdgeEnd.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class NodeTracker {
    private NodeTable tree;

    public NodeTracker(){
        super();
        this.tree = new NodeTable(new TrackedNodeFactory(0));
    }

    public final void collectReaders(ShapeGraph graph, int level){
        Iterator edges = graph.edgeIterator();

        while(edges.hasNext()) {
            GraphEdge edge = (GraphEdge)edges.next();
            int location = edge.getLabel().getLocation(level);
            Iterator crossings = edge.getCrossings().entries();

            while(crossings.hasNext()) {
                EdgeCrossing crossing = (EdgeCrossing)crossings.next();
                TrackedNode node = (TrackedNode)this.tree.addNode(crossing.point);
                // A location of 1 marks every crossing node; for any other value, only a node with
                // no location yet at this level gets 0, and locations already set stay as they
                // are.
                if (location == 1) {
                    node.markLocation(level);
                } else if (node.getLabel().isNull(level)) {
                    node.setLocation(level, 0);
                }
            }
        }

    }

    public final void collectWriters(ShapeGraph graph, int level){
        Iterator nodes = graph.nodeIterator();

        while(nodes.hasNext()) {
            GraphNode node = (GraphNode)nodes.next();
            // setLocation runs here without any check, so it takes precedence over what
            // collectReaders set for the node that addNode returns.
            this.tree.addNode(node.getCoordinate()).setLocation(level, node.getLabel().getLocation(level));
        }

    }

    public final Iterator nodeIterator(){
        return this.tree.iterator();
    }

    public final void populate(ShapeGraph graph){
        NodeTracker.this.collectReaders(graph, 0);
        NodeTracker.this.collectWriters(graph, 0);
        EdgeEndCollector collector = new EdgeEndCollector(0);
        List ends = collector.computeEnds(graph.edgeIterator());
        NodeTracker.this.removeAll(ends);
    }

    public final void removeAll(List list){
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            EdgeEndEntry end = (EdgeEndEntry)iterator.next();
            this.tree.addEdgeEnd(end);
        }

    }
}
