package unnamed;

/**
 * Composes an operator chain onto an upstream and returns the downstream.
 *
 * @param <Downstream> the downstream item type
 * @param <Upstream>   the upstream item type
 */
@FunctionalInterface
public interface FlowTransformer<Downstream, Upstream> {

    /**
     * Receives an upstream and returns the downstream composed from it.
     *
     * @param upstream the original flow that an operator chain can be
     *                 appended to
     * @return the downstream of the operator chain
     */
    Subscriber2 transform(Subscriber2 upstream);
}
