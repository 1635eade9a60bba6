/*
 * Declares a single method that returns a String, for types that expose an identifier.
 */
package unnamed;

public interface IdentifierSource {

    String identifier();

}
