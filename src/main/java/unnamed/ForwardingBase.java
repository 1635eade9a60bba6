/*
 * Abstract pha that forwards each overridden method, with its arguments unchanged, to the pha
 * given at construction, so return values and exceptions come straight from that delegate. a, c,
 * e, h, k and o are final, so subclasses can change behavior only through b, f, l and m, which
 * remain overridable.
 */
package unnamed;

public abstract class ForwardingBase extends pha {

    public final pha delegate;

    public ForwardingBase(pha delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int a(boolean z) {
        return this.delegate.a(z);
    }

    @Override
    public int b(Object obj) {
        return this.delegate.b(obj);
    }

    @Override
    public final int c(boolean z) {
        return this.delegate.c(z);
    }

    @Override
    public final int e(int i, int i2, boolean z) {
        return this.delegate.e(i, i2, z);
    }

    @Override
    public nha f(int i, nha period, boolean z) {
        return this.delegate.f(i, period, z);
    }

    @Override
    public final int h() {
        return this.delegate.h();
    }

    @Override
    public final int k(int i, int i2) {
        return this.delegate.k(i, i2);
    }

    @Override
    public Object l(int i) {
        return this.delegate.l(i);
    }

    @Override
    public oha m(int i, oha window, long j) {
        return this.delegate.m(i, window, j);
    }

    @Override
    public final int o() {
        return this.delegate.o();
    }
}
