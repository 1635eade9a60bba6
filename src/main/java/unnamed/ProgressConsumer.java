/*
 * Receives a ProgressState together with an int value.
 */
package unnamed;

public interface ProgressConsumer {

    void accept(ProgressState state, int value);
}
