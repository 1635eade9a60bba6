/*
 * Adds no members; it only re-exports MapCallbacks under another type name.
 */
package unnamed;

public interface MapContract extends MapCallbacks {}
