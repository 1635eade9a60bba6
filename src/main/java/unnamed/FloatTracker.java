/*
 * Tracks a float value that changes by deltas and can be reset.
 */
package unnamed;

public interface FloatTracker {

    float getCurrentValue();

    boolean onDelta(float delta);

    void reset();
}
