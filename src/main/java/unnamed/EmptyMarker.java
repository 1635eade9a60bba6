/*
 * Stateless marker implementation of ContentPadding with no members of its own.
 */
package unnamed;

public final class EmptyMarker implements ContentPadding {}
