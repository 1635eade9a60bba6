/*
 * Extends ValueProviderBase with a getValue accessor that returns an untyped Object.
 */
package unnamed;

public interface ValueProvider2 extends ValueProviderBase {
    Object getValue();
}
