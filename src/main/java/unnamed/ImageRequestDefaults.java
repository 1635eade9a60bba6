/*
 * Static defaults for image requests, plus two helpers that read a ContextHolder request: one
 * resolves a fallback drawable, and one decides from the request's precision, target and value
 * decoder whether the size counts as resolved.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class ImageRequestDefaults {

    public static final ImageRequestOptions DEFAULTS;

    static {
        DispatcherContext dispatcherContext = DispatcherDefaults.defaultContext;
        MainDispatcher mainDispatcher = MainDispatchers.main.dispatcher;
        DefaultDispatcherHolder defaultDispatcherHolder = DefaultDispatcherHolder.INSTANCE;
        // Built once at class load; the same DefaultDispatcherHolder instance fills three slots,
        // precision is AUTOMATIC, and all three access modes are ENABLED.
        DEFAULTS = new ImageRequestOptions(mainDispatcher, defaultDispatcherHolder, defaultDispatcherHolder, defaultDispatcherHolder, TransitionDefaults.factory, Precision.AUTOMATIC, BitmapDefaults.config, AccessMode.ENABLED, AccessMode.ENABLED, AccessMode.ENABLED);
    }

    public static final Drawable resolveFallbackDrawable(ContextHolder request, Drawable default_drawable, Integer default_resource_id) {
        // An explicit drawable always wins over the resource id.
        if (default_drawable == null) {
            // A null id or id 0 means there is no fallback, so null is returned without touching
            // the context.
            if (default_resource_id == null || default_resource_id.intValue() == 0) {
                return null;
            }
            Context context = request.context;
            int intValue = default_resource_id.intValue();
            Drawable drawable = ComposeHelpers.getDrawable(context, intValue);
            if (drawable != null) {
                return drawable;
            }
            // A non-zero id that loads no drawable is reported through throwIllegalState with an
            // invalid resource ID message.
            KindedFactory.throwIllegalState(ColorResolversKt.concat(intValue, "Invalid resource ID: "));
            return null;
        }
        return default_drawable;
    }

    public static final boolean isSizeResolved(ContextHolder request) {
        Precision precision = request.precision;
        // EXACT always reports false and INEXACT always reports true, whatever the target.
        if (precision == Precision.EXACT) {
            return false;
        }
        if (precision == Precision.INEXACT) {
            return true;
        }
        RequestTarget target = request.target;
        ValueDecoder valueDecoder = request.valueDecoder;
        if (precision == Precision.AUTOMATIC) {
            // Under AUTOMATIC, a DefaultValueDecoder that was not set explicitly gives true. For
            // example, defined.valueDecoder null with a DefaultValueDecoder skips this block and
            // reaches the final return true.
            if (request.defined.valueDecoder != null || !(valueDecoder instanceof DefaultValueDecoder)) {
                if (target instanceof ImageViewTarget) {
                    if (valueDecoder instanceof ViewValueDecoder) {
                        ImageView imageView = ((ImageViewTarget) target).view;
                        // Otherwise the result is true only when the target is an ImageViewTarget
                        // whose non-null ImageView is the very view the ViewValueDecoder holds;
                        // any other combination gives false.
                        if (imageView != null && imageView == ((ViewValueDecoder) valueDecoder).view) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } else {
            // Any precision outside the three handled values goes to throwNoWhenBranch.
            KindedFactory.throwNoWhenBranch();
            return false;
        }
        return true;
    }
}
