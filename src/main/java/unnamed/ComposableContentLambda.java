/*
 * Captures every argument of a BitUtil.composeContent call so that the call can be repeated later
 * with a new Composer. The constructor only stores the values. invoke passes them back unchanged,
 * takes the Composer from its first argument and ignores the second.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final ElevationSpec elevation;
    public final Composable shape;

    public final boolean visible;
    public final ImageScale interactionSource;
    public final PaddingSpec contentPadding;
    public final ComposableLambda modifier;
    public final Function0 onClick;
    public final int changedFlags;

    public final Function2 content;
    public final NavigatorModel navigator;

    public final boolean enabled;
    public final ColorSet colors;

    public ComposableContentLambda(NavigatorModel navigator, boolean enabled,
                                          Function0 onClick, ColorSet colors,
                                          Composable shape, boolean visible,
                                          PaddingSpec contentPadding, ElevationSpec elevation,
                                          ImageScale interactionSource, Function2 content,
                                          ComposableLambda modifier, int changedFlags) {
        this.navigator = navigator;
        this.enabled = enabled;
        this.onClick = onClick;
        this.colors = colors;
        this.shape = shape;
        this.visible = visible;
        this.contentPadding = contentPadding;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;

    }

    @Override
    public final Object invoke(Object p1, Object ignored) {
        // The lowest bit of changedFlags is set before updateChangedFlags is applied, e.g. 6
        // becomes 7. p1 must be a Composer or the cast throws. Unit is returned because Function2
        // must return a value.
        BitUtil.composeContent(this.navigator, this.enabled, this.onClick,
                this.colors, this.shape, this.visible,
                this.contentPadding, this.elevation, this.interactionSource,
                this.content, this.modifier, (Composer) p1,
                BitUtil.updateChangedFlags(this.changedFlags | 0x1));

        return Unit.INSTANCE;
    }
}
