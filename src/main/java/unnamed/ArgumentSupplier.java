/*
 * Defers one of two ValueFactory creations on a stored owner and argument until get() is called.
 */
package unnamed;

public final class ArgumentSupplier implements Supplier2 {
    public final int kind;
    public final ValueFactory owner;
    public final Object argument;

    public ArgumentSupplier(ValueFactory owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        // Kind 0 selects createPrimary, and every other kind selects createSecondary.
        switch (this.kind) {
            case 0:
                return ValueFactory.createPrimary(owner, argument);
            default:
                return ValueFactory.createSecondary(owner, argument);
        }
    }
}
