/*
 * Immutable pair of a listener and its settings; the constructor rejects null for either.
 */
package unnamed;

public final class ConfiguredListener {
    public final ResultCallback5 listener;
    public final ResultContract settings;

    public ConfiguredListener(ResultContract settings, ResultCallback5 listener) {
        // getClass() on null throws NullPointerException, so both arguments are checked before
        // either field is set.
        listener.getClass();
        settings.getClass();
        this.listener = listener;
        this.settings = settings;
    }
}
