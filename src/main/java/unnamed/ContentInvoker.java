/*
 * A Function2 that replays one call to SectionPainter.paint. The constructor stores every
 * argument. invoke takes the composer from its first argument and passes the stored values
 * straight through, and its second argument is never read.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentInvoker implements Function2 {
    public final SectionPainter painter;
    public final FlowCollectorState state;
    public final ComposeModifier modifier;
    public final boolean enabled;
    public final SectionData interactionSource;
    public final Function2 content;
    public final Function3 trailingContent;
    public final float startPadding;
    public final float endPadding;
    /**
     * The two changed-flag words that become paint's last two arguments after
     * FlagUtils.changedFlags.
     */
    public final int flagsOne;
    public final int flagsTwo;

    public ContentInvoker(SectionPainter painter, FlowCollectorState state, ComposeModifier modifier, boolean enabled, SectionData interactionSource, Function2 content, Function3 trailingContent, float startPadding, float endPadding, int flagsOne, int flagsTwo) {
        this.painter = painter;
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.content = content;
        this.trailingContent = trailingContent;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.flagsOne = flagsOne;
        this.flagsTwo = flagsTwo;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        ComposerHandle composer0 = (ComposerHandle) object0;
        // Bit 1 is set in the first word before the conversion; in this code that is the bit
        // composable functions pass as the first argument of shouldExecute.
        int changedOne = FlagUtils.changedFlags(this.flagsOne | 1);
        int changedTwo = FlagUtils.changedFlags(this.flagsTwo);
        this.painter.paint(this.state, this.modifier, this.enabled, this.interactionSource, this.content, this.trailingContent, this.startPadding, this.endPadding, composer0, changedOne, changedTwo);
        return Unit.INSTANCE;
    }
}
