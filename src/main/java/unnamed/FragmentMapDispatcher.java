/*
 * One Function1 class serves as eight different FragmentMap callbacks, chosen by the selector
 * fixed at construction. invoke forwards the fragment and the cast argument to the matching static
 * handler and returns that handler's result.
 */
package unnamed;

import com.solnoria.map.camera.TrackingState;
import com.solnoria.routing.NavigationManager;
import com.solnoria.routing.models.NavigationRoute;
import com.solnoria.routing.viewmodels.RoutingViewModel;
import com.solnoria.ui.main.FragmentMap;
import com.solnoria.ui.search.SearchFlow;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FragmentMapDispatcher implements Function1 {
    public final int selector;

    public final FragmentMap fragment;
    public FragmentMapDispatcher(FragmentMap fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // Selectors 0 to 6 map to one handler each; any other value, negative ones included, goes
        // to onSecondaryPoiDetections. The argument is cast to that handler's type, so a
        // mismatched selector and value throws ClassCastException.
        switch (selector) {
            case 0x00:
                return FragmentMap.onTrackingStateChanged(fragment, (TrackingState) p1);

            case 0x01:
                return FragmentMap.onCompassRotationChanged(fragment, (Double) p1);

            case 0x02:
                return FragmentMap.onRoutingError(fragment, (NavigationManager.NavigationError) p1);

            case 0x03:
                return FragmentMap.onRouteSelected(fragment, (NavigationRoute) p1);

            case 0x04:
                return FragmentMap.onNavigationVisibilityChanged(fragment, (Boolean) p1);

            case 0x05:
                return FragmentMap.onRoutingStateChanged(fragment, (RoutingViewModel.RoutingState) p1);

            case 0x06:
                return FragmentMap.onSearchFlowResult(fragment, (SearchFlow.SearchFlowResult) p1);

            default:
                return FragmentMap.onSecondaryPoiDetections(fragment, (List) p1);
        }
    }
}
