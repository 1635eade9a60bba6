/*
 * Abstract base whose int constructor ignores its argument and delegates to the no-argument
 * constructor.
 */
package unnamed;

abstract class AbstractBase {

    public AbstractBase() {
    }

    public AbstractBase(int x) {
        this();
    }
}
