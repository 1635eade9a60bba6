/*
 * Single-method source of a token string for callers.
 */
package unnamed;

public interface TokenProvider {

    String getToken();
}
