/*
 * Reports enabled state by reading the settings flag of its source. The source must actually be a
 * BaseTimeLayout, or isEnabled throws ClassCastException.
 */
package unnamed;

public final class SettingsStateAdapter implements EnabledSource
{
    public static final FilterOption DEFAULT_FILTER;
    public final StateSource source;

    public SettingsStateAdapter(final StateSource source) {
        this.source = source;
    }

    @Override
    public final boolean isEnabled() {
        return ((BaseTimeLayout)this.source).settings.enabled;
    }

    static {
        DEFAULT_FILTER = FilterOption.DEFAULT;
    }
}
