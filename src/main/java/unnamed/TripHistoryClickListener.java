/*
 * Handles clicks for one trip in a fragment. Position 0 goes to onPrimaryTripClick, and every
 * other position goes to onSecondaryTripClick. Both handlers receive the fragment, the trip and
 * the clicked view.
 */
package unnamed;

import android.view.View;

import com.solnoria.data.triphistory.TripHistory;
import com.solnoria.ui.tripinfo.FragmentSingleTripInfo;

public final class TripHistoryClickListener implements View.OnClickListener {
    public final int position;
    public final FragmentSingleTripInfo fragment;
    public final TripHistory history;

    public TripHistoryClickListener(FragmentSingleTripInfo fragment, TripHistory history, int pos) {
        this.position = pos;
        this.fragment = fragment;
        this.history = history;
    }

    @Override
    public final void onClick(View view) {
        int pos = this.position;
        TripHistory trip = this.history;
        FragmentSingleTripInfo f = this.fragment;
        // Only 0 selects the primary handler; for example, positions 3 and -1 both reach the
        // default branch.
        switch (pos) {
            case 0:
                FragmentSingleTripInfo.onPrimaryTripClick(f, trip, view);
                return;
            default:
                FragmentSingleTripInfo.onSecondaryTripClick(f, trip, view);
                return;
        }
    }
}
