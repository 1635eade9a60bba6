/*
 * Exposes one accessor, getBounds, whose result is typed only as Object.
 */
package unnamed;

public interface Boundable {
    Object getBounds();

}
