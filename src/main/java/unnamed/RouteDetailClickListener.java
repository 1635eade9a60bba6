/*
 * Click listener bound to a route detail view; action 0 runs the close-button handler and any
 * other value runs the start-button handler, each receiving the detail view and the clicked view.
 */
package unnamed;

import android.view.View;

import com.solnoria.routing.views.RouteDetailView;

public final class RouteDetailClickListener implements View.OnClickListener {
    public final RouteDetailView routeDetailView;
    public final int action;

    public RouteDetailClickListener(RouteDetailView detailRouteView, int action) {
        this.action = action;
        this.routeDetailView = detailRouteView;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RouteDetailView routeDetailView = this.routeDetailView;
        switch (action) {
            case 0:
                RouteDetailView.onCloseButtonClick(routeDetailView, view);
                return;
            default:
                RouteDetailView.onStartButtonClick(routeDetailView, view);
                return;
        }
    }
}
