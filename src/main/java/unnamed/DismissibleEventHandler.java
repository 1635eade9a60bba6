/*
 * An EventNode callback contract whose defaults send both dismissal and stop to onFinished, leave
 * onShown empty, report no dismissibility and return a zero packed default duration. Implementers
 * must supply only onFinished and dispatchEvent.
 */
package unnamed;

public interface DismissibleEventHandler extends EventNode {
    default long getDefaultDuration() {
        int zero = DurationConstants.ZERO;
        return DurationConstants.ZERO_PACKED;
    }

    default void onDismissed() {
        onFinished();
    }

    void onFinished();

    default void onShown() {
    }

    @Override
    default void onStop() {
        onFinished();
    }

    default boolean isDismissible() {
        return false;
    }

    void dispatchEvent(InputEvent event, DispatchTarget target, long duration);
}
