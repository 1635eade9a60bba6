/*
 * Maps a key object to an int position through its single indexOf method.
 */
package unnamed;

public interface KeyIndexer {
    public abstract int indexOf(final Object key);
}
