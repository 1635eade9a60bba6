/*
 * A JsonFormat subclass that adds nothing, passing its settings and registry straight to the
 * superclass constructor.
 */
package unnamed;

public final class ConfiguredViewHolder extends JsonFormat {
    public ConfiguredViewHolder(JsonSettings settings, SerializerRegistry registry) {
        super(settings, registry);
    }
}
