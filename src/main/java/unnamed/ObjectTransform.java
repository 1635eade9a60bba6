/*
 * Single-method interface that maps one object to another, usable as a lambda target.
 */
package unnamed;

public interface ObjectTransform {
    Object apply(Object input);
}
