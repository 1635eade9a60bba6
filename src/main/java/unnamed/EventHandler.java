/*
 * Listener that receives an event context together with a new settings value.
 */
package unnamed;

public interface EventHandler extends BaseListener {
    void dispatch(EventContext eventContext, SettingsValue newValue);
}
