/*
 * Drawable lifecycle callbacks with empty defaults, so implementers override only the events they
 * need.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableListener {
    default void onDrawableAttached(Drawable drawable) {
    }

    default void onDrawableDetached(Drawable drawable) {
    }

    default void onDrawableChanged(Drawable drawable) {
    }
}
