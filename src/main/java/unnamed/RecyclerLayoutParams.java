/*
 * Margin layout params that add a decoration inset rectangle, a validity flag for it, a holder
 * reference and a pending-update flag. Every constructor starts with an empty Rect and insetsValid
 * set to true.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RecyclerLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect decorInsets;
    public boolean insetsValid;
    public androidx.recyclerview.widget.j viewHolder;
    /**
     * Starts false for every instance, and no constructor changes it.
     */
    public boolean pendingUpdate = false;

    public RecyclerLayoutParams(int i, int i2) {
        super(i, i2);
        this.decorInsets = new Rect();
        this.insetsValid = true;
    }

    public RecyclerLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.decorInsets = new Rect();
        this.insetsValid = true;
    }

    public RecyclerLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.decorInsets = new Rect();
        this.insetsValid = true;
    }

    public RecyclerLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.decorInsets = new Rect();
        this.insetsValid = true;
    }

    /**
     * The cast selects the ViewGroup.LayoutParams constructor, so only width and height are
     * copied. Margins, decorInsets, the holder and both flags start fresh rather than coming from
     * the source.
     */
    public RecyclerLayoutParams(RecyclerLayoutParams recyclerLayoutParams) {
        super((ViewGroup.LayoutParams) recyclerLayoutParams);
        this.decorInsets = new Rect();
        this.insetsValid = true;
    }
}
