/*
 * Handles font load results for a FontHolder. Each result except a fake-bold one marks the holder
 * dirty and, if drawableRef.get() still returns a drawable, invalidates that drawable so it
 * redraws.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class WeakTypefaceCallback extends ContentRenderer {
    public final FontHolder owner;

    public WeakTypefaceCallback(FontHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onFontApplied(Typeface typeface, boolean fakeBold) {
        // A fake-bold result leaves the holder untouched, while onFontFailed acts for every reason
        // code.
        if (!fakeBold) {
            FontHolder fontHolder = owner;
            fontHolder.dirty = true;
            Drawable ownerDrawable = (DrawableHolder) fontHolder.drawableRef.get();
            if (ownerDrawable != null) {
                ownerDrawable.invalidateSelf();
            }
        }
    }

    @Override
    public final void onFontFailed(int reason) {
        FontHolder fontHolder = owner;
        fontHolder.dirty = true;
        Drawable ownerDrawable = (DrawableHolder) fontHolder.drawableRef.get();
        if (ownerDrawable != null) {
            ownerDrawable.invalidateSelf();
        }
    }
}
