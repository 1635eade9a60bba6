/*
 * Supplier2 that defers a two-argument factory call until get: kind 0 uses InstanceFactory.create
 * and any other kind uses ValueFactory.create, each given target and argument.
 */
package unnamed;

public final class DelegatingSupplier implements Supplier2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DelegatingSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so each get calls the factory again.
        switch (this.kind) {
            case 0:
                return InstanceFactory.create(this.target, this.argument);
            default:
                return ValueFactory.create(this.target, this.argument);
        }
    }
}
