/*
 * Margin layout params with an extra rowIndex and spanSize. Only the copy constructor that takes
 * an ExtendedLayoutParams carries spanSize over; rowIndex is never copied and starts at 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
    public int rowIndex;
    public int spanSize = 0;

    public ExtendedLayoutParams(ExtendedLayoutParams source) {
        super(source);
        spanSize = source.spanSize;
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }
}
