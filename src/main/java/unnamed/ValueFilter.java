/*
 * Extends Consumer3 with a single-value accept and a two-value boolean test.
 */
package unnamed;

public interface ValueFilter extends Consumer3 {
    void accept(Object value);

    boolean test(Object first, Object second);
}
