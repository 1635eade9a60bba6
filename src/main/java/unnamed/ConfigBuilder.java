/*
 * Holds a name and an enabled flag, either left at their defaults or copied from the given
 * options.
 */
package unnamed;

@Deprecated
public final class ConfigBuilder {
    protected String name;
    /**
     * Starts as FALSE when the no-argument constructor is used.
     */
    protected Boolean enabled = Boolean.FALSE;

    public ConfigBuilder() {
    }

    public ConfigBuilder(BuilderOptions options) {
        this.enabled = options.isEnabled();
        this.name = options.getName();
    }

    /**
     * Returns this builder so that calls can be chained.
     */
    public final ConfigBuilder setName(String str) {
        this.name = str;
        return this;
    }
}
