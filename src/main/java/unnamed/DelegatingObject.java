/*
 * Base class whose toString returns the toString of whatever delegate() supplies, so a null
 * delegate throws NullPointerException.
 */
package unnamed;

public abstract class DelegatingObject {
    public DelegatingObject() {}

    public abstract Object delegate();

    @Override
    public String toString() {
        return delegate().toString();
    }

    public DelegatingObject(int i) {}
}
