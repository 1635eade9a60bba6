/*
 * Captures every argument of a ContentRenderer.render call and replays them when invoked with a
 * Composer and an integer. The stored change and default masks go through
 * BitUtil.updateChangedFlags on each call. The integer argument is only cast, which fails on null
 * or non-Integer input, and is otherwise ignored. The call always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final ComposableLambda $colors;
    public final InteractionSource $content;
    public final boolean $enabled;
    public final float $inputFieldHeight;
    public final Composable $insets;
    public final Border $interactionSource;
    public final Colors $shapes;
    public final ContentPadding $tonalElevation;
    public final Typography $typography;
    public final Elevation $shadowElevation;
    public final Orientation3 $layoutDirection;
    public final AlignmentHorizontal $contentColor;
    public final ComposerEmptyMarker $textStyle;
    public final int $$changed;
    public final int $$default;

    /**
     * Field names do not follow the parameter types; for example, the Composable goes to $insets,
     * the Colors to $shapes and the Border to $interactionSource. invoke passes the fields back in
     * constructor order, so render still receives each value in its original position.
     */
    public ContentWrapper(Composable composable, Colors colors, Typography typography, Orientation3 orientation, InteractionSource interactionSource, boolean enabled, Border border, float inputFieldHeight, Elevation elevation, ContentPadding contentPadding, AlignmentHorizontal contentColor, ComposerEmptyMarker composerEmptyMarker, ComposableLambda composableLambda, int changed, int defaults) {
        this.$insets = composable;
        this.$shapes = colors;
        this.$typography = typography;
        this.$layoutDirection = orientation;
        this.$content = interactionSource;
        this.$enabled = enabled;
        this.$interactionSource = border;
        this.$inputFieldHeight = inputFieldHeight;
        this.$shadowElevation = elevation;
        this.$tonalElevation = contentPadding;
        this.$contentColor = contentColor;
        this.$textStyle = composerEmptyMarker;
        this.$colors = composableLambda;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing 1 into $$changed sets its lowest bit before the update, while $$default is
        // updated as stored.
        ContentRenderer.render(this.$insets, this.$shapes, this.$typography, this.$layoutDirection, this.$content, this.$enabled, this.$interactionSource, this.$inputFieldHeight, this.$shadowElevation, this.$tonalElevation, this.$contentColor, this.$textStyle, this.$colors, composer, BitUtil.updateChangedFlags(this.$$changed | 1), BitUtil.updateChangedFlags(this.$$default));
        return Unit.INSTANCE;
    }
}
