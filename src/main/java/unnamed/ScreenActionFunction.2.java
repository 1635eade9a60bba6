/*
 * Stores the twelve arguments of one LayoutRequester.render call together with two changed masks.
 * Each invoke replays that call with the Composer passed as the first argument and returns Unit.
 * The second invoke argument is read but plays no part in the call. Field names are kept as
 * declared, and the values are passed to render in declaration order, with the composer and the
 * two recomputed masks appended.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenActionFunction implements Function2 {
    public final Composable modifier;
    public final AnnotatedString store;
    public final Function1 onDismiss;
    public final boolean enabled;
    public final Map colors;
    public final TextStyle shape;
    public final int elevation;
    public final boolean visible;
    public final int paddingDp;
    public final int widthDp;
    public final ColorValue2 textStyle;
    public final Function1 onClick;
    public final int changedBits;
    public final int changedDefault;

    /**
     * All values are stored unchanged for later replay, and nothing is computed until invoke runs.
     */
    public ScreenActionFunction(Composable modifier, AnnotatedString store, Function1 onDismiss, boolean enabled, Map colors, TextStyle shape, int elevation, boolean visible, int paddingDp, int widthDp, ColorValue2 textStyle, Function1 onClick, int changedBits, int changedDefault) {
        this.modifier = modifier;
        this.store = store;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.elevation = elevation;
        this.visible = visible;
        this.paddingDp = paddingDp;
        this.widthDp = widthDp;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        int changedBits = this.changedBits;
        // The stored first mask gets its lowest bit set before BitUtil.updateChangedFlags
        // processes it. The second mask goes through the same function without that bit.
        int updatedChanged = BitUtil.updateChangedFlags(changedBits | 1);
        int changedDefault = this.changedDefault;
        changedDefault = BitUtil.updateChangedFlags(changedDefault);
        Composable modifier = this.modifier;
        AnnotatedString store = this.store;
        Function1 onDismiss = this.onDismiss;
        boolean enabled = this.enabled;
        Map colors = this.colors;
        TextStyle shape = this.shape;
        int elevation = this.elevation;
        boolean visible = this.visible;
        int paddingDp = this.paddingDp;
        int widthDp = this.widthDp;
        ColorValue2 textStyle = this.textStyle;
        Function1 onClick = this.onClick;
        // render receives the composer after onClick and before the two masks, matching its
        // parameter order. A change to that order would pass values into the wrong parameters.
        LayoutRequester.render(modifier, store, onDismiss, enabled, colors, shape, elevation, visible, paddingDp, widthDp, textStyle, onClick, composer, updatedChanged, changedDefault);
        return Unit.INSTANCE;
    }
}
