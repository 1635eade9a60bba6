/*
 * Keeps one IObjectWrapper, passed through Preconditions.checkNotNull at construction. getWrapper
 * returns that same reference.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class WrapperHolder {
    private final IObjectWrapper wrapper;

    public WrapperHolder(IObjectWrapper iObjectWrapper) {
        Preconditions.checkNotNull(iObjectWrapper);
        this.wrapper = iObjectWrapper;
    }

    public final IObjectWrapper getWrapper() {
        return this.wrapper;
    }
}
