/*
 * One click listener serves three picker buttons and picks its behavior by the action code given
 * at construction. Action 0 passes the result of picker.j().getSelection() through
 * FragmentAllTrips.applyDateRange to the fragment of each TripDateRangeListener in picker.a, then
 * dismisses the picker. Action 1 forwards the click to each listener in picker.b_3, then
 * dismisses. Any other code toggles picker.y and switches picker.n between two modes.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.n;
import com.solnoria.ui.tripinfo.FragmentAllTrips;

import java.util.Iterator;

public final class DatePickerButtonListener implements View.OnClickListener {
    public final int action;
    public final n picker;

    public DatePickerButtonListener(n picker, int action) {
        this.action = action;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        n picker = this.picker;
        switch (this.action) {
            case 0:
                Iterator it = picker.a.iterator();
                while (it.hasNext()) {
                    TripDateRangeListener listener = (TripDateRangeListener) it.next();
                    Object selection = picker.j().getSelection();
                    FragmentAllTrips.applyDateRange(listener.fragment, selection);
                }
                picker.dismiss();
                return;
            case 1:
                Iterator it2 = picker.b_3.iterator();
                while (it2.hasNext()) {
                    ((View.OnClickListener) it2.next()).onClick(view);
                }
                picker.dismiss();
                return;
            default:
                picker.A.setEnabled(picker.j().isSelectionComplete());
                picker.y.toggle();
                // Mode 1 becomes 0 and any other value becomes 1; the new mode selects which of
                // two string resources describes the toggle.
                int inputMode = picker.n;
                int newMode = 1;
                if (inputMode == 1) {
                    newMode = 0;
                }
                picker.n = newMode;
                View toggle = picker.y;
                String string = newMode == 1 ? toggle.getContext().getString(2132018474) : toggle.getContext().getString(2132018476);
                picker.y.setContentDescription(string);
                picker.m();
                return;
        }
    }
}
