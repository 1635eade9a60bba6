/*
 * Applies an asynchronously retrieved typeface to a weakly referenced TextView. On API 28 and
 * later, a weight other than -1 rebuilds the typeface with that weight, and italic is set when bit
 * 2 is set. The result is stored on the TextHelper and set on the view, posted to it when the view
 * is attached. Retrieval failures are ignored.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TypefaceCallback extends ComposeUpdater {
    public final int weight;
    public final int italic;
    public final TextHelper textView;
    public final WeakReference viewRef;

    public TypefaceCallback(TextHelper textView, int weight, int italic, WeakReference viewRef) {
        super(17);
        this.textView = textView;
        this.weight = weight;
        this.italic = italic;
        this.viewRef = viewRef;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 28) {
            int i = this.weight;
            if (i != -1) {
                typeface = TypefaceApi28.create(typeface, i, (this.italic & 2) != 0);
            }
        }
        TextHelper helper = this.textView;
        // Nothing is applied unless the helper still marks the async font as pending.
        if (helper.asyncFontPending) {
            helper.fontTypeface = typeface;
            TextView textView = (TextView) this.viewRef.get();
            // If the view has been collected, only the helper keeps the new typeface.
            if (textView != null) {
                boolean isAttachedToWindow = textView.isAttachedToWindow();
                int style = helper.style;
                if (isAttachedToWindow) {
                    textView.post(new TypefaceApplier(textView, typeface, style));
                } else {
                    textView.setTypeface(typeface, style);
                }
            }
        }
    }
}
