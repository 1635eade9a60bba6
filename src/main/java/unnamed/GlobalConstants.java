/*
 * Exposes the shared DefaultValues.INSTANCE under the name DEFAULT_INSTANCE.
 */
package unnamed;

public abstract class GlobalConstants {
    public static final DefaultValues DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = DefaultValues.INSTANCE;
    }
}
