package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Splits a graph into the node sets reachable from each unvisited edge origin, one subgraph per
 * set.
 */
public class ComponentTreeWalker
{
    private TreeBuilderBase graph;

    /**
     * Creates a new subgraph finder over the given graph.
     * @param g a graph
     */
    public ComponentTreeWalker(TreeBuilderBase g)
    {
        this.graph = g;
    }

    /* Marks the node visited, adds its edges to the subgraph and queues the unvisited neighbours.
       */
    private void visitNode(GraphNode2 node, Stack path, Subgraph subgraph)
    {
        // Nodes are marked on pop, not on push, so a node can sit in the stack more than once
        // before its first visit.
        node.setActive(true);
        Iterator iterator = node.getOutEdges().iterator();
        while (iterator.hasNext()) {
            EdgeLink edgedata = (EdgeLink) iterator.next();
            subgraph.add(edgedata.getEdge());
            FlaggedItem next = edgedata.getToNode();
            if (! next.isActive()) {
                path.push(next);
            }
        }
    }

    private void traverse(GraphNode2 node, Subgraph subgraph)
    {
        // An explicit stack keeps deep graphs from overflowing the call stack.
        Stack path = new Stack();
        path.add(node);
        while (! path.empty()) {
            Object visit = path.pop();
            visitNode((GraphNode2) visit, path, subgraph);
        }
    }

    private Subgraph collectFrom(GraphNode2 node)
    {
        Subgraph subgraph = new Subgraph(graph);
        traverse(node, subgraph);
        return subgraph;
    }

    /**
     * Returns all connected subgraphs.
     * @return a list of constructed subgraphs.
     */
    public final List collectSubgraphs()
    {
        final ArrayList arrayList = new ArrayList();
        // Clearing every flag first lets collectSubgraphs run more than once on the same graph;
        // the flags stay set afterwards.
        FlaggedItem.setActiveAll(this.graph.getNodes(), false);
        Iterator iterator = this.graph.edgeIterator();
        while (iterator.hasNext()) {
            // Only nodes that start an edge seed a subgraph, so nodes without edges appear in
            // none.
            final GraphNode2 graphNode2 = ((EdgeData) iterator.next()).getDirEdge(0).getFromNode();
            if (!graphNode2.isActive()) {
                final GraphNode2 element = graphNode2;
                arrayList.add(this.collectFrom(element));
            }
        }
        return arrayList;
    }
}
