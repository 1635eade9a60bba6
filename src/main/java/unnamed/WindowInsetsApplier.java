/*
 * Forwards window insets to a listener as CompatInsets and returns the listener's result as
 * platform insets. Below API 30 it also attaches the raw insets to the held view and remembers the
 * last insets. When new insets differ it asks for another apply pass; when they match the last
 * ones it returns the listener's result at once.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {

    public final View view;
    public final InsetsListener listener;
    public CompatInsets lastInsets;

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The listener receives the view passed to this call, but insets are attached to the
        // stored view.
        final CompatInsets tempInsets = CompatInsets.toCompat(windowInsets, view);
        int level = Build.VERSION.SDK_INT;
        InsetsListener insetsListener = listener;
        if (level < 30) {
            WindowInsetsHelper.attachInsets(windowInsets, this.view);
            CompatInsets nativeCompat = lastInsets;
            // unchanged insets are passed on without requesting a new pass
            if (tempInsets.equals(nativeCompat)) {
                return insetsListener.onApplyInsets(view, tempInsets).toWindowInsets();
            }
        }
        // The insets are recorded on every call that does not return early, on API 30 and above
        // too, though only older levels compare against them.
        this.lastInsets = tempInsets;
        CompatInsets result = insetsListener.onApplyInsets(view, tempInsets);
        if (level >= 30) {
            return result.toWindowInsets();
        }
        WeakHashMap map = ViewTags.viewMap;
        // Below API 30, changed insets trigger one more apply pass. That pass sees equal insets
        // and returns early at the comparison, so the requests do not repeat.
        InsetsRequester.requestApplyInsets(view);
        return result.toWindowInsets();
    }

    public WindowInsetsApplier(View view, InsetsListener listener) {
        this.view = view;
        this.listener = listener;
        this.lastInsets = null;
    }
}
