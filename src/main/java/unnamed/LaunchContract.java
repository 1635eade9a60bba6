/*
 * Adds no members; it only re-exports Callbacks under another type name.
 */
package unnamed;

public interface LaunchContract extends Callbacks {}
