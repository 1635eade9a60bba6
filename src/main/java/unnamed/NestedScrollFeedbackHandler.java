/*
 * Adapts the platform ScrollFeedbackProvider to the ScrollFeedbackHandler interface for one
 * NestedScrollView. The provider is created once, in the constructor. Each limit or progress
 * callback is handed to it with its arguments unchanged, so the platform produces the scroll
 * feedback.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollFeedbackHandler implements ScrollFeedbackHandler {
    public final ScrollFeedbackProvider feedbackProvider;

    public NestedScrollFeedbackHandler(NestedScrollView nestedScrollView) {
        this.feedbackProvider = ScrollFeedbackProvider.createProvider(nestedScrollView);
    }

    @Override // unnamed.ScrollFeedbackHandler
    public final void onScrollLimit(int direction, int axis, int inputDeviceId, boolean isAtLimit) {
        this.feedbackProvider.onScrollLimit(direction, axis, inputDeviceId, isAtLimit);
    }

    @Override // unnamed.ScrollFeedbackHandler
    public final void onScrollProgress(int direction, int axis, int inputDeviceId, int deltaInPixels) {
        this.feedbackProvider.onScrollProgress(direction, axis, inputDeviceId, deltaInPixels);
    }
}
