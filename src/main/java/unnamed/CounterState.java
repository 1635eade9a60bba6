/*
 * Pairs the given flow with a counter holder created once, at construction, from the value 0.
 */
package unnamed;

public final class CounterState {
    public final Flow source;
    public final FlagSource counter;

    public CounterState(Flow flow) {
        this.source = flow;
        this.counter = androidx.compose.runtime.d.g(0);
    }
}
