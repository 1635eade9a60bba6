package unnamed;

/**
 * Package-private and has no members.
 */
interface Marker {
}
