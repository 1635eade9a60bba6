/*
 * A single applyTo call carries out either a pending jump or a changed scroll on the given
 * RecyclerView. It then resets the state so that each request runs only once.
 */
package unnamed;

import android.util.Log;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Contains information about a smooth scroll in progress.
 */
public final class SmoothScrollAction {

    public int dx;
    public int dy;

    public int duration;

    public int targetPosition;

    public Interpolator interpolator;

    public boolean changed = false;

    // we track this variable to inform custom implementer if they are updating the action
    // in every animation frame
    public int updateCount = 0;

    public final void applyTo(RecyclerView recyclerView) {
        final int position = targetPosition;
        // A target position takes priority: it is reset to -1 and jumped to, and any changed
        // scroll is dropped.
        if (position >= 0) {
            targetPosition = -1;
            recyclerView.Q(position);
            changed = false;
            return;
        }
        if (changed) {
            final Interpolator interpolator = this.interpolator;
            // An interpolator without a duration of at least 1 fails here, before the scroll
            // starts.
            if (interpolator != null && this.duration < 1) {
                Failures.fail("If you provide an interpolator, you must"
                        + " set a positive duration");
                return;
            }
            final int duration = this.duration;
            if (duration >= 1) {
                recyclerView.y0.c(dx, dy, duration, interpolator);
                updateCount++;
                // updateCount counts consecutive frames that applied a change, so the eleventh
                // such frame in a row logs the warning. A frame with neither a change nor a target
                // position resets it to zero below.
                if (updateCount > 10) {

                    Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make"
                            + " sure you are not changing it unless necessary");
                }
                changed = false;
                return;
            }
            // This is reached only when a change has no interpolator and a duration below 1.
            Failures.fail("Scroll duration must be a positive number");
            return;
        }
        updateCount = 0;
    }
}
