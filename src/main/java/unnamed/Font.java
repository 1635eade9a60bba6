/*
 * Holds two shared instances, each built with 20 through the ComposeUpdater constructor.
 */
package unnamed;

public final class Font extends ComposeUpdater {

    public static final Font DEFAULT_WEIGHT = new Font(20);
    public static final Font MEDIUM_WEIGHT = new Font(20);

    public Font(int i) {
        super(i);
    }
}
