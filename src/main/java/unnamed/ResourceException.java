/*
 * Checked exception that declares no members of its own.
 */
package unnamed;

final class ResourceException extends Exception {
}
