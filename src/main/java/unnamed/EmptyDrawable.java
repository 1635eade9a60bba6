/*
 * A drawable that paints nothing and reports itself as transparent. One shared instance is exposed
 * through getInstance, and every instance returns the same static constant state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

final class EmptyDrawable extends Drawable {
    private static final EmptyDrawable INSTANCE = new EmptyDrawable();
    private static final EmptyDrawableState constantState = new EmptyDrawableState(0);

    private EmptyDrawable() {
    }

    public EmptyDrawable(int i) {
    }

    public static EmptyDrawable getInstance() {
        return INSTANCE;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reports TRANSPARENT because draw leaves every pixel untouched.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        // Returns the single static state, so every EmptyDrawable shares the same ConstantState
        // object.
        return constantState;
    }
}
