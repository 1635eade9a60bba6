/*
 * Image-load callback that places the loaded drawable into an ImageView held only through a
 * WeakReference, so a pending load does not keep the view alive. Results arriving after the view
 * is collected are ignored. A drawable that came neither from cache nor from a completed load is
 * cross-faded in from the view's current drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class WeakImageLoadCallback
extends com.google.android.gms.common.images.f {
    private final WeakReference<ImageView> imageViewRef;

    public WeakImageLoadCallback(ImageView imageView, Uri uri) {
        super(uri, 0);
        NullChecks.checkNotNull(imageView);
        this.imageViewRef = new WeakReference<ImageView>(imageView);
    }

    public WeakImageLoadCallback(ImageView imageView, int placeholderId) {
        // For a resource placeholder, the Uri is Uri.EMPTY and the id goes to the base class.
        super(Uri.EMPTY, placeholderId);
        NullChecks.checkNotNull(imageView);
        this.imageViewRef = new WeakReference<ImageView>(imageView);
    }

    @Override
    public final void a(Drawable drawable, boolean loaded, boolean fromCache, boolean placeholder) {
        ImageView imageView = (ImageView)this.imageViewRef.get();
        if (imageView != null) {
            if (!fromCache && !placeholder && imageView instanceof ImageLoadingView) {
                ImageLoadingView loadingView = (ImageLoadingView)imageView;
                throw null;
            }
            int crossFade = 0;
            // Example: fromCache false and loaded false set crossFade to 1; if either flag is
            // true, the drawable is shown directly.
            if (!fromCache && !loaded) {
                crossFade = 1;
            }
            if (crossFade != 0) {
                Drawable current = imageView.getDrawable();
                if (current != null) {
                    if (current instanceof CrossFadeDrawable) {
                        // Unwraps an existing cross-fade to its target so fades never nest.
                        current = ((CrossFadeDrawable)current).getTargetDrawable();
                    }
                } else {
                    current = null;
                }
                drawable = new CrossFadeDrawable(current, drawable);
            }
            imageView.setImageDrawable(drawable);
            if (imageView instanceof ImageLoadingView) {
                ImageLoadingView loadingView = (ImageLoadingView)imageView;
                throw null;
            }
            if (drawable != null && crossFade != 0) {
                ((CrossFadeDrawable)drawable).startTransition(250);
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WeakImageLoadCallback)) {
            return false;
        }
        WeakImageLoadCallback other = (WeakImageLoadCallback)object;
        ImageView view = (ImageView)this.imageViewRef.get();
        ImageView otherView = (ImageView)other.imageViewRef.get();
        // Callbacks are equal only while both views are still reachable and equal; once either
        // reference is cleared, they compare unequal.
        if (otherView != null && view != null) {
            return BundleUtils.equalObjects((Object)otherView, (Object)view);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A constant keeps hashCode consistent with equals, whose outcome changes once the
        // referenced views are collected.
        return 0;
    }
}
