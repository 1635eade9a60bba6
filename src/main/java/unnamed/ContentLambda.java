/*
 * A composable Function2 that draws through ConversationEvent.show with a fixed set of captured
 * values. invoke receives the composer and an integer of changed flags, then either makes the call
 * or skips to the group end, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final boolean enabled;
    public final long endTime;
    public final float thumbHeight;
    public final TrackSpec colors;
    public final ProviderPair state;
    public final float progress;
    public final float thumbWidth;
    public final long startTime;
    public final ComposableBlock startContent;
    public final ComposableBlock endContent;

    /**
     * The arguments are stored without checks. ConversationEvent.show later receives them in this
     * constructor's order, except that state is replaced by its primaryProvider.
     */
    public ContentLambda(ProviderPair state, float thumbWidth, float thumbHeight, boolean enabled, TrackSpec colors, long startTime, long endTime, float progress, ComposableBlock startContent, ComposableBlock endContent) {
        this.state = state;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        this.enabled = enabled;
        this.colors = colors;
        this.startTime = startTime;
        this.endTime = endTime;
        this.progress = progress;
        this.startContent = startContent;
        this.endContent = endContent;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        ComposerHandle composer0 = (ComposerHandle) object0;
        int changed = ((Number) object1).intValue();
        // Only the two low bits matter: the call is skipped when they are exactly 2 (unchanged and
        // not forced), while 0, 1 and 3 all run it.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerHandleImpl composer1 = (ComposerHandleImpl) composer0;
        if (composer1.shouldExecute(forceFlag, shouldRun)) {
            // The primary provider is read on each run, not at construction.
            BottomSheetModel sheetState = this.state.primaryProvider;
            ComposableBlock end = this.endContent;
            ConversationEvent.show(sheetState, this.thumbWidth, this.thumbHeight, this.enabled, this.colors, this.startTime, this.endTime, this.progress, this.startContent, end, composer1, 0);
        }
        else {
            composer1.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
