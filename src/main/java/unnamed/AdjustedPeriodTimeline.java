/*
 * Wraps a timeline and rewrites each period that f returns, based on whether the period's window
 * is dynamic.
 */
package unnamed;

public final class AdjustedPeriodTimeline extends m54 {
    public final PlaceholderAwareWindow window = new PlaceholderAwareWindow();

    public AdjustedPeriodTimeline(pha timeline) {
        super(timeline);
    }

    @Override
    public final PeriodRef f(int i, PeriodRef periodRef, boolean z) {
        pha timeline = this.b;
        PeriodRef period = timeline.f(i, periodRef, z);
        // Reads the period's window into the reused window field at position 0. Dynamic windows
        // get the period rebuilt from periodRef's values with NONE and true; other windows only
        // mark it as a placeholder.
        if ((timeline.m(period.windowIndex, this.window, 0L).isDynamic())) {
            period.set(periodRef.id, periodRef.uid, periodRef.windowIndex, periodRef.durationUs, periodRef.positionInWindowUs, TimeConstants.NONE, true);
        } else {
            period.isPlaceholder = true;
        }

        return period;
    }
}
