// Stand-in for the window extensions' DisplayFeature (the OEM extensions library is not served): a
// physical feature of the display, by its bounds in the window.
package androidx.window.extensions.layout;

import android.graphics.Rect;

public interface DisplayFeature {
    Rect getBounds();
}
