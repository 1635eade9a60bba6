package unnamed;

/**
 * Interface for objects wishing to be notified when a boolean state changes.
 */
public interface StateChangeListener {
    /**
     * Receives only the new value; the previous state is not passed.
     */
    void onStateChanged(boolean newState);
}
