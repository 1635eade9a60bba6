/*
 * Composable lambda that renders one of two UI pieces from a composer and change flags, with each
 * constructor fixing the variant. Variant 0 renders the convert-confirmation dialog, and variant 1
 * renders the call-to-action box. Both reuse the same fields with different types: leading and
 * buttonType hold objects whose runtime type depends on the variant, and invoke casts them back
 * accordingly.
 */
package unnamed;

import com.solnoria.components.CtaBoxKt;
import com.solnoria.components.SolnoriaButtonType;
import com.solnoria.subscriptionconversion.ConvertConfirmationScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConvertButtonLambda implements Function2 {
    // Selects which composable this instance renders
    public final int variant;
    public final boolean enabled;
    public final Function0 onClick;
    public final String label;
    public final boolean loading;
    public final int paddingStart;
    public final int paddingEnd;
    public final Object leading;
    public final Object buttonType;

    /**
     * Variant 0, the confirmation dialog: onDismiss is stored in leading and confirmText in
     * buttonType. The two padding values land in paddingStart and paddingEnd in argument order.
     */
    public ConvertButtonLambda(boolean enabled, Function0 onClick, Function0 onDismiss, String message, String confirmText, boolean loading, int paddingHorizontal, int paddingVertical) {
        this.variant = 0;
        this.enabled = enabled;
        this.onClick = onClick;
        this.leading = onDismiss;
        this.label = message;
        this.buttonType = confirmText;
        this.loading = loading;
        this.paddingStart = paddingHorizontal;
        this.paddingEnd = paddingVertical;
    }

    /**
     * Variant 1, the call-to-action box: leading holds the icon resource and buttonType the
     * SolnoriaButtonType.
     */
    public ConvertButtonLambda(String label, Integer leadingRes, Function0 onClick, boolean enabled, boolean loading, SolnoriaButtonType type, int horizontalPadding, int verticalPadding) {
        this.variant = 1;
        this.label = label;
        this.leading = leadingRes;
        this.onClick = onClick;
        this.enabled = enabled;
        this.loading = loading;
        this.buttonType = type;
        this.paddingStart = horizontalPadding;
        this.paddingEnd = verticalPadding;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the constructors set variant, to 0 or 1, so the default branch handles variant 1.
        switch (variant) {
            case 0: {
                // These casts rely on the variant-0 constructor having stored a Function0 and a
                // String; the wrong types would throw ClassCastException.
                Function0 onDismiss = (Function0) leading;
                ComposerScope comp = (ComposerScope) composer;
                // changed arrives boxed, and unboxing a null would throw NullPointerException.
                int flags = (Integer) changed;
                return ConvertConfirmationScreenKt.renderConfirmationDialog(enabled, onClick, onDismiss, label, (String) buttonType, loading, paddingStart, paddingEnd, comp, flags);
            }
            default: {
                // leading may be a null Integer here because it is passed through without
                // unboxing.
                Integer leadingIcon = (Integer) leading;
                SolnoriaButtonType type = (SolnoriaButtonType) buttonType;
                ComposerScope comp = (ComposerScope) composer;
                int flags = (Integer) changed;
                return CtaBoxKt.ctaBoxUpdate(label, leadingIcon, onClick, enabled, loading, type, paddingStart, paddingEnd, comp, flags);
            }
        }
    }
}
