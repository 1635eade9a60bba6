/*
 * A menu click listener that works in one of two modes, chosen by kind. Mode 0 calls a handler
 * method by reflection; mode 1 wraps the clicked item and forwards it to another listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class ClickListenerDispatcher implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public Object p1;
    public Object p2;
    public static final Class[] parameterTypes = {MenuItem.class};

    /**
     * Mode 0 leaves p1 and p2 null, so both must be assigned before the first click.
     */
    public ClickListenerDispatcher() {
        this.kind = 0;
    }

    public ClickListenerDispatcher(MenuWrapper menuWrapper, MenuItem.OnMenuItemClickListener listener) {
        this.kind = 1;
        this.p1 = menuWrapper;
        this.p2 = listener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int i2 = this.kind;
        if (i2 == 0) {
            // p1 holds the handler method, p2 the object it is invoked on
            Object obj2 = this.p2;
            Method method2 = (Method) this.p1;
            boolean z2;
            try {
                // Only a handler declared to return primitive boolean decides the result. Any
                // other handler counts as handled once it returns.
                if (method2.getReturnType() == Boolean.TYPE) {
                    z2 = (Boolean) method2.invoke(obj2, item);
                } else {
                    method2.invoke(obj2, item);
                    z2 = true;
                }
            } catch (Exception e) {
                // A failed or throwing handler is reported and the click counts as not handled.
                Log2.reportException(e);
                z2 = false;
            }
            return z2;
        }
        // Mode 1 passes the listener the wrapped item from the menu wrapper instead of the raw
        // item.
        return ((MenuItem.OnMenuItemClickListener) this.p2).onMenuItemClick(((MenuWrapper) this.p1).getMenuItemWrapper(item));
    }
}
