package unnamed;

/**
 * Supplies a source of values.
 *
 * @param <T> the value type
 */
public interface FlowProvider<T> {

    /**
     * Implementations decide whether each call returns a new or a shared source.
     */
    SingleBase<T> createFlow();
}
