/*
 * Connects drawable callbacks to an ImagePainterState. A detached drawable is turned into a
 * painter and pushed as new state, and decode goes through LayoutRequester.awaitFirst with a
 * SizeFilter over the state's sizeFlow.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class ImageTargetAdapter implements DrawableListener, ValueDecoder {
    public final ImagePainterState target;

    public ImageTargetAdapter(ImagePainterState target) {
        this.target = target;
    }

    @Override
    public void onDrawableAttached(Drawable drawable) {
    }

    @Override
    public void onDrawableDetached(Drawable drawable) {
        ImagePainter painter;
        ImagePainterState state = this.target;
        // A null drawable still updates the state, with a PainterState that holds a null painter.
        if (drawable != null) {
            painter = state.toPainter(drawable);
        } else {
            painter = null;
        }
        state.updateState(new PainterState(painter));
    }

    @Override
    public Object decode(SuspendCallback callback) {
        return LayoutRequester.awaitFirst(new SizeFilter(this.target.sizeFlow, 0), callback);
    }

    @Override
    public void onDrawableChanged(Drawable drawable) {
    }
}
