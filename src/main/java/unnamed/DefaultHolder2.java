/*
 * HolderBase subclass with a shared DEFAULT instance; both constructors pass 0 to the base.
 */
package unnamed;

final class DefaultHolder2 extends HolderBase {
    static final DefaultHolder2 DEFAULT = new DefaultHolder2(0);

    private DefaultHolder2() {
        super(0);
    }

    public DefaultHolder2(int marker) {
        super(0);
    }
}
