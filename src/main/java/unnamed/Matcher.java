/*
 * Single-method predicate over T, with equals redeclared for implementations.
 */
package unnamed;

public interface Matcher<T> {
    boolean apply(T arg);
    @Override
    boolean equals(Object object);
}
