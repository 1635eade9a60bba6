/*
 * Chooses one view accessor at class load and routes the view helpers through it: API 29 and later
 * use the Api29 subclass, and older releases use the base class. It also defines the
 * translationAlpha property.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils2 {
    public static ViewAccessor impl;
    public static final IndexedProperty translationAlpha;

    static {
        // The choice is made once, in the static block, so every later call uses the same
        // implementation without checking the SDK again.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewAccessorApi29();
        } else {
            impl = new ViewAccessor();
        }
        // Property typed Float under the name translationAlpha, with index 10 passed to
        // IndexedProperty.
        translationAlpha = new IndexedProperty(10, "translationAlpha", Float.class);
        new IndexedProperty(11, "clipBounds", Rect.class);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTransitionAlpha(View view, int value) {
        impl.setTransitionAlpha(view, value);
    }
}
