/*
 * Child layout parameters that add a span start, a span size and four state flags. All three
 * constructors delegate to BaseLayoutParams, so every added field starts at false or 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ViewLayoutParams extends BaseLayoutParams {

    public boolean isDrawn;
    public int spanStart;
    public int spanSize;
    public boolean isMeasured;
    public boolean isLaidOut;
    public boolean isAutoFit;

    public ViewLayoutParams(int width, int height) {
        super(width, height);
    }

    public ViewLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ViewLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
