/*
 * Adds no members to ComposeScopeBase and only names a narrower type.
 */
package unnamed;

public interface ComposeScope extends ComposeScopeBase {}
