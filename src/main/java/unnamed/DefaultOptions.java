/*
 * Exposes one shared Options instance, constructed with false, as the default.
 */
package unnamed;

public abstract class DefaultOptions {
    public static final Options defaultOptions = new Options(false);
}
