/*
 * Click listener bound to a RouteStatusBigView. Each click forwards the bound view and the clicked
 * view to a static handler: handlePrimaryClick for mode 0, handleSecondaryClick for any other
 * mode.
 */
package unnamed;

import android.view.View;

import com.solnoria.routing.views.RouteStatusBigView;

public final class RouteStatusClickListener
implements View.OnClickListener {
    public final int mode;
    public final RouteStatusBigView routeView;

    public RouteStatusClickListener(RouteStatusBigView routeStatusBigView, int mode) {
        this.mode = mode;
        this.routeView = routeStatusBigView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            default: {
                RouteStatusBigView.handleSecondaryClick(this.routeView, view);
                break;
            }
            case 0: {
                RouteStatusBigView.handlePrimaryClick(this.routeView, view);
            }
        }
    }
}
