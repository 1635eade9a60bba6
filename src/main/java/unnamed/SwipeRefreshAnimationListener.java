/*
 * Animation-end hook for a SwipeRefreshLayout whose mode selects the behaviour: mode 0 finishes
 * the reveal by showing and starting the progress drawable and notifying the refresh listener, or
 * resets the layout if it is no longer refreshing; any other mode starts a 150 ms scale-down
 * animation on the circle view. Start and repeat events do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final SwipeRefreshLayout layout;

    public SwipeRefreshAnimationListener(SwipeRefreshLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    private final void handleStart(Animation animation) {}

    private final void handleRepeat(Animation animation) {}

    private final void handleEnd(Animation animation) {}

    private final void handleFinish(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                SwipeRefreshLayout swipeRefreshLayout = this.layout;
                if (swipeRefreshLayout.mRefreshing) {
                    // 255 is full opacity for the progress drawable.
                    swipeRefreshLayout.mProgress.setAlpha(255);
                    this.layout.mProgress.start();
                    if (this.layout.mNotify) {
                        RefreshListener listener = this.layout.mListener;
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    // Syncs the stored offset with the circle view's actual top once the animation
                    // has placed it.
                    this.layout.mCurrentTargetOffsetTop = this.layout.mCircleView.getTop();
                    return;
                }
                // If refreshing is off by the time the animation ends, the layout is reset instead
                // of showing progress.
                swipeRefreshLayout.reset();
                return;

            default:
                // A fresh scale-down animation is built on each end event and stored on the layout
                // before it is started.
                this.layout.mScaleDownAnimation = new SwipeRefreshAnimation(this.layout, 1);
                this.layout.mScaleDownAnimation.setDuration(150L);
                CircleView circle = this.layout.mCircleView;
                // The circle's listener and current animation are cleared before the scale-down
                // starts, so that animation's end is not reported through this listener.
                circle.animationListener = null;
                circle.clearAnimation();
                this.layout.mCircleView.startAnimation(this.layout.mScaleDownAnimation);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
