/*
 * Abstract base whose two constructors both do nothing; the int argument is ignored.
 */
package unnamed;

abstract class AbstractEmptyBase {
    public AbstractEmptyBase() {
    }

    public AbstractEmptyBase(int i) {
    }
}
