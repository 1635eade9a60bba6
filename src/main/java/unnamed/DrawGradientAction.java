/*
 * Captures a modifier, two packed offsets, two radii, a count and two flag words so a composer can
 * later redraw by calling ProgressIndicators.circularIndicator with them.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawGradientAction implements Function2 {
    public final UiModifier modifier;
    public final long startOffset;
    public final float startRadius;
    public final long endOffset;
    public final int colorCount;
    public final float endRadius;
    public final int flags;
    public final int extraFlags;

    public DrawGradientAction(UiModifier modifier, long startOffset, float startRadius, long endOffset, int colorCount, float endRadius, int flags, int extraFlags) {
        this.modifier = modifier;
        this.startOffset = startOffset;
        this.startRadius = startRadius;
        this.endOffset = endOffset;
        this.colorCount = colorCount;
        this.endRadius = endRadius;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = BitUtil.changedFlags(this.flags | 1);
        ProgressIndicators.circularIndicator(this.modifier, this.startOffset, this.startRadius, this.endOffset, this.colorCount, this.endRadius, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
