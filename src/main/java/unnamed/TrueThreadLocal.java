/*
 * Thread-local Boolean whose value on each thread starts as TRUE until that thread sets another.
 */
package unnamed;

final class TrueThreadLocal extends ThreadLocal<Boolean> {
    public TrueThreadLocal() {
    }

    @Override
    public final Boolean initialValue() {
        return Boolean.TRUE;
    }

    public TrueThreadLocal(int i) {
    }
}
