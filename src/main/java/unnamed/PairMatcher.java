/*
 * Two-argument test reporting whether the given objects match.
 */
package unnamed;

public interface PairMatcher {
    boolean matches(Object a, Object b);
}
