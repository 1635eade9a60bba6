/*
 * Cancels the owning dialog when the sheet reports state 5, while drag events are ignored.
 */
package unnamed;

import android.view.View;

public final class DismissCallback
extends SheetStateCallback {
    public final DismissibleHost dialog;

    public DismissCallback(DismissibleHost dismissibleHost) {
        this.dialog = dismissibleHost;
    }

    @Override
    public final void onStateChanged(View view, int state) {
        // Every other state leaves the dialog open.
        if (state == 5) {
            this.dialog.cancel();
        }
    }

    @Override
    public final void onViewDrag(View view) {
    }
}
