/*
 * Describes a graph whose edges are objects of their own, queried by node, by node pair or by
 * edge. It also reports whether it is directed and whether parallel edges and self-loops are
 * allowed. It extends both adjacency-source interfaces and redeclares adjacentFrom and adjacentTo,
 * and asGraphView returns a GraphOptions view over the same nodes.
 */
package unnamed;

import java.util.Set;

public interface NetworkGraph<N, E> extends AdjacencySource<N>, ReverseAdjacencySource<N> {
    Set<E> edgesConnecting(NodePair<N> endpoints);

    E edgeConnecting(N nodeU, N nodeV);

    NodePair<N> incidentNodes(E edge);

    ItemOrder<E> edgeOrder();

    Set<E> incidentEdges(N node);

    E edgeConnectingOrNull(NodePair<N> endpoints);

    @Override
    Set<N> adjacentFrom(N node);

    @Override
    Set<N> adjacentTo(N node);

    Set<E> edges();

    boolean hasEdgeConnecting(N nodeU, N nodeV);

    boolean isDirected();

    @Override
    boolean equals(Object obj);

    boolean hasEdgeConnectingPair(NodePair<N> endpoints);

    int degree(N node);

    ItemOrder<N> nodeOrder();

    @Override
    int hashCode();

    int inDegree(N node);

    boolean allowsParallelEdges();

    Set<N> successors(N node);

    Set<E> inEdges(N node);

    Set<N> nodes();

    int outDegree(N node);

    GraphOptions<N> asGraphView();

    Set<E> outEdges(N node);

    Set<E> incidentEdgesOf(E edge);

    Set<E> edgesBetween(N nodeU, N nodeV);

    boolean allowsSelfLoops();
}
