/*
 * Holds one shared ComposableLambda, built once at class load with ComposerSetter.CONTENT and a
 * false flag.
 */
package unnamed;

public abstract class ConfigHolder {
    public static final ComposableLambda defaultOptions;

    static {
        ComposerSetter composerSetter = ComposerSetter.CONTENT;
        defaultOptions = new ComposableLambda(-1131826196, composerSetter, false);
    }
}
