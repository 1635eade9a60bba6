/*
 * Fluent builder for graphs that collects directedness, the self-loop setting, node order,
 * incident-edge order and an expected node count. build hands the builder to StandardMutableGraph,
 * and edgeBuilder hands it to an EdgeBuilder. Setters modify this builder and return it. The
 * ordering setters narrow the node type through an unchecked cast rather than making a copy.
 */
package unnamed;

public final class GraphBuilder<N> extends GraphBuilderBase<N> {
    private GraphBuilder(boolean z) {
        super(z);
    }

    private <N1 extends N> GraphBuilder<N1> cast() {
        return (GraphBuilder<N1>) this;
    }

    public static GraphBuilder<Object> directed() {
        return new GraphBuilder<>(true, 0);
    }

    /**
     * Copies directedness, the self-loop setting, node order and incident-edge order from the
     * options; the expected node count is not copied.
     */
    public static <N> GraphBuilder<N> from(GraphOptions<N> graphOptions) {
        GraphBuilder graphBuilder = new GraphBuilder<>(graphOptions.isDirected(), 0);
        graphBuilder.allowsSelfLoops = graphOptions.allowsSelfLoops();
        Ordering<N> nodeOrder = graphOptions.nodeOrder();
        nodeOrder.getClass();
        graphBuilder.nodeOrder = nodeOrder;
        // Going through the setter makes the incident-edge order pass the same unordered-or-stable
        // check.
        graphBuilder.setIncidentEdgeOrder(graphOptions.incidentEdgeOrder());
        return graphBuilder;
    }

    public static GraphBuilder<Object> undirected() {
        return new GraphBuilder<>(false, 0);
    }

    public final GraphBuilder<N> allowsSelfLoops(boolean z) {
        this.allowsSelfLoops = z;
        return this;
    }

    /**
     * Returns a separate builder, so later setter calls on either one leave the other unchanged,
     * although both share the same ordering objects.
     */
    public final GraphBuilder<N> copy() {
        GraphBuilder<N> graphBuilder = new GraphBuilder<>(this.directed, 0);
        GraphBuilderBase<N> graphBuilderBase = graphBuilder;
        graphBuilderBase.allowsSelfLoops = this.allowsSelfLoops;
        graphBuilderBase.nodeOrder = this.nodeOrder;
        graphBuilderBase.expectedNodeCount = this.expectedNodeCount;
        graphBuilderBase.incidentEdgeOrder = this.incidentEdgeOrder;
        return graphBuilder;
    }

    public final <N1 extends N> MutableGraph<N1> build() {
        return new StandardMutableGraph<>(this);
    }

    public final <N1 extends N> GraphBuilder<N1> setIncidentEdgeOrder(Ordering<N1> ordering) {
        // An ordering with any strength other than UNORDERED or STABLE fails this check.
        Preconditions2.checkArgument(ordering.getStrength() == Ordering.Strength.UNORDERED || ordering.getStrength() == Ordering.Strength.STABLE, "The given elementOrder (%s) is unsupported. incidentEdgeOrder() only supports ElementOrder.unordered() and ElementOrder.stable().", ordering);
        GraphBuilder<N1> builder = cast();
        builder.incidentEdgeOrder = ordering;
        return builder;
    }

    public final <N1 extends N> GraphBuilder<N1> setNodeOrder(Ordering<N1> ordering) {
        ordering.getClass();
        GraphBuilder<N1> builder = cast();
        builder.nodeOrder = ordering;
        return builder;
    }

    public final GraphBuilder<N> setExpectedNodeCount(int i) {
        // A negative count fails the check before the Optional is stored.
        ArgumentChecker.checkNonNegative(i);
        this.expectedNodeCount = Optional.of(i);
        return this;
    }

    public final <N1 extends N> EdgeGraphApi.EdgeBuilder<N1> edgeBuilder() {
        return new EdgeGraphApi.EdgeBuilder<>(cast());
    }

    public GraphBuilder(boolean z, int i) {
        super(z);
    }
}
