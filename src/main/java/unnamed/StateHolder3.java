/*
 * Holds one StateStore reference that is fixed at construction.
 */
package unnamed;

public final class StateHolder3 {
    public final StateStore state;

    public StateHolder3(StateStore state) {
        this.state = state;
    }
}
