/*
 * A Marker with no members of its own, for places that require a Marker.
 */
package unnamed;

public final class NoOpMarker implements Marker {
}
