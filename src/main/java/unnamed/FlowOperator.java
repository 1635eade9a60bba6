package unnamed;

/**
 * Defines a link between the downstream and the upstream in the chain.
 */
@FunctionalInterface
public interface FlowOperator<Downstream, Upstream> {

    /**
     * Returns the observer to subscribe upstream, given the downstream observer.
     */
    Observer2<? super Upstream> apply(Observer2<? super Downstream> downstream);

}
