package unnamed;

public abstract class DelegatingObject {
    public DelegatingObject() {}

    public abstract Object delegate();

    @Override
    public String toString() {
        // A null delegate makes this throw NullPointerException.
        Object delegate = delegate();
        return delegate.toString();
    }

    public DelegatingObject(int i) {}
}
