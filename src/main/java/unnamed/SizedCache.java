/*
 * A ComposeUpdater built with a size. DEFAULT_CACHE is one shared instance of size 20.
 */
package unnamed;

public final class SizedCache extends ComposeUpdater {
    public static final SizedCache DEFAULT_CACHE = new SizedCache(20);

    public SizedCache(int i) {
        super(i);
    }
}
