/*
 * Declares an abstract ContextWrapper built with a null base context, and a static helper that
 * tests whether a context's Resources are a ThemedResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ResourcesContextWrapper extends ContextWrapper {
    public static final Object NULL_PLACEHOLDER = null;

    public static void ensureResourcesWrapped(Context context) {
        if (!(context.getResources() instanceof ThemedResources)) {
            context.getResources();
            int i = ResourceIds2.ID;
        }
    }

    protected ResourcesContextWrapper() {
        // ContextWrapper delegates to its base, so a subclass must attach one through
        // attachBaseContext before delegated calls work.
        super(null);
    }
}
