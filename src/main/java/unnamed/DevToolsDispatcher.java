/*
 * Function object that shares a debug route for a string link through one of four DevTools
 * methods, chosen by the selector fixed at construction and always applied to the stored fragment.
 */
package unnamed;

import com.solnoria.devtools.DevTools;

import kotlin.jvm.functions.Function1;

public final class DevToolsDispatcher implements Function1 {
    public final int selector;
    public final androidx.fragment.app.n fragment;

    public DevToolsDispatcher(androidx.fragment.app.n fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object from) {
        int i = this.selector;
        androidx.fragment.app.n fragment = this.fragment;
        // The argument must be a String, or the cast throws ClassCastException.
        String link = (String) from;
        switch (i) {
            case 0:
                return DevTools.shareDebugRouteFromUrl(fragment, link);
            case 1:
                return DevTools.shareDebugRouteFromDialog(fragment, link);
            case 2:
                return DevTools.shareDebugRouteFromLink(fragment, link);
            // Any selector other than 0, 1 or 2, negatives included, falls through to
            // shareDebugRouteUrl.
            default:
                return DevTools.shareDebugRouteUrl(fragment, link);
        }
    }
}
