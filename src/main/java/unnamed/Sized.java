/*
 * Single-method interface for types that report an integer size.
 */
package unnamed;

public interface Sized {
    public int size();
}
